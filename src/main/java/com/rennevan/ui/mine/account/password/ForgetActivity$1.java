/*
 * Observer for ForgetActivity's account check. On a response it closes the loading dialog and
 * opens VerifyPhoneActivity for the account; on an error it reports the error and closes the
 * dialog.
 */
package com.rennevan.ui.mine.account.password;

import android.content.Intent;

import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.okgo.subscribe.MyObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

public class ForgetActivity$1 extends MyObserver<HttpResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ForgetActivity activity;
    final String account;

    ForgetActivity$1(ForgetActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    /**
     * Left empty because the loading dialog is opened by ForgetActivity$2 through doOnSubscribe.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(HttpResponse httpResponse) {
        if (!PatchProxy.proxy(new Object[]{httpResponse}, this, changeQuickRedirect, false, 2283, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
            // Runs on the main thread because of observeOn; the response content is not inspected
            // here, so any delivered HttpResponse moves on to verification.
            this.activity.loaddingDialog.dismissDialog();
            Intent intent = new Intent(this.activity.context, VerifyPhoneActivity.class);
            intent.putExtra("username", this.account);
            // Request code 1 is the value ForgetActivity.onActivityResult checks, together with
            // result 99, before finishing.
            this.activity.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2284, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            e.printStackTrace();
            OkGoUtil.exception(e);
            this.activity.loaddingDialog.dismissDialog();
        }
    }

    @Override
    public void onComplete() {
    }
}
