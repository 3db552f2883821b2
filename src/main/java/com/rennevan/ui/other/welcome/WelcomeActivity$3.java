/*
 * Button handler for the dialog shown after permissions are refused: cancel leaves the welcome
 * screen, ok opens this app's system settings page.
 */
package com.rennevan.ui.other.welcome;

import android.content.Intent;
import android.net.Uri;

import com.rennevan.utils.dialog.PermissionsRefuseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WelcomeActivity$3 implements PermissionsRefuseDialog.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  final WelcomeActivity activity;

  final PermissionsRefuseDialog dialog;

  WelcomeActivity$3(WelcomeActivity activity, PermissionsRefuseDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public void cancel() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2822,
        new Class[0], Void.TYPE).isSupported)
      return;
    // Refusing again ends the startup: the dialog closes and the welcome screen finishes.
    dialog.dismiss();
    activity.finishThis();
  }

  public void ok() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2823,
        new Class[0], Void.TYPE).isSupported)
      return;
    Intent appIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName()));
    // Request code 1 equals WelcomeActivity's PERMISSION_REQ_CODE, so on returning from settings
    // onActivityResult asks for the permissions again.
    activity.startActivityForResult(appIntent, 1);
    dialog.dismiss();
  }
}
