/*
 * Fetches one page of a section's book list with OkGo and hands it to the view on the main thread.
 * getMoreDatas sends the page as a query parameter along with the headers and params from
 * OkGoUtil, and parses the body as an HttpResponse of ChoiceMoreBean. It then calls either
 * setDatas or requestError with the same page number, so the view can tell which request answered.
 * The subscription is passed to addDisposable on BasePresenter.
 */
package com.rennevan.ui.find.tab.more;

import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.tab.bean.ChoiceMoreBean;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.lzy.okgo.OkGo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Loads the pages of a choice section ("more" list) from its section URL.
 */
public class ChoiceMorePresenter extends BasePresenter<ChoiceMoreView> {

    public void getMoreDatas(String url, final int page) {
        TreeMap<String, String> params = new TreeMap<>();
        // The page is sent as text; for example, page 3 becomes "3".
        params.put("page", page + "");
        OkGo.<HttpResponse<ChoiceMoreBean>>get(url)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<ChoiceMoreBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ChoiceMoreBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<ChoiceMoreBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<ChoiceMoreBean> response) {
                        // A missing data object or a missing recommend list both become an empty
                        // list, so setDatas is never given null.
                        List<ChoiceBookBean> list = response.data == null ? null : response.data.getRecommend();
                        // If the view has been detached (null), the result is dropped.
                        if (view != null) {
                            view.setDatas(page, list == null ? new ArrayList<ChoiceBookBean>() : list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged and passed to OkGoUtil.exception, then reported to
                        // the view with the page that failed.
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        if (view != null) {
                            view.requestError(page);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
