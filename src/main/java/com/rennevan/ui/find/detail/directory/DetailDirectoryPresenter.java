/*
 * Fetches a book's chapter list and hands it to the view. init stores the context and view.
 * getDirectory builds key-ordered query parameters and issues an OkGo GET adapted into an RxJava
 * Observable. The request runs on the io scheduler and the result is delivered on the Android main
 * thread to $1, which calls mView.setDirectoryData. init must come before any response arrives,
 * because $1 reads mView.
 */
package com.rennevan.ui.find.detail.directory;

import android.content.Context;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.lzy.okgo.OkGo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

public class DetailDirectoryPresenter extends BasePresenter<DetailDirectoryView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    /**
     * Package-private so $1 can reach the view when the response arrives.
     */
    DetailDirectoryView mView;

    public void init(Context context ,DetailDirectoryView view){
        mContext=context;
        mView=view;
    }

    //获取书籍目录
    public void getDirectory(final String bookId, String siteId){
        if (PatchProxy.proxy(new Object[]{bookId, siteId}, this, changeQuickRedirect, false, 1536, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A TreeMap passes the parameters to OkGoUtil.getHttpParams in key order, bookId before
        // siteId.
        Map<String,String> params = new TreeMap<>();
        params.put("bookId",bookId);
        params.put("siteId",siteId);
        OkGo.<HttpResponse<ChapterBean>>get(Urls.BOOK_CATALOGUE)
            .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new DetailDirectoryPresenter$3(this))
                .adapt(new ObservableResponse<HttpResponse<ChapterBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new DetailDirectoryPresenter$2(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailDirectoryPresenter$1(this));
    }
}
