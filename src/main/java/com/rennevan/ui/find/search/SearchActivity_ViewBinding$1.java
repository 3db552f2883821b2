/*
 * Handles clicks on the back text view bound in SearchActivity_ViewBinding. ButterKnife's
 * DebouncingOnClickListener filters out repeated taps, then doClick passes the clicked view on to
 * the activity's onViewClicked.
 */
package com.rennevan.ui.find.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchActivity_ViewBinding$1 extends DebouncingOnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  final SearchActivity_ViewBinding binding;

  final SearchActivity activity;

  SearchActivity_ViewBinding$1(SearchActivity_ViewBinding binding, SearchActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // When a ChangeQuickRedirect set in the static field reports that it handled this call, the
    // call to onViewClicked is skipped.
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1551, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    activity.onViewClicked(view);
  }
}
