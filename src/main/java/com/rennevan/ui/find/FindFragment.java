/*
 * Hosts the discovery screen as a three-page ViewPager under a toolbar with three tab labels and a
 * search icon. initView builds the pages, with a fixed first page and the two sex-specific pages
 * ordered by the locally stored sex. initListener ties page changes to setTabSelect, which
 * restyles the labels, and initLoad styles the starting tab and logs a page statistic. Tab taps
 * only move the pager, and the header then follows through the page-change listener. Each method
 * first runs a PatchProxy guard and returns early when the proxy reports the call as supported.
 */
package com.rennevan.ui.find;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.MyFragmentPagerAdapter;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.search.SearchActivity;
import com.rennevan.ui.find.tab.choice.ChoiceFragment;
import com.rennevan.ui.find.tab.female.FemaleFragment;
import com.rennevan.ui.find.tab.male.MaleFragment;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.statistic.StatisticUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class FindFragment extends BaseMvpFragment {
    /**
     * Static redirect read by every PatchProxy guard in this class, including the one inside the
     * anonymous page listener, which resolves to this same static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.id_img_search)
    ImageView idImgSearch;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_tv_choice)
    TextView idTvChoice;
    @BindView(R.id.id_tv_choice_indicator)
    TextView idTvChoiceIndicator;
    /**
     * The two sex labels have no fixed meaning; initView sets their text to match the page order
     * it chooses.
     */
    @BindView(R.id.id_tv_sex_1)
    TextView idTvSex1;
    @BindView(R.id.id_tv_sex_1_indicator)
    TextView idTvSex1Indicator;
    @BindView(R.id.id_tv_sex_2)
    TextView idTvSex2;
    @BindView(R.id.id_tv_sex_2_indicator)
    TextView idTvSex2Indicator;
    /**
     * Holds exactly three pages: index 0 is the choice page and indexes 1 and 2 are the sex pages
     * in the order built by initView.
     */
    @BindView(R.id.id_vp_content)
    ViewPager idVpContent;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_find;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1402, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new ChoiceFragment());
        // A stored sex of 0 puts the female page at index 1; any other value, such as 1, puts the
        // male page there. The labels are swapped in step, so label 1 always names the page at
        // index 1.
        if (AppHelper.getInstance().getLocalSex() == 0) {
            idTvSex1.setText("女生");
            idTvSex2.setText("男生");
            fragmentList.add(new FemaleFragment());
            fragmentList.add(new MaleFragment());
        } else {
            idTvSex1.setText("男生");
            idTvSex2.setText("女生");
            fragmentList.add(new MaleFragment());
            fragmentList.add(new FemaleFragment());
        }
        // The child fragment manager makes the pages nested fragments owned by this fragment
        // rather than by the activity.
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(
                getChildFragmentManager(), fragmentList);
        idVpContent.setAdapter(myFragmentPagerAdapter);
        // A limit of 2 on each side means that, with three pages, every page stays alive whichever
        // one is shown, so switching tabs never rebuilds a page.
        idVpContent.setOffscreenPageLimit(2);
        idVpContent.setCurrentItem(0);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1403, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // This is the only path that restyles the header after a swipe or a tab tap, because
        // onViewClicked just changes the current item.
        idVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Inside the listener, this is the listener instance, not the fragment, while the
                // redirect is the fragment's static field.
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1408,
                        new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                setTabSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1404, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The same statistic is logged again in onHiddenChanged whenever the fragment becomes
        // visible again.
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_BOOK);
        //默认选择第一个
        setTabSelect(0);
    }

    @OnClick({R.id.id_img_search, R.id.id_ll_choice, R.id.id_ll_sex_1, R.id.id_ll_sex_2})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1405, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Each tab container maps to a fixed pager index; tapping the tab that is already current
        // causes no page change and so no restyle.
        switch (view.getId()) {
            case R.id.id_img_search:
                gotoActivity(SearchActivity.class);
                break;
            case R.id.id_ll_choice:
                idVpContent.setCurrentItem(0);
                break;
            case R.id.id_ll_sex_1:
                idVpContent.setCurrentItem(1);
                break;
            case R.id.id_ll_sex_2:
                idVpContent.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * Resets all three labels to black, 14sp and normal weight and hides every indicator, then
     * highlights only the label for position. For example, position 2 makes the second sex label
     * theme-coloured, 16sp and bold and shows its indicator.
     */
    final void setTabSelect(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1406,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        idTvChoice.setTextColor(getResources().getColor(R.color.colorTextBlack));
        // getDimension returns pixels already scaled for the display, so the size is set in PX
        // units to avoid scaling it a second time.
        idTvChoice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        idTvChoice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        idTvSex1.setTextColor(getResources().getColor(R.color.colorTextBlack));
        idTvSex1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        idTvSex1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        idTvSex2.setTextColor(getResources().getColor(R.color.colorTextBlack));
        idTvSex2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        idTvSex2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        idTvSex1Indicator.setVisibility(View.INVISIBLE);
        idTvChoiceIndicator.setVisibility(View.INVISIBLE);
        idTvSex2Indicator.setVisibility(View.INVISIBLE);

        // A position outside 0 to 2 leaves every tab in the plain style with no indicator shown.
        switch (position) {
            case 0:
                idTvChoice.setTextColor(getResources().getColor(R.color.colorTextTheme));
                idTvChoice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
                idTvChoice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                idTvChoiceIndicator.setVisibility(View.VISIBLE);
                break;
            case 1:
                idTvSex1.setTextColor(getResources().getColor(R.color.colorTextTheme));
                idTvSex1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
                idTvSex1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                idTvSex1Indicator.setVisibility(View.VISIBLE);

                break;
            case 2:
                idTvSex2.setTextColor(getResources().getColor(R.color.colorTextTheme));
                idTvSex2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
                idTvSex2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                idTvSex2Indicator.setVisibility(View.VISIBLE);

            default:
                break;
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The boolean is passed to the proxy boxed as a Byte of 1 or 0, while the declared
        // parameter type stays boolean.
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1407,
                new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        // Re-logs the page view each time the fragment is shown again after being hidden, for
        // example by a show or hide transaction.
        if (!hidden) {
            StatisticUtil.statisticAppPage(StatisticUtil.HOME_BOOK);
        }
    }
}
