/*
 * Forwards chapter taps from the directory adapter to the fragment's OnClickListener, letting only
 * one tap through until the fragment's onResume sets clickEnabled back to true.
 */
package com.rennevan.ui.find.detail.directory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DetailDirectoryFragment$2 implements DetailDirectoryAdapter.OnItemClickListener {

    final DetailDirectoryFragment fragment;
    public static ChangeQuickRedirect changeQuickRedirect;

    DetailDirectoryFragment$2(DetailDirectoryFragment detailDirectoryFragment) {
        this.fragment = detailDirectoryFragment;
    }

    @Override
    public void ItemClick(String objectId) {
        if (PatchProxy.proxy(new Object[]{objectId}, this, changeQuickRedirect, false, 1526, new
                Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is cleared even when no listener is set, so a tap with no listener still blocks
        // later taps until onResume.
        if (this.fragment.clickEnabled) {
            this.fragment.clickEnabled = false;
            if (this.fragment.mOnClickListener != null) {
                this.fragment.mOnClickListener.onDirectoryClick(objectId);
            }
        }
    }
}
