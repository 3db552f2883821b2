/*
 * Wires BindPhoneActivity to its layout by looking up each annotated view by ID under a root view
 * and storing it in the matching field. It also attaches click listeners that forward the back,
 * SMS and confirm views to onViewClicked. The three clickable views are kept in fields of their
 * own, so unbind can detach their listeners after clearing the activity's fields. Each lookup is a
 * required one that fails if the ID is absent or the view has the wrong type. Because of this, the
 * layout must contain all seven views before the activity can open.
 */
package com.rennevan.ui.mine.info.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View imgToolbarBackView;
  private View tvSmsView;
  private View btnConfirmView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searching from the window's decor view covers the whole activity layout, including the
    // toolbar views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The looked-up view fills both the field and the click target, and is kept in
    // imgToolbarBackView so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
    target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
    imgToolbarBackView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled. This limits double taps that would otherwise call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views take no click handler, so no separate reference is kept for unbinding them.
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idEtPhone = Utils.findRequiredViewAsType(source, R.id.id_et_phone, "field 'idEtPhone'", EditText.class);
    target.idEtPhoneSms = Utils.findRequiredViewAsType(source, R.id.id_et_phone_sms, "field 'idEtPhoneSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_sms, "field 'idTvSms' and method 'onViewClicked'");
    target.idTvSms = Utils.castView(view, R.id.id_tv_sms, "field 'idTvSms'", TextView.class);
    tvSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_confirm, "field 'idBtnConfirm' and method 'onViewClicked'");
    target.idBtnConfirm = Utils.castView(view, R.id.id_btn_confirm, "field 'idBtnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.idImgToolbarBack = null;
    target.idTvTitle = null;
    target.idRlToolbar = null;
    target.idEtPhone = null;
    target.idEtPhoneSms = null;
    target.idTvSms = null;
    target.idBtnConfirm = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, and nulling the
    // stored views releases them as well.
    imgToolbarBackView.setOnClickListener(null);
    imgToolbarBackView = null;
    tvSmsView.setOnClickListener(null);
    tvSmsView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
