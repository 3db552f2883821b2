/*
 * Debounced click listener that the view binding puts on the seek-bar container. Clicks go to the
 * same onViewClicked method as the sort icon's clicks, and the fragment tells the two apart by
 * view id.
 */
package com.rennevan.module.book.ui.directory;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadDirectoryFragment_ViewBinding$2 extends DebouncingOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReadDirectoryFragment_ViewBinding binding;
    final ReadDirectoryFragment fragment;

    ReadDirectoryFragment_ViewBinding$2(ReadDirectoryFragment_ViewBinding readDirectoryFragment_ViewBinding, ReadDirectoryFragment readDirectoryFragment) {
        this.binding = readDirectoryFragment_ViewBinding;
        this.fragment = readDirectoryFragment;
    }

    @Override
    public void doClick(View view) {
        // When PatchProxy reports the call as supported, the click is not passed on to the
        // fragment.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 542, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.fragment.onViewClicked(view);
    }
}
