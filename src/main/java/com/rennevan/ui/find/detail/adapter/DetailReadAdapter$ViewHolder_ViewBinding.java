/*
 * Binds the four views of a read-list row by resource id into the row holder's fields and clears
 * them in unbind. The holder's fields can be used only after the constructor has run on the UI
 * thread.
 */
package com.rennevan.ui.find.detail.adapter;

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

public class DetailReadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailReadAdapter.ViewHolder target;

public static ChangeQuickRedirect changeQuickRedirect;

  @UiThread
  public DetailReadAdapter$ViewHolder_ViewBinding(DetailReadAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw with the quoted field name in
    // its message.
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1499, new Class[0], Void.TYPE).isSupported) {
          return;
      }
    DetailReadAdapter.ViewHolder target = this.target;
    // this.target is cleared right after this check, so calling unbind twice throws here unless a
    // patch handles the call first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLl = null;
    target.idImgCover = null;
    target.idTvTitle = null;
    target.idTvData = null;
  }
}
