/*
 * Delayed step posted by gotoMain: opens MainActivity, closes the presenter's thread and finishes
 * the welcome screen, the same exit the guide and taste routes use.
 */
package com.rennevan.ui.other.welcome;

import com.rennevan.ui.main.MainActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WelcomeActivity$4 implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;

  final WelcomeActivity activity;

  WelcomeActivity$4(WelcomeActivity activity) {
    this.activity = activity;
  }

  public void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2824,
        new Class[0], Void.TYPE).isSupported)
      return;
    activity.gotoActivity(MainActivity.class);
    this.activity.presenter.closeThread();
    activity.finishThis();
  }
}
