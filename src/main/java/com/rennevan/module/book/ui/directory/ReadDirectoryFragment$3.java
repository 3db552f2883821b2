/*
 * Scroll listener that keeps the vertical seek bar in step with the chapter list. It does nothing
 * while vsbClick is set, so a drag on the bar is not overridden by the list's own scroll
 * callbacks.
 */
package com.rennevan.module.book.ui.directory;

import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadDirectoryFragment$3 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReadDirectoryFragment fragment;

    ReadDirectoryFragment$3(ReadDirectoryFragment readDirectoryFragment) {
        this.fragment = readDirectoryFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 536, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrolled(recyclerView, dx, dy);
        if (!this.fragment.vsbClick) {
            // Once the last chapter is on screen, progress goes to the final index, because the
            // first visible row cannot reach it; e.g. with 100 chapters and rows 90 to 99 visible,
            // progress becomes 99 rather than 90.
            if (this.fragment.manager.findLastVisibleItemPosition() == this.fragment.mTxtChapters.size() - 1) {
                this.fragment.idVsb.setProgress(this.fragment.mTxtChapters.size() - 1);
            } else {
                this.fragment.idVsb.setProgress(this.fragment.manager.findFirstVisibleItemPosition());
            }
        }
    }
}
