/*
 * Forwards clicks on the id_ll_city_more view, which FemaleFragment_ViewBinding wires, to
 * FemaleFragment.onViewClicked. ButterKnife's debouncing base class routes each accepted click to
 * doClick.
 */
package com.rennevan.ui.find.tab.female;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FemaleFragment_ViewBinding$5 extends DebouncingOnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  final FemaleFragment_ViewBinding binding;

  final FemaleFragment fragment;

  FemaleFragment_ViewBinding$5(final FemaleFragment_ViewBinding binding, final FemaleFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // If a Robust patch supports this method, the proxy reports it as supported and the forwarding
    // below is skipped.
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1924, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    fragment.onViewClicked(view);
  }
}
