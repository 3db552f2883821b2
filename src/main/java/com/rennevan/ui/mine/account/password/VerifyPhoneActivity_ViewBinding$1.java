/*
 * Click listener that the binding attaches to the SMS-code button. Each click that the debouncing
 * base class passes on is sent to VerifyPhoneActivity.onViewClicked, which decides what to do by
 * the view id.
 */
package com.rennevan.ui.mine.account.password;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VerifyPhoneActivity_ViewBinding$1 extends DebouncingOnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  final VerifyPhoneActivity_ViewBinding binding;
  final VerifyPhoneActivity activity;

  VerifyPhoneActivity_ViewBinding$1(VerifyPhoneActivity_ViewBinding binding, VerifyPhoneActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view) {
    // When a patch redirect handles this call, the click is not forwarded to the activity.
    if (PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,2302,new Class[]{View.class},Void.TYPE).isSupported) {
      return;
    }
    activity.onViewClicked(view);
  }
}
