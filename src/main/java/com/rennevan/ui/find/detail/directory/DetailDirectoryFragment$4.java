/*
 * Turns drags on the vertical seek bar into list scrolling: onStart decides whether this drag may
 * scroll the list by setting vsbClick, onProgress scrolls to the chapter at the current progress
 * while it is set, and onStop clears it so the scroll listener in DetailDirectoryFragment$3
 * resumes moving the bar.
 */
package com.rennevan.ui.find.detail.directory;

import com.rennevan.widget.seekbar.VerticalSeekBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DetailDirectoryFragment$4 implements VerticalSeekBar.SlideChangeListener {

    final DetailDirectoryFragment fragment;
    public static ChangeQuickRedirect changeQuickRedirect;

    DetailDirectoryFragment$4(DetailDirectoryFragment detailDirectoryFragment) {
        this.fragment = detailDirectoryFragment;
    }

    @Override
    public void onStart(VerticalSeekBar slideView, int progress) {
        if (PatchProxy.proxy(new Object[]{slideView, new Integer(progress)}, this, changeQuickRedirect, false, 1528, new
                Class[]{VerticalSeekBar.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Dragging is disabled when there are no chapters or when the whole list already fits on
        // screen; e.g. 10 chapters with item 0 first visible and item 9 last completely visible
        // leave vsbClick false.
        if (this.fragment.bookChapterList == null || this.fragment.bookChapterList.isEmpty()) {
            this.fragment.vsbClick = false;
        } else if (this.fragment.manager.findFirstVisibleItemPosition() == 0 && this.fragment.manager
                .findLastCompletelyVisibleItemPosition() == this.fragment.bookChapterList.size() - 1) {
            this.fragment.vsbClick = false;
        } else {
            this.fragment.vsbClick = true;
        }
    }

    @Override
    public void onProgress(VerticalSeekBar slideView, int progress) {
        if (PatchProxy.proxy(new Object[]{slideView, new Integer(progress)}, this, changeQuickRedirect, false, 1529, new
                Class[]{VerticalSeekBar.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.fragment.vsbClick) {
            // Progress is used directly as the adapter position and placed at the top edge with no
            // offset.
            this.fragment.manager.scrollToPositionWithOffset(progress, 0);
            this.fragment.manager.setStackFromEnd(true);
        }
    }

    @Override
    public void onStop(VerticalSeekBar slideView, int progress) {
        if (PatchProxy.proxy(new Object[]{slideView, new Integer(progress)}, this, changeQuickRedirect, false, 1530, new
                Class[]{VerticalSeekBar.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.fragment.vsbClick) {
            this.fragment.vsbClick = false;
        }
    }
}
