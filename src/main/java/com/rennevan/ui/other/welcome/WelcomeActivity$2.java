/*
 * Receives the combined result of WelcomeActivity's RxPermissions request and picks the next step.
 */
package com.rennevan.ui.other.welcome;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public class WelcomeActivity$2 implements Consumer<Boolean> {
  public static ChangeQuickRedirect changeQuickRedirect;

  final WelcomeActivity activity;

  WelcomeActivity$2(WelcomeActivity activity) {
    this.activity = activity;
  }

  public void accept(Boolean granted) throws Exception {
    if (PatchProxy.proxy(new Object[] {granted}, this, changeQuickRedirect, false, 2821,
        new Class[] {Boolean.class}, Void.TYPE).isSupported)
      return;
    // RxPermissions emits true only when every requested permission was granted; any denial goes
    // to the refuse dialog.
    if (granted) {
      this.activity.presenter.getProtocol();
    } else {
      this.activity.permissionsRefuse();
    }
  }
}
