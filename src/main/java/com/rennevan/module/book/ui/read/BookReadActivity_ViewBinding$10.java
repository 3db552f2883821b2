/*
 * Routes taps on the toolbar back view to BookReadActivity.onViewClicked; ButterKnife's debouncing
 * base class drops further clicks until the main thread has re-enabled clicking.
 */
package com.rennevan.module.book.ui.read;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookReadActivity_ViewBinding$10 extends DebouncingOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookReadActivity_ViewBinding binding;
    final BookReadActivity activity;

    BookReadActivity_ViewBinding$10(BookReadActivity_ViewBinding binding, BookReadActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        // A Robust redirect that reports isSupported replaces this body, so the activity then
        // never sees the click.
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 749, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.onViewClicked(p0);
    }
}
