/*
 * Forwards taps on the add-shelf layout to the activity's shared onViewClicked handler, after the
 * debouncing base class has filtered rapid repeat taps.
 */
package com.rennevan.module.book.ui.random;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RandomReadActivity_ViewBinding$4 extends DebouncingOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final RandomReadActivity_ViewBinding binding;
    final RandomReadActivity target;

    RandomReadActivity_ViewBinding$4(RandomReadActivity_ViewBinding binding, RandomReadActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // A supported result from the Robust patch hook means the patched code ran instead, so the
        // activity is not called a second time.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 665, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        target.onViewClicked(view);
    }
}
