/*
 * Binds the nine view fields of BookListDetailAdapter.ViewHolder to children of an item view by
 * resource id, and clears them again on unbind. The constructor runs once per holder, and unbind
 * may follow once; the target reference also records whether the bindings are still live.
 */
package com.rennevan.ui.booklist.tab.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookListDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the holder whose fields are filled. Unbind sets it to null, which is how a second
     * unbind is detected.
     */
    private BookListDetailAdapter.ViewHolder target;


    @UiThread
    public BookListDetailAdapter$ViewHolder_ViewBinding(BookListDetailAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each lookup fails at once with an exception naming the field if the id is absent from
        // the view or the view has another type, so the layout must contain all nine ids.
        viewHolder.idImgCover = Utils.findRequiredViewAsType(view, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
        viewHolder.idTvName = Utils.findRequiredViewAsType(view, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        viewHolder.idTvAuthor = Utils.findRequiredViewAsType(view, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
        viewHolder.idTvCreateTime = Utils.findRequiredViewAsType(view, R.id.id_tv_create_time, "field 'idTvCreateTime'", TextView.class);
        viewHolder.idTvData = Utils.findRequiredViewAsType(view, R.id.id_tv_data, "field 'idTvData'", TextView.class);
        viewHolder.idRlCollect = Utils.findRequiredViewAsType(view, R.id.id_rl_collect, "field 'idRlCollect'", RelativeLayout.class);
        viewHolder.idTvAlreadyCollect = Utils.findRequiredViewAsType(view, R.id.id_tv_already_collect, "field 'idTvAlreadyCollect'", TextView.class);
        viewHolder.idRl = Utils.findRequiredViewAsType(view, R.id.id_rl, "field 'idRl'", RelativeLayout.class);
        viewHolder.idTvReview = Utils.findRequiredViewAsType(view, R.id.id_tv_review, "field 'idTvReview'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        // When a redirect is installed and PatchProxy reports the call as supported, it replaces
        // this body entirely and nothing is cleared.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1387, new Class[0], void.class).isSupported) {
            return;
        }
        BookListDetailAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // The target is cleared before the fields, so any later unbind reaches the exception
            // below.
            this.target = null;
            viewHolder.idImgCover = null;
            viewHolder.idTvName = null;
            viewHolder.idTvAuthor = null;
            viewHolder.idTvCreateTime = null;
            viewHolder.idTvData = null;
            viewHolder.idRlCollect = null;
            viewHolder.idTvAlreadyCollect = null;
            viewHolder.idRl = null;
            viewHolder.idTvReview = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
