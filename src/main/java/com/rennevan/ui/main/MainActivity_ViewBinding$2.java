/*
 * Click listener that MainActivity_ViewBinding attaches to the find container. The debouncing base
 * class drops rapid repeat clicks, and doClick passes the clicked view on to
 * MainActivity.onViewClicked, which tells the tabs apart by view id.
 */
package com.rennevan.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MainActivity_ViewBinding$2 extends DebouncingOnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  final MainActivity_ViewBinding binding;

  final MainActivity target;

  MainActivity_ViewBinding$2(MainActivity_ViewBinding binding, MainActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    // If a patch installed in changeQuickRedirect supports this method, the patch runs in its
    // place and the forward to the activity is skipped.
    if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2141, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    target.onViewClicked(p0);
  }
}
