/*
 * Loads the collected book lists for an id string with a GET request, and confirms deletions with
 * a dialog. init must run first, since both paths use the stored view and fragment manager. Fetch
 * results go back to the view on the main thread. A confirmed delete changes only BookListHelper's
 * store, then has the view reload.
 */
package com.rennevan.ui.mine.booklist.collection;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.mine.booklist.bean.CollectBookListBean;
import com.rennevan.utils.BookListHelper;
import com.rennevan.utils.dialog.TipDialog;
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

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * =======================================================
 * 类  名  称:   BookListCollectPresenter
 * <p>
 * ========================================================
 */
public class BookListCollectPresenter extends BasePresenter<BookListCollectView> {

    private FragmentManager fm;
    private Context mContext;
    /**
     * View that all callbacks report to; only init sets it.
     */
    BookListCollectView mView;

    public void init(Context mContext, BookListCollectView mView, FragmentManager fm) {
        this.mContext = mContext;
        this.mView = mView;
        this.fm = fm;
    }

    public void getMineBookListDatas(String type) {
        // TreeMap keeps parameter keys sorted; here it carries the single listId entry given to
        // OkGoUtil.getHttpParams.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("listId", type);
        // The reply is parsed from JSON into an HttpResponse holding a bean list. The request runs
        // on the IO scheduler, and results are observed on the Android main thread so the view can
        // update widgets.
        OkGo.<HttpResponse<List<CollectBookListBean>>>get(Urls.BOOKLIST_REFRESH).headers(OkGoUtil.getHttpHeaders()).
                params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<List<CollectBookListBean>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<CollectBookListBean>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<CollectBookListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to the base presenter's addDisposable, to be
                        // tracked with its other requests.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<List<CollectBookListBean>> httpResponse) {
                        // Only the data field is forwarded; the response's other fields are not
                        // checked here.
                        mView.getMineBookListDatas(httpResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged, passed to OkGoUtil.exception, then reported to the
                        // view, which only stops its spinners.
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        mView.onRequestError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void bookListDelCollect(final String bookListId) {
        // Nothing is deleted until the confirm button is pressed; cancel just closes the dialog.
        final TipDialog dialog = TipDialog.newInstance("确定删除该书单吗？", "取消", "确定");
        dialog.setOnClickListener(new TipDialog.OnClickListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void ok() {
                dialog.dismiss();
                // Removal is local to BookListHelper and sends no request. bookListDel then makes
                // the activity re-read the id and reload, showing the empty panel if the helper
                // returns an empty id.
                BookListHelper.getsInstance().removeBookList(bookListId);
                mView.bookListDel();
            }
        });
        dialog.show(fm, "MineBookListActivity");
    }
}
