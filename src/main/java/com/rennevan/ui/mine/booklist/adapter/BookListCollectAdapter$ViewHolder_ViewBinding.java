/*
 * Connects the ten views of a collected-book-list row to the matching fields of
 * BookListCollectAdapter.ViewHolder, and later lets them go. The constructor runs once for each
 * holder, called through ButterKnife.bind in the holder's constructor, and looks up each view by
 * id inside the inflated row. unbind undoes this by setting every field and the stored target to
 * null, so it can succeed only once for each binding.
 */
package com.rennevan.ui.mine.booklist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.SwipeMenuLayout;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookListCollectAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Static Robust hook that PatchProxy checks at the top of unbind. If a patch reports that it
     * handled the call, the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The holder whose fields were filled in. It becomes null after unbind, and that is how a
     * second unbind is detected.
     */
    private BookListCollectAdapter.ViewHolder target;

    @UiThread
    public BookListCollectAdapter$ViewHolder_ViewBinding(BookListCollectAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws, naming the quoted field, if the row layout lacks the id or the view
        // has another type. Layout ids and field types must therefore stay in step.
        target.idLlContent = Utils.findRequiredViewAsType(source, R.id.id_ll_content, "field 'idLlContent'", LinearLayout.class);
        target.idSwipMenu = Utils.findRequiredViewAsType(source, R.id.id_swip_menu, "field 'idSwipMenu'", SwipeMenuLayout.class);
        target.idLlRemove = Utils.findRequiredViewAsType(source, R.id.id_ll_remove, "field 'idLlRemove'", LinearLayout.class);
        target.idImgCoverLeft = Utils.findRequiredViewAsType(source, R.id.id_img_cover_left, "field 'idImgCoverLeft'", ShadowImageView.class);
        target.idImgCoverRight = Utils.findRequiredViewAsType(source, R.id.id_img_cover_right, "field 'idImgCoverRight'", ShadowImageView.class);
        target.idImgCoverMiddle = Utils.findRequiredViewAsType(source, R.id.id_img_cover_middle, "field 'idImgCoverMiddle'", ShadowImageView.class);
        target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
        target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
        target.idTvCreateTime = Utils.findRequiredViewAsType(source, R.id.id_tv_create_time, "field 'idTvCreateTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BookListCollectAdapter.ViewHolder target = this.target;
        if (target != null) {
            // Cleared before the fields so that any later call falls through to the exception
            // below.
            this.target = null;
            target.idLlContent = null;
            target.idSwipMenu = null;
            target.idLlRemove = null;
            target.idImgCoverLeft = null;
            target.idImgCoverRight = null;
            target.idImgCoverMiddle = null;
            target.idTvName = null;
            target.idTvSummary = null;
            target.idTvData = null;
            target.idTvCreateTime = null;
            return;
        }
        // Reached on every unbind after the first one for this binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
