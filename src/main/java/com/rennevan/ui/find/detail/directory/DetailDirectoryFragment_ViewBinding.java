/*
 * Binds the fragment's views by ID in the constructor and releases them in unbind. The constructor
 * looks up each required view, casts it to the field's type and stores it on the target. For the
 * two clickable views it also keeps the view in a field and attaches a $1 or $2 listener that
 * forwards to onViewClicked. unbind may run only once: it nulls the target's fields, detaches both
 * listeners and drops the held views, and a second call throws.
 */
package com.rennevan.ui.find.detail.directory;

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

public class DetailDirectoryFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the constructor and cleared by unbind, so null means unbind has already run.
     */
    private DetailDirectoryFragment target;

    /**
     * Held only so unbind can remove the sort image's click listener; view2131296593 does the same
     * for the id_ll_vsb view.
     */
    private View view2131296485;
    private View view2131296593;

    @UiThread
    public DetailDirectoryFragment_ViewBinding(final DetailDirectoryFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the quoted field, when the ID is absent from source
        // or the view has another type, so a layout mismatch fails here at bind time.
        target.idTvNotch = Utils.findRequiredViewAsType(source, R.id.id_tv_notch, "field 'idTvNotch'", TextView.class);
        target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
        target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
        target.idTvUpdate = Utils.findRequiredViewAsType(source, R.id.id_tv_update, "field 'idTvUpdate'", TextView.class);
        target.idTvStatus = Utils.findRequiredViewAsType(source, R.id.id_tv_status, "field 'idTvStatus'", TextView.class);
        target.idTvNum = Utils.findRequiredViewAsType(source, R.id.id_tv_num, "field 'idTvNum'", TextView.class);
        // The sort image is looked up once and used both for the typed field and as the click
        // target, so the listener sits on the same view the fragment holds.
        view = Utils.findRequiredView(source, R.id.id_img_sort, "field 'idImgSort' and method 'onViewClicked'");
        target.idImgSort = Utils.castView(view, R.id.id_img_sort, "field 'idImgSort'", ImageView.class);
        view2131296485 = view;
        view.setOnClickListener(new DetailDirectoryFragment_ViewBinding$1(this, target));
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.idVsb = Utils.findRequiredViewAsType(source, R.id.id_vsb, "field 'idVsb'", VerticalSeekBar.class);
        target.idTvNightMask = Utils.findRequiredViewAsType(source, R.id.id_tv_night_mask, "field 'idTvNightMask'", TextView.class);
        // This view gets only a click listener and no field on the fragment, so unbind can reach
        // it only through view2131296593.
        view = Utils.findRequiredView(source, R.id.id_ll_vsb, "method 'onViewClicked'");
        view2131296593 = view;
        view.setOnClickListener(new DetailDirectoryFragment_ViewBinding$2(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A Robust patch that claims unbind replaces the whole body, including the double-unbind
        // check.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1533, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailDirectoryFragment target = this.target;
        // Clearing target before anything else makes a second unbind throw here, rather than
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Listeners are removed before the references are dropped, so the views no longer hold $1
        // and $2, which in turn hold this binding and the fragment.
        view2131296485.setOnClickListener(null);
        view2131296485 = null;
        view2131296593.setOnClickListener(null);
        view2131296593 = null;
    }
}
