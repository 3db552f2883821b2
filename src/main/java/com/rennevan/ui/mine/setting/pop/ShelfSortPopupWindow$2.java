/*
 * Click handler for the first sort option, the one on idTvRead. It stores sort mode 1 through
 * AppHelper, posts true under event code 16 on RxBus for subscribers of that code, and closes the
 * popup.
 */
package com.rennevan.ui.mine.setting.pop;

import android.view.View;

import com.rennevan.utils.AppHelper;
import com.rennevan.utils.rxbus.RxBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShelfSortPopupWindow$2 implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    ShelfSortPopupWindow$2(final ShelfSortPopupWindow popupWindow) {
        super();
        this.popupWindow = popupWindow;
    }

    public void onClick(final View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2650, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // sort holds the mode read when the popup was built or last refreshed by setAttributes.
        // Tapping the option that is already current skips both the save and the bus event.
        if (this.popupWindow.sort == 1) {
            this.popupWindow.dismiss();
            return;
        }
        AppHelper.getInstance().setShelfSortMode(1);
        RxBus.$().post(Integer.valueOf(16), Boolean.valueOf(true));
        this.popupWindow.dismiss();
    }

    final ShelfSortPopupWindow popupWindow;
}
