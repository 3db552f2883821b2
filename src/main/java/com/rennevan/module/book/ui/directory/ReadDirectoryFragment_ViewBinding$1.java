/*
 * Debounced click listener that the view binding puts on the sort icon. Each accepted click goes
 * to the fragment's onViewClicked, which flips the chapter order. It keeps the binding and the
 * fragment it was created for.
 */
package com.rennevan.module.book.ui.directory;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadDirectoryFragment_ViewBinding$1 extends DebouncingOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReadDirectoryFragment_ViewBinding binding;
    final ReadDirectoryFragment fragment;

    ReadDirectoryFragment_ViewBinding$1(ReadDirectoryFragment_ViewBinding readDirectoryFragment_ViewBinding, ReadDirectoryFragment readDirectoryFragment) {
        this.binding = readDirectoryFragment_ViewBinding;
        this.fragment = readDirectoryFragment;
    }

    @Override
    public void doClick(View view) {
        // When PatchProxy reports the call as supported, the click is not passed on to the
        // fragment.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 541, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.fragment.onViewClicked(view);
    }
}
