/*
 * Connects RegisterActivity to its layout: the constructor looks up each view by id, stores it in
 * the activity's @BindView fields, and attaches one debouncing click listener per clickable view,
 * each forwarding to onViewClicked. unbind reverses this, nulling the activity's fields and
 * detaching every listener. Clickable views are also kept in fields here because five of them, the
 * back icon, both tabs and both register buttons, have no field on the activity and could not be
 * reached when unbinding otherwise. A second unbind throws, because target is cleared on the
 * first.
 */
package com.rennevan.ui.mine.account.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RegisterActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private RegisterActivity target;

    /**
     * Each view field from here on holds a view that was given a click listener, so unbind can
     * detach it; all eight are set only in the two-argument constructor.
     */
    private View viewIdTvSms;

    private View viewIdImgPhonePwdHide;

    private View viewIdImgUsernamePwdHide;

    private View viewIdImgToolbarBack;

    private View viewIdLlPhoneRegister;

    private View viewIdLlUsernameRegister;

    private View viewIdBtnPhoneRegister;

    private View viewIdBtnUsernameRegister;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Binds against the window's decor view, so ids are searched in the whole activity layout;
        // the layout must already be inflated or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not found or the view is not of the given
        // class; the quoted text names the field in that error message.
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idTvPhoneRegister = Utils.findRequiredViewAsType(source, R.id.id_tv_phone_register, "field 'idTvPhoneRegister'", TextView.class);
        target.idImgPhoneRegister = Utils.findRequiredViewAsType(source, R.id.id_img_phone_register, "field 'idImgPhoneRegister'", ImageView.class);
        target.idTvUsernameRegister = Utils.findRequiredViewAsType(source, R.id.id_tv_username_register, "field 'idTvUsernameRegister'", TextView.class);
        target.idImgUsernameRegister = Utils.findRequiredViewAsType(source, R.id.id_img_username_register, "field 'idImgUsernameRegister'", ImageView.class);
        target.idEtPhone = Utils.findRequiredViewAsType(source, R.id.id_et_phone, "field 'idEtPhone'", EditText.class);
        target.idEtPhoneSms = Utils.findRequiredViewAsType(source, R.id.id_et_phone_sms, "field 'idEtPhoneSms'", EditText.class);
        // A view that is both an activity field and a click target is looked up once, cast for the
        // field, kept here for unbind and then given its listener.
        view = Utils.findRequiredView(source, R.id.id_tv_sms, "field 'idTvSms' and method 'onViewClicked'");
        target.idTvSms = Utils.castView(view, R.id.id_tv_sms, "field 'idTvSms'", TextView.class);
        viewIdTvSms = view;
        // Listener classes are numbered in attachment order: $1 SMS text, $2 and $3 the two
        // password icons, $4 back, $5 and $6 the tabs, $7 and $8 the register buttons. All call
        // onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new RegisterActivity_ViewBinding$1(this, target));
        target.idEtPhonePwd = Utils.findRequiredViewAsType(source, R.id.id_et_phone_pwd, "field 'idEtPhonePwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.id_img_phone_pwd_hide, "field 'idImgPhonePwdHide' and method 'onViewClicked'");
        target.idImgPhonePwdHide = Utils.castView(view, R.id.id_img_phone_pwd_hide, "field 'idImgPhonePwdHide'", ImageView.class);
        viewIdImgPhonePwdHide = view;
        view.setOnClickListener(new RegisterActivity_ViewBinding$2(this, target));
        target.idEtUsernameUsername = Utils.findRequiredViewAsType(source, R.id.id_et_username_username, "field 'idEtUsernameUsername'", EditText.class);
        target.idEtUsernamePwd = Utils.findRequiredViewAsType(source, R.id.id_et_username_pwd, "field 'idEtUsernamePwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.id_img_username_pwd_hide, "field 'idImgUsernamePwdHide' and method 'onViewClicked'");
        target.idImgUsernamePwdHide = Utils.castView(view, R.id.id_img_username_pwd_hide, "field 'idImgUsernamePwdHide'", ImageView.class);
        viewIdImgUsernamePwdHide = view;
        view.setOnClickListener(new RegisterActivity_ViewBinding$3(this, target));
        target.idVs = Utils.findRequiredViewAsType(source, R.id.id_vs, "field 'idVs'", ViewSwitcher.class);
        // These five views have no field on the activity, so the fields of this class are the only
        // references kept to them.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
        viewIdImgToolbarBack = view;
        view.setOnClickListener(new RegisterActivity_ViewBinding$4(this, target));
        view = Utils.findRequiredView(source, R.id.id_ll_phone_register, "method 'onViewClicked'");
        viewIdLlPhoneRegister = view;
        view.setOnClickListener(new RegisterActivity_ViewBinding$5(this, target));
        view = Utils.findRequiredView(source, R.id.id_ll_username_register, "method 'onViewClicked'");
        viewIdLlUsernameRegister = view;
        view.setOnClickListener(new RegisterActivity_ViewBinding$6(this, target));
        view = Utils.findRequiredView(source, R.id.id_btn_phone_register, "method 'onViewClicked'");
        viewIdBtnPhoneRegister = view;
        view.setOnClickListener(new RegisterActivity_ViewBinding$7(this, target));
        view = Utils.findRequiredView(source, R.id.id_btn_username_register, "method 'onViewClicked'");
        viewIdBtnUsernameRegister = view;
        view.setOnClickListener(new RegisterActivity_ViewBinding$8(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Must be called at most once per binding; the check below turns a second call into an
        // IllegalStateException.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2333, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown, so any later call fails at the check above.
        this.target = null;

        // Nulling the activity's fields drops its references to the views; after this, any use of
        // them in RegisterActivity fails with a NullPointerException.
        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idTvPhoneRegister = null;
        target.idImgPhoneRegister = null;
        target.idTvUsernameRegister = null;
        target.idImgUsernameRegister = null;
        target.idEtPhone = null;
        target.idEtPhoneSms = null;
        target.idTvSms = null;
        target.idEtPhonePwd = null;
        target.idImgPhonePwdHide = null;
        target.idEtUsernameUsername = null;
        target.idEtUsernamePwd = null;
        target.idImgUsernamePwdHide = null;
        target.idVs = null;

        // Removing each listener breaks the chain from view to listener to activity, so a view
        // that outlives this binding no longer keeps RegisterActivity reachable or sends it
        // clicks.
        viewIdTvSms.setOnClickListener(null);
        viewIdTvSms = null;
        viewIdImgPhonePwdHide.setOnClickListener(null);
        viewIdImgPhonePwdHide = null;
        viewIdImgUsernamePwdHide.setOnClickListener(null);
        viewIdImgUsernamePwdHide = null;
        viewIdImgToolbarBack.setOnClickListener(null);
        viewIdImgToolbarBack = null;
        viewIdLlPhoneRegister.setOnClickListener(null);
        viewIdLlPhoneRegister = null;
        viewIdLlUsernameRegister.setOnClickListener(null);
        viewIdLlUsernameRegister = null;
        viewIdBtnPhoneRegister.setOnClickListener(null);
        viewIdBtnPhoneRegister = null;
        viewIdBtnUsernameRegister.setOnClickListener(null);
        viewIdBtnUsernameRegister = null;
    }
}
