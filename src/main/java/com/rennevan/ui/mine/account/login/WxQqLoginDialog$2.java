/*
 * Handles the bind button: it trims both inputs, stops with a toast at the first empty one, and
 * otherwise hands the credentials to the dialog's listener.
 */
package com.rennevan.ui.mine.account.login;

import android.view.View;

import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WxQqLoginDialog$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WxQqLoginDialog dialog;

    WxQqLoginDialog$2(WxQqLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2276, new Class[]{View.class}, Void.TYPE).isSupported) {
            String username = this.dialog.idEtUser.getText().toString().trim();
            String password = this.dialog.idEtPwd.getText().toString().trim();
            // The username is checked first, so a username of "  " with password "abc" shows the
            // account prompt and never reaches the password check.
            if (MyValidator.isEmpty(username)) {
                MyToastUtil.show("请输入手机号/钉钉账号");
            } else if (MyValidator.isEmpty(password)) {
                MyToastUtil.show("请输入登录密码");
            } else if (this.dialog.mOnClickListener != null) {
                this.dialog.mOnClickListener.bind(username, password);
            }
        }
    }
}
