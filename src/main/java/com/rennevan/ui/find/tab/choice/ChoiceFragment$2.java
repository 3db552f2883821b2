/*
 * Handles clicks on the loading layout's network-error view. Unless a patch takes the call, it
 * restarts loading through the fragment's initLoad, the same action as ChoiceFragment$1.
 */
package com.rennevan.ui.find.tab.choice;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceFragment$2 implements View.OnClickListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   final ChoiceFragment fragment;

   ChoiceFragment$2(ChoiceFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      if(!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1811, new Class[]{View.class}, Void.TYPE).isSupported) {
         this.fragment.initLoad();
      }
   }
}
