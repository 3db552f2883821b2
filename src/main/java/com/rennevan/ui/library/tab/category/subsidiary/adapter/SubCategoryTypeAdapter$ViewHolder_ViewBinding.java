/*
 * Binds the single type label of one category-type row to its ViewHolder field and sets it back to
 * null in unbind; the target reference is dropped first, so a second unbind throws
 * IllegalStateException.
 */
package com.rennevan.ui.library.tab.category.subsidiary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SubCategoryTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private SubCategoryTypeAdapter.ViewHolder target;

  @UiThread
  public SubCategoryTypeAdapter$ViewHolder_ViewBinding(SubCategoryTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws naming idTvType if the row layout lacks that id or the view is not a TextView.
    target.idTvType = Utils.findRequiredViewAsType(source, R.id.id_tv_type, "field 'idTvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When PatchProxy reports the call as supported, the field is left bound.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2098, new Class[0], Void.TYPE).isSupported) return;;

    SubCategoryTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvType = null;
  }
}
