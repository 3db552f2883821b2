package com.rennevan.module.book.ui.read.dialog.setting;

import android.view.View;

import com.rennevan.module.book.manager.ReadSettingManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadSettingDialog$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReadSettingDialog dialog;

    ReadSettingDialog$2(ReadSettingDialog readsettingdialog) {
        dialog = readsettingdialog;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[] {
                view
            }, this, changeQuickRedirect, false, 850, new Class[] {
                View.class
            }, Void.TYPE).isSupported) return;
        // One step down from the current position. The stored brightness is updated, and
        // setProgress reaches onSeeking in ReadSettingDialog$3, which applies it; auto mode is not
        // switched off.
        int progress = dialog.idSbBrightness.getProgress() - 1;
        dialog.idSbBrightness.setProgress(progress);
        ReadSettingManager.getInstance().setBrightness(dialog.idSbBrightness.getProgress());
    }
}
