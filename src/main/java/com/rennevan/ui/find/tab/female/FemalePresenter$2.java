/*
 * Consumer passed to doOnSubscribe in getFemaleAll. Its accept receives the subscription's
 * Disposable and does nothing with it, because FemalePresenter$1.onSubscribe is where the
 * Disposable is registered.
 */
package com.rennevan.ui.find.tab.female;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FemalePresenter$2 implements Consumer<Disposable> {
  public static ChangeQuickRedirect changeQuickRedirect;

  final FemalePresenter presenter;

  FemalePresenter$2(final FemalePresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public void accept(@NonNull Disposable disposable) throws Exception {
  }
}
