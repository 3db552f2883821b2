/*
 * Triggers a shelf sync from the cloud through MainActivity's presenter each time the activity's
 * bus subscription on channel 12 delivers a value on the main thread.
 */
package com.rennevan.ui.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
     * 订阅书架同步
     */
public class MainActivity$4 implements Consumer<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MainActivity mainActivity;

    MainActivity$4(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }


    @Override
    public void accept(Boolean aBoolean) throws Exception {
        if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 2138, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any delivered value starts the sync, since the Boolean payload is never read. The call
        // depends on the presenter already existing when the event arrives.
        mainActivity.presenter.syncShelfFromCloud();
    }
}
