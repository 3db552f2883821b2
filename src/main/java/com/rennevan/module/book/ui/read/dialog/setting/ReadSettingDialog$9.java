/*
 * Click handler for the volume-key row: each click flips isVolumeTurnPage, swaps the check icon
 * and label colour to match, and stores the new flag in the setting manager.
 */
package com.rennevan.module.book.ui.read.dialog.setting;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadSettingDialog$9 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReadSettingDialog dialog;

    ReadSettingDialog$9(ReadSettingDialog readsettingdialog) {
        dialog = readsettingdialog;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[] {
                view
            }, this, changeQuickRedirect, false, 859, new Class[] {
                View.class
            }, Void.TYPE).isSupported) return;
        // 切换音量键翻页
        if (dialog.isVolumeTurnPage) {
            // Unchecked look: plain icon and white text, the same pair initData uses when the
            // stored flag is false.
            dialog.isVolumeTurnPage = false;
            dialog.idImgVolume.setImageResource(R.drawable.icon_read_unchecked);
            dialog.idTvVolume.setTextColor(ContextCompat.getColor(dialog.mActivity, R.color.colorTextWhite));
        } else {
            dialog.isVolumeTurnPage = true;
            dialog.idImgVolume.setImageResource(R.drawable.icon_read_checked);
            dialog.idTvVolume.setTextColor(ContextCompat.getColor(dialog.mActivity, R.color.colorTextTheme));
        }
        // Storing happens after the flag flips, so the manager always receives the value the row
        // now shows.
        dialog.mSettingManager.setVolumeTurnPage(dialog.isVolumeTurnPage);
    }
}
