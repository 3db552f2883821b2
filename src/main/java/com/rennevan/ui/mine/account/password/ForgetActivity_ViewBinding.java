/*
 * Binds ForgetActivity's views and clicks: the constructor looks up three views into the
 * activity's fields and attaches the two forwarding listeners. It keeps the two clickable views so
 * unbind can detach them later. unbind clears all of this and may run only once.
 */
package com.rennevan.ui.mine.account.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ForgetActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ForgetActivity target;
    private View view2131296491;
    private View view2131296711;

    @UiThread
    public ForgetActivity_ViewBinding(ForgetActivity target) {
        // Looks views up from the window's decor view, so the activity's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetActivity_ViewBinding(ForgetActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idEtAccount = Utils.findRequiredViewAsType(source, R.id.id_et_account, "field 'idEtAccount'", EditText.class);
        // Kept in a field only so that unbind can remove the listener later.
        view2131296491 = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
        view2131296491.setOnClickListener(new ForgetActivity_ViewBinding$1(this, target));
        view2131296711 = Utils.findRequiredView(source, R.id.id_tv_confirm, "method 'onViewClicked'");
        view2131296711.setOnClickListener(new ForgetActivity_ViewBinding$2(this, target));
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2286, new Class[0], Void.TYPE).isSupported) {
            ForgetActivity target = this.target;
            // A second unbind finds target null and throws instead of passing silently.
            if (target != null) {
                this.target = null;
                target.idTvTitle = null;
                target.idRlToolbar = null;
                target.idEtAccount = null;
                // Detaching the listeners drops their reference to the activity.
                this.view2131296491.setOnClickListener(null);
                this.view2131296491 = null;
                this.view2131296711.setOnClickListener(null);
                this.view2131296711 = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
