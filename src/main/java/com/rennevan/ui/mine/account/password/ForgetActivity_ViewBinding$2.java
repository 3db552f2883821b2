/*
 * Forwards a debounced click to ForgetActivity.onViewClicked; ForgetActivity_ViewBinding attaches
 * it to the confirm view.
 */
package com.rennevan.ui.mine.account.password;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ForgetActivity_ViewBinding$2 extends DebouncingOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ForgetActivity_ViewBinding binding;
    final ForgetActivity target;

    ForgetActivity_ViewBinding$2(ForgetActivity_ViewBinding binding, ForgetActivity forgetActivity) {
        this.binding = binding;
        this.target = forgetActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2288, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Taps dropped by the debounce never call onViewClicked, which helps keep quick
            // repeated taps from starting duplicate account checks.
            this.target.onViewClicked(view);
        }
    }
}
