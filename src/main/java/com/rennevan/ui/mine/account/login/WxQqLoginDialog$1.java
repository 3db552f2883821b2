/*
 * Click listener for the dialog's eye icon; each click toggles whether the password field shows
 * plain text, using the toggle state kept in the owning WxQqLoginDialog.
 */
package com.rennevan.ui.mine.account.login;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WxQqLoginDialog$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WxQqLoginDialog dialog;

    WxQqLoginDialog$1(WxQqLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2275, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Passes the dialog's own password field and icon, read directly from its
            // package-private fields.
            this.dialog.setPwdHide(this.dialog.idEtPwd, this.dialog.idImgHide);
        }
    }
}
