/*
 * Opens the loading dialog when the account-check request is subscribed, before the network call
 * starts.
 */
package com.rennevan.ui.mine.account.password;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ForgetActivity$2 implements Consumer<Disposable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ForgetActivity activity;

    ForgetActivity$2(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        if (!PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2285, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            // doOnSubscribe sits below subscribeOn, so this runs on the thread that calls
            // subscribe, which is the UI thread of the click.
            this.activity.loaddingDialog.createLoadingDialog(this.activity.context);
        }
    }
}
