/*
 * Binds ShareActivity's views for Butter Knife. The constructor finds each required view under the
 * source view and assigns the three annotated fields on the target. It also attaches a
 * DebouncingOnClickListener to six clickable views, and each listener forwards to
 * target.onViewClicked. The clickable views are kept in fields so that unbind can detach their
 * listeners. unbind also nulls the target's fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.rennevan.ui.other.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShareActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until unbind. unbind uses its null state to reject repeat calls.
     */
    private ShareActivity target;

    /**
     * Each field keeps one clicked view: this one is R.id.id_rl_root, and the next five are
     * wechat, wechat circle, qq, qq zone and the negative button, in that order.
     */
    private View view2131296635;
    private View view2131296594;
    private View view2131296595;
    private View view2131296560;
    private View view2131296561;
    private View view2131296389;

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target) {
        // Uses the activity window's decor view as the search root, so any id in the content
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is not under source. The
        // description names both the field and the method that need the view.
        view = Utils.findRequiredView(source, R.id.id_rl_root, "field 'idRlRoot' and method 'onViewClicked'");
        target.idRlRoot = Utils.castView(view, R.id.id_rl_root, "field 'idRlRoot'", RelativeLayout.class);
        view2131296635 = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled. This keeps a quick double tap from starting two shares or finishing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2795, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2795, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(v);
            }
        });
        // No cast is needed because idVMask is declared as a plain View.
        target.idVMask = Utils.findRequiredView(source, R.id.id_v_mask, "field 'idVMask'");
        target.idTvToast = Utils.findRequiredViewAsType(source, R.id.id_tv_toast, "field 'idTvToast'", TextView.class);
        // Views bound only for clicks are not assigned to any target field; they are kept only so
        // unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.id_ll_wechat, "method 'onViewClicked'");
        view2131296594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2796, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2796, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_wechat_circle, "method 'onViewClicked'");
        view2131296595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2797, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2797, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_qq, "method 'onViewClicked'");
        view2131296560 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2798, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2798, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_qq_zone, "method 'onViewClicked'");
        view2131296561 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2799, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2799, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_negative, "method 'onViewClicked'");
        view2131296389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2800, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2800, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2794, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2794, new Class[0], Void.TYPE);
            return;
        }
        ShareActivity target = this.target;
        // Reading this.target first and then nulling it makes a repeated unbind fail rather than
        // clear the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, idTvToast is null, which the delayed runnable in ShareActivity checks before
        // hiding the view.
        target.idRlRoot = null;
        target.idVMask = null;
        target.idTvToast = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // listeners that point at the target activity.
        view2131296635.setOnClickListener(null);
        view2131296635 = null;
        view2131296594.setOnClickListener(null);
        view2131296594 = null;
        view2131296595.setOnClickListener(null);
        view2131296595 = null;
        view2131296560.setOnClickListener(null);
        view2131296560 = null;
        view2131296561.setOnClickListener(null);
        view2131296561 = null;
        view2131296389.setOnClickListener(null);
        view2131296389 = null;
    }
}
