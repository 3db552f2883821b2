/*
 * Handles the font-size plus button: it raises the font bar by one step, never above the bar's
 * maximum, and sends the matching text size to the page loader.
 */
package com.rennevan.module.book.ui.read.dialog.setting;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadSettingDialog$7 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReadSettingDialog dialog;

    ReadSettingDialog$7(ReadSettingDialog readsettingdialog) {
        dialog = readsettingdialog;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[] {
                view
            }, this, changeQuickRedirect, false, 857, new Class[] {
                View.class
            }, Void.TYPE).isSupported) return;
        // Capped with getMax(), so clicks at the top keep the same progress and size; for a bar
        // whose max is 10, each click there sends size 24.
        int fontProgress = Math.min(dialog.idSbFont.getProgress() + 1, dialog.idSbFont.getMax());
        dialog.idSbFont.setProgress(fontProgress);
        dialog.mPageLoader.setTextSize(fontProgress + 14, Double.parseDouble(dialog.interval));
    }
}
