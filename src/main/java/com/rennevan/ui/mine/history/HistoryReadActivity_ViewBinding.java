/*
 * Connects HistoryReadActivity's annotated view fields and its back-button click to the views of
 * the layout, and releases them again. The constructor looks up each id in the given root, assigns
 * the field and gives the back image a click listener that calls onViewClicked. unbind nulls those
 * fields and removes that listener. It may be called only once per instance.
 */
package com.rennevan.ui.mine.history;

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
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HistoryReadActivity_ViewBinding implements Unbinder {
  private HistoryReadActivity target;

  /**
   * Kept so unbind can remove the click listener from the back image.
   */
  private View toolbarBackView;

  @UiThread
  public HistoryReadActivity_ViewBinding(HistoryReadActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryReadActivity_ViewBinding(final HistoryReadActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, so a renamed view fails at binding time rather
    // than later.
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
    target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
    toolbarBackView = view;
    // The debouncing listener ignores a click that follows too closely after an accepted one, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // When PatchProxy reports the call as supported, it handles the click and onViewClicked is
        // skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2435, new Class[]{View.class}, Void.TYPE).isSupported)
                return;
        target.onViewClicked();
      }
    });
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idTvRight = Utils.findRequiredViewAsType(source, R.id.id_tv_right, "field 'idTvRight'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @CallSuper
  public void unbind() {
    // Same PatchProxy check as in the click handler; a supported result skips all of the clearing
    // below.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2434, new Class[0], Void.TYPE).isSupported)
        return;
    HistoryReadActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgToolbarBack = null;
    target.idTvTitle = null;
    target.idTvRight = null;
    target.idRlToolbar = null;
    target.idLlLoading = null;
    target.idRv = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
