/*
 * Forwards taps on the seek bar cancel image to BookReadActivity.onViewClicked; the binding
 * attaches it and unbind later detaches it from that view.
 */
package com.rennevan.module.book.ui.read;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookReadActivity_ViewBinding$14 extends DebouncingOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookReadActivity_ViewBinding binding;
    final BookReadActivity activity;

    BookReadActivity_ViewBinding$14(BookReadActivity_ViewBinding binding, BookReadActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        // A redirect that reports isSupported ends the click here, skipping the activity call.
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 753, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.onViewClicked(p0);
    }
}
