/*
 * Binds and releases the three views of a ReadCategoryAdapter row, in the ButterKnife Unbinder
 * pattern. The constructor looks up each view by id in the row and stores it on the holder.
 * unbind() clears those references and may be called only once.
 */
package com.rennevan.module.book.ui.directory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ReadCategoryAdapter.ViewHolder target;

    @UiThread
    public ReadCategoryAdapter$ViewHolder_ViewBinding(ReadCategoryAdapter.ViewHolder target,
                                                      View source) {
        this.target = target;

        // Each lookup fails at bind time if the layout lacks the id or the view has the wrong
        // type.
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
        target.idTvChapter = Utils.findRequiredViewAsType(source, R.id.id_tv_chapter, "field 'idTvChapter'", TextView.class);
        target.idImgCache = Utils.findRequiredViewAsType(source, R.id.id_img_cache, "field 'idImgCache'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                520, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ReadCategoryAdapter.ViewHolder target = this.target;
        // A second unbind() throws, because target was cleared by the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the holder be kept without retaining its views.
        target.idLl = null;
        target.idTvChapter = null;
        target.idImgCache = null;
    }
}
