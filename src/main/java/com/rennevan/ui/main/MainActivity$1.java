/*
 * Receives each night-mode Boolean that MainActivity's bus subscription on channel 1 delivers on
 * the main thread, and passes it unchanged to the NightModeManager singleton.
 */
package com.rennevan.ui.main;

import com.rennevan.utils.NightModeManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
     * 订阅夜间模式发生变化
     */
public class MainActivity$1 implements Consumer<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MainActivity mainActivity;

    MainActivity$1(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }


    @Override
    public void accept(Boolean isNight) throws Exception {
        // If a Robust hot-patch redirect is installed and reports this call as supported, the
        // patched code has already run and the mode change below is skipped.
        if (PatchProxy.proxy(new Object[]{isNight}, this, changeQuickRedirect, false, 2135, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        //夜间模式切换
        NightModeManager.getInstance().nightModeChange(isNight);
    }
}
