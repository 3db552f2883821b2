/*
 * Loads a category's filter and sort options, shows them in four RecyclerView pickers, and then
 * fetches the paged book list that matches the chosen options. Call init first: it builds the
 * adapters, attaches the click handlers and resets every key to an empty string. getSubClass then
 * requests the options, and setFilterPopData fills the pickers and always starts a page-1 load
 * through getClassNovel. Tag clicks in the three filter grids only stage a key in the temp fields,
 * and setFilterConfirm copies those into the keys that getClassNovel sends. A sort click takes
 * effect at once. Results and loading state go back through SubCategoryView, dialogHelper and the
 * LoadingLayout.
 */
package com.rennevan.ui.library.tab.category.subsidiary;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.search.result.book.FilterTagAdatper;
import com.rennevan.ui.library.tab.category.subsidiary.adapter.SubCategorySortAdapter;
import com.rennevan.ui.library.tab.category.subsidiary.bean.BookCategoryDetailListBean;
import com.rennevan.ui.library.tab.category.subsidiary.bean.SubBookCategoryBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.lzy.okgo.OkGo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SubCategoryPresenter extends BasePresenter<SubCategoryView> {


    /**
     * These three keys are the committed filter values that getClassNovel sends as minor,
     * overStatus and wordNum. They change only in setFilterConfirm and init.
     */
    private String categoryKey;
    private String statusKey;
    private String numKey;
    private String cateId;
    Context mContext;
    private RecyclerView idRvSort;
    SubCategorySortAdapter sortAdapter;
    private RecyclerView idRvFilterCategory;
    private RecyclerView idRvFilterStatus;
    private RecyclerView idRvFilterNum;
    FilterTagAdatper categoryTagAdapter;
    FilterTagAdatper statusTagAdapter;
    FilterTagAdatper numTagAdapter;
    /**
     * These lists hold the option lists from the last getSubClass response. The click handlers
     * flip checked flags on them by position, then call notifyDataSetChanged on the matching
     * adapter.
     */
    List<SubBookCategoryBean.KeyBean> categoryList;
    List<SubBookCategoryBean.KeyBean> statusList;
    List<SubBookCategoryBean.KeyBean> numList;
    List<SubBookCategoryBean.KeyBean> sortList;
    /**
     * This is the orderBy value for getClassNovel. setFilterPopData defaults it to the first sort
     * option, and a sort click replaces it.
     */
    String sortKey;

    SubCategoryView mView;

    /**
     * These hold the staged tag selections from the filter grids. They reach the request only when
     * setFilterConfirm copies them over.
     */
    String tempCategoryKey;
    String tempStatusKey;
    String tempNumKey;
    LoadingLayout idLlLoading;

    /**
     * Must run before getSubClass, since setFilterPopData and the click handlers use the adapters
     * and views stored here. Every key starts as an empty string, so a request made before any
     * selection sends empty filter values.
     */
    public void init(Context context, SubCategoryView subCategoryView, LoadingLayout idLlLoading, RecyclerView idRvSort,
                     RecyclerView idRvFilterCategory, RecyclerView idRvFilterStatus,
                     RecyclerView idRvFilterNum, String cateId) {
        mContext = context;
        mView = subCategoryView;
        this.idLlLoading = idLlLoading;
        this.idRvSort = idRvSort;
        this.idRvFilterCategory = idRvFilterCategory;
        this.idRvFilterStatus = idRvFilterStatus;
        this.idRvFilterNum = idRvFilterNum;
        this.cateId = cateId;
        categoryKey = "";
        statusKey = "";
        numKey = "";
        tempCategoryKey = "";
        tempNumKey = "";
        tempStatusKey = "";
        sortKey = "";
        // The order matters: initTagLinstener sets listeners on the tag adapters, which
        // initTagAdapter has to create first.
        initSortView();
        initTagAdapter();
        initTagLinstener();
    }

    private void initSortView() {
        idRvSort.setLayoutManager(new LinearLayoutManager(mContext));
        sortAdapter = new SubCategorySortAdapter(mContext, new ArrayList<>());
        idRvSort.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new SubCategorySortAdapter.OnItemClickListener() {
            @Override
            public void itemClick(SubBookCategoryBean.KeyBean bean, int position) {
                // Keeps sorting single-choice: every option is cleared before the clicked one is
                // checked, so exactly one sort stays marked.
                for (SubBookCategoryBean.KeyBean keyBean : sortList) {
                    keyBean.setChecked(false);
                }
                sortList.get(position).setChecked(true);
                mView.hidePop();
                mView.setSortText(bean.getName());
                sortKey = bean.getKey();
                sortAdapter.notifyDataSetChanged();
                dialogHelper.createLoadingDialog(mContext);
                // A new sort order reloads from page 1, and the view's page counter is reset to
                // match.
                mView.setPage(1);
                getClassNovel(1);

            }
        });
    }

    private void initTagAdapter() {
        // Each of the three filter groups uses its own 4-column grid with an initially empty
        // FilterTagAdatper. setFilterPopData fills them later.
        idRvFilterCategory.setLayoutManager(new GridLayoutManager(mContext, 4));
        categoryTagAdapter = new FilterTagAdatper(mContext, new ArrayList<>());
        idRvFilterCategory.setAdapter(categoryTagAdapter);
        idRvFilterStatus.setLayoutManager(new GridLayoutManager(mContext, 4));
        statusTagAdapter = new FilterTagAdatper(mContext, new ArrayList<>());
        idRvFilterStatus.setAdapter(statusTagAdapter);
        idRvFilterNum.setLayoutManager(new GridLayoutManager(mContext, 4));
        numTagAdapter = new FilterTagAdatper(mContext, new ArrayList<>());
        idRvFilterNum.setAdapter(numTagAdapter);
    }

    private void initTagLinstener() {
        categoryTagAdapter.setOnItemClickListener(new FilterTagAdatper.OnItemClickListener() {
            @Override
            public void getKey(String key, int pos) {
                // A click toggles the tag. If the tag at pos was already checked, it is unchecked
                // and the staged key returns to an empty string. Otherwise all tags in the group
                // are cleared and only pos is checked. Example: clicking tag 2 twice stages its
                // key, then stages an empty string.
                tempCategoryKey = key;
                if (categoryList.get(pos).isChecked()) {
                    categoryList.get(pos).setChecked(false);
                    tempCategoryKey = "";
                } else {
                    for (int i = 0; i < categoryList.size(); i++) {
                        categoryList.get(i).setChecked(false);
                    }
                    categoryList.get(pos).setChecked(true);
                }
                categoryTagAdapter.notifyDataSetChanged();
            }
        });

        statusTagAdapter.setOnItemClickListener(new FilterTagAdatper.OnItemClickListener() {
            @Override
            public void getKey(String key, int pos) {
                // Same toggle rule as the category group, applied to the status list and
                // tempStatusKey.
                tempStatusKey = key;
                if (statusList.get(pos).isChecked()) {
                    statusList.get(pos).setChecked(false);
                    tempStatusKey = "";
                } else {
                    for (int i = 0; i < statusList.size(); i++) {
                        statusList.get(i).setChecked(false);
                    }
                    statusList.get(pos).setChecked(true);
                }
                statusTagAdapter.notifyDataSetChanged();
            }
        });

        numTagAdapter.setOnItemClickListener(new FilterTagAdatper.OnItemClickListener() {
            @Override
            public void getKey(String key, int pos) {
                // Same toggle rule again, applied to the word-count list and tempNumKey.
                tempNumKey = key;
                if (numList.get(pos).isChecked()) {
                    numList.get(pos).setChecked(false);
                    tempNumKey = "";
                } else {
                    for (int i = 0; i < numList.size(); i++) {
                        numList.get(i).setChecked(false);
                    }
                    numList.get(pos).setChecked(true);
                }
                numTagAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 筛选confirm
     */
    public void setFilterConfirm(int page) {
        // Commits all three staged selections together, so tag clicks the user has not confirmed
        // never reach the request.
        categoryKey = tempCategoryKey;
        numKey = tempNumKey;
        statusKey = tempStatusKey;
        // The dialog is skipped while the LoadingLayout is already showing its loading state, so
        // only one loading indicator appears.
        if (!idLlLoading.isShowLoading()) {
            dialogHelper.createLoadingDialog(mContext);
        }
        getClassNovel(page);
    }

    /**
     * 筛选搜索小类
     */
    public void getSubClass(String cateId) {
        Map<String, String> map = new TreeMap<>();
        // The options request is keyed by category id and sent with the shared headers and
        // parameters from OkGoUtil.
        map.put("id", cateId);
        OkGo.<HttpResponse<SubBookCategoryBean>>get(Urls.CATEGORY_MAJOR_LIST_CONFIG)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<SubBookCategoryBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<SubBookCategoryBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<SubBookCategoryBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is passed to addDisposable, which the base presenter
                        // provides.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<SubBookCategoryBean> subBookCategoryBeanHttpResponse) {
                        // The response's data goes straight to setFilterPopData, which also starts
                        // the first book-list load.
                        setFilterPopData(subBookCategoryBeanHttpResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        // On failure no book list is requested, and the LoadingLayout is switched
                        // with showState.
                        idLlLoading.showState();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 设置筛选pop页面数据
     */
    final void setFilterPopData(SubBookCategoryBean subBookCategoryBean) {
        // A null bean skips filling the pickers and showContent. The page-1 load at the end still
        // runs with whatever keys are current.
        if (subBookCategoryBean != null) {
            categoryList = subBookCategoryBean.getMinors();
            numList = subBookCategoryBean.getWords();
            statusList = subBookCategoryBean.getStatus();
            sortList = subBookCategoryBean.getSorted();
            // An empty or null group leaves its adapter's earlier data in place rather than
            // clearing it.
            if (categoryList != null && categoryList.size() > 0) {
                categoryTagAdapter.dataClear();
                categoryTagAdapter.setDatas(categoryList);
            }
            if (numList != null && numList.size() > 0) {
                numTagAdapter.dataClear();
                numTagAdapter.setDatas(numList);
            }
            if (statusList != null && statusList.size() > 0) {
                statusTagAdapter.dataClear();
                statusTagAdapter.setDatas(statusList);
            }
            if (sortList != null && sortList.size() > 0) {
                // The first sort option becomes the default: its key goes into sortKey, it is
                // marked checked, and its name is shown as the sort text.
                sortKey = sortList.get(0).getKey();
                sortList.get(0).setChecked(true);
                mView.setSortText(sortList.get(0).getName());
                sortAdapter.dataClear();
                sortAdapter.setDatas(sortList);
            }
            idLlLoading.showContent();
        }
        // This runs for both null and non-null data, so every options response triggers a page-1
        // book-list request.
        dialogHelper.createLoadingDialog(mContext);
        mView.setPage(1);
        getClassNovel(1);

    }

    public void getClassNovel(int page) {
        // Every parameter is always sent, even when empty. The TreeMap keeps the parameters
        // ordered by name before OkGoUtil.getHttpParams builds them.
        Map<String, String> map = new TreeMap<>();
        map.put("cateId", cateId);
        map.put("page", String.valueOf(page));
        map.put("minor", categoryKey);
        map.put("overStatus", statusKey);
        map.put("wordNum", numKey);
        map.put("orderBy", sortKey);
        OkGo.<HttpResponse<BookCategoryDetailListBean>>get(Urls.BOOK_CATEGORY)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<BookCategoryDetailListBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BookCategoryDetailListBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<BookCategoryDetailListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<BookCategoryDetailListBean> bookCategoryDetailListBeanHttpResponse) {
                        // The view receives list type 2 only when the sort key is "hot" and type 1
                        // for every other key. For example, orderBy "hot" gives 2, and an empty
                        // sortKey gives 1.
                        int type = 1;
                        if (sortKey.equals("hot")) {//设置筛选类型，人气排序为2，其余为1
                            type = 2;
                        }
                        mView.setClassNovel(bookCategoryDetailListBeanHttpResponse.data, type);
                        dialogHelper.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        // On failure the dialog is dismissed and setClassNovel is not called, so
                        // the view keeps its current list.
                        dialogHelper.dismissDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
