/*
 * Looks up the help screen's ViewPager under a root view, assigns it to the activity field and
 * clears it on unbind.
 */
package com.rennevan.ui.other.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;

public class GuideHelpActivity_ViewBinding implements Unbinder {
  private GuideHelpActivity target;

  @UiThread
  public GuideHelpActivity_ViewBinding(GuideHelpActivity target) {
    // The decor view of the activity's window is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideHelpActivity_ViewBinding(GuideHelpActivity target, View source) {
    this.target = target;

    target.idViewPager = Utils.findRequiredViewAsType(source, R.id.id_view_pager, "field 'idViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw.
    this.target = null;

    target.idViewPager = null;
  }
}
