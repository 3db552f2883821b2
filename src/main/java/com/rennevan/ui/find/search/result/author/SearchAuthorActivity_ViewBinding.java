/*
 * Binds the author search activity's toolbar back button, title, toolbar layout, loading layout
 * and RecyclerView to its fields, and clears them again on unbind. The constructor looks up each
 * view by id in the source view and casts it to the field's type, and fails if a view is missing
 * or has the wrong type. The back button also gets the click listener that calls onViewClicked.
 * unbind is meant to run once: it nulls the target first, so a second call throws.
 */
package com.rennevan.ui.find.search.result.author;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchAuthorActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SearchAuthorActivity target;

    private View backView;

    @UiThread
    public SearchAuthorActivity_ViewBinding(SearchAuthorActivity target) {
        // The activity form binds against the window's decor view, so every id is looked up across
        // the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchAuthorActivity_ViewBinding(final SearchAuthorActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        // The back view is kept so that unbind can detach its click listener later.
        backView = view;
        view.setOnClickListener(new SearchAuthorActivity_ViewBinding$1(this, target));
        view = Utils.findRequiredView(source, R.id.id_tv_title, "field 'idTvTitle'");
        target.idTvTitle = Utils.castView(view, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_rl_toolbar, "field 'idRlToolbar'");
        target.idRlToolbar = Utils.castView(view, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.id_ll_loading, "field 'idLlLoading'");
        target.idLlLoading = Utils.castView(view, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.id_rv, "field 'idRv'");
        target.idRv = Utils.castView(view, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A Robust patch that handles unbind replaces all of it, including the check for a second
        // unbind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1641,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SearchAuthorActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.idImgToolbarBack = null;
        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idLlLoading = null;
        target.idRv = null;

        // The listener holds the activity, so it is detached before the view reference is dropped.
        backView.setOnClickListener(null);
        backView = null;
    }
}
