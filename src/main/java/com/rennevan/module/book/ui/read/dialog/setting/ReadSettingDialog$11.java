/*
 * Shared click handler for the two page-turn buttons: it highlights the tapped button and sends a
 * page mode number to the page loader, 1 for the cover button and 0 for the simulation button.
 */
package com.rennevan.module.book.ui.read.dialog.setting;

import android.view.View;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadSettingDialog$11 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReadSettingDialog dialog;

    ReadSettingDialog$11(ReadSettingDialog readsettingdialog) {
        dialog = readsettingdialog;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[] {
                view
            }, this, changeQuickRedirect, false, 848, new Class[] {
                View.class
            }, Void.TYPE).isSupported) {
            return;
        } else {
            // 0 为仿真，1 为覆盖
            int pageMode = 0;
            switch (view.getId()) {

                case R.id.id_tv_page_cover:
                    dialog.setPageMode(dialog.idTvPageCover);
                    pageMode = 1;
                    break;

                case R.id.id_tv_page_simulation:
                    dialog.setPageMode(dialog.idTvPageSimulation);
                    pageMode = 0;
                    break;
            }
            // A view whose id matches neither case leaves the highlight unchanged but still sends
            // the default 0; the dialog's own mPageMode field is not updated here.
            dialog.mPageLoader.setPageMode(pageMode);
            return;
        }
    }
}
