/*
 * Fills the three view fields of a ChoiceTasteAdapter.ViewHolder from an item view and can clear
 * them again. The constructor looks up each view by id in source and casts it to the field's type.
 * unbind releases those references and may run only once per binding.
 */
package com.rennevan.ui.find.tab.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;

public class ChoiceTasteAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private ChoiceTasteAdapter.ViewHolder target;

    @UiThread
    public ChoiceTasteAdapter$ViewHolder_ViewBinding(ChoiceTasteAdapter.ViewHolder target, View source) {
        this.target = target;
        target.idLl = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
        target.idImgCover = (ImageView)Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
        target.idTvTitle = (TextView)Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceTasteAdapter.ViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.idLl = null;
            target.idImgCover = null;
            target.idTvTitle = null;
        }
    }
}
