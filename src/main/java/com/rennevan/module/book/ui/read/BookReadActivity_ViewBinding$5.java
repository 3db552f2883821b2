/*
 * Forwards clicks on the night-mode image to BookReadActivity.onViewClicked, with a patch redirect
 * able to take over first.
 */
package com.rennevan.module.book.ui.read;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookReadActivity_ViewBinding$5 extends DebouncingOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookReadActivity_ViewBinding binding;
    final BookReadActivity activity;

    BookReadActivity_ViewBinding$5(BookReadActivity_ViewBinding binding, BookReadActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 758, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reached only when no redirect handled the click; the activity picks its action from the
        // view passed here.
        this.activity.onViewClicked(p0);
    }
}
