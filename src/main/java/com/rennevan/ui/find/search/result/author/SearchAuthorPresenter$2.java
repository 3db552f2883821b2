/*
 * Runs when the author book request is subscribed and hands its Disposable to the presenter's
 * addDisposable, so the presenter can track the request; getBookList wires it in through
 * doOnSubscribe.
 */
package com.rennevan.ui.find.search.result.author;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SearchAuthorPresenter$2 implements Consumer<Disposable> {
  public static ChangeQuickRedirect changeQuickRedirect;

  final SearchAuthorPresenter presenter;

  SearchAuthorPresenter$2(SearchAuthorPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Disposable disposable) throws Exception {
    if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 1646, new Class[]{Disposable.class}, Void.TYPE).isSupported)
      return;
    this.presenter.addDisposable(disposable);
  }
}
