/*
 * Forwards a debounced click to ForgetActivity.onViewClicked; ForgetActivity_ViewBinding attaches
 * it to the toolbar back view.
 */
package com.rennevan.ui.mine.account.password;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ForgetActivity_ViewBinding$1 extends DebouncingOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ForgetActivity_ViewBinding binding;
    final ForgetActivity target;

    ForgetActivity_ViewBinding$1(ForgetActivity_ViewBinding binding, ForgetActivity forgetActivity) {
        this.binding = binding;
        this.target = forgetActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2287, new Class[]{View.class}, Void.TYPE).isSupported) {
            // DebouncingOnClickListener drops taps that arrive within its debounce window, so
            // those never reach onViewClicked.
            this.target.onViewClicked(view);
        }
    }
}
