package com.rennevan.ui.shelf.pop;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShelfMorePopupWindow$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final ShelfMorePopupWindow window;

    ShelfMorePopupWindow$3(ShelfMorePopupWindow shelfMorePopupWindow) {
        this.window = shelfMorePopupWindow;
    }

    /**
     * Calls edit() and then closes the menu. Unlike the bottom bar, every action here dismisses
     * its own window.
     */
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2977, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.window.mOnClickListener.edit();
        this.window.dismiss();
    }
}
