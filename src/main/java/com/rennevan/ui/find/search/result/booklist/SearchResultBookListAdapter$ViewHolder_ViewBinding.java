/*
 * Fills the view fields of a SearchResultBookListAdapter.ViewHolder from a row view, and clears
 * them again. The constructor looks up each view id in the row and stores the view in the matching
 * holder field. unbind drops the holder reference first and then nulls every field, so a second
 * unbind throws instead of running twice.
 */
package com.rennevan.ui.find.search.result.booklist;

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

public class SearchResultBookListAdapter$ViewHolder_ViewBinding
    implements Unbinder
{

    public static ChangeQuickRedirect changeQuickRedirect;
    private SearchResultBookListAdapter.ViewHolder target;

    @UiThread
    public SearchResultBookListAdapter$ViewHolder_ViewBinding(SearchResultBookListAdapter.ViewHolder viewholder, View view)
    {
        target = viewholder;
        // findRequiredViewAsType throws if the id is absent from the inflated row or the view is
        // not of the given class, and the quoted field name goes into that error message.
        viewholder.idLl = Utils.findRequiredViewAsType(view, R.id.id_ll, "field 'idLl'", LinearLayout.class);
        viewholder.idImgCoverLeft = Utils.findRequiredViewAsType(view, R.id.id_img_cover_left, "field 'idImgCoverLeft'", ShadowImageView.class);
        viewholder.idImgCoverRight = Utils.findRequiredViewAsType(view, R.id.id_img_cover_right, "field 'idImgCoverRight'", ShadowImageView.class);
        viewholder.idImgCoverMiddle = Utils.findRequiredViewAsType(view, R.id.id_img_cover_middle, "field 'idImgCoverMiddle'", ShadowImageView.class);
        viewholder.idTvName = Utils.findRequiredViewAsType(view, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        viewholder.idTvSummary = Utils.findRequiredViewAsType(view, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
        viewholder.idTvData = Utils.findRequiredViewAsType(view, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // When a loaded patch handles unbind, the patch replaces all of the clearing below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1721, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        // target is read into a local before it is cleared, so the holder's fields can still be
        // nulled after the reference is gone.
        SearchResultBookListAdapter.ViewHolder viewholder = target;
        if (viewholder == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            target = null;
            viewholder.idLl = null;
            viewholder.idImgCoverLeft = null;
            viewholder.idImgCoverRight = null;
            viewholder.idImgCoverMiddle = null;
            viewholder.idTvName = null;
            viewholder.idTvSummary = null;
            viewholder.idTvData = null;
            return;
        }
    }
}
