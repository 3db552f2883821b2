/*
 * Handles the new-account button by calling the dialog listener's newAccount, with no input
 * checks.
 */
package com.rennevan.ui.mine.account.login;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WxQqLoginDialog$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WxQqLoginDialog dialog;

    WxQqLoginDialog$3(WxQqLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Because of the null check on mOnClickListener, a click before setOnClickListener does
        // nothing.
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2277, new Class[]{View.class}, Void.TYPE).isSupported && this.dialog.mOnClickListener != null) {
            this.dialog.mOnClickListener.newAccount();
        }
    }
}
