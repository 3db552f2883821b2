/*
 * Drives a book search result screen. It fetches filter options (channel tags, serial status, word
 * count and sort order), fills the tag grids and the sort list with them, and loads result pages
 * through one of two request paths. Until a sort click or setFilterConfirm sets filterLoad,
 * getBookList sends only the keyword and page, and it also fills the header's author and category
 * lists. After that it also sends the committed filter keys and passes results straight to the
 * view. Tag clicks only change checked flags and temp keys, which setFilterConfirm turns into the
 * keys read by getFilterBookList.
 */
package com.rennevan.ui.find.search.result.book;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.search.BookSearchListBean;
import com.rennevan.ui.find.search.adapter.SearchPopAuthorAdapter;
import com.rennevan.ui.find.search.adapter.SearchPopCategoryResultAdapter;
import com.rennevan.ui.find.search.result.author.SearchAuthorActivity;
import com.rennevan.ui.library.tab.category.subsidiary.SubCategoryActivity;
import com.rennevan.ui.library.tab.category.subsidiary.adapter.SubCategorySortAdapter;
import com.rennevan.ui.library.tab.category.subsidiary.bean.SubBookCategoryBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SearchResultBookPresenter extends BasePresenter<SearchResultBookView> {

    Context mContext;
    SearchResultBookView mView;

    /**
     * Shown with its state view whenever any of the three requests fails.
     */
    LoadingLayout idLlLoading;
    private RecyclerView idRvSort;
    private RecyclerView idRvFilterMale;
    private RecyclerView idRvFilterFemale;
    private RecyclerView idRvFilterStatus;
    private RecyclerView idRvFilterNum;
    private CheckBox idCbMale;
    private CheckBox idCbFemale;

    //作者、分类
    private RecyclerView idRvAuthor;
    private RecyclerView idRvCategory;

    private SearchPopAuthorAdapter authorAdapter;
    private SearchPopCategoryResultAdapter categoryAdapter;

    SubCategorySortAdapter sortAdapter;
    /**
     * Full channel tag lists from the server; the matching temp lists hold what the grid currently
     * shows, either all tags or the first four.
     */
    private List<SubBookCategoryBean.KeyBean> maleList;
    private List<SubBookCategoryBean.KeyBean> maleTempList = new ArrayList<>();
    private List<SubBookCategoryBean.KeyBean> femaleList;
    private List<SubBookCategoryBean.KeyBean> femaleTempList = new ArrayList<>();
    List<SubBookCategoryBean.KeyBean> statusTagList;
    List<SubBookCategoryBean.KeyBean> numTagList;
    List<SubBookCategoryBean.KeyBean> sortList;
    FilterTagAdatper maleTagAdapter, femaleTagAdapter, statusTagAdapter, numTagAdapter;
    List<String> authorList;
    List<BookSearchListBean.CategoryBean> categoryList;
    String search;

    /**
     * Committed filter values read by getFilterBookList; they change only in setFilterConfirm,
     * while tag clicks change checked flags and temp keys.
     */
    private String maleKey, femaleKey, statusKey, numKey;
    /**
     * Empty until a sort row is clicked; the first sort name is shown as the default text, but no
     * key is sent for it.
     */
    String sortKey;
    //临时变量，用于更新tag adapter的状态，获取当前点击的item，查看是何种状态
    String tempMaleKey, tempFemaleKey, tempStatusKey, tempNumKey;
    //在筛选确认后标志性变量
    boolean filterLoad;

    /**
     * Must run before any other method, because every listener and request callback uses the views
     * stored here. It resets every key to "" and filterLoad to false, so a fresh init always
     * starts on the unfiltered path. The init calls keep their order: initTagLinstener registers
     * on adapters that initTagAdapter creates.
     */
    public void init(Context context, SearchResultBookView mView, LoadingLayout idLlLoading, RecyclerView idRvSort,
                     RecyclerView idRvFilterMale, RecyclerView idRvFilterFemale, RecyclerView idRvFilterStatus, RecyclerView idRvFilterNum, CheckBox idCbMale, CheckBox idCbFemale){
        this.mContext = context;
        this.mView = mView;
        this.idLlLoading = idLlLoading;
        this.idRvSort = idRvSort;
        this.idRvFilterMale = idRvFilterMale;
        this.idRvFilterFemale = idRvFilterFemale;
        this.idRvFilterStatus = idRvFilterStatus;
        this.idRvFilterNum = idRvFilterNum;
        this.idCbMale = idCbMale;
        this.idCbFemale = idCbFemale;

        this.maleKey = "";
        this.femaleKey = "";
        this.statusKey = "";
        this.numKey = "";
        this.tempMaleKey = "";
        this.tempFemaleKey = "";
        this.tempNumKey = "";
        this.tempStatusKey = "";
        this.sortKey = "";
        this.filterLoad = false;
        authorList = new ArrayList<>();
        categoryList = new ArrayList<>();

        initCheckBox();
        initSortView();
        initTagAdapter();
        initTagLinstener();
    }

    /**
     * Sent as "keyword" on both request paths and used for highlighting in the header, so it must
     * be set before getBookList.
     */
    public void setSearch(String search){
        this.search = search;
    }
    /**
     * Each checkbox works as an expand toggle for its channel grid: checked shows every tag,
     * unchecked collapses the grid to one row.
     */
    private void initCheckBox() {
        idCbMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setMale(isChecked);
            }
        });
        idCbFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setFemale(isChecked);
            }
        });
    }

    /**
     * Rebuilds the shown male list from maleList and does nothing until filter info has arrived.
     * For example, with 10 tags, unchecked shows tags 0 to 3 and checked shows all 10; with 3
     * tags, all 3 show either way, which guards get(i) against going past the end. The temp list
     * holds the same KeyBean objects as maleList, so checked flags set on shown tags are also set
     * on those objects.
     */
    final void setMale(boolean isChecked) {
        if (maleList != null) {
            maleTempList.clear();
            if (isChecked || maleList.size() <= 4) {
                maleTempList.addAll(maleList);
            } else {
                for (int i = 0; i < 4; i++) {
                    maleTempList.add(maleList.get(i));
                }
            }
            maleTagAdapter.dataClear();
            maleTagAdapter.setDatas(maleTempList);
        }
    }

    /**
     * Same rule as setMale for the female channel: all tags when checked or when there are at most
     * 4, otherwise the first 4.
     */
    final void setFemale(boolean isChecked) {
        if (femaleList != null) {
            femaleTempList.clear();
            if (isChecked || femaleList.size() <= 4) {
                femaleTempList.addAll(femaleList);
            } else {
                for (int i = 0; i < 4; i++) {
                    femaleTempList.add(femaleList.get(i));
                }
            }
            femaleTagAdapter.dataClear();
            femaleTagAdapter.setDatas(femaleTempList);
        }
    }

    private void initSortView() {
        //排序
        idRvSort.setLayoutManager(new LinearLayoutManager(mContext));
        sortAdapter = new SubCategorySortAdapter(mContext, new ArrayList<SubBookCategoryBean.KeyBean>());
        idRvSort.setAdapter(sortAdapter);
        // A sort click makes its row the only checked one, closes the popup and shows its name. It
        // then switches to filtered mode for good and reloads page 1, resetting the view's page
        // counter so later paging continues from 1.
        sortAdapter.setOnItemClickListener(new SubCategorySortAdapter.OnItemClickListener() {
            @Override
            public void itemClick(SubBookCategoryBean.KeyBean bean, int position) {
                // Rows exist only after setFilterPopData has handed sortList to the adapter, so
                // sortList is non-null here and position indexes the same entries.
                for (SubBookCategoryBean.KeyBean k : sortList) {
                    k.setChecked(false);
                }
                sortList.get(position).setChecked(true);
                mView.hidePop();
                mView.setSortText(bean.getName());
                sortKey = bean.getKey();
                sortAdapter.notifyDataSetChanged();
                loadingDialogHelper.createLoadingDialog(mContext);
                filterLoad = true;
                mView.setPage(1);
                getBookList(1);
            }
        });
    }

    private void initTagAdapter() {
        //男女频道tag
        idRvFilterMale.setLayoutManager(new GridLayoutManager(mContext, 4));
        maleTagAdapter = new FilterTagAdatper(mContext, new ArrayList<SubBookCategoryBean.KeyBean>());
        idRvFilterMale.setAdapter(maleTagAdapter);

        idRvFilterFemale.setLayoutManager(new GridLayoutManager(mContext, 4));
        femaleTagAdapter = new FilterTagAdatper(mContext, new ArrayList<SubBookCategoryBean.KeyBean>());
        idRvFilterFemale.setAdapter(femaleTagAdapter);

        //连载状态tag
        idRvFilterStatus.setLayoutManager(new GridLayoutManager(mContext, 4));
        statusTagAdapter = new FilterTagAdatper(mContext, new ArrayList<SubBookCategoryBean.KeyBean>());
        idRvFilterStatus.setAdapter(statusTagAdapter);

        //字数tag
        idRvFilterNum.setLayoutManager(new GridLayoutManager(mContext, 4));
        numTagAdapter = new FilterTagAdatper(mContext, new ArrayList<SubBookCategoryBean.KeyBean>());
        idRvFilterNum.setAdapter(numTagAdapter);
    }

    private void initTagLinstener() {
        //分类tag
        maleTagAdapter.setOnItemClickListener(new FilterTagAdatper.OnItemClickListener() {
            @Override
            public void getKey(String key, int position) {
                tempMaleKey = key;
                if (maleTagAdapter.getDatas().get(position).isChecked()) {
                    maleTagAdapter.getDatas().get(position).setChecked(false);
                } else {
                    maleTagAdapter.getDatas().get(position).setChecked(true);
                }
                maleTagAdapter.notifyDataSetChanged();
            }
        });
        femaleTagAdapter.setOnItemClickListener(new FilterTagAdatper.OnItemClickListener() {
            @Override
            public void getKey(String key, int position) {
                tempFemaleKey = key;
                if (femaleTagAdapter.getDatas().get(position).isChecked()) {
                    femaleTagAdapter.getDatas().get(position).setChecked(false);
                } else {
                    femaleTagAdapter.getDatas().get(position).setChecked(true);
                }
                femaleTagAdapter.notifyDataSetChanged();
            }
        });

        //连载状态tag
        statusTagAdapter.setOnItemClickListener(new FilterTagAdatper.OnItemClickListener() {
            @Override
            public void getKey(String key, int position) {
                tempStatusKey = key;
                if (statusTagList.get(position).isChecked()) {
                    statusTagList.get(position).setChecked(false);
                    tempStatusKey = "";
                } else {
                    for (int i = 0; i < statusTagList.size(); i++) {
                        statusTagList.get(i).setChecked(false);
                    }
                    statusTagList.get(position).setChecked(true);
                }
                statusTagAdapter.notifyDataSetChanged();
            }
        });

        //字数tag
        numTagAdapter.setOnItemClickListener(new FilterTagAdatper.OnItemClickListener() {
            @Override
            public void getKey(String key, int position) {
                tempNumKey = key;
                if (numTagList.get(position).isChecked()) {
                    numTagList.get(position).setChecked(false);
                    tempNumKey = "";
                } else {
                    for (int i = 0; i < numTagList.size(); i++) {
                        numTagList.get(i).setChecked(false);
                    }
                    numTagList.get(position).setChecked(true);
                }
                numTagAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Must run before the first unfiltered result arrives, since setSearchPopData writes to these
     * two lists. Nested scrolling is turned off so the enclosing list handles scrolling.
     */
    public void initHeader(View headerView) {
        idRvAuthor = (RecyclerView) headerView.findViewById(R.id.id_rv_author);
        idRvCategory = (RecyclerView) headerView.findViewById(R.id.id_rv_category);

        idRvAuthor.setNestedScrollingEnabled(false);
        idRvAuthor.setLayoutManager(new LinearLayoutManager(mContext));
        authorAdapter = new SearchPopAuthorAdapter(new ArrayList<>());
        idRvAuthor.setAdapter(authorAdapter);

        idRvCategory.setNestedScrollingEnabled(false);
        idRvCategory.setLayoutManager(new LinearLayoutManager(mContext));
        categoryAdapter = new SearchPopCategoryResultAdapter(new ArrayList<>());
        idRvCategory.setAdapter(categoryAdapter);
        authorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> listDatas = adapter.getData();
                Intent intent = new Intent(mContext, SearchAuthorActivity.class);
                // authorList holds at most one name, the author string from the last unfiltered
                // result, so position 0 is the only row.
                intent.putExtra("author", authorList.get(position));
                mContext.startActivity(intent);
            }
        });
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The category's k is passed as "key" and its v as "title" to the sub-category
                // screen.
                BookSearchListBean.CategoryBean bean = categoryList.get(position);
                Intent intent = new Intent(mContext, SubCategoryActivity.class);
                intent.putExtra("key", bean.getK());
                intent.putExtra("title", bean.getV());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Commits the popup selection and reloads the given page in filtered mode. Channel keys are
     * built from checked tags currently held by each adapter as comma-terminated ids: checked ids
     * 3 and 7 give "3,7,", none gives "". Both are reset first so earlier picks never carry over.
     */
    public void setFilterConfirm(int page) {
        maleKey = "";
        femaleKey = "";
        for (int i = 0; i < maleTagAdapter.getItemCount(); i++) {
            if (maleTagAdapter.getDatas().get(i).isChecked()) {
                maleKey += maleTagAdapter.getDatas().get(i).getId() + ",";
            }
        }
        for (int i = 0; i < femaleTagAdapter.getItemCount(); i++) {
            if (femaleTagAdapter.getDatas().get(i).isChecked()) {
                femaleKey += femaleTagAdapter.getDatas().get(i).getId() + ",";
            }
        }
        // Word and status keys come from the temp keys kept by the single-select listeners,
        // already "" when nothing is checked.
        numKey = tempNumKey;
        statusKey = tempStatusKey;
        loadingDialogHelper.createLoadingDialog(mContext);
        // Once set, filterLoad stays true until init runs again, so later paging also uses the
        // filtered request.
        filterLoad = true;
        getBookList(page);
    }

    /**
     * Loads filter options with an empty parameter map, so only what OkGoUtil.getHttpParams adds
     * is sent. The Disposable goes to the base presenter, and results arrive on the main thread.
     */
    public void getFilterInfo() {
        GetRequest<HttpResponse<SubBookCategoryBean>> request = OkGo.<HttpResponse<SubBookCategoryBean>>get(Urls.SEARCH_CHOICE)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(new TreeMap<String, String>()))
                .converter(new JsonCallback<HttpResponse<SubBookCategoryBean>>() {
                });
        request.adapt(new ObservableResponse<HttpResponse<SubBookCategoryBean>>())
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
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<SubBookCategoryBean> response) {
                        setFilterPopData(response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        // A failure leaves the filter grids empty and shows the loading layout's
                        // state view.
                        idLlLoading.showState();
                        idLlLoading.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Null data is ignored. Tag and sort lists replace adapter contents only when non-empty, so an
     * empty list from the server keeps whatever was shown before. setMale(false) and
     * setFemale(false) always show the collapsed four-tag view, whatever the checkboxes show.
     */
    final void setFilterPopData(SubBookCategoryBean data) {
        if (data != null) {
            maleList = data.getMale();
            femaleList = data.getFemale();
            numTagList = data.getWords();
            statusTagList = data.getStatus();
            sortList = data.getSorted();
            if (numTagList != null && numTagList.size() > 0) {
                numTagAdapter.dataClear();
                numTagAdapter.setDatas(numTagList);
            }
            if (statusTagList != null && statusTagList.size() > 0) {
                statusTagAdapter.dataClear();
                statusTagAdapter.setDatas(statusTagList);
            }
            if (sortList != null && sortList.size() > 0) {
                //设置排序默认内容
                mView.setSortText(sortList.get(0).getName());
                sortAdapter.dataClear();
                sortAdapter.setDatas(sortList);
            }
            setMale(false);
            setFemale(false);
        }
    }

    /**
     * Chooses the request by mode: filtered after a sort click or a filter confirm, otherwise
     * keyword only with header data.
     */
    public void getBookList(int page) {
        if (filterLoad) {
            getFilterBookList(page);
        } else {
            getInitDatas(page);
        }
    }

    /**
     * Unset filters are sent as empty strings, not left out; majorCate joins the male and female
     * id lists, for example "3,7," plus "12," gives "3,7,12,".
     */
    public void getFilterBookList(int page) {
        Map<String, String> params = new TreeMap<>();
        params.put("keyword", search);
        params.put("majorCate", maleKey + femaleKey);
        params.put("words", numKey);
        params.put("status", statusKey);
        params.put("sorted", sortKey);
        params.put("page", String.valueOf(page));
        GetRequest<HttpResponse<BookSearchListBean>> request = OkGo.<HttpResponse<BookSearchListBean>>get(Urls.SEARCH_BOOK)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<BookSearchListBean>>() {
                });
        request.adapt(new ObservableResponse<HttpResponse<BookSearchListBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<BookSearchListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<BookSearchListBean> response) {
                        // Both outcomes dismiss the loading dialog opened by the sort click or
                        // setFilterConfirm, so it does not stay up after a failure.
                        mView.setBookList(response.data);
                        loadingDialogHelper.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        idLlLoading.showState();
                        idLlLoading.setVisibility(View.VISIBLE);
                        loadingDialogHelper.dismissDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Keyword-only request. It opens no loading dialog, and its success fills the header lists
     * before handing data to the view.
     */
    private void getInitDatas(int page) {
        Map<String, String> params = new TreeMap<>();
        params.put("keyword", search);
        params.put("page", String.valueOf(page));
        GetRequest<HttpResponse<BookSearchListBean>> request = OkGo.<HttpResponse<BookSearchListBean>>get(Urls.SEARCH_BOOK)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<BookSearchListBean>>() {
                });
        request.adapt(new ObservableResponse<HttpResponse<BookSearchListBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<BookSearchListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<BookSearchListBean> response) {
                        setSearchPopData(response.data, search);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        idLlLoading.showState();
                        idLlLoading.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Rebuilds the header from an unfiltered result. A non-empty author string becomes a one-item
     * list; categories are copied in. Each list is hidden when it ends up empty, and when shown it
     * gets the keyword and a red colour resource. The book list always goes to the view last.
     */
    final void setSearchPopData(BookSearchListBean data, String search) {
        //作者
        authorList.clear();
        if (!data.getAuthor().isEmpty()) {
            authorList.add(data.getAuthor());
        }
        if (authorList != null && authorList.size() > 0) {
            idRvAuthor.setVisibility(View.VISIBLE);
            authorAdapter.setSearch(search, R.color.colorRed);
            authorAdapter.replaceData(authorList);
        } else {
            idRvAuthor.setVisibility(View.GONE);
        }
        //分类
        categoryList.clear();
        // categoryList keeps its own copy of the entries, because the category click handler
        // indexes this list by position.
        categoryList.addAll(data.getCategory());
        if (categoryList != null && categoryList.size() > 0) {
            idRvCategory.setVisibility(View.VISIBLE);
            categoryAdapter.setSearch(search, R.color.colorRed);
            categoryAdapter.replaceData(categoryList);
        } else {
            idRvCategory.setVisibility(View.GONE);
        }
        mView.setBookList(data);
    }
}
