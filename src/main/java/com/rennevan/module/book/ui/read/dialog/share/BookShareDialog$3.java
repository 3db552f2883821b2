/*
 * Forwards a tap on one share option in BookShareDialog: it calls gotoShare on the dialog's
 * mOnBtnClickListener with SHARE_MEDIA.QQ and leaves the share itself to that listener. The
 * listener field is read only when the tap happens.
 */
package com.rennevan.module.book.ui.read.dialog.share;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享
 */
public class BookShareDialog$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookShareDialog dialog;
    
    BookShareDialog$3(BookShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                                          866, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        dialog.mOnBtnClickListener.gotoShare(SHARE_MEDIA.QQ);
    }
}
