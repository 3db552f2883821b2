/*
 * Finds the password screen's views under a root view and assigns them to ResetPwdActivity's
 * fields. It sends clicks on the confirm button and the toolbar back image to onViewClicked
 * through debouncing listeners. unbind() clears those fields and listeners, and can run only once.
 */
package com.rennevan.ui.mine.setting.pwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  /**
   * Holds the confirm button so unbind() can remove its click listener.
   */
  private View view2131296388;

  /**
   * Holds the toolbar back image so unbind() can remove its click listener, because the activity
   * has no field for it.
   */
  private View view2131296491;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idEtOldPwd = Utils.findRequiredViewAsType(source, R.id.id_et_old_pwd, "field 'idEtOldPwd'", EditText.class);
    target.idEtNewPwd = Utils.findRequiredViewAsType(source, R.id.id_et_new_pwd, "field 'idEtNewPwd'", EditText.class);
    target.idEtNewPwd2 = Utils.findRequiredViewAsType(source, R.id.id_et_new_pwd_2, "field 'idEtNewPwd2'", EditText.class);
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.id_btn_confirm, "field 'idBtnConfirm' and method 'onViewClicked'");
    target.idBtnConfirm = Utils.castView(view, R.id.id_btn_confirm, "field 'idBtnConfirm'", Button.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image is only looked up for its click listener and is never assigned to a field on
    // the target.
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
    view2131296491 = view;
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
    ResetPwdActivity target = this.target;
    // A second unbind() throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvTitle = null;
    target.idRlToolbar = null;
    target.idEtOldPwd = null;
    target.idEtNewPwd = null;
    target.idEtNewPwd2 = null;
    target.idBtnConfirm = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
  }
}
