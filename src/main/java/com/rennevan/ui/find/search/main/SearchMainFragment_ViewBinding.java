/*
 * Binds the two RecyclerView fields of SearchMainFragment and its clear-history row through
 * ButterKnife, and sends a click on that row to onViewClicked. The row's view is kept in
 * view2131296523 so that unbind can detach the listener and drop the reference along with the
 * fields.
 */
package com.rennevan.ui.find.search.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;

public class SearchMainFragment_ViewBinding implements Unbinder {
    private SearchMainFragment target;
    private View view2131296523;

    @UiThread
    public SearchMainFragment_ViewBinding(final SearchMainFragment target, View source) {
        this.target = target;
        target.idRvHot = Utils.findRequiredViewAsType(source, R.id.id_rv_hot, "field 'idRvHot'", RecyclerView.class);
        target.idRvHistory = Utils.findRequiredViewAsType(source, R.id.id_rv_history, "field 'idRvHistory'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.id_ll_clear, "method 'onViewClicked'");
        this.view2131296523 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchMainFragment target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.idRvHot = null;
            target.idRvHistory = null;
            this.view2131296523.setOnClickListener((View.OnClickListener) null);
            this.view2131296523 = null;
        }
    }
}
