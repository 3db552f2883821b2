/*
 * Receives the author book list response on the main thread and switches the presenter's loading
 * layout between the error, empty and content states. A non-empty list is shown and handed to the
 * view through setDatas. Subscription and completion do nothing here, because the presenter
 * registers the disposable separately.
 */
package com.rennevan.ui.find.search.result.author;

import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SearchAuthorPresenter$1 implements Observer<HttpResponse<List<AuthorBookBean>>> {
  public static ChangeQuickRedirect changeQuickRedirect;

  final SearchAuthorPresenter presenter;

  SearchAuthorPresenter$1(SearchAuthorPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onComplete() {}

  @Override
  public void onError(Throwable e) {
    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1645, new Class[]{Throwable.class}, Void.TYPE).isSupported)
      return;
    e.printStackTrace();
    OkGoUtil.exception(e);
    //状态，为错误状态
    this.presenter.idLlLoading.showState();
  }

  @Override
  public void onNext(HttpResponse<List<AuthorBookBean>> response) {
    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1644, new Class[]{HttpResponse.class}, Void.TYPE).isSupported)
      return;
    List<AuthorBookBean> data = response.data;
    // A null list and a zero-length list both count as empty, so setDatas is only called with at
    // least one book.
    if (data == null || data.size() <= 0) {
      //状态，为空数据状态
      this.presenter.idLlLoading.showEmpty();
      return;
    }
    //显示内容
    this.presenter.idLlLoading.showContent();
    this.presenter.mView.setDatas(data);
  }

  @Override
  public void onSubscribe(Disposable disposable) {}
}
