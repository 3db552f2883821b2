package com.rennevan.ui.shelf.pop;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShelfMorePopupWindow$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final ShelfMorePopupWindow window;

    ShelfMorePopupWindow$1(ShelfMorePopupWindow shelfMorePopupWindow) {
        this.window = shelfMorePopupWindow;
    }

    /**
     * Requires a listener. model() runs before dismiss(), so the listener sees the menu still
     * showing.
     */
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2975, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.window.mOnClickListener.model();
        this.window.dismiss();
    }
}
