/*
 * Click listener for the username registration tab (id_ll_username_register). doClick hands the
 * view to RegisterActivity.onViewClicked, which switches to the username form, unless a patch
 * claims the call; RegisterActivity_ViewBinding attaches it, and the base class debounces repeat
 * taps.
 */
package com.rennevan.ui.mine.account.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RegisterActivity_ViewBinding$6 extends DebouncingOnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  
     final RegisterActivity_ViewBinding binding;

     final RegisterActivity activity;

     RegisterActivity_ViewBinding$6(final RegisterActivity_ViewBinding binding, final RegisterActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }

     @Override
     public void doClick(final View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2339, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
      activity.onViewClicked(p0);
   }
}
