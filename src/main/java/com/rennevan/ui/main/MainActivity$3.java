/*
 * Receives the shelf edit-mode Boolean that MainActivity's bus subscription on channel 13 delivers
 * on the main thread, and stores it on the activity.
 */
package com.rennevan.ui.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
     * 订阅书架编辑
     */
public class MainActivity$3 implements Consumer<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MainActivity mainActivity;

    MainActivity$3(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }


    @Override
    public void accept(Boolean isEdit) throws Exception {
        if (PatchProxy.proxy(new Object[]{isEdit}, this, changeQuickRedirect, false, 2137, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // MainActivity.onKeyDown reads this field, so while it is true the back key leaves edit
        // mode instead of counting toward exiting the app.
        mainActivity.isShelfEdit = isEdit;
    }
}
