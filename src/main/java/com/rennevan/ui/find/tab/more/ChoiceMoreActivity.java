/*
 * Shows a list of books in one of two modes chosen by the intent. A ready list is shown at once
 * with load-more off. Otherwise the presenter fetches a URL page by page and hands each page back
 * through setDatas or requestError. The page field holds the page last asked for: load-more raises
 * it and requestError lowers it after a failed later page. Retry from the error or empty state
 * calls initLoad, which starts the chosen mode over.
 */
package com.rennevan.ui.find.tab.more;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * "More" list of a choice section. Extras: "title", "show" (data line: 1 words, 2 status,
 * 3 popularity) and either "mUrl" (a section URL, loaded page by page) or "mDatas" (a ready list).
 */
public class ChoiceMoreActivity extends BaseMvpActivity<ChoiceMoreView, ChoiceMorePresenter> implements ChoiceMoreView {

    private TextView idTvTitle;
    private XRecyclerView idRv;
    private LoadingLayout idLlLoading;

    private ChoiceMoreAdapter adapter;
    private String title;
    private String mUrl;
    /**
     * When non-null, this ready list takes precedence over mUrl.
     */
    private ArrayList<ChoiceBookBean> mDatas;
    private int show;
    /**
     * Page last asked for; initLoad sets it back to 1 in URL mode.
     */
    private int page = 1;

    @Override
    public ChoiceMorePresenter initPresenter() {
        return new ChoiceMorePresenter();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_choice_end;
    }

    @Override
    public void initData() {
        hideStatusBar();
        title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("mUrl");
        mDatas = getIntent().getParcelableArrayListExtra("mDatas");
        // Falls back to SHOW_WORD when the extra is absent.
        show = getIntent().getIntExtra("show", ChoiceMoreAdapter.SHOW_WORD);
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(findViewById(R.id.id_rl_toolbar));
        idTvTitle = findViewById(R.id.id_tv_title);
        idRv = findViewById(R.id.id_rv);
        idLlLoading = findViewById(R.id.id_ll_loading);
        idTvTitle.setText(title);
        idRv.setPullRefreshEnabled(false);
        idRv.clearHeader();
        // A handed-in list is complete; only a URL list pages.
        idRv.setLoadingMoreEnabled(mDatas == null);
        idRv.setHasFixedSize(false);
        idRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChoiceMoreAdapter(context, new ArrayList<ChoiceBookBean>());
        adapter.setShow(show);
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.id_img_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishThis();
            }
        });
        idRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                page++;
                presenter.getMoreDatas(mUrl, page);
            }
        });
        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        };
        idLlLoading.setStateClickListener(retry);
        idLlLoading.setEmptyClickListener(retry);
    }

    @Override
    public void initLoad() {
        if (mDatas != null) {
            // Clearing first means a retry does not add the ready list twice.
            adapter.clearDatas();
            adapter.addDatas(mDatas);
            if (mDatas.isEmpty()) {
                idLlLoading.showEmpty();
            } else {
                idLlLoading.showContent();
            }
            return;
        }
        // With no list and no URL there is nothing to load, so the empty state appears.
        if (mUrl == null) {
            idLlLoading.showEmpty();
            return;
        }
        page = 1;
        // Resets the list's load-more state so paging can resume after an earlier end.
        idRv.reset();
        idLlLoading.showLoading();
        presenter.getMoreDatas(mUrl, page);
    }

    @Override
    public void setDatas(int page, List<ChoiceBookBean> datas) {
        idRv.refreshComplete();
        // The page number passed back, not the field, decides whether the rows are replaced.
        if (page == 1) {
            adapter.clearDatas();
            if (datas.isEmpty()) {
                idLlLoading.showEmpty();
                return;
            }
        }
        // An empty later page ends paging and leaves the shown rows as they are.
        if (datas.isEmpty()) {
            idRv.noMoreLoading();
            return;
        }
        adapter.addDatas(datas);
        idLlLoading.showContent();
    }

    @Override
    public void requestError(int page) {
        // A failure on page 1 shows the error state, which offers retry. For example, if page 3
        // fails the field drops to 2, so the next load-more asks for page 3.
        if (page == 1) {
            idLlLoading.showState();
        } else {
            // The failed page is asked for again on the next load-more.
            this.page = page - 1;
            idRv.refreshComplete();
        }
    }
}
