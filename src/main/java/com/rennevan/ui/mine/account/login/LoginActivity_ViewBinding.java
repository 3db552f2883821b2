/*
 * Connects LoginActivity's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each view by id and stores five of them on the target. It then attaches a
 * DebouncingOnClickListener to seven clickable views, and each listener forwards to onViewClicked.
 * It keeps its own reference to every clicked view so that unbind can detach those listeners
 * later. unbind clears the target, its fields and every listener, and a second call throws.
 */
package com.rennevan.ui.mine.account.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;

public class LoginActivity_ViewBinding implements Unbinder {

    private LoginActivity target;

    /**
     * Each view field of this kind is held only so that unbind can remove its click listener.
     */
    private View view2131296454;

    private View view2131296491;

    private View view2131296393;

    private View view2131296391;

    private View view2131296743;

    private View view2131296729;

    private View view2131296784;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Binds against the decor view, so ids are searched in the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view has a different class. The quoted text goes into
        // that error message.
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idEtUser = Utils.findRequiredViewAsType(source, R.id.id_et_user, "field 'idEtUser'", EditText.class);
        target.idEtPwd = Utils.findRequiredViewAsType(source, R.id.id_et_pwd, "field 'idEtPwd'", EditText.class);
        // id_img_hide is both a field and a click target, so a single lookup serves both. The view
        // is cast for the field and also gets a listener.
        view = Utils.findRequiredView(source, R.id.id_img_hide, "field 'idImgHide' and method 'onViewClicked'");
        target.idImgHide = Utils.castView(view, R.id.id_img_hide, "field 'idImgHide'", ImageView.class);
        view2131296454 = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining six views are click targets only, so they are looked up but never stored
        // on the activity.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
        view2131296491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_weixin, "method 'onViewClicked'");
        view2131296393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_qq, "method 'onViewClicked'");
        view2131296391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_login, "method 'onViewClicked'");
        view2131296743 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_forget_pwd, "method 'onViewClicked'");
        view2131296729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_register, "method 'onViewClicked'");
        view2131296784 = view;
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
        // The target is copied before being cleared; a null target marks this binding as already
        // unbound.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code that touches these fields sees null, so they must not be used once
        // the activity is unbound.
        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idEtUser = null;
        target.idEtPwd = null;
        target.idImgHide = null;

        // Every listener is removed before its reference is dropped, so a stray click can no
        // longer call back into a finished activity.
        view2131296454.setOnClickListener(null);
        view2131296454 = null;
        view2131296491.setOnClickListener(null);
        view2131296491 = null;
        view2131296393.setOnClickListener(null);
        view2131296393 = null;
        view2131296391.setOnClickListener(null);
        view2131296391 = null;
        view2131296743.setOnClickListener(null);
        view2131296743 = null;
        view2131296729.setOnClickListener(null);
        view2131296729 = null;
        view2131296784.setOnClickListener(null);
        view2131296784 = null;
    }
}
