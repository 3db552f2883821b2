/*
 * Listener for the font-size bar that does nothing while the thumb moves and only resizes the text
 * once the finger is lifted.
 */
package com.rennevan.module.book.ui.read.dialog.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class ReadSettingDialog$6 implements OnSeekChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReadSettingDialog dialog;

    ReadSettingDialog$6(ReadSettingDialog readsettingdialog) {
        dialog = readsettingdialog;
    }

    @Override
    public void onSeeking(SeekParams seekparams) {
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar indicatorseekbar) {
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar indicatorseekbar) {
        if (PatchProxy.proxy(new Object[] {
                indicatorseekbar
            }, this, changeQuickRedirect, false, 856, new Class[] {
                IndicatorSeekBar.class
            }, Void.TYPE).isSupported) {
            return;
        } else {
            // Size is progress plus 14, with the spacing parsed from the interval string;
            // releasing at progress 6 with interval "1.2" calls setTextSize(20, 1.2).
            int fontProgress = indicatorseekbar.getProgress();
            dialog.mPageLoader.setTextSize(fontProgress + 14, Double.parseDouble(dialog.interval));
            return;
        }
    }
}
