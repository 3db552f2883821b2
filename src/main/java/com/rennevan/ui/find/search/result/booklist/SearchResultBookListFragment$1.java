/*
 * Retry handler for the loading layout's state view, which the fragment shows after a failed first
 * load. Clicking it calls initLoad, which restarts the search from page 1 with the loading view
 * visible.
 */
package com.rennevan.ui.find.search.result.booklist;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchResultBookListFragment$1 implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SearchResultBookListFragment fragment;

    SearchResultBookListFragment$1(SearchResultBookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[] {
            view
        }, this, changeQuickRedirect, false, 1733, new Class[] {
            View.class
        }, Void.TYPE).isSupported) {
            return;
        } else {
            fragment.initLoad();
            return;
        }
    }
}
