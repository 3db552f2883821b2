/*
 * Runs the paged book-list search. getBookListDatas puts keyword and page into a sorted map and
 * sends a GET to Urls.SEARCH_BOOKLIST with OkGoUtil's shared headers. It converts the body through
 * SearchResultBookListPresenter$3 and adapts the request to an RxJava Observable. The request runs
 * on the io scheduler, and results arrive on the main thread in SearchResultBookListPresenter$1,
 * which reads mView. init must therefore run before getBookListDatas, or the callbacks would
 * dereference a null view.
 */
package com.rennevan.ui.find.search.result.booklist;

import android.content.Context;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.booklist.tab.BookListBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.lzy.okgo.OkGo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

public class SearchResultBookListPresenter extends BasePresenter<SearchResultBookListView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    /**
     * Package-private so the subscriber SearchResultBookListPresenter$1 can call requestSuccess
     * and requestError on it.
     */
    SearchResultBookListView mView;
    private LoadingLayout idLlLoading;

    public void init(Context mContext, SearchResultBookListView mView, LoadingLayout idLlLoading) {
        this.mContext = mContext;
        this.mView = mView;
        this.idLlLoading = idLlLoading;
    }

    public void getBookListDatas(final boolean refresh, String keyword, int page) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, when handed to PatchProxy; a
        // handled call skips the request entirely.
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0), keyword, new Integer(page)}, this,
                changeQuickRedirect, false, 1737, new Class[]{boolean.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        // TreeMap keeps entries in key order, so keyword precedes page when OkGoUtil.getHttpParams
        // iterates the map.
        Map<String, String> paramsMap = new TreeMap<>();
        //搜索关键词
        paramsMap.put("keyword", keyword);

        //当前分页页数
        paramsMap.put("page", String.valueOf(page));

        ((Observable<HttpResponse<BookListBean>>)
                OkGo.<HttpResponse<BookListBean>>get(Urls.SEARCH_BOOKLIST)
                        .headers(OkGoUtil.getHttpHeaders())
                        .params(OkGoUtil.getHttpParams(paramsMap))
                        .converter(new SearchResultBookListPresenter$3(this))
                        .adapt(new ObservableResponse<HttpResponse<BookListBean>>())).subscribeOn(Schedulers.io())
                .doOnSubscribe(new SearchResultBookListPresenter$2(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchResultBookListPresenter$1(this, refresh));

    }

}
