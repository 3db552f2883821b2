/*
 * Click handler for the auto-brightness row: each click flips the dialog's isBrightnessAuto flag,
 * redraws the check icon, stores the new flag in ReadSettingManager and then applies a brightness
 * to the activity window right away.
 */
package com.rennevan.module.book.ui.read.dialog.setting;

import android.view.View;

import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.utils.BrightnessUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadSettingDialog$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReadSettingDialog dialog;

    ReadSettingDialog$1(ReadSettingDialog readsettingdialog) {
        dialog = readsettingdialog;
    }

    @Override
    public void onClick(View view) {
        // When PatchProxy reports the call as supported, the handler returns before touching any
        // state.
        if (PatchProxy.proxy(new Object[] {
                view
            }, this, changeQuickRedirect, false, 846, new Class[] {
                View.class
            }, Void.TYPE).isSupported) {
            return;
        }
        // 切换亮度模式
        if (dialog.isBrightnessAuto) {
            dialog.isBrightnessAuto = false;
        } else {
            dialog.isBrightnessAuto = true;
        }
        //设置图片
        dialog.setImgAuto(dialog.isBrightnessAuto);

        ReadSettingManager.getInstance().setAutoBrightness(dialog.isBrightnessAuto);

        // 跟随系统亮度
        if (dialog.isBrightnessAuto) {
            if (BrightnessUtils.isAutoBrightness(dialog.mActivity)) {
                BrightnessUtils.setScreenBrightnessAuto(dialog.mActivity);
            } else {
                // System brightness is not in automatic mode on this path, so a concrete level is
                // applied: BookReadActivity.instance.curSysBrightness when it is zero or more,
                // otherwise the stored outside brightness; for example a curSysBrightness of -1
                // falls back to getOutBrightness().
                int brightness = BookReadActivity.instance.curSysBrightness;
                if (brightness >= 0) {
                    BrightnessUtils.setBrightness(dialog.mActivity, brightness);
                } else {
                    BrightnessUtils.setBrightness(dialog.mActivity, ReadSettingManager.getInstance().getOutBrightness());
                }
            }
        } else {
            // 根据当前进度，调节亮度
            BrightnessUtils.setBrightness(dialog.mActivity, dialog.idSbBrightness.getProgress());
        }
    }
}
