/*
 * Connects BookCacheDialog's annotated fields to the views in its layout and clears them again.
 * The constructor looks up each view by id in a source view, which by default is the dialog
 * window's decor view, and stores it in the matching field. unbind releases the dialog and sets
 * every bound field to null, and it can be called only once per binding.
 */
package com.rennevan.module.book.ui.read.dialog.cache;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.warkiz.widget.IndicatorSeekBar;

public class BookCacheDialog_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BookCacheDialog target;

    @UiThread
    public BookCacheDialog_ViewBinding(BookCacheDialog target) {
        // Uses the window's decor view as the search root, so the dialog's content must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookCacheDialog_ViewBinding(BookCacheDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.idSbChapter = Utils.findRequiredViewAsType(source, R.id.id_sb_chapter, "field 'idSbChapter'", IndicatorSeekBar.class);
        target.idLlDownloadNormal = Utils.findRequiredViewAsType(source, R.id.id_ll_download_normal, "field 'idLlDownloadNormal'", LinearLayout.class);
        target.idTvReduce = Utils.findRequiredViewAsType(source, R.id.id_tv_reduce, "field 'idTvReduce'", TextView.class);
        target.idTvAdd = Utils.findRequiredViewAsType(source, R.id.id_tv_add, "field 'idTvAdd'", TextView.class);
        target.idTvDownloadProgress = Utils.findRequiredViewAsType(source, R.id.id_tv_download_progress, "field 'idTvDownloadProgress'", TextView.class);
        target.idLlDownloadIn = Utils.findRequiredViewAsType(source, R.id.id_ll_download_in, "field 'idLlDownloadIn'", LinearLayout.class);
        target.idLlDownloadComplete = Utils.findRequiredViewAsType(source, R.id.id_ll_download_complete, "field 'idLlDownloadComplete'", LinearLayout.class);
        // The mask is kept as a plain View, so it is looked up without a type check.
        target.idVMask = Utils.findRequiredView(source, R.id.id_v_mask, "field 'idVMask'");
    }

    @Override
    @CallSuper
    public void unbind() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 826, new Class[0], Void.TYPE).isSupported) {

            return;
        }
        BookCacheDialog target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so any later unbind call fails
        // at the check above.
        this.target = null;

        target.idSbChapter = null;
        target.idLlDownloadNormal = null;
        target.idTvReduce = null;
        target.idTvAdd = null;
        target.idTvDownloadProgress = null;
        target.idLlDownloadIn = null;
        target.idLlDownloadComplete = null;
        target.idVMask = null;
    }
}
