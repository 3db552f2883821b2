/*
 * Attaches a ChoiceGuessBookAdapter.ViewHolder to the views of its row layout and later detaches
 * them. The constructor finds five required views by id under the source view and stores each in
 * the matching holder field. It keeps the holder so that unbind can set those same fields back to
 * null. Unbind may succeed only once: a second call finds the target already cleared and throws.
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

public class ChoiceGuessBookAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ChoiceGuessBookAdapter.ViewHolder target;

    @UiThread
    public ChoiceGuessBookAdapter$ViewHolder_ViewBinding(ChoiceGuessBookAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing under source or the view is
        // of another class, so a layout lacking any of these ids fails here rather than at first
        // use.
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
        target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
        target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
        target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When the patch proxy reports the call as supported, the method returns at once and the
        // holder's fields stay bound.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1776, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ChoiceGuessBookAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields means any repeat call hits the exception above.
        this.target = null;

        target.idLl = null;
        target.idImgCover = null;
        target.idTvName = null;
        target.idTvData = null;
        target.idTvSummary = null;
    }
}
