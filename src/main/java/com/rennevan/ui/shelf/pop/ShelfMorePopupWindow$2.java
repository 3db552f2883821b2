package com.rennevan.ui.shelf.pop;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShelfMorePopupWindow$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final ShelfMorePopupWindow window;

    ShelfMorePopupWindow$2(ShelfMorePopupWindow shelfMorePopupWindow) {
        this.window = shelfMorePopupWindow;
    }

    /**
     * Requires a listener. scan() runs before dismiss(), so the menu closes only if the callback
     * returns normally.
     */
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2976, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.window.mOnClickListener.scan();
        this.window.dismiss();
    }
}
