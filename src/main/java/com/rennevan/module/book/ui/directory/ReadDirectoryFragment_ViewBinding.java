/*
 * Connects the fragment's annotated view fields to views in the inflated layout and attaches its
 * click listeners, then undoes both in unbind. The constructor looks up each required id in source
 * and casts it to the field's type. It keeps the two clickable views so unbind can remove their
 * listeners. unbind clears every bound field and the target, so a second call finds no target and
 * throws IllegalStateException.
 */
package com.rennevan.module.book.ui.directory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.rennevan.widget.seekbar.VerticalSeekBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadDirectoryFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View idImgSortView;
    private View idLlVsbView;
    private ReadDirectoryFragment target;

    @UiThread
    public ReadDirectoryFragment_ViewBinding(ReadDirectoryFragment target, View source) {
        this.target = target;
        // A missing id or a view of the wrong type makes the lookup fail, and the string names the
        // field in that error.
        target.idTvNotch = Utils.findRequiredViewAsType(source, R.id.id_tv_notch, "field 'idTvNotch'", TextView.class);
        target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
        target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
        target.idTvUpdate = Utils.findRequiredViewAsType(source, R.id.id_tv_update, "field 'idTvUpdate'", TextView.class);
        target.idTvStatus = Utils.findRequiredViewAsType(source, R.id.id_tv_status, "field 'idTvStatus'", TextView.class);
        target.idTvNum = Utils.findRequiredViewAsType(source, R.id.id_tv_num, "field 'idTvNum'", TextView.class);
        // The sort icon is looked up as a plain View first because it is both a field and a click
        // target. The raw view is kept in idImgSortView so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.id_img_sort, "field 'idImgSort' and method 'onViewClicked'");
        target.idImgSort = Utils.castView(view, R.id.id_img_sort, "field 'idImgSort'", ImageView.class);
        this.idImgSortView = view;
        view.setOnClickListener(new ReadDirectoryFragment_ViewBinding$1(this, target));
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.idVsb = Utils.findRequiredViewAsType(source, R.id.id_vsb, "field 'idVsb'", VerticalSeekBar.class);
        target.idTvNightMask = Utils.findRequiredViewAsType(source, R.id.id_tv_night_mask, "field 'idTvNightMask'", TextView.class);
        // id_ll_vsb has no field, only a click handler, so only the view reference is kept.
        View llVsb = Utils.findRequiredView(source, R.id.id_ll_vsb, "method 'onViewClicked'");
        this.idLlVsbView = llVsb;
        llVsb.setOnClickListener(new ReadDirectoryFragment_ViewBinding$2(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // When PatchProxy reports the call as supported, nothing is cleared and target stays set.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ReadDirectoryFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.idTvNotch = null;
            target.idImgCover = null;
            target.idTvName = null;
            target.idTvAuthor = null;
            target.idTvUpdate = null;
            target.idTvStatus = null;
            target.idTvNum = null;
            target.idImgSort = null;
            target.idRv = null;
            target.idVsb = null;
            target.idTvNightMask = null;
            // Removing the listeners drops their references to the fragment along with the stored
            // views.
            this.idImgSortView.setOnClickListener(null);
            this.idImgSortView = null;
            this.idLlVsbView.setOnClickListener(null);
            this.idLlVsbView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
