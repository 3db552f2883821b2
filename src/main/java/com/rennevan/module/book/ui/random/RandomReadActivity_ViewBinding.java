/*
 * Looks up the reading screen's views under a root view, stores them in the activity's fields, and
 * wires four clickable views to one debounced handler on the activity. Construction must happen
 * after the layout is inflated, because every lookup is required and throws when an id is missing.
 * The clickable views are also kept here so that unbind can detach their listeners and null every
 * reference, after which the binding cannot be used again.
 */
package com.rennevan.module.book.ui.random;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.ProgressWheel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RandomReadActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private RandomReadActivity target;
    /**
     * These four views are held only so unbind can remove their listeners; the night-mode view is
     * also stored on the activity.
     */
    private View nightModeView;
    private View toolbarBackView;
    private View changeBookView;
    private View addShelfView;

    @UiThread
    public RandomReadActivity_ViewBinding(RandomReadActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run or the
        // first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RandomReadActivity_ViewBinding(final RandomReadActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has a different type; the quoted text
        // only names the field in that error.
        target.idAblTopMenu = Utils.findRequiredViewAsType(source, R.id.id_abl_top_menu, "field 'idAblTopMenu'", AppBarLayout.class);
        target.idPvReadPage = Utils.findRequiredViewAsType(source, R.id.id_pv_read_page, "field 'idPvReadPage'", RandomPageView.class);
        target.idTvPageTip = Utils.findRequiredViewAsType(source, R.id.id_tv_page_tip, "field 'idTvPageTip'", TextView.class);
        target.idLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.id_ll_bottom_menu, "field 'idLlBottomMenu'", LinearLayout.class);
        target.idTvBookName = Utils.findRequiredViewAsType(source, R.id.id_tv_book_name, "field 'idTvBookName'", TextView.class);
        target.idImgAddShelf = Utils.findRequiredViewAsType(source, R.id.id_img_add_shelf, "field 'idImgAddShelf'", ImageView.class);
        target.idTvAddShelf = Utils.findRequiredViewAsType(source, R.id.id_tv_add_shelf, "field 'idTvAddShelf'", TextView.class);
        // The night-mode view is both an activity field and a click source, so it is found once,
        // cast, and that same instance gets the listener.
        View view = Utils.findRequiredView(source, R.id.id_img_night_mode, "field 'idImgNightMode' and method 'onViewClicked'");
        target.idImgNightMode = Utils.castView(view, R.id.id_img_night_mode, "field 'idImgNightMode'", ImageView.class);
        nightModeView = view;
        // All four listeners call the same onViewClicked with the tapped view, so the activity has
        // to tell the sources apart from that view.
        view.setOnClickListener(new RandomReadActivity_ViewBinding$1(this, target));
        target.idPwLoading = Utils.findRequiredViewAsType(source, R.id.id_pw_loading, "field 'idPwLoading'", ProgressWheel.class);
        // Toolbar back, change book and add shelf are click sources only: no activity field holds
        // them, and one local variable is reused for each lookup.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
        toolbarBackView = view;
        view.setOnClickListener(new RandomReadActivity_ViewBinding$2(this, target));
        view = Utils.findRequiredView(source, R.id.id_ll_change_book, "method 'onViewClicked'");
        changeBookView = view;
        view.setOnClickListener(new RandomReadActivity_ViewBinding$3(this, target));
        view = Utils.findRequiredView(source, R.id.id_ll_add_shelf, "method 'onViewClicked'");
        addShelfView = view;
        view.setOnClickListener(new RandomReadActivity_ViewBinding$4(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A supported result from the Robust patch hook means a patch performed the unbinding, so
        // none of the clearing below runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 661, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RandomReadActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the activity fields, so the binding counts as spent from this point on.
        this.target = null;
        target.idAblTopMenu = null;
        target.idPvReadPage = null;
        target.idTvPageTip = null;
        target.idLlBottomMenu = null;
        target.idTvBookName = null;
        target.idImgAddShelf = null;
        target.idTvAddShelf = null;
        target.idImgNightMode = null;
        target.idPwLoading = null;

        // Removing each listener drops the listener's reference to the activity, so these views no
        // longer keep the activity reachable.
        nightModeView.setOnClickListener(null);
        nightModeView = null;
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
        changeBookView.setOnClickListener(null);
        changeBookView = null;
        addShelfView.setOnClickListener(null);
        addShelfView = null;
    }
}
