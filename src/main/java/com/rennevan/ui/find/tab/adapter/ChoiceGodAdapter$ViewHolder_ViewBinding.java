/*
 * Binds a ChoiceGodAdapter.ViewHolder to its row view. The constructor finds the cover image,
 * name, summary, data line and clickable row container by id and stores them in the holder's
 * fields. unbind() sets those fields to null. The holder is kept in target only until unbind()
 * runs, so unbind() may be called once, and a second call throws.
 */
package com.rennevan.ui.find.tab.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceGodAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ChoiceGodAdapter.ViewHolder target;

    @UiThread
    public ChoiceGodAdapter$ViewHolder_ViewBinding(ChoiceGodAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // absent from source or the view has another type, so these five ids must exist in the row
        // layout.
        target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
        target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
        target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When a Robust patch is active for this method, PatchProxy runs it and the body below is
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1766, new Class[0], Void.TYPE).isSupported)
            return;
        ChoiceGodAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind() throw instead of nulling the
        // fields again.
        this.target = null;

        target.idImgCover = null;
        target.idTvName = null;
        target.idTvSummary = null;
        target.idTvData = null;
        target.idLl = null;
    }
}
