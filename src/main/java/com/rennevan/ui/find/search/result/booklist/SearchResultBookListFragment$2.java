/*
 * Retry handler for the loading layout's empty view, which is shown when the first page comes back
 * with no book lists. Clicking it calls initLoad to search again from page 1.
 */
package com.rennevan.ui.find.search.result.booklist;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchResultBookListFragment$2 implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SearchResultBookListFragment fragment;

    SearchResultBookListFragment$2(SearchResultBookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{
            view
        }, this, changeQuickRedirect, false, 1734, new Class[] {
            View.class
        }, Void.TYPE).isSupported) {
            return;
        } else {
            fragment.initLoad();
            return;
        }
    }
}
