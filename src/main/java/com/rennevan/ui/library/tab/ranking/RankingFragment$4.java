/*
 * Pages further into the already loaded rank when the list scrolls to its end; onRefresh stays
 * empty because the list's own pull refresh is turned off and the fragment's SwipeRefreshLayout
 * handles refreshing.
 */
package com.rennevan.ui.library.tab.ranking;

import com.rennevan.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RankingFragment$4 implements XRecyclerView.LoadingListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RankingFragment fragment;

    RankingFragment$4(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect, false,2114,new Class[0],void.class).isSupported){
            return;
        }
        // start must move before rankListSub runs, because the slice begins at start; with count
        // 15 the second page covers items 15 to 29.
        fragment.start = fragment.start + fragment.count;
        fragment.idRv.refreshComplete();
        fragment.rankList.addAll(fragment.rankListSub());
        fragment.adapter.notifyDataSetChanged();
    }
}
