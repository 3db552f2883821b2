/*
 * Click handler for the second sort option, the one on idTvUpdate, and the mirror of the first. It
 * saves sort mode 2, posts true under event code 16 on RxBus, and dismisses the popup.
 */
package com.rennevan.ui.mine.setting.pop;

import android.view.View;

import com.rennevan.utils.AppHelper;
import com.rennevan.utils.rxbus.RxBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShelfSortPopupWindow$3 implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    ShelfSortPopupWindow$3(final ShelfSortPopupWindow popupWindow) {
        super();
        this.popupWindow = popupWindow;
    }

    public void onClick(final View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2651, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // When mode 2 is already current, nothing is saved or posted and the popup just closes.
        if (this.popupWindow.sort == 2) {
            this.popupWindow.dismiss();
            return;
        }
        AppHelper.getInstance().setShelfSortMode(2);
        // The mode is saved before the event goes out, so the stored value has changed by the time
        // subscribers are notified.
        RxBus.$().post(Integer.valueOf(16), Boolean.valueOf(true));
        this.popupWindow.dismiss();
    }

    final ShelfSortPopupWindow popupWindow;
}
