/*
 * Listener for the change-voice view: each debounced click is passed, view included, to
 * BookReadActivity.onViewClicked unless a patch redirect handles it instead.
 */
package com.rennevan.module.book.ui.read;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookReadActivity_ViewBinding$11 extends DebouncingOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookReadActivity_ViewBinding binding;
    final BookReadActivity activity;

    BookReadActivity_ViewBinding$11(BookReadActivity_ViewBinding binding, BookReadActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 750, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The activity handles every bound view in this one method, so the tapped view is passed
        // on for it to tell them apart.
        this.activity.onViewClicked(p0);
    }
}
