/*
 * Fetches one page of finished books from the BOOK_FINISH_ALL endpoint and feeds the accumulated
 * results back to the view. init must be called first, because the response handler uses the view
 * and loading layout stored there. getEndDatas builds the request, runs it on an io thread and
 * handles the result on the main thread. There, page 1 resets the shared allDatas list and later
 * pages extend it. Each subscription is handed to BasePresenter's addDisposable.
 */
package com.rennevan.ui.find.tab.choice.end;

import android.content.Context;
import android.support.annotation.NonNull;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.tab.bean.ChoiceFinishBean;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.converter.JsonConvert;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * @Detail 完结界面
 */

public class ChoiceEndPresenter extends BasePresenter<ChoiceEndView> {

    private Context mContext;
    ChoiceEndView mView;
    LoadingLayout idLlLoading;
    private XRecyclerView idRv;
    /**
     * Holds rows from every page since the last page-1 response; the view always receives this
     * whole list, not just the newest page.
     */
    List<ChoiceBookBean> allDatas = new ArrayList<>();

    private int start;
    private int count;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 传入必要的参数
     */
    public void init(Context mContext, ChoiceEndView mView, LoadingLayout idLlLoading, XRecyclerView idRv) {
        this.mContext = mContext;
        this.mView = mView;
        this.idLlLoading = idLlLoading;
        this.idRv = idRv;
        start = 0;
        count = 15;
    }

    /**
     * 根据Page获取完结数据
     */
    public void getEndDatas(final int page) {
        if (PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 1851, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        start = 0;
        TreeMap<String, String> params = new TreeMap<>();
        // The page travels as a string parameter, so page 3 becomes "3"; OkGoUtil converts the map
        // into the request's params.
        params.put("page", page + "");
        GetRequest<ChoiceFinishBean> request = OkGo.get(Urls.BOOK_FINISH_ALL);
        request.headers(OkGoUtil.getHttpHeaders());
        request.params(OkGoUtil.getHttpParams(params));
        // Only the first page is cached, under one fixed key. With IF_NONE_CACHE_REQUEST, a stored
        // copy still within the cache time is used instead of the network, while later pages
        // always go to the server.
        if (page == 1) {
            request.cacheKey("cache_book_finish_all");
            request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST);
            // one day
            request.cacheTime(86400000L);
        }
        // Network access and parsing run on an io thread; onNext and onError run on the main
        // thread, where the views can be updated.
        request.converter(new JsonConvert<ChoiceFinishBean>() {
        })
                .adapt(new ObservableResponse<ChoiceFinishBean>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ChoiceFinishBean>>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 1852, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                                       return;
                                   }
                                   addDisposable(d);
                               }

                               @Override
                               public void onNext(Response<ChoiceFinishBean> response) {
                                   if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1853, new Class[]{Response.class}, Void.TYPE).isSupported) {
                                       return;
                                   }
                                   // Page 1 starts over, so a reload or retry does not duplicate
                                   // rows. Example: pages 1 and 2 give 15 and 10 rows, so allDatas
                                   // holds 25; a new page-1 load drops it back to that page's
                                   // rows.
                                   if (page == 1) {
                                       allDatas.clear();
                                   }
                                   allDatas.addAll(response.body().getData().getList());
                                   // An empty first page shows the empty state, whose click
                                   // handler retries. On later pages the rows already loaded keep
                                   // the list non-empty, so an empty page leaves the content
                                   // visible.
                                   if (allDatas != null && allDatas.size() > 0) {
                                       mView.setDatas(allDatas);
                                       idLlLoading.showContent();
                                   } else {
                                       idLlLoading.showEmpty();
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1854, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                       return;
                                   }
                                   // A request or parse failure switches the loading layout to its
                                   // state view, whose click handler restarts from page 1 through
                                   // initLoad.
                                   e.printStackTrace();
                                   OkGoUtil.exception(e);
                                   idLlLoading.showState();
                               }

                               @Override
                               public void onComplete() {
                               }
                           }
                );
    }
}
