/*
 * Binds a filter tag row's RelativeLayout and TextView to the ViewHolder's fields by id, and nulls
 * them on unbind. Binding fails if either view is missing or has another type.
 */
package com.rennevan.ui.find.search.result.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FilterTagAdatper$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private FilterTagAdatper.ViewHolder target;

  @UiThread
  public FilterTagAdatper$ViewHolder_ViewBinding(FilterTagAdatper.ViewHolder target, View source) {
    this.target = target;

    target.idRl = Utils.findRequiredViewAsType(source, R.id.id_rl, "field 'idRl'", RelativeLayout.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'idTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // If a Robust patch handles unbind, neither the check nor the clearing below runs here.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1653, new Class[0], Void.TYPE).isSupported)
      return;
    FilterTagAdatper.ViewHolder viewHolder = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of passing
    // silently.
    if (viewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    viewHolder.idRl = null;
    viewHolder.idTv = null;
  }
}
