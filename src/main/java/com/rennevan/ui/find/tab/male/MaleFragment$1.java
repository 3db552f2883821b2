/*
 * Retry listener that MaleFragment registers as the loading layout's state-click handler; a tap
 * calls initLoad, which shows loading and requests every section again.
 */
package com.rennevan.ui.find.tab.male;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 暂无数据时点击刷新
 */
public class MaleFragment$1 implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  final MaleFragment fragment;

  MaleFragment$1(MaleFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View view) {
    // When a Robust patch handles this call, it replaces the body below.
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1948, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    this.fragment.initLoad();
  }
}
