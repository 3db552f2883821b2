/*
 * Shows a list of recommended books and lets the user pick some to add to the shelf. The presenter
 * fetches the books using the saved preference string, and the adapter tracks which ones are
 * selected. When the selection changes, the adapter reports the count back so the confirm button
 * can change its look. Confirm hands the selected books to the presenter, while skip just closes
 * the screen. If the screen was started with "firstOpen", either button also opens MainActivity
 * first.
 */
package com.rennevan.ui.mine.taste.recommend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.ui.find.tab.bean.ChoiceTodayBean;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.statistic.StatisticUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐界面
 */
public class RecommendActivity extends BaseMvpActivity<RecommendView, RecommendPresenter> implements RecommendView {

    /**
     * 跳过
     */
    @BindView(R.id.id_tv_skip)
    TextView idBtnSkip;
    /**
     * 确定
     */
    @BindView(R.id.id_tv_confirm)
    TextView idBtnConfirm;
    /**
     * 列表
     */
    @BindView(R.id.id_rv)
    RecyclerView idRv;

    /**
     * 适配器
     */
    private RecommendAdapter adapter;
    /**
     * 接口参数 - 自定义(喜好)
     */
    private String custom;

    /**
     * 数据源
     */
    private ArrayList<ChoiceTodayBean.ListBean> mDatas;
    /**
     * 是否第一次打开软件
     */
    private boolean firstOpen;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_custom_recommend;
    }

    @Override
    public RecommendPresenter initPresenter() {
        return new RecommendPresenter();
    }

    @Override
    public void initData() {
        hideStatusBar();

        // The preference string is read once here and passed unchanged to getRecommendDatas in
        // initLoad.
        custom = AppHelper.getInstance().getCustomData();
        mDatas = new ArrayList<>();
        // A missing extra defaults to false, so confirm or skip only close this screen.
        firstOpen = getIntent().getBooleanExtra("firstOpen", false);
    }

    @Override
    public void initView() {
        // The presenter gets the context and this view before any request is made in initLoad.
        presenter.init(context, this);

        idRv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter keeps mDatas itself rather than a copy, so its setDatas clears and refills
        // this same list.
        adapter = new RecommendAdapter(context, mDatas);
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // This uses the adapter built in initView, so initView has to run first. The adapter
        // attaches row clicks only if a listener exists at bind time.
        adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void setBtnView(int size) {
                // The size is the number of selected books. For example, picking one book gives
                // the theme background, and unpicking it again gives gray.
                if (size > 0) {
                    idBtnConfirm.setBackgroundResource(R.drawable.shape_bg_circle_theme);
                } else {
                    idBtnConfirm.setBackgroundResource(R.drawable.shape_bg_circle_gray_d);
                }
            }
        });
    }

    @Override
    public void initLoad() {
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_OTHER_RECOMMEND);
        presenter.getRecommendDatas(custom);
    }

    /**
     * The parameter hides the field of the same name. A null or empty result leaves the current
     * list as it was, which starts out empty.
     */
    @Override
    public void getRecommedDatas(List<ChoiceTodayBean.ListBean> mDatas) {
        if (mDatas != null && mDatas.size() > 0) {
            adapter.setDatas(mDatas);
        }
    }

    @OnClick({R.id.id_tv_confirm, R.id.id_tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tv_confirm:
                ArrayList<ChoiceTodayBean.ListBean> datas = adapter.getSelectDatas();
                // With nothing selected the click is ignored and the screen stays open.
                if(datas.size() <= 0){
                    break;
                }
                presenter.addBookToShelf(datas);
                if (firstOpen) {
                    Bundle bundle = new Bundle();
                    // Tab 0 is passed so MainActivity opens on its first tab.
                    bundle.putInt("tab", 0);
                    gotoActivity(MainActivity.class, bundle);
                }
                finishThis();
                break;
            case R.id.id_tv_skip:
                if (firstOpen) {
                    // Skip opens MainActivity with no tab bundle.
                    gotoActivity(MainActivity.class);
                }
                finishThis();
                break;
        }
    }
}
