/*
 * Connects UserInfoActivity's view fields to views found by id under a root view and gives seven
 * of them debounced click listeners that forward to the activity's onViewClicked. The constructor
 * fills the activity's fields in place and keeps its own reference to each clickable view. unbind
 * reverses this by nulling the activity's fields, detaching the listeners and dropping those
 * references. The target field doubles as the bound flag, so an instance can be unbound only once.
 */
package com.rennevan.ui.mine.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserInfoActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity being bound; set from construction until the first unbind, which nulls it so that a
     * repeat call throws.
     */
    private UserInfoActivity target;
    /**
     * Clickable views, kept here because unbind nulls the activity's fields before it detaches the
     * listeners and still needs to reach them.
     */
    private View viewToolbarBack;
    private View viewAvatar;
    private View viewNickname;
    private View viewSex;
    private View viewPhoneStatusBtn;
    private View viewQqStatusBtn;
    private View viewWeixinStatusBtn;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity userInfoActivity) {
        // Searches from the window's decor view, so the activity's layout must already be set; any
        // id missing from it makes the required lookups throw.
        this(userInfoActivity, userInfoActivity.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity userInfoActivity, View view) {
        this.target = userInfoActivity;
        // A clickable view is found as a plain View so the same object can be cast into the
        // activity field, kept for unbind and given its listener; these four steps repeat for the
        // avatar, nickname, sex, phone, QQ and Weixin views.
        View toolbarBack = Utils.findRequiredView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        userInfoActivity.idImgToolbarBack = Utils.castView(toolbarBack, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        this.viewToolbarBack = toolbarBack;
        toolbarBack.setOnClickListener(new UserInfoActivity_ViewBinding$1(this, userInfoActivity));
        // Views without listeners are only looked up, cast and stored on the activity; nothing
        // here keeps them, so unbind just nulls the activity's field.
        userInfoActivity.idTvTitle = Utils.findRequiredViewAsType(view, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        userInfoActivity.idRlToolbar = Utils.findRequiredViewAsType(view, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        userInfoActivity.idImgAvatar = Utils.findRequiredViewAsType(view, R.id.id_img_avatar, "field 'idImgAvatar'", ImageView.class);
        View avatar = Utils.findRequiredView(view, R.id.id_ll_avatar, "field 'idLlAvator' and method 'onViewClicked'");
        userInfoActivity.idLlAvator = Utils.castView(avatar, R.id.id_ll_avatar, "field 'idLlAvator'", LinearLayout.class);
        this.viewAvatar = avatar;
        avatar.setOnClickListener(new UserInfoActivity_ViewBinding$2(this, userInfoActivity));
        userInfoActivity.idTvNickname = Utils.findRequiredViewAsType(view, R.id.id_tv_nickname, "field 'idTvNickname'", TextView.class);
        View nickname = Utils.findRequiredView(view, R.id.id_ll_nickname, "field 'idLlNickname' and method 'onViewClicked'");
        userInfoActivity.idLlNickname = Utils.castView(nickname, R.id.id_ll_nickname, "field 'idLlNickname'", LinearLayout.class);
        this.viewNickname = nickname;
        nickname.setOnClickListener(new UserInfoActivity_ViewBinding$3(this, userInfoActivity));
        userInfoActivity.idTvSex = Utils.findRequiredViewAsType(view, R.id.id_tv_sex, "field 'idTvSex'", TextView.class);
        View sex = Utils.findRequiredView(view, R.id.id_ll_sex, "field 'idLlSex' and method 'onViewClicked'");
        userInfoActivity.idLlSex = Utils.castView(sex, R.id.id_ll_sex, "field 'idLlSex'", LinearLayout.class);
        this.viewSex = sex;
        sex.setOnClickListener(new UserInfoActivity_ViewBinding$4(this, userInfoActivity));
        // The phone, QQ and Weixin sections each bind four views: status text, status button, bind
        // text and row container, and only the button gets a listener.
        userInfoActivity.idTvPhoneStatus = Utils.findRequiredViewAsType(view, R.id.id_tv_phone_status, "field 'idTvPhoneStatus'", TextView.class);
        View phoneStatusBtn = Utils.findRequiredView(view, R.id.id_tv_phone_status_btn, "field 'idTvPhoneStatusBtn' and method 'onViewClicked'");
        userInfoActivity.idTvPhoneStatusBtn = Utils.castView(phoneStatusBtn, R.id.id_tv_phone_status_btn, "field 'idTvPhoneStatusBtn'", TextView.class);
        this.viewPhoneStatusBtn = phoneStatusBtn;
        phoneStatusBtn.setOnClickListener(new UserInfoActivity_ViewBinding$5(this, userInfoActivity));
        userInfoActivity.idTvPhoneBind = Utils.findRequiredViewAsType(view, R.id.id_tv_phone_bind, "field 'idTvPhoneBind'", TextView.class);
        userInfoActivity.idLlPhone = Utils.findRequiredViewAsType(view, R.id.id_ll_phone, "field 'idLlPhone'", LinearLayout.class);
        userInfoActivity.idTvQqStatus = Utils.findRequiredViewAsType(view, R.id.id_tv_qq_status, "field 'idTvQqStatus'", TextView.class);
        View qqStatusBtn = Utils.findRequiredView(view, R.id.id_tv_qq_status_btn, "field 'idTvQqStatusBtn' and method 'onViewClicked'");
        userInfoActivity.idTvQqStatusBtn = Utils.castView(qqStatusBtn, R.id.id_tv_qq_status_btn, "field 'idTvQqStatusBtn'", TextView.class);
        this.viewQqStatusBtn = qqStatusBtn;
        qqStatusBtn.setOnClickListener(new UserInfoActivity_ViewBinding$6(this, userInfoActivity));
        userInfoActivity.idTvQqBind = Utils.findRequiredViewAsType(view, R.id.id_tv_qq_bind, "field 'idTvQqBind'", TextView.class);
        userInfoActivity.idLlQq = Utils.findRequiredViewAsType(view, R.id.id_ll_qq, "field 'idLlQq'", LinearLayout.class);
        userInfoActivity.idTvWeixinStatus = Utils.findRequiredViewAsType(view, R.id.id_tv_weixin_status, "field 'idTvWeixinStatus'", TextView.class);
        View weixinStatusBtn = Utils.findRequiredView(view, R.id.id_tv_weixin_status_btn, "field 'idTvWeixinStatusBtn' and method 'onViewClicked'");
        userInfoActivity.idTvWeixinStatusBtn = Utils.castView(weixinStatusBtn, R.id.id_tv_weixin_status_btn, "field 'idTvWeixinStatusBtn'", TextView.class);
        this.viewWeixinStatusBtn = weixinStatusBtn;
        weixinStatusBtn.setOnClickListener(new UserInfoActivity_ViewBinding$7(this, userInfoActivity));
        userInfoActivity.idTvWeixinBind = Utils.findRequiredViewAsType(view, R.id.id_tv_weixin_bind, "field 'idTvWeixinBind'", TextView.class);
        userInfoActivity.idLlWeixin = Utils.findRequiredViewAsType(view, R.id.id_ll_weixin, "field 'idLlWeixin'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // When changeQuickRedirect supplies a patch, PatchProxy runs it in place of the whole
        // clearing below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2452, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        UserInfoActivity userInfoActivity = this.target;
        // A set target means this is the first unbind: it is nulled at once and everything else is
        // cleared; a second call finds null and reaches the throw.
        if (userInfoActivity != null) {
            this.target = null;
            // Nulling these fields stops the activity from holding the views; activity code that
            // reads them afterwards sees null.
            userInfoActivity.idImgToolbarBack = null;
            userInfoActivity.idTvTitle = null;
            userInfoActivity.idRlToolbar = null;
            userInfoActivity.idImgAvatar = null;
            userInfoActivity.idLlAvator = null;
            userInfoActivity.idTvNickname = null;
            userInfoActivity.idLlNickname = null;
            userInfoActivity.idTvSex = null;
            userInfoActivity.idLlSex = null;
            userInfoActivity.idTvPhoneStatus = null;
            userInfoActivity.idTvPhoneStatusBtn = null;
            userInfoActivity.idTvPhoneBind = null;
            userInfoActivity.idLlPhone = null;
            userInfoActivity.idTvQqStatus = null;
            userInfoActivity.idTvQqStatusBtn = null;
            userInfoActivity.idTvQqBind = null;
            userInfoActivity.idLlQq = null;
            userInfoActivity.idTvWeixinStatus = null;
            userInfoActivity.idTvWeixinStatusBtn = null;
            userInfoActivity.idTvWeixinBind = null;
            userInfoActivity.idLlWeixin = null;
            // Every listener holds the activity, so removing each one breaks the view-to-activity
            // chain before the stored view reference is dropped.
            this.viewToolbarBack.setOnClickListener(null);
            this.viewToolbarBack = null;
            this.viewAvatar.setOnClickListener(null);
            this.viewAvatar = null;
            this.viewNickname.setOnClickListener(null);
            this.viewNickname = null;
            this.viewSex.setOnClickListener(null);
            this.viewSex = null;
            this.viewPhoneStatusBtn.setOnClickListener(null);
            this.viewPhoneStatusBtn = null;
            this.viewQqStatusBtn.setOnClickListener(null);
            this.viewQqStatusBtn = null;
            this.viewWeixinStatusBtn.setOnClickListener(null);
            this.viewWeixinStatusBtn = null;
            return;
        }
        // Reached only when target is already null, meaning unbind ran before; a second call is
        // treated as an error, not as a no-op.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
