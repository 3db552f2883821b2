/*
 * Attached to the directory button view; it hands each accepted click to
 * BookReadActivity.onViewClicked, with a Robust hook checked before that.
 */
package com.rennevan.module.book.ui.read;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookReadActivity_ViewBinding$12 extends DebouncingOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookReadActivity_ViewBinding binding;
    final BookReadActivity activity;

    BookReadActivity_ViewBinding$12(BookReadActivity_ViewBinding binding, BookReadActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        // If PatchProxy reports the call as supported, the patched code has run and this body
        // returns without forwarding.
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 751, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.onViewClicked(p0);
    }
}
