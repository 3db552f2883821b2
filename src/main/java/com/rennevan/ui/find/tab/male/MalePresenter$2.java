/*
 * Subscribe-time hook that getMaleAll registers through doOnSubscribe. Its accept does nothing
 * with the disposable, so subscribing has no side effect here.
 */
package com.rennevan.ui.find.tab.male;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MalePresenter$2 implements Consumer<Disposable> {
  public static ChangeQuickRedirect changeQuickRedirect;

  final MalePresenter presenter;

  MalePresenter$2(MalePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(@NonNull Disposable disposable) throws Exception {

  }
}
