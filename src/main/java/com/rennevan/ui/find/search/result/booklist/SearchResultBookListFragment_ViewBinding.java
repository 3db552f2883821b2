/*
 * Connects the loading layout, recycler view and swipe layout fields of
 * SearchResultBookListFragment to the views in its inflated layout, and clears them on unbind.
 * Each lookup throws if the id is missing or the view has another type.
 */
package com.rennevan.ui.find.search.result.booklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchResultBookListFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SearchResultBookListFragment target;

    @UiThread
    public SearchResultBookListFragment_ViewBinding(SearchResultBookListFragment fragment, View source) {
        this.target = fragment;
        fragment.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
        fragment.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", XRecyclerView.class);
        fragment.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When a loaded patch handles unbind, none of the fields are cleared here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1736, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Copying target to a local and clearing the field first means any later unbind sees null
        // and throws.
        SearchResultBookListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.idLlLoading = null;
        target.idRv = null;
        target.idSrl = null;
    }
}
