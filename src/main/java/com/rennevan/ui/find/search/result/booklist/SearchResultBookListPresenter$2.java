/*
 * Consumer attached with doOnSubscribe in getBookListDatas, so accept receives the request's
 * Disposable when the subscription starts; it holds the presenter that created it.
 */
package com.rennevan.ui.find.search.result.booklist;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SearchResultBookListPresenter$2 implements Consumer<Disposable> {
  public static ChangeQuickRedirect changeQuickRedirect;

  final SearchResultBookListPresenter presenter;

  SearchResultBookListPresenter$2(SearchResultBookListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Disposable disposable) throws Exception {
  }
}
