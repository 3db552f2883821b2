/*
 * Shows the locally stored reading history in a list and lets the user delete one entry or clear
 * all of them. initView sets up the toolbar and attaches a HistoryReadAdapter to the mAllBooks
 * list. initLoad refills that same list from HistoryBookHelper and switches the loading layout
 * between content and empty. initListener wires the clear button and the adapter's per-row delete
 * callback, and both delete paths go through deleteHistory, whose success reruns initLoad. Because
 * the adapter is created in initView and used by initLoad and initListener, initView has to run
 * before them.
 */
package com.rennevan.ui.mine.history;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.HistoryReadBean;
import com.rennevan.module.book.db.helper.HistoryBookHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.dialog.TipDialog;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史阅读界面
 */
public class HistoryReadActivity extends BaseMvpActivity {


    @Override
    public void initData() {
        hideStatusBar();
    }

    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_tv_right)
    TextView idTvRight;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_rv)
    RecyclerView idRv;


    private HistoryReadAdapter adapter;
    /**
     * Given to the adapter by reference in initView, so it is always cleared and refilled in place
     * and never replaced; a new list object would leave the adapter showing stale rows.
     */
    private List<HistoryReadBean> mAllBooks = new ArrayList<>();


    @Override
    public void initView() {
        //状态栏
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        //title
        idTvTitle.setText("阅读历史");
        // The right-hand toolbar text serves as the clear-all button; its click handler is
        // attached in initListener.
        idTvRight.setText("清空");
        idTvRight.setVisibility(View.VISIBLE);

        //rv
        idRv.setLayoutManager(new LinearLayoutManager(this.context));
        adapter = new HistoryReadAdapter(this.context, mAllBooks);
        idRv.setAdapter(adapter);
    }

    @Override
    public void initLoad() {
        idLlLoading.showLoading();

        // Records a visit to this page each time the list is loaded, including the reloads that
        // follow a deletion.
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_MINE_HISTORY);

        // Clearing first makes every reload a full replacement; without it, each reload triggered
        // by a deletion would append the remaining entries again as duplicates.
        mAllBooks.clear();
        mAllBooks.addAll(HistoryBookHelper.getsInstance().findAllBooksByTime());
        // The adapter reads mAllBooks directly, so it only redraws once notified after the refill.
        adapter.notifyDataSetChanged();

        // An empty result, for example after the last entry is deleted, shows the empty state
        // instead of a blank list.
        if (mAllBooks != null && mAllBooks.size() > 0) {
            idLlLoading.showContent();
        } else {
            //暂无记录
            idLlLoading.showEmpty("");
        }
    }

    @Override
    public void initListener() {
        idTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion happens only through ok; cancel just closes the dialog and keeps the
                // records.
                final TipDialog dialog = TipDialog.newInstance("清除记录之后无法找回哦，确定要清空吗？", "取消", "确定");
                dialog.setOnClickListener(new TipDialog.OnClickListener() {
                    @Override
                    public void cancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void ok() {
                        dialog.dismiss();

                        //清空记录
                        deletaAllHistory();
                    }
                });
                dialog.show(getSupportFragmentManager(), HistoryReadActivity.class.getSimpleName());
            }
        });

        adapter.setOnItemListener(new HistoryReadAdapter.OnItemListener() {
            @Override
            public void delete(HistoryReadBean bean) {
                deleteHistory(bean);
            }
        });
    }


    @OnClick({R.id.id_img_toolbar_back})
    public void onViewClicked() {
        // The back image in the toolbar closes the screen.
        finishThis();
    }


    /*****************************************************
     * ================================================
     * 业务
     * ================================================
     *****************************************************
     */


    /**
     * 删除所有历史记录
     */
    final void deletaAllHistory() {

        // Reads the history from the helper again instead of using mAllBooks and removes the
        // entries one at a time through deleteHistory, so initLoad reruns after each removal that
        // emits; with three entries the list can reload three times.
        Observable.fromIterable(HistoryBookHelper.getsInstance().findAllBooksByTime())
                .subscribe(new Observer<HistoryReadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HistoryReadBean bean) {
                        deleteHistory(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 删除历史
     */
    final void deleteHistory(HistoryReadBean bean) {
        // Success arrives as onNext and reloads the whole list from the helper rather than
        // removing one row from the adapter; on failure only a toast is shown and the list stays
        // as it was.
        HistoryBookHelper.getsInstance().removeBookInRx(bean)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        initLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyToastUtil.show("删除失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_history;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; this screen calls HistoryBookHelper directly.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so the analytics session for this activity
        // covers only the time it is in the foreground.
        MobclickAgent.onResume(this);
        setHomeMode();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
