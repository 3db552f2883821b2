/*
 * Wired to the refresh image view; each debounced click reaches BookReadActivity.onViewClicked
 * unless a Robust patch redirect takes the call first.
 */
package com.rennevan.module.book.ui.read;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookReadActivity_ViewBinding$15 extends DebouncingOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookReadActivity_ViewBinding binding;
    final BookReadActivity activity;

    BookReadActivity_ViewBinding$15(BookReadActivity_ViewBinding binding, BookReadActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 754, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs only when no patch handled the click; the view argument lets the shared handler
        // recognise the refresh view.
        this.activity.onViewClicked(p0);
    }
}
