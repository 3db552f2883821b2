/*
 * Fetches books recommended for a reader's stated preferences and puts chosen ones on the
 * bookshelf. init must be called first, because the network callback delivers its results through
 * the stored view. getRecommendDatas sends a GET request on an IO thread and hands the book list
 * to the view on the main thread. addBookToShelf then takes such list items, refreshing books
 * already stored under the same id and building new shelf records for the rest, all through the
 * CollBookHelper singleton.
 */
package com.rennevan.ui.mine.taste.recommend;

import android.content.Context;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.ui.find.tab.bean.ChoiceTodayBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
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

public class RecommendPresenter extends BasePresenter<RecommendView> {

    RecommendView mView;
    private Context mContext;

    /**
     * Stores the context and the view that later callbacks write to; if getRecommendDatas runs
     * before this, mView is still null when the response arrives.
     */
    public void init(Context mContext, RecommendView mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    public void getRecommendDatas(String preferences) {
        // TreeMap keeps the parameter keys in sorted order before OkGoUtil turns them into request
        // params.
        Map<String, String> params = new TreeMap<>();
        params.put("preferences", preferences);
        // The JsonCallback converter parses the body into an HttpResponse wrapping
        // ChoiceTodayBean, and ObservableResponse turns the request into an RxJava Observable; it
        // runs on an IO thread and is observed on the main thread.
        OkGo.<HttpResponse<ChoiceTodayBean>>get(Urls.INDEX_PREFERENCE)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<ChoiceTodayBean>>() {

                })
                .adapt(new ObservableResponse<HttpResponse<ChoiceTodayBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<ChoiceTodayBean>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Hands the subscription to the base presenter's addDisposable, so it is
                        // tracked with the presenter's other requests.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse<ChoiceTodayBean> response) {
                        // Only the list inside the response data reaches the view; every other
                        // field of the response is dropped.
                        List<ChoiceTodayBean.ListBean> list = response.data.getList();
                        mView.getRecommedDatas(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are printed and passed to OkGoUtil.exception; the view gets no
                        // callback, so it keeps whatever it was showing.
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 将推荐书籍加入到书架
     */
    public boolean addBookToShelf(ArrayList<ChoiceTodayBean.ListBean> list) {
        // An empty list writes nothing and still returns true; the method returns true whenever
        // the loop completes.
        for (ChoiceTodayBean.ListBean bean : list) {
            //构建CollBookBean
            CollBookBean book = CollBookHelper.getsInstance().findBookById(bean.getId());
            // A book already stored under this id keeps its saved fields except the finished flag,
            // and is saved with true as the second argument instead of being rebuilt from the
            // bean.
            if (book != null) {
                book.setIsover(bean.getOver());
                CollBookHelper.getsInstance().addBookToShelf(book, true);
                continue;
            } else {
                book = new CollBookBean();
            }
            book.set_id(bean.getId());
            book.setTitle(bean.getName());
            book.setAuthor(bean.getAuthor());
            book.setShortIntro(bean.getIntro());
            book.setCover(bean.getCover());
            // A new shelf entry starts with its update flag off and last read index 0.
            book.setUpdate(false);
            book.setSiteId(bean.getSiteId());
            book.setIsover(bean.getOver());
            book.setLastReadIndex(0);
            book.setChaptersCount(bean.getChapter());
            // Whatever type getUpdateTime returns is stored in its String.valueOf form.
            book.setUpdateTime(String.valueOf(bean.getUpdateTime()));
            book.setCategory(bean.getMajorCateName());
            book.setLastChapter(bean.getLastChapter());
            book.setWordNum(bean.getWords());
            book.setPopularity(bean.getRead());
            CollBookHelper.getsInstance().addBookToShelf(book, false);
        }
        return true;
    }
}
