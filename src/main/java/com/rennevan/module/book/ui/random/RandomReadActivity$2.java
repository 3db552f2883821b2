/*
 * Touch callbacks for the random-reading page view. A plain touch closes an open reading menu, and
 * a center tap toggles the menu. nextPage and prePage always return true, and cancel does nothing.
 */
package com.rennevan.module.book.ui.random;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RandomReadActivity$2 implements RandomPageView.TouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RandomReadActivity activity;

    RandomReadActivity$2(RandomReadActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 652, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // hideReadMenu returns true only when it closed a visible menu, so onTouch returns false
        // in that case and true otherwise; the system bars are hidden either way.
        return !this.activity.hideReadMenu();
    }

    public void center() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 651, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.activity.toggleMenu(true);
    }

    public void cancel() {
    }

    public boolean nextPage() {
        return true;
    }

    public boolean prePage() {
        return true;
    }
}
