/*
 * Binds the three row views of an adapter ViewHolder by looking each one up in the row view and
 * casting it to the field's type, and releases them again on unbind.
 */
package com.rennevan.ui.mine.taste;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdjustTastAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private AdjustTastAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is absent from the row layout or the view has another type, so
   * the row layout must provide all three.
   */
  @UiThread
  public AdjustTastAdapter$ViewHolder_ViewBinding(AdjustTastAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.idRl = Utils.findRequiredViewAsType(source, R.id.id_rl, "field 'idRl'", RelativeLayout.class);
    target.idTvTip = Utils.findRequiredViewAsType(source, R.id.id_tv_tip, "field 'idTvTip'", TextView.class);
    target.idImgSelect = Utils.findRequiredViewAsType(source, R.id.id_img_select, "field 'idImgSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2675, new Class[0], Void.TYPE).isSupported){
          return;
      }
    // Clearing target first makes a second unbind call throw instead of nulling the fields twice.
    AdjustTastAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idRl = null;
    target.idTvTip = null;
    target.idImgSelect = null;
  }
}
