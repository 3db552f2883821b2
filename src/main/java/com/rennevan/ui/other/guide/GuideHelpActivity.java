package com.rennevan.ui.other.guide;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.utils.AppHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * First-run intro pager. A tap turns to the next page; a tap on the last page ends the intro,
 * clears the first-open-guide flag and goes on as the welcome screen would: taste setup on a first
 * run, otherwise the main screen.
 */
public class GuideHelpActivity extends BaseMvpActivity {

    @BindView(R.id.id_view_pager)
    ViewPager idViewPager;

    private GuideHelpPagerAdapter adapter;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_guide_help;
    }

    @Override
    public void initData() {
        List<Integer> pages = new ArrayList<>();
        pages.add(R.drawable.img_guide_choice);
        pages.add(R.drawable.img_guide_shelf_v);
        pages.add(R.drawable.img_guide_read);
        adapter = new GuideHelpPagerAdapter(this, pages);
    }

    @Override
    public void initView() {
        hideStatusBar();
        idViewPager.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnPhotoClickListener(new GuideHelpPagerAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int position, int total) {
                if (position < total - 1) {
                    idViewPager.setCurrentItem(position + 1, true);
                } else {
                    finishGuide();
                }
            }
        });
    }

    @Override
    public void initLoad() {
    }

    private void finishGuide() {
        AppHelper.getInstance().setFirstOpenGuide();
        if (AppHelper.getInstance().isFirstOpenTaste()) {
            gotoActivity(AdjustTasteActivity.class);
        } else {
            gotoActivity(MainActivity.class);
        }
        finishThis();
    }
}
