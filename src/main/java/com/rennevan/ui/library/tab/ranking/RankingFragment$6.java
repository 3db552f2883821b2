/*
 * Runs when the rank request is subscribed and, for initial loads only, opens the fragment's
 * loading dialog, which onNext or onError of RankingFragment$5 later dismisses; pull refreshes
 * show the swipe spinner instead, so no dialog is created for them.
 */
package com.rennevan.ui.library.tab.ranking;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RankingFragment$6 implements Consumer<Disposable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RankingFragment fragment;

    final boolean showDialog;

    RankingFragment$6(RankingFragment fragment,boolean showDialog) {
        super();

        this.showDialog = showDialog;
        this.fragment = fragment;
    }

    @Override
    public void accept(@NonNull Disposable disposable) throws Exception {
        if(PatchProxy.proxy(new Object[]{disposable},this,changeQuickRedirect, false,2117,new Class[]{Disposable.class},void.class).isSupported){
            return;
        }
        if (showDialog) {
            fragment.loaddingDialog.createLoadingDialog(fragment.context);
        }
    }
}
