/*
 * Forwards taps on the change-book layout to the activity's shared onViewClicked handler, after
 * the debouncing base class has filtered rapid repeat taps.
 */
package com.rennevan.module.book.ui.random;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RandomReadActivity_ViewBinding$3 extends DebouncingOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final RandomReadActivity_ViewBinding binding;
    final RandomReadActivity target;

    RandomReadActivity_ViewBinding$3(RandomReadActivity_ViewBinding binding, RandomReadActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // If the Robust patch hook reports the call as supported, the patch has done the work and
        // the original forwarding must not run as well.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 664, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        target.onViewClicked(view);
    }
}
