/*
 * Shows one book subcategory as a paged list, with a sort panel and a filter panel that slide over
 * it. initData reads the title and key from the intent. initView hands the presenter the loading
 * layout and the four option lists. initLoad asks the presenter for the subclass data of that key,
 * and book pages come back through setClassNovel. The page counter is shared: the load-more
 * listener and filter confirm change it, the presenter can overwrite it through setPage, and
 * setClassNovel reads it to decide between replacing, appending and stopping.
 */
package com.rennevan.ui.library.tab.category.subsidiary;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.ui.library.tab.category.subsidiary.adapter.SubCategoryDetailListAdapter;
import com.rennevan.ui.library.tab.category.subsidiary.bean.BookCategoryDetailListBean;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Description：分类列表详情Activity
 */

public class SubCategoryActivity extends BaseMvpActivity<SubCategoryView, SubCategoryPresenter> implements SubCategoryView {
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_img_sort)
    ImageView idImgSort;
    @BindView(R.id.id_tv_sort)
    TextView idTvSort;
    @BindView(R.id.id_ll_sort)
    LinearLayout idLlSort;
    @BindView(R.id.id_tv_filter)
    TextView idTvFilter;
    @BindView(R.id.id_img_filter)
    ImageView idImgFilter;
    @BindView(R.id.id_ll_filter)
    LinearLayout idLlFilter;
    @BindView(R.id.id_xrv_book)
    XRecyclerView idXRvBook;
    @BindView(R.id.id_ll_sort_pop)
    LinearLayout idLlSortPop;
    @BindView(R.id.id_rv_sort)
    RecyclerView idRvSort;
    @BindView(R.id.id_ll_filter_pop)
    LinearLayout idLlFilterPop;
    @BindView(R.id.id_rv_category)
    RecyclerView idRvCategory;
    @BindView(R.id.id_rv_status)
    RecyclerView idRvStatus;
    @BindView(R.id.id_rv_wordnum)
    RecyclerView idRvWordnum;
    @BindView(R.id.id_tv_confirm)
    TextView idTvConfirm;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_ll_pop)
    LinearLayout idLlPop;
    /**
     * Both come from intent extras; title only fills the toolbar, while key goes to the presenter
     * in init and getSubClass.
     */
    private String title;
    private String key;
    /**
     * One-based page of the current query, package-private and also set by the presenter through
     * setPage; it is compared with getTotalPage to end loading more.
     */
    int page;
    /**
     * Set true in initData and cleared by the first setClassNovel call.
     */
    private boolean isInit; //是否为首次加载，首次加载不需要刷新加载底部

    private SubCategoryDetailListAdapter adapter;

    @Override
    public SubCategoryPresenter initPresenter() {
        return new SubCategoryPresenter();
    }

    @Override
    public void initData() {
        hideStatusBar();
        title = getIntent().getStringExtra("title");
        key = getIntent().getStringExtra("key");
        page = 1;
        isInit = true;

        StatisticUtil.statisticAppPage(StatisticUtil.HOME_BOOK_CATEGORY_DETAIL);
    }

    @Override
    public void initView() {
        //沉浸式状态栏
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);

        idTvTitle.setText(title);
        // The presenter gets the option lists and the loading layout so it can fill them and
        // switch loading states itself.
        presenter.init(context, this, idLlLoading, idRvSort, idRvCategory, idRvStatus, idRvWordnum, key);
        // Pull-to-refresh is off and the header cleared, so this list only grows through
        // load-more.
        idXRvBook.setPullRefreshEnabled(false);
        idXRvBook.clearHeader();
        idXRvBook.setLoadingMoreEnabled(true);
        idXRvBook.setNestedScrollingEnabled(false);
        idXRvBook.setHasFixedSize(false);
        idXRvBook.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SubCategoryDetailListAdapter(context, new ArrayList<>());
        idXRvBook.setAdapter(adapter);

        // The footer stays hidden until the first response arrives; the isInit branch in
        // setClassNovel turns it back on when more pages exist.
        idXRvBook.noMoreLoading();
        idXRvBook.noMoreLoadingWithoutFoot();
    }

    @Override
    public void initListener() {
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        });
        idLlLoading.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty state asks again for page 1 of the current query,
                // without fetching the subclass data again as initLoad does.
                idLlLoading.showLoading();
                page = 1;
                presenter.getClassNovel(page);
            }
        });

        //加载更多
        idXRvBook.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so setClassNovel compares the page that
                // was asked for with the total.
                page++;
                presenter.getClassNovel(page);
            }
        });
    }

    @Override
    public void initLoad() {
        idLlLoading.showLoading();
        // Also used by the error-state retry; it restarts from the subclass data of key, not from
        // a book page.
        presenter.getSubClass(key);
    }

    @Override
    public void setClassNovel(BookCategoryDetailListBean bean,int show) {
        //刷新完成
        idXRvBook.refreshComplete();
        //判断是否是最后一页
        if (page == bean.getTotalPage()) {
            idXRvBook.noMoreLoading();
        } else {
            idXRvBook.reset();
        }

        // A first page replaces the list and scrolls to the top, so a new sort or filter result is
        // not mixed with the old rows.
        if (page == 1) {
            adapter.clearDatas();
            idXRvBook.scrollToPosition(0);
        }
        //判断是否有书籍
        if (bean.getList() != null && bean.getList().size() > 0) {
            idLlLoading.showContent();
            // The show value is set before the data so the new rows are bound with it.
            adapter.setShow(show);
            adapter.setDatas(bean.getList());
        } else if (page == 1) {
            idLlLoading.showEmpty();
        }
        //首次加载后重置底部加载状态
        if (isInit) {
            // This runs only on the first response. It undoes the footer suppression set in
            // initView, unless the last-page check above has already ended loading more.
            isInit = false;
            if (page != bean.getTotalPage()) {
                idXRvBook.reset();
            }
        }
    }

    @Override
    public void setSortText(String sort) {
        idTvSort.setText(sort);
    }

    @Override
    public void setPage(int page) {
        // Lets the presenter overwrite the counter that onLoadMore and setClassNovel read.
        this.page = page;
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_libray_tab_category_sub;
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_ll_sort, R.id.id_ll_sort_pop, R.id.id_ll_filter, R.id.id_tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThisActivity();
                break;
            case R.id.id_ll_sort:  //排序
                showPop(idLlSort, idTvSort, idImgSort, idLlSortPop);
                break;
            case R.id.id_ll_filter:  //筛选
                showPop(idLlFilter, idTvFilter, idImgFilter, idLlFilterPop);
                break;
            case R.id.id_tv_confirm:  //筛选确定
                hidePop();
                // Confirming a filter restarts at page 1, so the next setClassNovel clears the
                // list before filling it.
                page = 1;
                presenter.setFilterConfirm(page);
                break;
            case R.id.id_ll_sort_pop:  //点击外部，隐藏弹窗
                // A tap on the sort panel's container outside its list closes all panels.
                hidePop();
                break;
        }
    }

    /**
     * 显示pop
     */
    private void showPop(View ll, TextView tv, ImageView img, View pop) {
        // Tapping the open panel's button closes it. Otherwise hidePop first resets both buttons
        // and panels, so only one panel is open at a time.
        if (pop.getVisibility() == View.VISIBLE) {  //如果是显示状态，则隐藏
            hidePop();
        } else {
            hidePop();
            ll.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bg_circle_library_btn));
            img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_arrow_up_theme));
            tv.setTextColor(ContextCompat.getColor(context, R.color.colorTextTheme));
            idLlPop.setVisibility(View.VISIBLE);
            pop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hidePop() {
        idLlSort.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        idLlFilter.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        idTvFilter.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayM));
        idImgSort.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_arrow_down_theme));
        idImgFilter.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_arrow_down_gray));

        // idLlPop is the shared backdrop behind both panels; finishThisActivity checks it to
        // decide whether back closes panels or the screen.
        idLlPop.setVisibility(View.GONE);
        idLlSortPop.setVisibility(View.GONE);
        idLlFilterPop.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back goes through finishThisActivity, so an open panel is closed instead of leaving
            // the screen.
            case KeyEvent.KEYCODE_BACK:
                finishThisActivity();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void finishThisActivity() {
        //隐藏弹窗
        if (idLlPop.getVisibility() == View.VISIBLE) {
            hidePop();
        } else {
            finishThis();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics session calls are paired with the lifecycle: resume here, pause in
        // onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
