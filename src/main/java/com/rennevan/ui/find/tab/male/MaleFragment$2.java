/*
 * Retry listener that MaleFragment registers for the loading layout's network-error view; a tap
 * reruns initLoad, the same as MaleFragment$1.
 */
package com.rennevan.ui.find.tab.male;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 无网络时点击刷新
 */
public class MaleFragment$2 implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  final MaleFragment fragment;

  MaleFragment$2(MaleFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View view) {
    // When a Robust patch handles this call, it replaces the body below.
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1949, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    this.fragment.initLoad();
  }
}
