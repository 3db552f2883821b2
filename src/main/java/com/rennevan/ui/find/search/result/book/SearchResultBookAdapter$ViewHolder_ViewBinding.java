/*
 * Binds the five views of a book search result row to the ViewHolder's fields by id, and nulls
 * them on unbind. The five views are the clickable container, the shadowed cover image, the name,
 * the author and category line, and the summary. Each lookup fails at bind time if the id is
 * missing from the row layout or the view has another type.
 */
package com.rennevan.ui.find.search.result.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchResultBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private SearchResultBookAdapter.ViewHolder target;

  @UiThread
  public SearchResultBookAdapter$ViewHolder_ViewBinding(SearchResultBookAdapter.ViewHolder target, View source) {
    this.target = target;

    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When a Robust patch handles unbind, the fields are left as they are.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1660, new Class[0], Void.TYPE).isSupported)
      return;
    SearchResultBookAdapter.ViewHolder viewHolder = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (viewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    viewHolder.idLl = null;
    viewHolder.idImgCover = null;
    viewHolder.idTvName = null;
    viewHolder.idTvData = null;
    viewHolder.idTvSummary = null;
  }
}
