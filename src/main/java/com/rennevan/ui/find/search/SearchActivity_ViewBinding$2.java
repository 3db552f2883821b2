/*
 * Handles clicks on the search-prompt row bound in SearchActivity_ViewBinding. After debouncing,
 * it passes the view to the same onViewClicked that the back button uses, so the activity must
 * tell the two apart by the view it receives.
 */
package com.rennevan.ui.find.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchActivity_ViewBinding$2 extends DebouncingOnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  final SearchActivity_ViewBinding binding;

  final SearchActivity activity;

  SearchActivity_ViewBinding$2(SearchActivity_ViewBinding binding, SearchActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // A supported result from PatchProxy means a redirect in changeQuickRedirect took the call,
    // and onViewClicked is not reached.
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1552, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    activity.onViewClicked(view);
  }
}
