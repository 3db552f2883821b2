/*
 * Click listener that the binding attaches to the sort image. Each click the debouncing base class
 * lets through goes on to the fragment's onViewClicked, with the clicked view.
 */
package com.rennevan.ui.find.detail.directory;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DetailDirectoryFragment_ViewBinding$1 extends DebouncingOnClickListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  final DetailDirectoryFragment_ViewBinding binding;
  final DetailDirectoryFragment fragment;

  DetailDirectoryFragment_ViewBinding$1(DetailDirectoryFragment_ViewBinding binding,
      DetailDirectoryFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // When a Robust hot patch claims this method, the patched body runs instead and the forward
    // below is skipped.
    if (PatchProxy
        .proxy(new Object[]{view}, this, changeQuickRedirect, false, 1534,
            new Class[]{View.class},
            Void.TYPE).isSupported) {
      return;
    }
    this.fragment.onViewClicked(view);
  }
}
