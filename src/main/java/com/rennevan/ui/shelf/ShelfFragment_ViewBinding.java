/*
 * Looks up the shelf screen's views inside a root view, stores them in the fields of a
 * ShelfFragment, and routes clicks on seven of those views to the fragment's single onViewClicked
 * method. The constructor does all lookups and listener setup at once; unbind later reverses it by
 * nulling the fragment's fields and removing each listener. Both the click handlers and unbind
 * first ask Robust's PatchProxy whether the call is redirected, and they skip their own work when
 * it is. unbind can run once per binding: a second call throws.
 */
package com.rennevan.ui.shelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Keeps its own reference to each view that received a listener, so unbind can detach listeners
 * even from views the fragment holds no field for.
 */
public class ShelfFragment_ViewBinding implements Unbinder {
    /**
     * Static and shared by every PatchProxy check in this class, including those inside the
     * anonymous listeners, so one assignment affects all of them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null only between construction and unbind; unbind uses a null value here to detect a
     * second call.
     */
    private ShelfFragment target;
    /**
     * These seven fields pair with the seven listeners set in the constructor; three of them
     * (id_img_history, id_tv_edit_complect, id_tv_null) are the only reference anywhere here to
     * their view.
     */
    private View view2131296463;
    private View view2131296477;
    private View view2131296505;
    private View view2131296722;
    private View view2131296455;
    private View view2131296723;
    private View view2131296760;

    @UiThread
    public ShelfFragment_ViewBinding(final ShelfFragment target, View source) {
        this.target = target;

        View view;
        // Only a View is needed here, so no type check is done, unlike the typed lookups that
        // follow.
        target.idRlToolbar = Utils.findRequiredView(source, R.id.id_rl_toolbar, "field 'idRlToolbar'");
        target.idVsTitle = Utils.findRequiredViewAsType(source, R.id.id_vs_title, "field 'idVsTitle'", ViewSwitcher.class);
        // The description names both the field and the method, so a lookup failure reports every
        // binding that needed this view.
        view = Utils.findRequiredView(source, R.id.id_img_more, "field 'idImgMore' and method 'onViewClicked'");
        // castView checks the already-found view against ImageView, so a layout change to another
        // widget type fails here rather than at first use.
        target.idImgMore = Utils.castView(view, R.id.id_img_more, "field 'idImgMore'", ImageView.class);
        view2131296463 = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // When the proxy result is supported, the redirected code has handled the click
                // and the fragment is not called; each listener passes its own number and the
                // clicked view.
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 2897, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // All seven listeners forward to the same method, so the fragment must tell the
                // sources apart by the clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_img_search, "field 'idImgSearch' and method 'onViewClicked'");
        target.idImgSearch = Utils.castView(view, R.id.id_img_search, "field 'idImgSearch'", ImageView.class);
        view2131296477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 2898, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(clicked);
            }
        });
        // Plain typed lookups like this one give the fragment views that have no click handling.
        target.idTvEditNum = Utils.findRequiredViewAsType(source, R.id.id_tv_edit_num, "field 'idTvEditNum'", TextView.class);
        target.idLlHeader = Utils.findRequiredViewAsType(source, R.id.id_ll_header, "field 'idLlHeader'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.id_ll_announcement, "field 'idLlAnnouncement' and method 'onViewClicked'");
        target.idLlAnnouncement = Utils.castView(view, R.id.id_ll_announcement, "field 'idLlAnnouncement'", LinearLayout.class);
        view2131296505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 2899, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(clicked);
            }
        });
        target.idTvAnnouncement = Utils.findRequiredViewAsType(source, R.id.id_tv_announcement, "field 'idTvAnnouncement'", TextView.class);
        target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
        target.idLlNull = Utils.findRequiredViewAsType(source, R.id.id_ll_null, "field 'idLlNull'", LinearLayout.class);
        target.idImgNull = Utils.findRequiredViewAsType(source, R.id.id_img_null, "field 'idImgNull'", ImageView.class);
        target.idLoading = Utils.findRequiredViewAsType(source, R.id.id_loading, "field 'idLoading'", LoadingLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_edit_all, "field 'idTvEditAll' and method 'onViewClicked'");
        target.idTvEditAll = Utils.castView(view, R.id.id_tv_edit_all, "field 'idTvEditAll'", TextView.class);
        view2131296722 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 2900, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(clicked);
            }
        });
        target.idSrlH = Utils.findRequiredViewAsType(source, R.id.id_srl_h, "field 'idSrlH'", SwipeRefreshLayout.class);
        target.idRvH = Utils.findRequiredViewAsType(source, R.id.id_rv_h, "field 'idRvH'", RecyclerView.class);
        // Only a listener is attached here; the fragment keeps no field for this view, so this
        // binding's field is what lets unbind reach it.
        view = Utils.findRequiredView(source, R.id.id_img_history, "method 'onViewClicked'");
        view2131296455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 2901, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_edit_complect, "method 'onViewClicked'");
        view2131296723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 2902, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_null, "method 'onViewClicked'");
        view2131296760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 2903, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A supported redirect replaces the whole method, leaving all bindings in place.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2896, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ShelfFragment target = this.target;
        // A second call finds target already null and throws instead of silently repeating the
        // cleanup.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulled first, so a later call sees the cleared state even though the remaining steps
            // still use the local copy.
            this.target = null;
            target.idRlToolbar = null;
            target.idVsTitle = null;
            target.idImgMore = null;
            target.idImgSearch = null;
            target.idTvEditNum = null;
            target.idLlHeader = null;
            target.idLlAnnouncement = null;
            target.idTvAnnouncement = null;
            target.idSrl = null;
            target.idLlNull = null;
            target.idImgNull = null;
            target.idLoading = null;
            target.idRv = null;
            target.idTvEditAll = null;
            target.idSrlH = null;
            target.idRvH = null;
            // Each anonymous listener captures the fragment, so removing it stops a view that
            // outlives the fragment from keeping the fragment reachable.
            this.view2131296463.setOnClickListener(null);
            this.view2131296463 = null;
            this.view2131296477.setOnClickListener(null);
            this.view2131296477 = null;
            this.view2131296505.setOnClickListener(null);
            this.view2131296505 = null;
            this.view2131296722.setOnClickListener(null);
            this.view2131296722 = null;
            this.view2131296455.setOnClickListener(null);
            this.view2131296455 = null;
            this.view2131296723.setOnClickListener(null);
            this.view2131296723 = null;
            this.view2131296760.setOnClickListener(null);
            this.view2131296760 = null;
        }
    }
}
