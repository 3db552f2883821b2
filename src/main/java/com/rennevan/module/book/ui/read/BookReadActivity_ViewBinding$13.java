/*
 * Sends clicks on the settings row view to BookReadActivity.onViewClicked, after the debouncing
 * base class has let the click through and no patch redirect claimed it.
 */
package com.rennevan.module.book.ui.read;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookReadActivity_ViewBinding$13 extends DebouncingOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookReadActivity_ViewBinding binding;
    final BookReadActivity activity;

    BookReadActivity_ViewBinding$13(BookReadActivity_ViewBinding binding, BookReadActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        // The redirect check comes first, so a patch can replace the forwarding entirely;
        // isSupported false falls through to the activity.
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 752, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.onViewClicked(p0);
    }
}
