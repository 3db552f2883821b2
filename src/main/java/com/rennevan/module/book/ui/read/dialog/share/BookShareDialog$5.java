/*
 * Handles a tap on the link option of BookShareDialog: it calls link on the dialog's
 * mOnBtnClickListener only when the dialog's book reports isLocal() as false, so for a local book
 * the tap has no effect at all.
 */
package com.rennevan.module.book.ui.read.dialog.share;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 分享
 */
public class BookShareDialog$5 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookShareDialog dialog;
    
    BookShareDialog$5(BookShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                                          868, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!dialog.mCollBook.isLocal()) {
            dialog.mOnBtnClickListener.link();
        }
    }
}
