/*
 * Binds the seven child views of a book-list row into a BookListAdapter.ViewHolder, and later
 * clears them. The constructor looks up each view by resource id in the row's root view and stores
 * it in the matching holder field. unbind nulls those fields and drops the holder reference, so
 * unbind can succeed only once.
 */
package com.rennevan.ui.booklist.tab;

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

public class BookListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the holder being filled. unbind sets it to null, and that null is also how a later
     * unbind knows the bindings were already cleared.
     */
    private BookListAdapter.ViewHolder target;

    @UiThread
    public BookListAdapter$ViewHolder_ViewBinding(BookListAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class. The quoted text names the field in that error.
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
        target.idImgCoverLeft = Utils.findRequiredViewAsType(source, R.id.id_img_cover_left, "field 'idImgCoverLeft'", ShadowImageView.class);
        target.idImgCoverRight = Utils.findRequiredViewAsType(source, R.id.id_img_cover_right, "field 'idImgCoverRight'", ShadowImageView.class);
        target.idImgCoverMiddle = Utils.findRequiredViewAsType(source, R.id.id_img_cover_middle, "field 'idImgCoverMiddle'", ShadowImageView.class);
        target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
        target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        BookListAdapter.ViewHolder target = this.target;
        // When a Robust patch handles the call, this whole body is skipped, including the
        // already-cleared check.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1330, new Class[0], Void.TYPE).isSupported) {
            if (target != null) {
                this.target = null;
                target.idLl = null;
                target.idImgCoverLeft = null;
                target.idImgCoverRight = null;
                target.idImgCoverMiddle = null;
                target.idTvName = null;
                target.idTvSummary = null;
                target.idTvData = null;
                return;
            }
            // Only a second unbind reaches here, because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
