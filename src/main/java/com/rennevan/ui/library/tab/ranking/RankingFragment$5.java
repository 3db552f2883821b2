/*
 * Receives the rank list response on the main thread and updates the fragment's shared lists and
 * views. onNext replaces allDatas with the body's data and resets rankList to the first slice.
 * showDialog tells whether the call came from an initial load, which shows the loading dialog, or
 * from a pull refresh, which shows the swipe spinner. onError stops the matching indicator and
 * clears the list only when another rank is on screen.
 */
package com.rennevan.ui.library.tab.ranking;

import android.view.View;

import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.NetworkUtils;
import com.rennevan.utils.okgo.OkGoUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RankingFragment$5 implements Observer<Response<RankDetailBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RankingFragment fragment;
    final String rankId;

    final boolean showDialog;

    RankingFragment$5(final RankingFragment fragment,String rankId,boolean showDialog) {
        super();

        this.showDialog = showDialog;
        this.fragment = fragment;
        this.rankId = rankId;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Response<RankDetailBean> rankDetailBeanResponse) {
        if(PatchProxy.proxy(new Object[]{rankDetailBeanResponse},this,changeQuickRedirect, false,2115,new Class[]{Response.class},void.class).isSupported){
            return;
        }
        // A response for a rank that is no longer the latest request is not shown.
        if (!rankId.equals(fragment.value)) {
            return;
        }
        // rankid records which rank the shown data belongs to, and onError compares against it.
        fragment.rankid = rankId;
        fragment.allDatas.clear();
        fragment.allDatas.addAll(rankDetailBeanResponse.body().getData());
        fragment.rankList.clear();
        // rankListSub slices from the current start, which resetData and onRefresh set to 0 before
        // requesting.
        fragment.rankList.addAll(fragment.rankListSub());
        if (showDialog) {
            fragment.loaddingDialog.dismissDialog();
            fragment.idSrl.setEnabled(true);
        } else {
            fragment.idRv.scrollToPosition(0);
            fragment.idSrl.setRefreshing(false);
        }
        fragment.adapter.notifyDataSetChanged();
        // An empty rank shows the empty view and disables pull refresh, so the empty view's click
        // listener becomes the way to retry.
        if (fragment.rankList.isEmpty()) {
            fragment.idLoading.showEmpty();
            fragment.idLoading.setVisibility(View.VISIBLE);
            fragment.idSrl.setEnabled(false);
        } else {
            fragment.idLoading.setVisibility(View.GONE);
            fragment.idSrl.setEnabled(true);
        }
        // The cache modes can deliver stored data without the network, so the list may fill and
        // this toast still appears while the device is offline.
        if(!NetworkUtils.isAvailable()) {
            MyToastUtil.show("当前网络异常，请稍后再试");
        }
    }

    @Override
    public void onError(Throwable e) {
        if(PatchProxy.proxy(new Object[]{e},this,changeQuickRedirect, false,2116,new Class[]{Throwable.class},void.class).isSupported){
            return;
        }
        e.printStackTrace();
        OkGoUtil.exception(e);
        if (showDialog) {
            fragment.loaddingDialog.dismissDialog();
        } else {
            fragment.idSrl.setRefreshing(false);
        }
        // When the failed rank is the one already shown, its earlier data stays; otherwise the
        // list is emptied so rows of a different rank are not left under the new selection.
        if (!fragment.rankid.equals(rankId)) {
            fragment.rankList.clear();
            fragment.allDatas.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.idLoading.showEmpty();
            fragment.idLoading.setVisibility(View.VISIBLE);
            fragment.idSrl.setEnabled(false);
        }
    }

    @Override
    public void onComplete() {
    }
}
