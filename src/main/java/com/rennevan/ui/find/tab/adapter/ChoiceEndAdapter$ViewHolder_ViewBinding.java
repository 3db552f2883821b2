/*
 * Binds a ChoiceEndAdapter.ViewHolder to its row view. The constructor finds the cover image,
 * title, author and clickable row container by id and stores them in the holder's fields. unbind()
 * later sets those fields to null. The holder is kept in target only until unbind() runs, so
 * unbind() may be called once, and a second call throws.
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

public class ChoiceEndAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ChoiceEndAdapter.ViewHolder target;

    @UiThread
    public ChoiceEndAdapter$ViewHolder_ViewBinding(ChoiceEndAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field if the id is
        // missing from source or the view has another type, so the row layout and these fields
        // must stay in step.
        target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When a Robust patch is active for this method, PatchProxy runs it, isSupported is true,
        // and the body below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1759, new Class[0], Void.TYPE).isSupported)
            return;
        ChoiceEndAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields is what makes a repeated unbind() hit the
        // exception above.
        this.target = null;

        target.idImgCover = null;
        target.idTvTitle = null;
        target.idTvAuthor = null;
        target.idLl = null;
    }
}
