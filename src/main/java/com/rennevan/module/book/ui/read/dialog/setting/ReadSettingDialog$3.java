/*
 * Listener for the brightness bar that splits its work over a drag: moving the thumb applies each
 * new level to the activity at once, the first touch turns auto brightness off, and lifting the
 * finger stores the final level in ReadSettingManager.
 */
package com.rennevan.module.book.ui.read.dialog.setting;

import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.utils.BrightnessUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class ReadSettingDialog$3 implements OnSeekChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReadSettingDialog dialog;

    ReadSettingDialog$3(ReadSettingDialog readsettingdialog) {
        dialog = readsettingdialog;
    }

    @Override
    public void onSeeking(SeekParams seekparams) {
        if (PatchProxy.proxy(new Object[] {
                seekparams
            }, this, changeQuickRedirect, false, 851, new Class[] {
                SeekParams.class
            }, Void.TYPE).isSupported) {
            return;
        } else {
            // Applied only, not stored; storing happens in onStopTrackingTouch and in the step
            // buttons.
            BrightnessUtils.setBrightness(dialog.mActivity, seekparams.progress);
            return;
        }
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar indicatorseekbar) {
        if (PatchProxy.proxy(new Object[] {
                indicatorseekbar
            }, this, changeQuickRedirect, false, 852, new Class[] {
                IndicatorSeekBar.class
            }, Void.TYPE).isSupported) {
            return;
        }
        // 开始滑动时，取消自动调节
        if (dialog.isBrightnessAuto) {
            // A drag means a level is being picked by hand, so auto mode is switched off, its icon
            // redrawn and the flag stored; when auto is already off nothing changes.
            dialog.isBrightnessAuto = false;

            //设置图片
            dialog.setImgAuto(dialog.isBrightnessAuto);

            ReadSettingManager.getInstance().setAutoBrightness(dialog.isBrightnessAuto);
        }
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar indicatorseekbar) {
        if (PatchProxy.proxy(new Object[] {
                indicatorseekbar
            }, this, changeQuickRedirect, false, 853, new Class[] {
                IndicatorSeekBar.class
            }, Void.TYPE).isSupported) {
            return;
        } else {
            // Only the value at release is stored, not each intermediate value seen by onSeeking.
            int progress = indicatorseekbar.getProgress();
            ReadSettingManager.getInstance().setBrightness(progress);
            return;
        }
    }
}
