/*
 * Forwards a click on the chapter list layout to the activity's onViewClicked. Only the view it is
 * attached to differs from the other numbered listeners; the PatchProxy check comes first.
 */
package com.rennevan.ui.find.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NovelDetailActivity_ViewBinding$4 extends DebouncingOnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  final NovelDetailActivity_ViewBinding binding;

  final NovelDetailActivity activity;

  NovelDetailActivity_ViewBinding$4(NovelDetailActivity_ViewBinding binding, NovelDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // A supported PatchProxy result skips the activity call for this click.
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1482, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    activity.onViewClicked(view);
  }
}
