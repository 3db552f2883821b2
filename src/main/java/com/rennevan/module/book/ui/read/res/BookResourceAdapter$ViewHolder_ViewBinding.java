/*
 * Binds and unbinds the seven views of one source-list row. The constructor looks up each required
 * view by id in the inflated row and writes it into a field of the holder, and unbind sets those
 * fields back to null. Binding has to happen before unbinding, and because unbind clears target, a
 * second call to unbind throws.
 */
package com.rennevan.module.book.ui.read.res;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BookResourceAdapter.ViewHolder target;

    @UiThread
    public BookResourceAdapter$ViewHolder_ViewBinding(BookResourceAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing from the layout or the view is not
        // of the requested class; the quoted field name only labels that error.
        target.idTvTip = Utils.findRequiredViewAsType(source, R.id.id_tv_tip, "field 'idTvTip'", TextView.class);
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'idTvTime'", TextView.class);
        target.idTvChapter = Utils.findRequiredViewAsType(source, R.id.id_tv_chapter, "field 'idTvChapter'", TextView.class);
        target.idTvDownNum = Utils.findRequiredViewAsType(source, R.id.id_tv_down_num, "field 'idTvDownNum'", TextView.class);
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", RelativeLayout.class);
        // This view is bound as a plain View, so no type check is made.
        target.idVLine = Utils.findRequiredView(source, R.id.id_v_line, "field 'idVLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 952, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BookResourceAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the fields so that any later unbind reaches the exception
            // above.
            this.target = null;
            target.idTvTip = null;
            target.idTvTitle = null;
            target.idTvTime = null;
            target.idTvChapter = null;
            target.idTvDownNum = null;
            target.idLl = null;
            target.idVLine = null;
        }
    }
}
