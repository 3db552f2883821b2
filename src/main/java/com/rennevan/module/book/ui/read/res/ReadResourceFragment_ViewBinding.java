/*
 * Binds the four views of ReadResourceFragment from an inflated layout into the fragment's fields
 * and releases them. The constructor looks each view up by id and assigns it to the target. unbind
 * clears the target and nulls those fields, and it may run only once per binding.
 */
package com.rennevan.module.book.ui.read.res;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadResourceFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ReadResourceFragment target;

    @UiThread
    public ReadResourceFragment_ViewBinding(ReadResourceFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted field name is used in that error message.
        target.idTvNotch = Utils.findRequiredViewAsType(source, R.id.id_tv_notch, "field 'idTvNotch'", TextView.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
        target.idTvNightMask = Utils.findRequiredViewAsType(source, R.id.id_tv_night_mask, "field 'idTvNightMask'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 982, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ReadResourceFragment target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws instead of clearing fields
            // again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.idTvNotch = null;
        target.idRv = null;
        target.idLlLoading = null;
        target.idTvNightMask = null;
    }
}
