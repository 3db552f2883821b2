/*
 * Shows one rank's book list, fetched from Urls.BOOK_RANK_LIST with OkGo and RxJava and delivered
 * to RankingFragment$5, which stores the whole list in allDatas. Only a window of it is shown:
 * rankList, the adapter's data, holds pages of count items cut by rankListSub, and
 * RankingFragment$4 appends the next page as the list scrolls. value is the rank requested last
 * and rankid the rank whose data is on screen, which lets stale responses and failures be told
 * apart. initData must run before initView, which hands rankList to the adapter, and initListener
 * needs that adapter.
 */
package com.rennevan.ui.library.tab.ranking;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.dialog.LoaddingDialog;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 榜单Fragment
 *
 */
public class RankingFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_rv)
    XRecyclerView idRv;
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_loading)
    LoadingLayout idLoading;

    RankingAdapter adapter;
    List<RankDetailBean.DataBean> rankList;
    List<RankDetailBean.DataBean> allDatas;
    String value; // 榜单ID
    LoaddingDialog loaddingDialog;

    /**
     * Page size; with start at 0, rankListSub yields items 0 to 14 first.
     */
    int count = 15;
    /**
     * Offset into allDatas where the next page starts; RankingFragment$4 advances it, and
     * resetData and onRefresh set it back to 0.
     */
    int start = 0;
    /**
     * Rank id of the data on screen, set by RankingFragment$5.onNext; it starts empty, before any
     * rank has loaded.
     */
    String rankid = "";

    public RankingFragment() {

    }
    @Override
    public int initLayoutResID() {
        return R.layout.activity_library_male_ranking;
    }

    /**
     * Stores gender and rank id as arguments, which getGender and getValue read back; the gender
     * feeds the cache key and the value becomes the first rank loaded.
     */
    public static RankingFragment newInstance(String gender, String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gender,value},null,changeQuickRedirect, true,2100,new Class[]{String.class,String.class},RankingFragment.class);
        if(result.isSupported){
            return (RankingFragment) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("gender", gender);
        bundle.putString("value", value);
        RankingFragment RankingFragment = new RankingFragment();
        RankingFragment.setArguments(bundle);
        return RankingFragment;
    }

    public String getGender() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect, false,2101,new Class[0],String.class);
        if(result.isSupported){
            return (String) result.result;
        }
        return getArguments().getString("gender");
    }

    public String getValue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect, false,2102,new Class[0],String.class);
        if(result.isSupported){
            return (String) result.result;
        }
        return getArguments().getString("value");
    }

    @Override
    public void initData() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect, false,2103,new Class[0],void.class).isSupported){
            return;
        }
        // rankList is created once here and kept; later loads clear and refill it instead of
        // replacing it, because the adapter holds this same list.
        rankList = new ArrayList<>();
        value = getValue();
        loaddingDialog = new LoaddingDialog();
        allDatas = new ArrayList<>();
    }

    @Override
    public void initView() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect, false,2104,new Class[0],void.class).isSupported){
            return;
        }

        idSrl.setColorSchemeResources(R.color.colorTheme);
        idSrl.setOnRefreshListener(this);
        // Swipe refresh starts disabled, and RankingFragment$5 enables it once a rank has data.
        idSrl.setEnabled(false);

        // The list's own pull refresh is off so that only the SwipeRefreshLayout refreshes; the
        // list keeps just its load-more paging.
        idRv.setPullRefreshEnabled(false);
        idRv.clearHeader();
        idRv.setLoadingMoreEnabled(true);
        idRv.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        idRv.setLayoutManager(linearLayoutManager);
        adapter = new RankingAdapter(rankList);
        idRv.setAdapter(adapter);
        idRv.noMoreLoadingWithoutFoot();
    }

    @Override
    public void initListener() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect, false,2105,new Class[0],void.class).isSupported){
            return;
        }
        idLoading.setStateClickListener(new RankingFragment$1(this));
        idLoading.setEmptyClickListener(new RankingFragment$2(this));
        adapter.setOnItemClickListener(new RankingFragment$3(this));
        idRv.setLoadingListener(new RankingFragment$4(this));
    }

    /**
     * 初始化加载
     */
    @Override
    public void initLoad() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect, false,2106,new Class[0],void.class).isSupported){
            return;
        }
        initRanking(value, true);
    }

    /**
     * 刷新
     */
    public void resetData(String value) {
        if(PatchProxy.proxy(new Object[]{value},this,changeQuickRedirect, false,2107,new Class[]{String.class},void.class).isSupported){
            return;
        }
        // Switches to another rank: the new id is stored before loading so the check in
        // RankingFragment$5 accepts only this rank, and paging and the list's no-more state are
        // reset.
        this.value = value;
        start = 0;
        idRv.reset();
        initLoad();
    }

    /**
     * 截取当前分页的榜单数据
     *
     * @return List
     */
    final List<RankDetailBean.DataBean> rankListSub() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect, false,2108,new Class[0],List.class);
        if(result.isSupported){
            return (List<RankDetailBean.DataBean>) result.result;
        }
        int end;
        // Worked cases with 40 items: start 15 gives end 30 and re-enables loading more; start 30
        // gives 45, which is at least 40, so end is 40 and the list is marked as having no more
        // pages.
        if (start + count >= allDatas.size()) {
            idRv.noMoreLoading();
            end = allDatas.size();
        } else {
            end = start + count;
            idRv.reset();
        }
        // The result is a view backed by allDatas, and callers copy it into rankList with addAll;
        // start must not be above allDatas.size().
        return allDatas.subList(start, end);
    }
    /**
     * 小说榜单
     */


    private void initRanking(String rankId, boolean showDialog) {
        if(PatchProxy.proxy(new Object[]{rankId,new Byte(showDialog ? (byte) 1 : (byte) 0)},this,changeQuickRedirect, false,2109,new Class[]{String.class,boolean.class},void.class).isSupported){
            return;
        }
        // The cache key combines gender and rank id, so each rank per gender is cached separately.
        // Initial loads use IF_NONE_CACHE_REQUEST, which serves a cached copy when there is one
        // and requests only otherwise; pull refresh requests first and reads the cache on failure.
        // 604800000 ms is 7 × 24 × 3600 × 1000, or seven days.
        Map<String, String> paramsMap = new TreeMap<>();
        // Parameters go into a TreeMap, which orders them by key, before OkGoUtil.getHttpParams
        // builds the request parameters.
        paramsMap.put("rankId", rankId);
        // Network and parsing work run on the io scheduler, and results reach RankingFragment$5 on
        // the main thread, where the views are changed.
        OkGo.<RankDetailBean>get(Urls.BOOK_RANK_LIST)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(paramsMap))
                .cacheKey("cache_book_list_" + getGender() + "_" + rankId)
                .cacheMode(showDialog ? CacheMode.IF_NONE_CACHE_REQUEST : CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(604800000L)
                .converter(new RankingFragment$7(this))
                .adapt(new ObservableResponse<RankDetailBean>())

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new RankingFragment$6(this, showDialog))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RankingFragment$5(this, rankId, showDialog));
    }

    /**
     * 下拉刷新
     */

    @Override
    public void onRefresh() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect, false,2110,new Class[0],void.class).isSupported){
            return;
        }
        // A pull refresh returns paging to the first page and requests the same rank without the
        // dialog, so the network is tried before the cache.
        start = 0;
        idRv.reset();
        initRanking(value, false);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
