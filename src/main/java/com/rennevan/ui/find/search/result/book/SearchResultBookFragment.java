/*
 * Shows the book results for one keyword as a paged list below a header, with sort and filter
 * pop-ups over a dimmed layer. initView finds the views, builds the filter pop-up's title rows and
 * female category list, and hands every list, both expand boxes and the loading layout to the
 * presenter. initLoad then starts the filter-data and page-1 requests. The presenter answers
 * through the view methods: setBookList shows a page, setSortText relabels the sort button,
 * setPage moves the page counter and hidePop closes the pop-ups. The page field is shared by
 * load-more, the confirm button and setBookList, which treats page 1 as a fresh list.
 */
package com.rennevan.ui.find.search.result.book;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.ui.find.search.BookSearchListBean;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Book tab of the search results: a paged list with an author/category header, a sort pop-up and
 * a filter pop-up (male and female categories, status, word count). The requests and the pop-up
 * contents are run by {@link SearchResultBookPresenter}.
 * It reuses the category-detail layout without its toolbar and adds the female category row and
 * the two "expand" boxes to the filter pop-up in code.
 */
public class SearchResultBookFragment extends BaseMvpFragment<SearchResultBookView, SearchResultBookPresenter>
        implements SearchResultBookView {

    private LoadingLayout idLlLoading;
    private XRecyclerView idXRvBook;
    private LinearLayout idLlSort, idLlFilter, idLlPop, idLlSortPop, idLlFilterPop;
    private TextView idTvSort, idTvFilter;
    private ImageView idImgSort, idImgFilter;

    private SearchResultBookAdapter adapter;
    /**
     * Keyword of the current search, set either by refreshData or, if that has not run, from the
     * arguments in initData.
     */
    private String search;
    /**
     * Page last asked for; at 1, setBookList replaces the rows and may show the empty state
     * instead of appending.
     */
    private int page = 1;

    /**
     * Stores the keyword under "search" in the arguments; initData reads it back only when
     * refreshData has not already set a keyword.
     */
    public static SearchResultBookFragment newInstance(String search) {
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        SearchResultBookFragment fragment = new SearchResultBookFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Runs the search again for a new keyword, from page 1. */
    public void refreshData(String search) {
        this.search = search;
        // Before initView has run, the presenter or the loading layout can still be null; then
        // only the keyword is kept, and initView and the first load pick it up.
        if (presenter != null && idLlLoading != null) {
            presenter.setSearch(search);
            initLoad();
        }
    }

    @Override
    public SearchResultBookPresenter initPresenter() {
        return new SearchResultBookPresenter();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_libray_tab_category_sub;
    }

    @Override
    public void initData() {
        // A keyword from refreshData takes precedence over the one in the arguments.
        if (search == null) {
            search = getArguments().getString("search");
        }
        page = 1;
    }

    @Override
    public void initView() {
        View root = getView();
        root.findViewById(R.id.id_rl_toolbar).setVisibility(View.GONE);
        idLlLoading = root.findViewById(R.id.id_ll_loading);
        idXRvBook = root.findViewById(R.id.id_xrv_book);
        idLlSort = root.findViewById(R.id.id_ll_sort);
        idLlFilter = root.findViewById(R.id.id_ll_filter);
        idLlPop = root.findViewById(R.id.id_ll_pop);
        idLlSortPop = root.findViewById(R.id.id_ll_sort_pop);
        idLlFilterPop = root.findViewById(R.id.id_ll_filter_pop);
        idTvSort = root.findViewById(R.id.id_tv_sort);
        idTvFilter = root.findViewById(R.id.id_tv_filter);
        idImgSort = root.findViewById(R.id.id_img_sort);
        idImgFilter = root.findViewById(R.id.id_img_filter);

        // Filter pop-up: male categories (the layout's category row), then female categories.
        RecyclerView idRvMale = root.findViewById(R.id.id_rv_category);
        // Index of the male category list inside the filter pop-up; the new title rows and the
        // female list are inserted by index around it.
        int at = idLlFilterPop.indexOfChild(idRvMale);
        CheckBox idCbMale = expandBox();
        CheckBox idCbFemale = expandBox();
        RecyclerView idRvFemale = new RecyclerView(context);
        // Inserting the male title at index at pushes the male list to at + 1.
        idLlFilterPop.addView(titleRow("男生", idCbMale), at);
        // A TextView just before the new row is removed so the male list keeps a single title, and
        // at moves back one. For example, at = 3 becomes title 2 and list 3, with at = 2.
        if (at > 0 && idLlFilterPop.getChildAt(at - 1) instanceof TextView) {
            idLlFilterPop.removeViewAt(at - 1);
            at--;
        }
        // The female title goes right after the male list and the female list after that. With at
        // = 2 this gives male title 2, male list 3, female title 4 and female list 5.
        idLlFilterPop.addView(titleRow("女生", idCbFemale), at + 2);
        idLlFilterPop.addView(idRvFemale, at + 3, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The presenter receives the loading layout, the sort, male, female, status and word-count
        // lists and both expand boxes. setSearch then passes it the keyword before any request
        // starts.
        presenter.init(context, this, idLlLoading, (RecyclerView) root.findViewById(R.id.id_rv_sort), idRvMale, idRvFemale,
                (RecyclerView) root.findViewById(R.id.id_rv_status), (RecyclerView) root.findViewById(R.id.id_rv_wordnum),
                idCbMale, idCbFemale);
        presenter.setSearch(search);

        // The header is inflated without a parent and filled by the presenter. clearHeader runs
        // first, so this header is the only one added to the list.
        View header = LayoutInflater.from(context).inflate(R.layout.header_search_result_book, null);
        presenter.initHeader(header);
        // Pull-to-refresh is off, so rows only grow through load-more.
        idXRvBook.setPullRefreshEnabled(false);
        idXRvBook.clearHeader();
        idXRvBook.addHeaderView(header);
        idXRvBook.setLoadingMoreEnabled(true);
        idXRvBook.setHasFixedSize(false);
        idXRvBook.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty; setBookList fills it.
        adapter = new SearchResultBookAdapter(context, new ArrayList<BookSearchListBean.ListBean>());
        idXRvBook.setAdapter(adapter);
    }

    /**
     * Builds a check box with the expand text; one is made for the male row and one for the female
     * row.
     */
    private CheckBox expandBox() {
        CheckBox box = new CheckBox(context);
        box.setText("展开");
        return box;
    }

    /**
     * Builds a horizontal row in which the title takes all free width (weight 1) and the box sits
     * at the end. The padding is 8 dp converted to pixels, so a density of 2.0 gives 16 px.
     */
    private View titleRow(String title, CheckBox box) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView tv = new TextView(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(title);
        row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(box);
        return row;
    }

    @Override
    public void initListener() {
        idLlSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button toggles its own pop-up; showPop closes any other open pop-up first.
                showPop(idLlSort, idTvSort, idImgSort, idLlSortPop);
            }
        });
        idLlFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(idLlFilter, idTvFilter, idImgFilter, idLlFilterPop);
            }
        });
        // A tap on the dimmed area outside the pop-ups closes them.
        idLlPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePop();
            }
        });
        getView().findViewById(R.id.id_tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop-ups close, paging restarts at 1 and the load-more state is reset before
                // page 1 goes to the presenter with the chosen filters.
                hidePop();
                page = 1;
                idXRvBook.reset();
                presenter.setFilterConfirm(page);
            }
        });
        idXRvBook.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The counter rises before the request; the presenter can change it afterwards
                // through setPage.
                page++;
                presenter.getBookList(page);
            }
        });
        // Retry from either the error or the empty state reloads the filters and page 1.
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
        // Closing the pop-ups and resetting both the page and the list's load-more state come
        // before the loading state and the two requests.
        hidePop();
        page = 1;
        idXRvBook.reset();
        idLlLoading.showLoading();
        presenter.getFilterInfo();
        presenter.getBookList(page);
    }

    /**
     * A tap on an already open pop-up's button only closes it. Otherwise every pop-up is reset
     * first, so at most one is open, then the tapped button is highlighted and its pop-up is shown
     * with the dim layer.
     */
    private void showPop(View ll, TextView tv, ImageView img, View pop) {
        if (pop.getVisibility() == View.VISIBLE) {
            hidePop();
            return;
        }
        hidePop();
        ll.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bg_circle_library_btn));
        img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_arrow_up_theme));
        tv.setTextColor(ContextCompat.getColor(context, R.color.colorTextTheme));
        idLlPop.setVisibility(View.VISIBLE);
        pop.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePop() {
        // Puts both buttons back to white with down arrows and hides the dim layer and both
        // pop-ups.
        idLlSort.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        idLlFilter.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        idTvFilter.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayM));
        idImgSort.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_arrow_down_theme));
        idImgFilter.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_arrow_down_gray));
        idLlPop.setVisibility(View.GONE);
        idLlSortPop.setVisibility(View.GONE);
        idLlFilterPop.setVisibility(View.GONE);
    }

    @Override
    public void setSortText(String sort) {
        idTvSort.setText(sort);
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void setBookList(BookSearchListBean bean) {
        // Ends the load-more spinner for every reply, including a null one.
        idXRvBook.refreshComplete();
        // A null reply or a null list counts as an empty page.
        List<BookSearchListBean.ListBean> list = bean == null || bean.getList() == null
                ? new ArrayList<BookSearchListBean.ListBean>() : bean.getList();
        // On page 1 the old rows are cleared and the list scrolls to the top. The empty state
        // appears only when there are no books and no header data, meaning no author name and no
        // category. An author match with no books therefore still shows its header.
        if (page == 1) {
            adapter.clearDatas();
            idXRvBook.scrollToPosition(0);
            boolean noHeader = bean == null || (isEmpty(bean.getAuthor())
                    && (bean.getCategory() == null || bean.getCategory().isEmpty()));
            if (list.isEmpty() && noHeader) {
                idLlLoading.showEmpty("没有找到相关书籍");
                return;
            }
        }
        // An empty page stops load-more without a footer; otherwise the rows are added together
        // with the keyword.
        if (list.isEmpty()) {
            idXRvBook.noMoreLoadingWithoutFoot();
        } else {
            adapter.setDatas(list, search);
        }
        idLlLoading.showContent();
    }

    /**
     * Treats null the same as a zero-length string.
     */
    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
