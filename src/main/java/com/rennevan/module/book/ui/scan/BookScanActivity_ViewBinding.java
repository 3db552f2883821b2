/*
 * Binds BookScanActivity's fields to views looked up by id in a source view and attaches click
 * handlers, then undoes both in unbind. Three views get debouncing listeners that forward to
 * onViewClicked: the right-hand text, the scan text and the toolbar back image. Each of these is
 * kept in a field so unbind can detach its listener. Every method body first offers the call to
 * PatchProxy with changeQuickRedirect and returns early when the proxy reports it as supported.
 * unbind works once; a second call throws.
 */
package com.rennevan.module.book.ui.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.victor.loading.rotate.RotateLoading;

public class BookScanActivity_ViewBinding implements Unbinder {
  /**
   * Static and public, shared by all instances, and consulted by every PatchProxy check in this
   * class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
    private BookScanActivity target;

    /**
     * These fields hold the clicked views themselves, so unbind can clear their listeners after
     * the activity's fields have been nulled.
     */
    private View view2131296787;
    private View view2131296788;
    private View view2131296491;

    @UiThread
    public BookScanActivity_ViewBinding(BookScanActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the activity's
        // whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookScanActivity_ViewBinding(final BookScanActivity target, View source) {
        this.target = target;

        View view;
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        // A required lookup throws if the id is absent, and the message names both the field and
        // the handler. The view is then cast so one lookup serves as the field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.id_tv_right, "field 'idTvRight' and method 'onViewClicked'");
        target.idTvRight = Utils.castView(view, R.id.id_tv_right, "field 'idTvRight'", TextView.class);
        view2131296787 = view;
        // The debouncing listener drops a click that arrives before its reset runs, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // When the proxy reports the call as supported, the forward to the activity is
                // skipped.
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 995, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
              target.onViewClicked(p0);
            }
        });
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.idRlLoading = Utils.findRequiredViewAsType(source, R.id.id_rl_loading, "field 'idRlLoading'", RotateLoading.class);
        target.idTvCount = Utils.findRequiredViewAsType(source, R.id.id_tv_count, "field 'idTvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_scan, "field 'idTvScan' and method 'onViewClicked'");
        target.idTvScan = Utils.castView(view, R.id.id_tv_scan, "field 'idTvScan'", TextView.class);
        view2131296788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 996, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
              target.onViewClicked(p0);
            }
        });
        // The back image has no activity field, so it is looked up only to attach its listener and
        // is kept only for unbind.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
        view2131296491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 997, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
              target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BookScanActivity target = this.target;
        // A null target marks the bindings as already cleared, and the next line sets it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idTvTitle = null;
        target.idTvRight = null;
        target.idRlToolbar = null;
        target.idRv = null;
        target.idRlLoading = null;
        target.idTvCount = null;
        target.idTvScan = null;

        // Removing the listeners ends the views' references to the anonymous listeners, and
        // through them to the activity.
        view2131296787.setOnClickListener(null);
        view2131296787 = null;
        view2131296788.setOnClickListener(null);
        view2131296788 = null;
        view2131296491.setOnClickListener(null);
        view2131296491 = null;
    }
}
