/*
 * Runnable that asks its activity to hide the system bars when run; initView posts it to the page
 * view, so the hiding runs from that view's message queue.
 */
package com.rennevan.module.book.ui.random;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RandomReadActivity$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RandomReadActivity activity;

    RandomReadActivity$1(RandomReadActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 650, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.activity.hideSystemBar();
    }
}
