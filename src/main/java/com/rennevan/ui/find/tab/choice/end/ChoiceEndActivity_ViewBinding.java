/*
 * Connects ChoiceEndActivity to its layout. The constructor looks up each annotated view by id,
 * stores it in the activity's fields, and wires the back button to onViewClicked. unbind later
 * clears those same fields and the listener. Lookups fail during construction when the layout
 * lacks an id or holds a view of another type, so the layout and the activity's field types must
 * agree.
 */
package com.rennevan.ui.find.tab.choice.end;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Description : ChoiceEndActivity 的ButterKnife 辅助类
 */

public class ChoiceEndActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and cleared by unbind; null marks bindings that were already
     * released.
     */
    private ChoiceEndActivity target;

    /**
     * Kept only so that unbind can detach the click listener from the back button.
     */
    private View backView;

    @UiThread
    public ChoiceEndActivity_ViewBinding(ChoiceEndActivity target) {
        // Binds against the window's decor view, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceEndActivity_ViewBinding(final ChoiceEndActivity target, View source) {
        this.target = target;

        View view;
        // The description string only appears in the error raised when the id is missing or the
        // view has the wrong type.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        backView = view;
        // The debouncing listener collapses taps that arrive in quick succession, so a fast double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, ChoiceEndActivity_ViewBinding.changeQuickRedirect, false, 1850, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", XRecyclerView.class);
        target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1849, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ChoiceEndActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idImgToolbarBack = null;
        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idRv = null;
        target.idLlLoading = null;

        // Removing the listener also drops the anonymous class's captured reference to the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
