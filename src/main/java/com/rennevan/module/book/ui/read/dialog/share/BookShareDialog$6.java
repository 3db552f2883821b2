/*
 * Handles a tap on the negative button of BookShareDialog: the tap only dismisses the dialog and
 * does not call mOnBtnClickListener, so closing this way reports nothing to the listener.
 */
package com.rennevan.module.book.ui.read.dialog.share;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 分享
 */
public class BookShareDialog$6 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookShareDialog dialog;
    
    BookShareDialog$6(BookShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                                          869, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        dialog.dismiss();
    }
}
