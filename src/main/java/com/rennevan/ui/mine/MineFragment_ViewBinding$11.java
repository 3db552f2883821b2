/*
 * Click listener that MineFragment_ViewBinding attaches to the id_ll_feedback view. For each click
 * that the debouncing base class lets through, it passes the clicked view to
 * MineFragment.onViewClicked, unless a Robust patch handles the call first.
 */
package com.rennevan.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MineFragment_ViewBinding$11 extends DebouncingOnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  final MineFragment_ViewBinding binding;

  final MineFragment fragment;

  MineFragment_ViewBinding$11(MineFragment_ViewBinding this_binding, MineFragment this_fragment) {
    binding = this_binding;
    fragment = this_fragment;
  }

  @Override
  public void doClick(View p0) {
    // Robust hotfix hook: a loaded patch may handle this call instead
    if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2192, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    // The view itself is passed on, so the single shared onViewClicked handler can branch on p0's
    // id.
    fragment.onViewClicked(p0);
  }
}
