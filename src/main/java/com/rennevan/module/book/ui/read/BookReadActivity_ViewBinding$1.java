/*
 * Forwards a click on the detail image view, which BookReadActivity_ViewBinding attaches this
 * listener to, into BookReadActivity.onViewClicked, unless a Robust patch redirect takes the call
 * first.
 */
package com.rennevan.module.book.ui.read;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookReadActivity_ViewBinding$1 extends DebouncingOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookReadActivity_ViewBinding binding;
    final BookReadActivity activity;

    BookReadActivity_ViewBinding$1(BookReadActivity_ViewBinding binding, BookReadActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        // When an installed patch redirect reports isSupported, it has handled the click itself
        // and onViewClicked is not called.
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 748, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.onViewClicked(p0);
    }
}
