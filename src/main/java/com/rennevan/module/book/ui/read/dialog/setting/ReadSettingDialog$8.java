/*
 * Click handler for the script label: each click flips the dialog's isRTW flag, swaps the label
 * text between two fixed strings, stores the flag through the setting manager and then hands the
 * page loader the current text size and spacing again.
 */
package com.rennevan.module.book.ui.read.dialog.setting;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadSettingDialog$8 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReadSettingDialog dialog;

    ReadSettingDialog$8(ReadSettingDialog readsettingdialog) {
        dialog = readsettingdialog;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[] {
                view
            }, this, changeQuickRedirect, false, 858, new Class[] {
                View.class
            }, Void.TYPE).isSupported) return;
        //简繁切换
        if (dialog.isRTW) {
            dialog.idTvIsRTW.setText("\u7B80\u4F53");
            dialog.isRTW = false;
        } else {
            dialog.idTvIsRTW.setText("\u7E41\u4F53");
            dialog.isRTW = true;
        }
        // The size comes from the font bar as progress plus 14, and the flag is stored before the
        // page loader call.
        int fontSize = dialog.idSbFont.getProgress() + 14;
        dialog.mSettingManager.setRTW(dialog.isRTW);
        dialog.mPageLoader.setTextSize(fontSize, Double.parseDouble(dialog.interval));
    }
}
