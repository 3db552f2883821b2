/*
 * Hosts the search home screen: a two-column grid of hot words and a vertical list of past
 * searches, both set up in initView. SearchMainPresenter owns the history list and its adapter,
 * loads hot words and history in initLoad, and calls back setHotDatas and setSearch. A term chosen
 * from either list reaches the host through the OnClickListener given to setOnClickListener. The
 * clear row empties the history through the presenter.
 */
package com.rennevan.ui.find.search.main;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * Description :   搜索首页
 * </pre>
 */
public class SearchMainFragment extends BaseMvpFragment<SearchMainView, SearchMainPresenter> implements SearchMainView {
    @BindView(R.id.id_rv_hot)
    RecyclerView idRvHot;
    @BindView(R.id.id_rv_history)
    RecyclerView idRvHistory;

    private SearchHotAdapter adapter;

    List<SearchHotWordsBean> hotDatas;

    private OnClickListener mOnClickListener;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_search_fragment_main;
    }

    @Override
    public SearchMainPresenter initPresenter() {
        return new SearchMainPresenter();
    }

    @Override
    public void initData() {
        hotDatas = new ArrayList<>();
    }

    @Override
    public void initView() {
        // presenter.init must run before getHistoryAdapter below, because init is where the
        // history adapter is created; otherwise the history list would receive null.
        presenter.init(context, this);

        idRvHot.setNestedScrollingEnabled(false);
        idRvHot.setFocusable(false);
        idRvHot.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new SearchHotAdapter(new ArrayList<SearchHotWordsBean>());
        idRvHot.setAdapter(adapter);

        idRvHistory.setNestedScrollingEnabled(false);
        idRvHistory.setFocusable(false);
        idRvHistory.setLayoutManager(new LinearLayoutManager(context));
        idRvHistory.setAdapter(presenter.getHistoryAdapter());
    }

    @Override
    public void initListener() {
        // This relies on initView having already created adapter. The position indexes hotDatas,
        // which setHotDatas keeps equal to the adapter's data. The term is passed on first and
        // then moved to the front of the history.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setSearch(hotDatas.get(position).getBookName());
                presenter.addHistory(hotDatas.get(position).getBookName());
            }
        });
    }

    @Override
    public void initLoad() {
        presenter.getSearchHot();
        presenter.initHistory();
    }

    @Override
    public void setHotDatas(List<SearchHotWordsBean> data) {
        // A null or empty result keeps the words already shown instead of clearing them.
        if (data != null && data.size() > 0) {
            hotDatas.clear();
            hotDatas.addAll(data);
            adapter.replaceData(hotDatas);
        }
    }

    @Override
    public void setSearch(String text) {
        // Without a listener the chosen term is dropped.
        if (mOnClickListener != null) mOnClickListener.setSearch(text);
    }

    @OnClick({R.id.id_ll_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ll_clear:
                presenter.clearHistory();
                break;
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public interface OnClickListener {
        void setSearch(String text);
    }
}
