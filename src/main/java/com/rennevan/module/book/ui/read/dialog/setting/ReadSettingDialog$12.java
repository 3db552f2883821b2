/*
 * Shared click handler for the three line-spacing buttons: it stores the chosen spacing as a
 * string in the dialog's interval field, highlights the chosen button and resends the text size
 * with the new spacing to the page loader.
 */
package com.rennevan.module.book.ui.read.dialog.setting;

import android.view.View;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadSettingDialog$12 implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReadSettingDialog dialog;

    ReadSettingDialog$12(ReadSettingDialog readsettingdialog) {
        dialog = readsettingdialog;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[] {
                view
            }, this, changeQuickRedirect, false, 849, new Class[] {
                View.class
            }, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {

            case R.id.id_img_font_high:
                dialog.interval = "1.2";
                dialog.setFontSpace(dialog.idImgFontHigh, R.drawable.icon_read_font_space_high_checked);
                break;

            case R.id.id_img_font_middle:
                dialog.interval = "1";
                dialog.setFontSpace(dialog.idImgFontMiddle, R.drawable.icon_read_font_space_middle_checked);
                break;

            case R.id.id_img_font_low:
                dialog.interval = "0.8";
                dialog.setFontSpace(dialog.idImgFontLow, R.drawable.icon_read_font_space_low_checked);
                break;
        }
        // Text size is rebuilt from the font bar, where progress 0 gives size 14; with progress 4
        // and the middle button this calls setTextSize(18, 1.0). An unmatched id keeps the
        // previous interval.
        int textSize = dialog.idSbFont.getProgress() + 14;
        dialog.mPageLoader.setTextSize(textSize, Double.parseDouble(dialog.interval));
    }
}
