/*
 * Binds RecommendActivity's views with ButterKnife. It finds the list and the two text buttons
 * under a root view and stores them in the activity's fields. Both buttons send their clicks to
 * onViewClicked, which tells them apart by view id. unbind reverses all of this and can run only
 * once.
 */
package com.rennevan.ui.mine.taste.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  private View view2131296798;

  private View view2131296711;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    // These required lookups throw if the id is missing or has the wrong view type, so the layout
    // must contain all three views.
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_skip, "field 'idBtnSkip' and method 'onViewClicked'");
    target.idBtnSkip = Utils.castView(view, R.id.id_tv_skip, "field 'idBtnSkip'", TextView.class);
    // The view is kept so unbind can remove its click listener.
    view2131296798 = view;
    // A debouncing listener drops rapid repeat clicks, so one quick double tap cannot confirm
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_confirm, "field 'idBtnConfirm' and method 'onViewClicked'");
    target.idBtnConfirm = Utils.castView(view, R.id.id_tv_confirm, "field 'idBtnConfirm'", TextView.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    // A second unbind throws, because target was cleared to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idRv = null;
    target.idBtnSkip = null;
    target.idBtnConfirm = null;

    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}
