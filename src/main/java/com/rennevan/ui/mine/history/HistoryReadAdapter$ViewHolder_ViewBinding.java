/*
 * Assigns the six views of one history row to the fields of HistoryReadAdapter.ViewHolder and
 * clears them on unbind, using findRequiredViewAsType, which fails at once when an id is missing
 * from the row layout or its view has a different type.
 */
package com.rennevan.ui.mine.history;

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

public class HistoryReadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryReadAdapter.ViewHolder target;

  @UiThread
  public HistoryReadAdapter$ViewHolder_ViewBinding(HistoryReadAdapter.ViewHolder target, View source) {
    this.target = target;

    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvLastRead = Utils.findRequiredViewAsType(source, R.id.id_tv_last_read, "field 'idTvLastRead'", TextView.class);
    target.idTvLastTime = Utils.findRequiredViewAsType(source, R.id.id_tv_last_time, "field 'idTvLastTime'", TextView.class);
    target.idImgDelete = Utils.findRequiredViewAsType(source, R.id.id_img_delete, "field 'idImgDelete'", ImageView.class);
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @CallSuper
  public void unbind() {
    // When PatchProxy reports the call as supported, it returns before any field is cleared.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2441, new Class[0], Void.TYPE).isSupported)
        return;
    HistoryReadAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgCover = null;
    target.idTvName = null;
    target.idTvLastRead = null;
    target.idTvLastTime = null;
    target.idImgDelete = null;
    target.idLl = null;
  }
}
