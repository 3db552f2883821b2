/*
 * Loads one page of a gender-filtered book list over HTTP and reports the outcome to a TabView.
 * init must be called first, because getBookListDatas reads the context, view and loading layout
 * it stores. The request is subscribed on the IO scheduler and results are observed on the Android
 * main thread. An optional loading dialog opens when subscription starts and closes on success or
 * error. The refresh flag is passed through unchanged to the view's success and error callbacks.
 */
package com.rennevan.ui.booklist.tab;

import android.content.Context;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.lzy.okgo.OkGo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

public class TabPresenter extends BasePresenter<TabView> {

  public static ChangeQuickRedirect changeQuickRedirect;
  Context mContext;
  TabView mView;
  /**
   * Checked before a dialog is opened, so a dialog and the layout's own progress indicator do not
   * show at the same time.
   */
  LoadingLayout idLlLoading;

  public void init(Context mContext, TabView mView, LoadingLayout idLlLoading) {
    this.mContext = mContext;
    this.mView = mView;
    this.idLlLoading = idLlLoading;
  }

  public void getBookListDatas(final boolean refresh, String type, String gender, int page,
      final boolean showDialog) {
    // Booleans are handed to PatchProxy as bytes 1 or 0. If a patch reports the call as supported,
    // no request is made.
    if (PatchProxy.proxy(
        new Object[] { refresh ? (byte) 1 : 0, type, gender, page, showDialog ? (byte) 1 : 0 }, this,
        changeQuickRedirect, false, 1351,
        new Class[] { boolean.class, String.class, String.class, int.class, boolean.class },
        Void.TYPE).isSupported) {
      return;
    }
    // TreeMap keeps keys sorted, so the params reach getHttpParams as gender, num, page, type,
    // whatever the insertion order.
    Map<String, String> params_ = new TreeMap<>();
    params_.put("type", type);
    params_.put("page", String.valueOf(page));
    // The page size is fixed at 15 items per request.
    params_.put("num", "15");
    params_.put("gender", gender);
    Observable<HttpResponse<BookListBean>> observable =
        OkGo.<HttpResponse<BookListBean>>get(Urls.BOOKLIST_GENDER_LIST)
            .tag(gender)
            .headers(OkGoUtil.getHttpHeaders())
            .params(OkGoUtil.getHttpParams(params_))
            .converter(new JsonCallback<HttpResponse<BookListBean>>() {
            })
            .adapt(new ObservableResponse<HttpResponse<BookListBean>>());
    observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {

      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void accept(Disposable disposable) throws Exception {
        if (PatchProxy.proxy(new Object[] { disposable }, this, changeQuickRedirect, false, 1355,
            new Class[] { Disposable.class }, Void.TYPE).isSupported) {
          return;
        }
        // only show the dialog when the loading layout isn't already showing progress
        if (showDialog) {
          if (!idLlLoading.isShowLoading()) {
            dialogHelper.createLoadingDialog(mContext);
          }
        }
      }
    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResponse<BookListBean>>() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void onSubscribe(Disposable disposable) {
        if (PatchProxy.proxy(new Object[] { disposable }, this, changeQuickRedirect, false, 1352,
            new Class[] { Disposable.class }, Void.TYPE).isSupported) {
          return;
        }
        // Registers the subscription with the presenter through addDisposable from BasePresenter.
        addDisposable(disposable);
      }

      @Override public void onNext(HttpResponse<BookListBean> booksListBean) {
        if (PatchProxy.proxy(new Object[] { booksListBean }, this, changeQuickRedirect, false, 1353,
            new Class[] { HttpResponse.class }, Void.TYPE).isSupported) {
          return;
        }
        // dismissDialog follows the same showDialog check used to open the dialog. It still runs
        // when no dialog was created because the loading layout was already showing.
        if (showDialog) {
          dialogHelper.dismissDialog();
        }
        // Only the response's data payload is passed on, together with refresh.
        mView.requestSuccess(refresh, booksListBean.data);
      }

      @Override public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[] { e }, this, changeQuickRedirect, false, 1354,
            new Class[] { Throwable.class }, Void.TYPE).isSupported) {
          return;
        }
        // The error is printed, passed to OkGoUtil.exception, and then reported to the view with
        // the same refresh flag.
        e.printStackTrace();
        OkGoUtil.exception(e);
        if (showDialog) {
          dialogHelper.dismissDialog();
        }
        mView.requestError(refresh);
      }

      // Completion needs no work, because onNext has already closed the dialog and notified the
      // view.
      @Override public void onComplete() {

      }
    });
  }
}
