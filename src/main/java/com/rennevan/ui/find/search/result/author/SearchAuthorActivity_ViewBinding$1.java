/*
 * Click listener for the author search screen's toolbar back view, created by that screen's view
 * binding; each click is forwarded to the activity's onViewClicked, and the ButterKnife debouncing
 * base ignores rapid repeat clicks.
 */
package com.rennevan.ui.find.search.result.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchAuthorActivity_ViewBinding$1 extends DebouncingOnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  final SearchAuthorActivity_ViewBinding binding;

  final SearchAuthorActivity target;

  SearchAuthorActivity_ViewBinding$1(SearchAuthorActivity_ViewBinding binding, SearchAuthorActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // When a Robust patch handles the click, the forward to the activity is skipped.
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1642, new Class[]{View.class}, Void.TYPE).isSupported)
      return;
    this.target.onViewClicked();
  }
}
