/*
 * Looks up the activity's toolbar, list and loading views in a view tree and stores them in the
 * activity's fields. Taps on the back image are routed to the activity's onViewClicked through a
 * debouncing listener. The one-argument constructor searches the window's decor view. unbind may
 * run only once; after it the fields are null and the back view has no listener.
 */
package com.rennevan.ui.mine.setting.cache;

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

/**
 * Binds the activity's toolbar and list views and wires the back button. unbind clears all of
 * them.
 */
public class BookCacheActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks this to refuse a second call.
   */
  private BookCacheActivity target;

  /**
   * Kept only so unbind can detach the click listener; the other views carry no listener and need
   * no reference here.
   */
  private View toolbarBackView;

  @UiThread
  public BookCacheActivity_ViewBinding(BookCacheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookCacheActivity_ViewBinding(final BookCacheActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source, and the description string names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
    target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
    toolbarBackView = view;
    // The debouncing listener keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idTvRight = Utils.findRequiredViewAsType(source, R.id.id_tv_right, "field 'idTvRight'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCacheActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgToolbarBack = null;
    target.idTvTitle = null;
    target.idTvRight = null;
    target.idRlToolbar = null;
    target.idRv = null;
    target.idLlLoading = null;

    // Detaching the listener drops the anonymous class's hold on the activity, which the captured
    // final target would otherwise keep alive.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
