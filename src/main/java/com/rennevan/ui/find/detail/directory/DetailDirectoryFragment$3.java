/*
 * Keeps the vertical seek bar in step with the chapter list while the list is scrolled directly,
 * except while vsbClick is set and the seek bar itself is driving the scroll.
 */
package com.rennevan.ui.find.detail.directory;

import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DetailDirectoryFragment$3 extends RecyclerView.OnScrollListener {

    final DetailDirectoryFragment fragment;
    public static ChangeQuickRedirect changeQuickRedirect;

    DetailDirectoryFragment$3(DetailDirectoryFragment detailDirectoryFragment) {
        this.fragment = detailDirectoryFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect,
                false, 1527, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrolled(recyclerView, dx, dy);
        if (!this.fragment.vsbClick) {
            // At the bottom the first visible position never reaches the last index, so the bar is
            // pinned to size - 1: with 100 chapters, items 90 to 99 visible give 99, while items
            // 40 to 52 visible give 40.
            if (this.fragment.manager.findLastVisibleItemPosition() == this.fragment.bookChapterList.size() - 1) {
                this.fragment.idVsb.setProgress(this.fragment.bookChapterList.size() - 1);
            } else {
                this.fragment.idVsb.setProgress(this.fragment.manager.findFirstVisibleItemPosition());
            }
        }
    }
}
