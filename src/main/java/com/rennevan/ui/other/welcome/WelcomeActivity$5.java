/*
 * Delayed step posted by gotoAdv: opens AdvActivity with the bundle it was given, closes the
 * presenter's thread and finishes the welcome screen.
 */
package com.rennevan.ui.other.welcome;

import android.os.Bundle;

import com.rennevan.ui.other.adv.AdvActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WelcomeActivity$5 implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;

  final WelcomeActivity activity;

  final Bundle bundle;

  WelcomeActivity$5(WelcomeActivity activity, Bundle bundle) {
    this.activity = activity;
    this.bundle = bundle;
  }

  public void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2825,
        new Class[0], Void.TYPE).isSupported)
      return;
    activity.gotoActivity(AdvActivity.class, bundle);
    this.activity.presenter.closeThread();
    activity.finishThis();
  }
}
