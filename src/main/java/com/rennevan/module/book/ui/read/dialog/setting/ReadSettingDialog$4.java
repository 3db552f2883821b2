package com.rennevan.module.book.ui.read.dialog.setting;

import android.view.View;

import com.rennevan.module.book.manager.ReadSettingManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadSettingDialog$4 implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReadSettingDialog dialog;

    ReadSettingDialog$4(ReadSettingDialog readsettingdialog) {
        dialog = readsettingdialog;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[] {
                view
            }, this, changeQuickRedirect, false, 854, new Class[] {
                View.class
            }, Void.TYPE).isSupported) {
            return;
        } else {
            // One step up from the current position. As with the step down, the stored brightness
            // is updated and applied through onSeeking, and auto mode stays as it is.
            int progress = dialog.idSbBrightness.getProgress() + 1;
            dialog.idSbBrightness.setProgress(progress);
            ReadSettingManager.getInstance().setBrightness(dialog.idSbBrightness.getProgress());
            return;
        }
    }
}
