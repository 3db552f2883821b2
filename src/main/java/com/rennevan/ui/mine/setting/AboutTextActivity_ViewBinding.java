/*
 * Connects AboutTextActivity's annotated fields and its back-arrow click to views found under a
 * root view, and undoes that in unbind. The one-argument constructor uses the activity's decor
 * view as the root. unbind clears every field and the click listener, and it may run only once.
 */
package com.rennevan.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;

public class AboutTextActivity_ViewBinding implements Unbinder {
  private AboutTextActivity target;

  private View viewToolbarBack;

  @UiThread
  public AboutTextActivity_ViewBinding(AboutTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutTextActivity_ViewBinding(final AboutTextActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so a layout missing any of these views fails
    // at bind time.
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
    target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
    viewToolbarBack = view;
    // The debouncing listener ignores repeat clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'idTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AboutTextActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgToolbarBack = null;
    target.idTvTitle = null;
    target.idRlToolbar = null;
    target.idTv = null;

    // viewToolbarBack is kept only so its listener can be detached here.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
