/*
 * Shows two book-list tabs in one content container. Each TabFragment is created on its first
 * selection, and after that the tabs are switched with hide and show in the child fragment
 * manager. initView takes the tab texts and indicators from the root view. initListener wires the
 * two tab clicks, the search button and the RxBus subscription, and initLoad selects the first
 * tab. setTabSelection reads the arrays that initView fills, so initView must run before any
 * selection, and the subscription stays live until onDestroy disposes it.
 */
package com.rennevan.ui.booklist;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.booklist.tab.TabFragment;
import com.rennevan.ui.find.search.SearchActivity;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.rxbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Main tab 3, book lists: two tabs, the hottest ("1") and the newest ("2") lists, each a
 * TabFragment in the child fragment manager switched by hide and show. RxBus 19 (the choice page's
 * "more" of its book-list section) brings the first tab to the front.
 */
public class BookListFragment extends BaseMvpFragment {

    /**
     * TYPES and TITLES are index-aligned, and the tabs array is sized from TYPES, but initView
     * builds exactly two text and indicator views, so another type needs matching views in the
     * layout.
     */
    private static final String[] TYPES = {"1", "2"};
    private static final String[] TITLES = {"最热", "最新"};

    /**
     * A slot stays null until its tab is first selected; a non-null slot means that fragment has
     * already been added to the child fragment manager.
     */
    private final TabFragment[] tabs = new TabFragment[TYPES.length];
    private TextView[] tabTexts;
    private View[] tabIndicators;
    private Disposable moreDisposable;

    @Override
    public BasePresenter initPresenter() {
        // Returns null because this screen has no presenter of its own.
        return null;
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_library;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        View root = getView();
        StatusBarUtils.statusBarColorWithToolbar(root.findViewById(R.id.id_rl_toolbar));
        // Index 0 and index 1 here must match the order of TYPES and TITLES, because
        // setTabSelection uses one index across all of these arrays.
        tabTexts = new TextView[]{root.findViewById(R.id.id_tv_sex_1), root.findViewById(R.id.id_tv_sex_2)};
        tabIndicators = new View[]{root.findViewById(R.id.id_tv_sex_1_indicator), root.findViewById(R.id.id_tv_sex_2_indicator)};
        for (int i = 0; i < TITLES.length; i++) {
            tabTexts[i].setText(TITLES[i]);
        }
    }

    @Override
    public void initListener() {
        View root = getView();
        root.findViewById(R.id.id_ll_sex_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelection(0);
            }
        });
        root.findViewById(R.id.id_ll_sex_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelection(1);
            }
        });
        root.findViewById(R.id.id_img_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(SearchActivity.class);
            }
        });
        // The Boolean payload is ignored, so any event on channel 19 switches to tab 0; the
        // getView check skips the switch when the fragment no longer has a view.
        moreDisposable = RxBus.$().register(19)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean show) throws Exception {
                        if (getView() != null) {
                            setTabSelection(0);
                        }
                    }
                });
    }

    @Override
    public void initLoad() {
        setTabSelection(0);
    }

    /**
     * Example: with tab 0 already added, calling this with 1 colours text 1 as selected, hides tab
     * 0, then creates and adds the "2" fragment; a later call with 0 only hides tab 1 and shows
     * tab 0 again.
     */
    private void setTabSelection(int index) {
        for (int i = 0; i < tabTexts.length; i++) {
            boolean selected = i == index;
            tabTexts[i].setTextColor(getResources().getColor(selected ? R.color.colorTextTheme : R.color.colorTextBlack));
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value that getDimension returns
            // is applied as-is without a second scaling.
            tabTexts[i].setTextSize(0, getResources().getDimension(selected ? R.dimen.sp_16 : R.dimen.sp_14));
            tabIndicators[i].setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Every existing tab is hidden first, including the target one; the show below reverses
        // that for the target within the same transaction.
        for (TabFragment tab : tabs) {
            if (tab != null) {
                ft.hide(tab);
            }
        }
        if (tabs[index] == null) {
            tabs[index] = TabFragment.newInstance(TYPES[index]);
            ft.add(R.id.id_fl_content, tabs[index]);
        } else {
            ft.show(tabs[index]);
        }
        // Allowing state loss lets the switch commit even after the fragment's state is saved, for
        // example on an RxBus event in the background, but the change may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops RxBus events from reaching setTabSelection after the fragment is
        // destroyed.
        if (moreDisposable != null) {
            moreDisposable.dispose();
        }
    }
}
