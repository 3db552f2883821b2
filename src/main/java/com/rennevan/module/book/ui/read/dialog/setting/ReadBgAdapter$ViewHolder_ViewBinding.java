/*
 * Fills the five view fields of a background-row holder from its item view, and clears them again.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's name and calls the
 * two-argument constructor. unbind then nulls the fields once, and a second unbind throws.
 */
package com.rennevan.module.book.ui.read.dialog.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 阅读背景
 */
public class ReadBgAdapter$ViewHolder_ViewBinding implements Unbinder {
    
    @UiThread
    public ReadBgAdapter$ViewHolder_ViewBinding(ReadBgAdapter.ViewHolder target, View source) {
        this.target = target;
    
        // Each lookup throws an exception naming the quoted field if the id is missing from source
        // or the view is not of the given class, so a layout change must keep these ids and types.
        target.idTvLeft = Utils.findRequiredViewAsType(source, R.id.id_tv_left, "field 'idTvLeft'", TextView.class);
        target.idRimg = Utils.findRequiredViewAsType(source, R.id.id_rimg, "field 'idRimg'", RoundImageView.class);
        target.idTvRight = Utils.findRequiredViewAsType(source, R.id.id_tv_right, "field 'idTvRight'", TextView.class);
        target.idImgChecked =
                Utils.findRequiredViewAsType(source, R.id.id_img_checked, "field 'idImgChecked'", ImageView.class);
        target.idFl = Utils.findRequiredViewAsType(source, R.id.id_fl, "field 'idFl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 831, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ReadBgAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target before the fields means any later unbind hits the null check above
            // instead of clearing twice.
            this.target = null;
            target.idTvLeft = null;
            target.idRimg = null;
            target.idTvRight = null;
            target.idImgChecked = null;
            target.idFl = null;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private ReadBgAdapter.ViewHolder target;
}
