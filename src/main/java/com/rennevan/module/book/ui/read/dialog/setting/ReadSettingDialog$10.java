/*
 * Reacts to a tap on a background swatch by passing the swatch's theme number to the page loader,
 * clearing the dialog's mask to transparent, rebuilding the swatch selection list, telling the
 * theme listener and refreshing the swatch list.
 */
package com.rennevan.module.book.ui.read.dialog.setting;

import android.support.v4.content.ContextCompat;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadSettingDialog$10 implements ReadBgAdapter.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReadSettingDialog dialog;

    ReadSettingDialog$10(ReadSettingDialog readsettingdialog) {
        dialog = readsettingdialog;
    }

    @Override
    public void ItemClick(int readTheme) {
        if (PatchProxy.proxy(new Object[] {
                Integer.valueOf(readTheme)
            }, this, changeQuickRedirect, false, 847, new Class[] {
                Integer.TYPE
            }, Void.TYPE).isSupported) {
            return;
        } else {
            dialog.mPageLoader.setBgColor(readTheme);

            // 设置 mMaskView 为透明
            dialog.idVMask.setBackgroundColor(ContextCompat.getColor(dialog.mActivity, R.color.colorTransparent));

            // 刷新背景选中状态
            dialog.setReadBg(readTheme);
            // mOnThemeListener is called without a null check, so setOnThemeListener has to be
            // called before any swatch can be tapped.
            dialog.mOnThemeListener.setTheme();
            dialog.mReadBgAdapter.notifyDataSetChanged();
            return;
        }
    }
}
