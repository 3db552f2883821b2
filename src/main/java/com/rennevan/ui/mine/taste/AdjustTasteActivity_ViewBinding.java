/*
 * Binds the activity's toolbar, title, both lists, confirm button and right-hand text by id, and
 * routes clicks on the back arrow, the confirm button and the right text to onViewClicked. The
 * three clickable views are kept in fields so that unbind can remove their listeners. Unbind also
 * nulls every bound field and may run only once.
 */
package com.rennevan.ui.mine.taste;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdjustTasteActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private AdjustTasteActivity target;

  private View view2131296491;

  private View view2131296711;

  private View view2131296787;

  /**
   * Without an explicit source, views are looked up in the window's decor view, so the content
   * layout must already be set when this runs.
   */
  @UiThread
  public AdjustTasteActivity_ViewBinding(AdjustTasteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdjustTasteActivity_ViewBinding(final AdjustTasteActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing, and castView throws if the view is not of
    // the field's type.
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
    target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
    view2131296491 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // As elsewhere, a supported redirect on changeQuickRedirect takes over the call and skips
        // forwarding the click to the activity.
        if(PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2687, new Class[]{View.class}, Void.TYPE).isSupported){
                return;
            }
        target.onViewClicked(p0);
      }
    });
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idRvMale = Utils.findRequiredViewAsType(source, R.id.id_rv_male, "field 'idRvMale'", RecyclerView.class);
    target.idRvFemale = Utils.findRequiredViewAsType(source, R.id.id_rv_female, "field 'idRvFemale'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_confirm, "field 'idTvConfirm' and method 'onViewClicked'");
    target.idTvConfirm = Utils.castView(view, R.id.id_tv_confirm, "field 'idTvConfirm'", TextView.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if(PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2688, new Class[]{View.class}, Void.TYPE).isSupported){
             return;
         }
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_right, "field 'idTvRight' and method 'onViewClicked'");
    target.idTvRight = Utils.castView(view, R.id.id_tv_right, "field 'idTvRight'", TextView.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if(PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2689, new Class[]{View.class}, Void.TYPE).isSupported){
             return;
         }
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2686, new Class[0], Void.TYPE).isSupported){
          return;
      }
    AdjustTasteActivity target = this.target;
    // Nulling target first means a second unbind throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgToolbarBack = null;
    target.idTvTitle = null;
    target.idRlToolbar = null;
    target.idRvMale = null;
    target.idRvFemale = null;
    target.idTvConfirm = null;
    target.idTvRight = null;

    // Listeners are detached from the stored views so that those views stop calling into the
    // activity after unbinding.
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
  }
}
