/*
 * Handles taps on the delete row of ShelfBottomPopWindow by calling the window's delete()
 * callback. The listener is read at click time, so one set after construction still works; with no
 * listener set, the tap does nothing.
 */
package com.rennevan.ui.shelf.pop;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShelfBottomPopWindow$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final ShelfBottomPopWindow window;

    ShelfBottomPopWindow$3(ShelfBottomPopWindow shelfBottomPopWindow) {
        this.window = shelfBottomPopWindow;
    }

    public void onClick(View view) {
        // When the patch hook reports this call as handled, the default forwarding below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2970, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.window.mOnClickListener != null) {
            this.window.mOnClickListener.delete();
        }
    }
}
