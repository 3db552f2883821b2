/*
 * Click listener for the toolbar back icon (id_img_toolbar_back), through which
 * RegisterActivity.onViewClicked closes the screen. RegisterActivity_ViewBinding attaches it; the
 * debouncing base class drops quick repeat taps, and a patch that claims doClick stops the
 * forward.
 */
package com.rennevan.ui.mine.account.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RegisterActivity_ViewBinding$4 extends DebouncingOnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  
     final RegisterActivity_ViewBinding binding;

     final RegisterActivity activity;

     RegisterActivity_ViewBinding$4(final RegisterActivity_ViewBinding binding, final RegisterActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }

     @Override
     public void doClick(final View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2337, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
      activity.onViewClicked(p0);
   }
}
