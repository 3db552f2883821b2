/*
 * Handles clicks on the loading layout's state view. Unless a patch takes the call, it restarts
 * the fragment's first load by calling initLoad.
 */
package com.rennevan.ui.find.tab.choice;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceFragment$1 implements View.OnClickListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   final ChoiceFragment fragment;

   ChoiceFragment$1(ChoiceFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      if(!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1810, new Class[]{View.class}, Void.TYPE).isSupported) {
         this.fragment.initLoad();
      }
   }
}
