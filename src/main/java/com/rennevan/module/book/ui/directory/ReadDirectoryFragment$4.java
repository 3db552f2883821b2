/*
 * Slide listener for the vertical seek bar. onStart sets the fragment's vsbClick flag, onProgress
 * scrolls the chapter list to the bar's progress while the flag is set, and onStop clears it.
 * Between start and stop the list's scroll listener therefore leaves the bar alone.
 */
package com.rennevan.module.book.ui.directory;

import com.rennevan.widget.seekbar.VerticalSeekBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadDirectoryFragment$4 implements VerticalSeekBar.SlideChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReadDirectoryFragment fragment;

    ReadDirectoryFragment$4(ReadDirectoryFragment readDirectoryFragment) {
        this.fragment = readDirectoryFragment;
    }

    @Override
    public void onStart(VerticalSeekBar slideView, int progress) {
        if (PatchProxy.proxy(new Object[]{slideView, new Integer(progress)}, this, changeQuickRedirect, false, 537, new Class[]{VerticalSeekBar.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.fragment.vsbClick = true;
    }

    @Override
    public void onProgress(VerticalSeekBar slideView, int progress) {
        if (PatchProxy.proxy(new Object[]{slideView, new Integer(progress)}, this, changeQuickRedirect, false, 538, new Class[]{VerticalSeekBar.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.fragment.vsbClick) {
            // Puts the chapter at the progress index at the top with no offset, then reapplies
            // stack-from-end, the same pair of calls used in initView and setPos.
            this.fragment.manager.scrollToPositionWithOffset(progress, 0);
            this.fragment.manager.setStackFromEnd(true);
        }
    }

    @Override
    public void onStop(VerticalSeekBar slideView, int progress) {
        if (PatchProxy.proxy(new Object[]{slideView, new Integer(progress)}, this, changeQuickRedirect, false, 539, new Class[]{VerticalSeekBar.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is cleared only if it is still set, so an onStop with no matching onStart
        // changes nothing.
        if (this.fragment.vsbClick) {
            this.fragment.vsbClick = false;
        }
    }
}
