/*
 * Fetches the books written by a given author and updates the search screen through the view and
 * loading layout passed to init. getBookList builds a GET request to the author endpoint with
 * common headers and params, and SearchAuthorPresenter$3 converts the JSON. The request runs on
 * the io scheduler, registers its disposable through SearchAuthorPresenter$2, and delivers the
 * result on the main thread to SearchAuthorPresenter$1. init must run before the first response
 * arrives, because the observer reads mView and idLlLoading.
 */
package com.rennevan.ui.find.search.result.author;

import android.content.Context;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SearchAuthorPresenter extends BasePresenter<SearchAuthorView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * These two fields are package-visible so that the response observer can reach the view and
     * the loading layout.
     */
    SearchAuthorView mView;
    LoadingLayout idLlLoading;

    public void init(Context context,SearchAuthorView view,LoadingLayout loadingLayout){
        this.mContext = context;
        this.mView = view;
        this.idLlLoading = loadingLayout;
    }

    /**
     * 根据书籍作者获取书籍列表
     * @param name  作者名字
     */
    public void getBookList(String name){
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 1643, new Class[]{String.class}, Void.TYPE).isSupported)
            return;

        // A TreeMap keeps the parameters in key order before OkGoUtil turns them into request
        // params.
        Map<String, String> maps = new TreeMap<>();
        maps.put("name",name);

        ((Observable<HttpResponse<List<AuthorBookBean>>>) ((GetRequest) ((GetRequest)((GetRequest) OkGo.get(Urls.BOOK_AUTHOR)
                .headers(OkGoUtil.getHttpHeaders()))
                .params(OkGoUtil.getHttpParams(maps)))
                .converter(new SearchAuthorPresenter$3(this)))
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new SearchAuthorPresenter$2(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchAuthorPresenter$1(this));
    }
}
