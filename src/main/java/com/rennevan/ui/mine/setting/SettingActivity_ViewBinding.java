/*
 * Binds SettingActivity's view fields to views found under a root view and sends clicks on ten of
 * those views to the activity's single onViewClicked handler. The constructor looks up each
 * required id, casts it and stores it in the activity, keeps its own reference to each clickable
 * view, and attaches a debouncing click listener. unbind undoes this by clearing the activity
 * fields and detaching every listener, and it can succeed only once per binding. Every method here
 * first offers the call to PatchProxy and returns early when that call reports it as supported.
 */
package com.rennevan.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Static, so it is shared by every instance and by every listener body; each PatchProxy.proxy
     * call in this class passes it in.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The bound activity. The constructor sets it and unbind sets it back to null, and that null
     * is how a second unbind is detected.
     */
    private SettingActivity target;

    /**
     * These view references are kept apart from the activity fields so that unbind can still
     * detach the listeners after it has nulled those fields; viewAppVersion has no matching
     * activity field at all.
     */
    private View viewToolbarBack;

    private View viewPush;

    private View viewShelfSort;

    private View viewNetCache;

    private View viewBookCache;

    private View viewResetPwd;

    private View viewStatement;

    private View viewPrivacy;

    private View viewLogout;

    private View viewAppVersion;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Lookups start from the window's decor view, so the activity's content layout must
        // already be set; otherwise the required lookups in the other constructor fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The view is fetched and then cast in two steps because the uncast view is also kept for
        // the listener; castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        viewToolbarBack = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // When PatchProxy reports the call as supported, the patch has handled the click
                // and the activity's handler is skipped.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2575, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Every listener in this constructor calls this same handler, so the activity must
                // tell the rows apart by the id of v.
                target.onViewClicked(v);
            }
        });
        // Views bound with findRequiredViewAsType get no listener and no private reference; unbind
        // only nulls their activity fields.
        target.idTvRight = Utils.findRequiredViewAsType(source, R.id.id_tv_right, "field 'idTvRight'", TextView.class);
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idImgPush = Utils.findRequiredViewAsType(source, R.id.id_img_push, "field 'idImgPush'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.id_ll_push, "field 'idLlPush' and method 'onViewClicked'");
        target.idLlPush = Utils.castView(view, R.id.id_ll_push, "field 'idLlPush'", LinearLayout.class);
        viewPush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2577, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_shelf_sort, "field 'idLlShelfSort' and method 'onViewClicked'");
        target.idLlShelfSort = Utils.castView(view, R.id.id_ll_shelf_sort, "field 'idLlShelfSort'", LinearLayout.class);
        viewShelfSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2578, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.idTvNetCache = Utils.findRequiredViewAsType(source, R.id.id_tv_net_cache, "field 'idTvNetCache'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_ll_net_cache, "field 'idLlNetCache' and method 'onViewClicked'");
        target.idLlNetCache = Utils.castView(view, R.id.id_ll_net_cache, "field 'idLlNetCache'", LinearLayout.class);
        viewNetCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2579, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_book_cache, "field 'idLlBookCache' and method 'onViewClicked'");
        target.idLlBookCache = Utils.castView(view, R.id.id_ll_book_cache, "field 'idLlBookCache'", LinearLayout.class);
        viewBookCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2580, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        // idLlSave is bound as a field only and is not clickable through this binding.
        target.idLlSave = Utils.findRequiredViewAsType(source, R.id.id_ll_save, "field 'idLlSave'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.id_ll_reset_pwd, "field 'idLlResetPwd' and method 'onViewClicked'");
        target.idLlResetPwd = Utils.castView(view, R.id.id_ll_reset_pwd, "field 'idLlResetPwd'", LinearLayout.class);
        viewResetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2581, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.idTvAppVersion = Utils.findRequiredViewAsType(source, R.id.id_tv_app_version, "field 'idTvAppVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_ll_statement, "field 'idLlStatement' and method 'onViewClicked'");
        target.idLlStatement = Utils.castView(view, R.id.id_ll_statement, "field 'idLlStatement'", LinearLayout.class);
        viewStatement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2582, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_privacy, "field 'idLlPrivacy' and method 'onViewClicked'");
        target.idLlPrivacy = Utils.castView(view, R.id.id_ll_privacy, "field 'idLlPrivacy'", LinearLayout.class);
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2583, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_logout, "field 'idTvLogout' and method 'onViewClicked'");
        target.idTvLogout = Utils.castView(view, R.id.id_tv_logout, "field 'idTvLogout'", TextView.class);
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2584, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        // This row has no activity field, so the description names only the method, and the
        // listener plus viewAppVersion are the only references this binding keeps to it.
        view = Utils.findRequiredView(source, R.id.id_ll_app_version, "method 'onViewClicked'");
        viewAppVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2576, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The same patch check as in the listeners; when it is supported, none of the cleanup
        // below runs and target stays set.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2574, new Class[0], Void.TYPE).isSupported) {

            return;
        }
        SettingActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // target is cleared before the fields, so the guard above trips on any later call even
        // though the local copy is still used below.
        this.target = null;

        // Nulling these fields stops the activity from holding on to views after unbind; code in
        // the activity that reads them afterwards gets null.
        target.idImgToolbarBack = null;
        target.idTvRight = null;
        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idImgPush = null;
        target.idLlPush = null;
        target.idLlShelfSort = null;
        target.idTvNetCache = null;
        target.idLlNetCache = null;
        target.idLlBookCache = null;
        target.idLlSave = null;
        target.idLlResetPwd = null;
        target.idTvAppVersion = null;
        target.idLlStatement = null;
        target.idLlPrivacy = null;
        target.idTvLogout = null;

        // Removing each listener drops the anonymous listener objects, which capture target, so
        // the views no longer keep the activity reachable through them.
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;
        viewPush.setOnClickListener(null);
        viewPush = null;
        viewShelfSort.setOnClickListener(null);
        viewShelfSort = null;
        viewNetCache.setOnClickListener(null);
        viewNetCache = null;
        viewBookCache.setOnClickListener(null);
        viewBookCache = null;
        viewResetPwd.setOnClickListener(null);
        viewResetPwd = null;
        viewStatement.setOnClickListener(null);
        viewStatement = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewAppVersion.setOnClickListener(null);
        viewAppVersion = null;
    }
}
