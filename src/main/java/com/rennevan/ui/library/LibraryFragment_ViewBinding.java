/*
 * Connects a LibraryFragment to its inflated layout in the ButterKnife style: the constructor
 * fills the fragment's five view fields from the source view and attaches the three click listener
 * classes to the two headers and the search icon, all routing to onViewClicked. unbind reverses
 * this and may run only once per binding.
 */
package com.rennevan.ui.library;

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

public class LibraryFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LibraryFragment target;

    /**
     * Kept so unbind can detach the listeners from the same views it attached them to.
     */
    private View viewSex1;
    private View viewSex2;
    private View viewSearch;

    @UiThread
    public LibraryFragment_ViewBinding(final LibraryFragment target, View source) {
        this.target = target;

        // The required lookups throw if an id is absent from the layout or has another type; the
        // quoted text names the field in that error.
        target.idTvSex1 = Utils.findRequiredViewAsType(source, R.id.id_tv_sex_1, "field 'idTvSex1'", TextView.class);
        target.idTvSex1Indicator = Utils.findRequiredViewAsType(source, R.id.id_tv_sex_1_indicator, "field 'idTvSex1Indicator'", TextView.class);
        target.idTvSex2 = Utils.findRequiredViewAsType(source, R.id.id_tv_sex_2, "field 'idTvSex2'", TextView.class);
        target.idTvSex2Indicator = Utils.findRequiredViewAsType(source, R.id.id_tv_sex_2_indicator, "field 'idTvSex2Indicator'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        viewSex1 = Utils.findRequiredView(source, R.id.id_ll_sex_1, "method 'onViewClicked'");
        viewSex1.setOnClickListener(new LibraryFragment_ViewBinding$1(this, target));
        viewSex2 = Utils.findRequiredView(source, R.id.id_ll_sex_2, "method 'onViewClicked'");
        viewSex2.setOnClickListener(new LibraryFragment_ViewBinding$2(this, target));
        viewSearch = Utils.findRequiredView(source, R.id.id_img_search, "method 'onViewClicked'");
        viewSearch.setOnClickListener(new LibraryFragment_ViewBinding$3(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LibraryFragment target = this.target;
        // target is cleared before the fields, so a second unbind fails here instead of repeating
        // the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the fragment from holding views of a layout that is being
        // torn down.
        target.idTvSex1 = null;
        target.idTvSex1Indicator = null;
        target.idTvSex2 = null;
        target.idTvSex2Indicator = null;
        target.idRlToolbar = null;

        viewSex1.setOnClickListener(null);
        viewSex1 = null;
        viewSex2.setOnClickListener(null);
        viewSex2 = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
