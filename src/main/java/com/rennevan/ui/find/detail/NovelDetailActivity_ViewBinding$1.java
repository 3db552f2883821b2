/*
 * Forwards a click on the toolbar back view to the activity's onViewClicked. The debouncing base
 * class calls doClick, and a PatchProxy check runs first and can take the call over.
 */
package com.rennevan.ui.find.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NovelDetailActivity_ViewBinding$1 extends DebouncingOnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  final NovelDetailActivity_ViewBinding binding;

  final NovelDetailActivity activity;

  NovelDetailActivity_ViewBinding$1(NovelDetailActivity_ViewBinding binding, NovelDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // When PatchProxy reports the call as supported, the method returns before the activity is
    // reached.
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1478, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    activity.onViewClicked(view);
  }
}
