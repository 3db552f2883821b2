/*
 * Click handler for the first-open permissions dialog: ok closes the dialog, updates AppHelper's
 * first-open permissions state, then has WelcomeActivity start the runtime permission request.
 */
package com.rennevan.ui.other.welcome;

import com.rennevan.utils.AppHelper;
import com.rennevan.utils.dialog.PermissionsDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WelcomeActivity$1 implements PermissionsDialog.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  final WelcomeActivity activity;

  final PermissionsDialog dialog;

  WelcomeActivity$1(WelcomeActivity activity, PermissionsDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public void ok() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2820,
        new Class[0], Void.TYPE).isSupported)
      return;
    dialog.dismiss();
    AppHelper.getInstance().setFirstOpenPermissions();
    activity.requestPermissions();
  }
}
