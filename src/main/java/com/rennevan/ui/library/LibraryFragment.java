/*
 * Builds a two-tab screen whose tabs are two MaleFragment instances, tagged "male" and "female",
 * hosted in id_fl_content through the child fragment manager. initView reads the local sex setting
 * to choose which of the two goes in the first header (isMaleFirst), sets the header labels, and
 * picks up fragments restored under those tags. initLoad selects position 0, and clicks on the two
 * headers select position 0 or 1, while the search icon opens SearchActivity. setTabSelection
 * depends on fm, which is assigned only in initView, so initView must run before any tab is
 * selected.
 */
package com.rennevan.ui.library;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.search.SearchActivity;
import com.rennevan.ui.library.tab.MaleFragment;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LibraryFragment extends BaseMvpFragment {
    /**
     * Passed to the PatchProxy.proxy guard at the top of most methods; when the proxy reports the
     * call as supported, the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.id_tv_sex_1)
    TextView idTvSex1;
    @BindView(R.id.id_tv_sex_1_indicator)
    TextView idTvSex1Indicator;
    @BindView(R.id.id_tv_sex_2)
    TextView idTvSex2;
    @BindView(R.id.id_tv_sex_2_indicator)
    TextView idTvSex2Indicator;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    private FragmentManager fm;
    private MaleFragment maleFragment;
    private MaleFragment femaleFragment;//女生

    // whether the male tab is shown in the first position
    private boolean isMaleFirst = true;

    /**
     * The index stored here is read back by getIndex and handed to each tab fragment when it is
     * created, so newInstance(3) gives both tabs index 3.
     */
    public static LibraryFragment newInstance(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, null, changeQuickRedirect, true, 1990,
                new Class[]{int.class}, LibraryFragment.class);
        if (result.isSupported) {
            return (LibraryFragment) result.result;
        }
        Bundle args = new Bundle();
        args.putInt("index", index);
        LibraryFragment fragment = new LibraryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Relies on arguments set by newInstance; the -1 default applies only when the bundle exists
     * but lacks the "index" key.
     */
    private int getIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1991, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getArguments().getInt("index", -1);
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_library;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1992, new Class[0], void.class).isSupported) {
            return;
        }
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        fm = getChildFragmentManager();
        // Picks up tab fragments that the child fragment manager restored after recreation.
        maleFragment = (MaleFragment) fm.findFragmentByTag("male");
        femaleFragment = (MaleFragment) fm.findFragmentByTag("female");

        // A stored value of 0 puts the female label and fragment in the first position; any other
        // value, such as 1, keeps male first. The two headers are positional, so only the labels
        // and isMaleFirst change, not the views.
        if (AppHelper.getInstance().getLocalSex() == 0) {
            idTvSex1.setText("女生");
            idTvSex2.setText("男生");
            isMaleFirst = false;
        } else {
            idTvSex1.setText("男生");
            idTvSex2.setText("女生");
            isMaleFirst = true;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1993, new Class[0], void.class).isSupported) {
            return;
        }
        // Position 0 is the female tab when isMaleFirst is false, so the first tab shown follows
        // the stored sex.
        setTabSelection(0);
    }

    @OnClick({R.id.id_ll_sex_1, R.id.id_ll_sex_2, R.id.id_img_search})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1994, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Ids other than these three are ignored.
        switch (view.getId()) {
            case R.id.id_ll_sex_1:
                setTabSelection(0);
                break;
            case R.id.id_ll_sex_2:
                setTabSelection(1);
                break;
            case R.id.id_img_search:
                gotoActivity(SearchActivity.class);
                break;
        }
    }

    /**
     * Index is a header position, 0 or 1, mapped to a fragment through isMaleFirst: with
     * isMaleFirst false, index 0 shows the female fragment. Each fragment is created and added on
     * first use only, under the same tag initView searches for, so restored fragments are shown
     * again rather than duplicated. Any other index restyles the headers and hides both fragments
     * without showing one.
     */
    private void setTabSelection(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 1995,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        resetBtn(index);
        FragmentTransaction ft = fm.beginTransaction();
        // Hiding both before adding or showing one keeps exactly one tab visible in the shared
        // container.
        hideFragment(ft);
        if (isMaleFirst) {
            switch (index) {
                case 0:
                    if (maleFragment == null) {
                        maleFragment = MaleFragment.newInstance("male", getIndex());
                        ft.add(R.id.id_fl_content, maleFragment, "male");
                    } else {
                        ft.show(maleFragment);
                    }
                    break;
                case 1:
                    if (femaleFragment == null) {
                        femaleFragment = MaleFragment.newInstance("female", getIndex());
                        ft.add(R.id.id_fl_content, femaleFragment, "female");
                    } else {
                        ft.show(femaleFragment);
                    }
                    break;
            }
        } else {
            switch (index) {
                case 0:
                    if (femaleFragment == null) {
                        femaleFragment = MaleFragment.newInstance("female", getIndex());
                        ft.add(R.id.id_fl_content, femaleFragment, "female");
                    } else {
                        ft.show(femaleFragment);
                    }
                    break;
                case 1:
                    if (maleFragment == null) {
                        maleFragment = MaleFragment.newInstance("male", getIndex());
                        ft.add(R.id.id_fl_content, maleFragment, "male");
                    } else {
                        ft.show(maleFragment);
                    }
                    break;
            }
        }

        // Unlike commit, this does not throw if the fragment's state has already been saved, but
        // the change can then be lost when the state is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Both headers are first reset to black, 14 sp text and hidden indicators, then the one at
     * index gets the theme color, 16 sp text and a visible indicator. The size unit 0 is pixels,
     * which matches getDimension returning a pixel value.
     */
    private void resetBtn(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 1996,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        idTvSex1.setTextColor(getResources().getColor(R.color.colorTextBlack));
        idTvSex1.setTextSize(0, getResources().getDimension(R.dimen.sp_14));
        idTvSex2.setTextColor(getResources().getColor(R.color.colorTextBlack));
        idTvSex2.setTextSize(0, getResources().getDimension(R.dimen.sp_14));
        idTvSex1Indicator.setVisibility(View.INVISIBLE);
        idTvSex2Indicator.setVisibility(View.INVISIBLE);
        switch (index) {
            case 0:
                idTvSex1.setTextColor(getResources().getColor(R.color.colorTextTheme));
                idTvSex1.setTextSize(0, getResources().getDimension(R.dimen.sp_16));
                idTvSex1Indicator.setVisibility(View.VISIBLE);
                break;
            case 1:
                idTvSex2.setTextColor(getResources().getColor(R.color.colorTextTheme));
                idTvSex2.setTextSize(0, getResources().getDimension(R.dimen.sp_16));
                idTvSex2Indicator.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Fragments not yet created are still null and are skipped.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (PatchProxy.proxy(new Object[]{ft}, this, changeQuickRedirect, false, 1997,
                new Class[]{FragmentTransaction.class}, void.class).isSupported) {
            return;
        }
        if (maleFragment != null) {
            ft.hide(maleFragment);
        }
        if (femaleFragment != null) {
            ft.hide(femaleFragment);
        }
    }
}
