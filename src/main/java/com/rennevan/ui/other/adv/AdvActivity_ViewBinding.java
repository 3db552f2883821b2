/*
 * Finds the ad screen's image and skip-progress views under a root view and assigns them to the
 * activity's fields, then nulls them again on unbind.
 */
package com.rennevan.ui.other.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.progress.CircleSkipView;

public class AdvActivity_ViewBinding implements Unbinder {
  private AdvActivity target;

  @UiThread
  public AdvActivity_ViewBinding(AdvActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvActivity_ViewBinding(AdvActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type, naming the field in the
    // message.
    target.idImgIntro = Utils.findRequiredViewAsType(source, R.id.id_img_intro, "field 'idImgIntro'", ImageView.class);
    target.idProgressView = Utils.findRequiredViewAsType(source, R.id.id_progress_view, "field 'idProgressView'", CircleSkipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvActivity target = this.target;
    // A second unbind call throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgIntro = null;
    target.idProgressView = null;
  }
}
