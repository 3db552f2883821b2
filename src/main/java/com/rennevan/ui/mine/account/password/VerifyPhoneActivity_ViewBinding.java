/*
 * Binds VerifyPhoneActivity's views and clicks. The constructor finds each required view under a
 * root view, stores it in the activity's package-visible fields, and gives four clickable views
 * their own listener, all of which forward to onViewClicked. Those four views are kept so that
 * unbind can detach their listeners, and unbind may run only once per binding.
 */
package com.rennevan.ui.mine.account.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private VerifyPhoneActivity target;

  private View viewImgToolbarBack;

  private View viewTvSms;

  private View viewImgPwdHide;

  private View viewTvConfirm;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idEtPhone = Utils.findRequiredViewAsType(source, R.id.id_et_phone, "field 'idEtPhone'", EditText.class);
    target.idEtSms = Utils.findRequiredViewAsType(source, R.id.id_et_sms, "field 'idEtSms'", EditText.class);
    // id_tv_sms is both a field and a click target, so it is looked up once and then cast, and the
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.id_tv_sms, "field 'idTvSms' and method 'onViewClicked'");
    target.idTvSms = Utils.castView(view, R.id.id_tv_sms, "field 'idTvSms'", TextView.class);
    viewTvSms = view;
    view.setOnClickListener(new VerifyPhoneActivity_ViewBinding$1(this, target));
    target.idEtPwd = Utils.findRequiredViewAsType(source, R.id.id_et_pwd, "field 'idEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_img_pwd_hide, "field 'idImgPwdHide' and method 'onViewClicked'");
    target.idImgPwdHide = Utils.castView(view, R.id.id_img_pwd_hide, "field 'idImgPwdHide'", ImageView.class);
    viewImgPwdHide = view;
    view.setOnClickListener(new VerifyPhoneActivity_ViewBinding$2(this, target));
    // The back and confirm views have no field in the activity; only the reference needed for
    // unbinding is kept.
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
    viewImgToolbarBack = view;
    view.setOnClickListener(new VerifyPhoneActivity_ViewBinding$3(this, target));
    view = Utils.findRequiredView(source, R.id.id_tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    view.setOnClickListener(new VerifyPhoneActivity_ViewBinding$4(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,2301,new Class[0],Void.TYPE).isSupported) {
      return;
    }
    VerifyPhoneActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvTitle = null;
    target.idRlToolbar = null;
    target.idEtPhone = null;
    target.idEtSms = null;
    target.idTvSms = null;
    target.idEtPwd = null;
    target.idImgPwdHide = null;

    // Removing the listeners drops their references to the activity, and nulling the saved views
    // releases them as well.
    viewTvSms.setOnClickListener(null);
    viewTvSms = null;
    viewImgPwdHide.setOnClickListener(null);
    viewImgPwdHide = null;
    viewImgToolbarBack.setOnClickListener(null);
    viewImgToolbarBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
