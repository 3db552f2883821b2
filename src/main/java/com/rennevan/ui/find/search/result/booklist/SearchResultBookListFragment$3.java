package com.rennevan.ui.find.search.result.booklist;

import com.rennevan.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchResultBookListFragment$3 implements XRecyclerView.LoadingListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final SearchResultBookListFragment fragment;

    SearchResultBookListFragment$3(SearchResultBookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1735, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // page is advanced before the request (requestError steps it back if the request
            // fails), and firstLoad false makes the returned rows append to the list.
            fragment.page = fragment.page + 1;
            ((SearchResultBookListPresenter) fragment.presenter).getBookListDatas(false, fragment.search, fragment.page);
            return;
        }
    }

    /**
     * Left empty because pull refresh on this list is disabled. Refreshing goes through the
     * fragment's SwipeRefreshLayout instead.
     */
    @Override
    public void onRefresh() {
    }
}
