/*
 * Click listener that LibraryFragment_ViewBinding attaches to the second header (id_ll_sex_2); it
 * forwards each click that DebouncingOnClickListener lets through to
 * LibraryFragment.onViewClicked, which selects position 1.
 */
package com.rennevan.ui.library;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LibraryFragment_ViewBinding$2 extends DebouncingOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LibraryFragment_ViewBinding binding;
    final LibraryFragment fragment;

    LibraryFragment_ViewBinding$2(final LibraryFragment_ViewBinding binding, final LibraryFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        // An installed patch that reports support handles the click, and the fragment is not
        // called.
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2000, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        fragment.onViewClicked(p0);
    }
}
