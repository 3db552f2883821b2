/*
 * Forwards a tap on the sync-from-cloud option to the syncFromCloud method of the listener
 * registered through SyncPopupWindow.setOnClickListener.
 */
package com.rennevan.ui.mine.setting.pop;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SyncPopupWindow$2 implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    SyncPopupWindow$2(final SyncPopupWindow popupWindow) {
        super();
        this.popupWindow = popupWindow;
    }

    public void onClick(final View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2657, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no listener registered, the tap does nothing. In either case the popup stays open,
        // and closing it is left to the listener.
        if (this.popupWindow.mOnClickListener != null) {
            this.popupWindow.mOnClickListener.syncFromCloud();
        }
    }

    final SyncPopupWindow popupWindow;
}
