/*
 * Receives the result of the search request built in
 * SearchResultBookListPresenter.getBookListDatas and forwards it to that presenter's view. The
 * chain observes on the Android main thread, so these callbacks run there. The refresh flag is
 * fixed at construction and handed back unchanged to the view on both success and error.
 */
package com.rennevan.ui.find.search.result.booklist;

import com.rennevan.ui.booklist.tab.BookListBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchResultBookListPresenter$1 implements Observer<HttpResponse<BookListBean>> {
  public static ChangeQuickRedirect changeQuickRedirect;

  final SearchResultBookListPresenter presenter;
  final boolean refresh;

  SearchResultBookListPresenter$1(SearchResultBookListPresenter presenter, boolean refresh) {
    this.presenter = presenter;
    this.refresh = refresh;
  }

  @Override
  public void onSubscribe(Disposable d) {
    // If PatchProxy reports the call as handled through changeQuickRedirect, the callback body is
    // skipped; each callback here opens with this guard.
    if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 1738, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
      return;
    }
    // Hands the Disposable to the presenter's addDisposable, so the presenter holds the request's
    // subscription.
    this.presenter.addDisposable(d);
  }

  @Override
  public void onNext(HttpResponse<BookListBean> bookListBeanHttpResponse) {
    if (PatchProxy.proxy(new Object[]{bookListBeanHttpResponse}, this, changeQuickRedirect, false, 1739, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
      return;
    }
    // Only the response's data field is passed on, together with the refresh flag.
    this.presenter.mView.requestSuccess(this.refresh, bookListBeanHttpResponse.data);
  }

  @Override
  public void onError(Throwable e) {
    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1740, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
      return;
    }
    e.printStackTrace();
    OkGoUtil.exception(e);
    this.presenter.mView.requestError(this.refresh);
  }

  @Override
  public void onComplete() {
  }
}
