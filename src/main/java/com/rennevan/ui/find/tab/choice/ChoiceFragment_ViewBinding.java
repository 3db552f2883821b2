/*
 * Binds and releases the three views ChoiceFragment declares with @BindView. The constructor looks
 * up each id in the given root view and stores the result in the fragment's package-visible
 * fields. unbind clears those fields and the stored target, and a second unbind throws.
 */
package com.rennevan.ui.find.tab.choice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceFragment_ViewBinding implements Unbinder {
   public static ChangeQuickRedirect changeQuickRedirect;
   private ChoiceFragment target;

   @UiThread
   public ChoiceFragment_ViewBinding(ChoiceFragment target, View source) {
      this.target = target;
      // findRequiredViewAsType throws, naming the field, if the id is missing or the view has the
      // wrong type, so the layout must contain all three views.
      target.idSrl = (SwipeRefreshLayout)Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
      target.idXRv = (XRecyclerView)Utils.findRequiredViewAsType(source, R.id.id_x_rv, "field 'idXRv'", XRecyclerView.class);
      target.idLlLoading = (LoadingLayout)Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1813, new Class[0], Void.TYPE).isSupported) {
         ChoiceFragment target = this.target;
         // A null target means unbind has already run.
         if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
         } else {
            // Clearing the target first makes any later unbind throw. Nulling the fields drops the
            // fragment's references to the views while the fragment itself may live on.
            this.target = null;
            target.idSrl = null;
            target.idXRv = null;
            target.idLlLoading = null;
         }
      }
   }
}
