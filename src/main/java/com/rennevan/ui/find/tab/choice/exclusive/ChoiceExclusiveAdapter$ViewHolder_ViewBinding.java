/*
 * Fills a ChoiceExclusiveAdapter.ViewHolder's six view fields from the row view passed in, failing
 * if any id is missing or has the wrong type. unbind sets all six back to null.
 */
package com.rennevan.ui.find.tab.choice.exclusive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceExclusiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceExclusiveAdapter.ViewHolder target;

  /**
   * Unlike unbind, the constructor has no PatchProxy check, so binding always runs as written.
   */
  @UiThread
  public ChoiceExclusiveAdapter$ViewHolder_ViewBinding(ChoiceExclusiveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The source is the row view itself, so ids are looked up only inside one inflated item.
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    target.idImgDelete = Utils.findRequiredViewAsType(source, R.id.id_img_delete, "field 'idImgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (changeQuickRedirect!=null&& PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1875, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1875, new Class[0], Void.TYPE);
            return;
        }
    ChoiceExclusiveAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLl = null;
    target.idImgCover = null;
    target.idTvName = null;
    target.idTvData = null;
    target.idTvSummary = null;
    target.idImgDelete = null;
  }

  /**
   * Shared by every holder binding; while it is null, unbind runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
