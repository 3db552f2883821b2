/*
 * Forwards debounced clicks on the toolbar back view to the bound activity's onViewClicked, unless
 * a Robust patch redirect handles the call first.
 */
package com.rennevan.ui.mine.down;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @描述：工具栏返回按钮点击
 */
public class BookDownloadActivity_ViewBinding$1 extends DebouncingOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookDownloadActivity_ViewBinding binding;
    final BookDownloadActivity target;

    BookDownloadActivity_ViewBinding$1(BookDownloadActivity_ViewBinding binding, BookDownloadActivity target) {
        super();
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // When a redirect is installed and the proxy reports the call as supported, the patched
        // code has already run and the default forwarding is skipped.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2414, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        this.target.onViewClicked();
    }
}
