/*
 * Click handler for the sort popup's cancel button. It only closes the popup, and the popup's
 * dismiss override also returns the activity window to full opacity.
 */
package com.rennevan.ui.mine.setting.pop;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShelfSortPopupWindow$1 implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    ShelfSortPopupWindow$1(final ShelfSortPopupWindow popupWindow) {
        super();
        this.popupWindow = popupWindow;
    }

    public void onClick(final View view) {
        // If a Robust patch supports this method, PatchProxy runs the patch and the body below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2649, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.popupWindow.dismiss();
    }

    final ShelfSortPopupWindow popupWindow;
}
