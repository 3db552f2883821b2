/*
 * Click listener attached to the fantasy section's "more" view. It forwards every debounced click,
 * with the view, to the fragment's onViewClicked.
 */
package com.rennevan.ui.find.tab.male;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MaleFragment_ViewBinding$7 extends DebouncingOnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  final MaleFragment_ViewBinding binding;

  final MaleFragment fragment;

  MaleFragment_ViewBinding$7(MaleFragment_ViewBinding binding, MaleFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // If a patch set in changeQuickRedirect handles the call, this returns at once and the
    // original forwarding is skipped.
    if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1959, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    fragment.onViewClicked(view);
  }
}
