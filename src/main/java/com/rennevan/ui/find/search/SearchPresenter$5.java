/*
 * Passed to doOnSubscribe in getSearchPopDatas. Its accept takes no action, so the request's
 * disposable is registered in SearchPresenter$4.onSubscribe instead.
 */
package com.rennevan.ui.find.search;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SearchPresenter$5 implements Consumer<Disposable> {

  public static ChangeQuickRedirect changeQuickRedirect;

  final SearchPresenter presenter;

  SearchPresenter$5(SearchPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Disposable disposable) throws Exception {
  }
}
