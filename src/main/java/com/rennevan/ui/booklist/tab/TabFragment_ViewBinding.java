/*
 * Binds a TabFragment's views from a root view. The constructor looks up six required views by id
 * and stores them in the fragment's fields. It also attaches debounced click listeners to three
 * text views, and each listener forwards to the fragment's onViewClicked. The three clickable
 * views are kept in this object so unbind can detach their listeners later. unbind clears the
 * fragment's fields and those listeners, and works only once per binding.
 */
package com.rennevan.ui.booklist.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TabFragment_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private TabFragment target;

  /**
   * Keeps the "all" text view so unbind can remove its click listener; the next two fields do the
   * same for the two sex text views.
   */
  private View view2131296687;

  private View view2131296793;

  private View view2131296795;

  @UiThread
  public TabFragment_ViewBinding(final TabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error.
    target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", XRecyclerView.class);
    target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    // The view is looked up once and used both for the typed field and as the click target, so the
    // field and the listener share one widget.
    view = Utils.findRequiredView(source, R.id.id_tv_all, "field 'idTvAll' and method 'onViewClicked'");
    target.idTvAll = Utils.castView(view, R.id.id_tv_all, "field 'idTvAll'", TextView.class);
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        // When PatchProxy reports the call as supported, the click is not forwarded. All three
        // listeners call the same onViewClicked, which must tell the views apart by v.
        if ( !PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1348, new Class[]{View.class}, Void.TYPE).isSupported) {
          target.onViewClicked(v);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_sex_1, "field 'idTvSex1' and method 'onViewClicked'");
    target.idTvSex1 = Utils.castView(view, R.id.id_tv_sex_1, "field 'idTvSex1'", TextView.class);
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if ( !PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1349, new Class[]{View.class}, Void.TYPE).isSupported) {
          target.onViewClicked(v);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_sex_2, "field 'idTvSex2' and method 'onViewClicked'");
    target.idTvSex2 = Utils.castView(view, R.id.id_tv_sex_2, "field 'idTvSex2'", TextView.class);
    view2131296795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if ( !PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1350, new Class[]{View.class}, Void.TYPE).isSupported) {
          target.onViewClicked(v);
        }
      }
    });
  }

  @CallSuper
  @Override public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1347, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    TabFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other fields so the check above catches any repeat call.
    this.target = null;

    target.idSrl = null;
    target.idRv = null;
    target.idLlLoading = null;
    target.idTvAll = null;
    target.idTvSex1 = null;
    target.idTvSex2 = null;

    // Each listener is removed because the anonymous listeners capture target and would otherwise
    // keep the fragment reachable from its views.
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
  }
}
