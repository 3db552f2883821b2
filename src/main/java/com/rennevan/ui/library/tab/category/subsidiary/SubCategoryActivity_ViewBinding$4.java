/*
 * Handles clicks on the confirm text that SubCategoryActivity_ViewBinding finds in the layout.
 * Each click that gets past the base class's debounce check reaches doClick, which passes the
 * clicked view to the activity's onViewClicked.
 */
package com.rennevan.ui.library.tab.category.subsidiary;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SubCategoryActivity_ViewBinding$4 extends DebouncingOnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  final SubCategoryActivity_ViewBinding binding;

  final SubCategoryActivity target;

  SubCategoryActivity_ViewBinding$4(SubCategoryActivity_ViewBinding binding,
      SubCategoryActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    // When PatchProxy reports this call as supported, doClick returns here and onViewClicked is
    // not called for this click.
    if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2059, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    target.onViewClicked(p0);
  }
}
