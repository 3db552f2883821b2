/*
 * Consumer passed to doOnSubscribe in getDirectory; accept has an empty body, so subscribing to
 * the request adds no side effect.
 */
package com.rennevan.ui.find.detail.directory;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DetailDirectoryPresenter$2 implements Consumer<Disposable> {

  public static ChangeQuickRedirect changeQuickRedirect;
  final DetailDirectoryPresenter presenter;

  DetailDirectoryPresenter$2(DetailDirectoryPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Disposable disposable) throws Exception {

  }
}
