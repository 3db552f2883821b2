/*
 * Click listener for the sex row: the binding constructor attaches it, and after the base class's
 * debouncing it hands the clicked view to the activity's onViewClicked, which serves every
 * clickable view on this screen.
 */
package com.rennevan.ui.mine.info;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserInfoActivity_ViewBinding$4 extends DebouncingOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final UserInfoActivity_ViewBinding binding;
    final UserInfoActivity activity;

    UserInfoActivity_ViewBinding$4(UserInfoActivity_ViewBinding userInfoActivity_ViewBinding, UserInfoActivity userInfoActivity) {
        this.binding = userInfoActivity_ViewBinding;
        this.activity = userInfoActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // If a patch is installed in changeQuickRedirect, it handles the click and this early
        // return keeps the activity from seeing it twice.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2456, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.onViewClicked(view);
    }
}
