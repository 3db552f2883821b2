/*
 * Binds the guide screen's image view and wires its click to the activity's onViewClicked. unbind
 * later clears the field and removes that click listener.
 */
package com.rennevan.ui.other.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Keeps the clicked view so unbind can detach its listener after the activity field is cleared.
   */
  private View view2131296419;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, and the error message names both if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.id_img, "field 'idImg' and method 'onViewClicked'");
    target.idImg = Utils.castView(view, R.id.id_img, "field 'idImg'", ImageView.class);
    view2131296419 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImg = null;

    // The listener is removed so the view no longer calls into an unbound activity.
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
  }
}
