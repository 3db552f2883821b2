/*
 * Receives refresh and load-more events from the fragment's XRecyclerView. Refresh does nothing,
 * and load-more only advances the fragment's page counter.
 */
package com.rennevan.ui.find.tab.choice;

import com.rennevan.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceFragment$3 implements XRecyclerView.LoadingListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   final ChoiceFragment fragment;

   ChoiceFragment$3(ChoiceFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onRefresh() {
   }

   @Override
   public void onLoadMore() {
      if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1812, new Class[0], Void.TYPE).isSupported) {
         // Writes the fragment's package-visible page field directly; the fragment resets it to 1
         // on swipe refresh and after a matching taste-screen result.
         this.fragment.page++;
      }
   }
}
