/*
 * Click listener for the chapter list. It turns the clicked chapter's id and sort value into an
 * index in the shared chapter list through getListPosition, then hands that index to the
 * fragment's OnClickListener.
 */
package com.rennevan.module.book.ui.directory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadDirectoryFragment$2 implements ReadCategoryAdapter.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReadDirectoryFragment fragment;

    ReadDirectoryFragment$2(ReadDirectoryFragment readDirectoryFragment) {
        this.fragment = readDirectoryFragment;
    }

    @Override
    public void ItemClick(String chapterId, int sort) {
        if (PatchProxy.proxy(new Object[]{chapterId, new Integer(sort)}, this, changeQuickRedirect, false, 535, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // If no listener has been set, the click is dropped.
        if (this.fragment.mOnClickListener != null) {
            this.fragment.mOnClickListener.onDirectoryClick(this.fragment.getListPosition(chapterId, sort));
        }
    }
}
