/*
 * Fills SubCategoryActivity's view fields from its layout and sends clicks on five views to the
 * activity's onViewClicked. The constructor finds each view by resource id, casts it and stores it
 * in the activity. For the five clickable views it also keeps the view here and attaches one of
 * the $1 to $5 listeners. A call to unbind clears the activity's fields and detaches those
 * listeners, and a second call throws IllegalStateException.
 */
package com.rennevan.ui.library.tab.category.subsidiary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SubCategoryActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The activity being bound; unbind sets it to null, and a null value is how unbind detects that
   * it has already run.
   */
  private SubCategoryActivity target;

  /**
   * These are the views that carry click listeners, kept so unbind can detach them. The back image
   * has no field on the activity, so backClickView is the only reference to it.
   */
  private View sortClickView;
  private View filterClickView;
  private View sortPopClickView;
  private View confirmClickView;
  private View backClickView;

  /**
   * Binds against the activity's window decor view, so every id below must exist somewhere in that
   * window's view tree.
   */
  @UiThread
  public SubCategoryActivity_ViewBinding(SubCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses Utils.findRequiredView or findRequiredViewAsType, which fail with the given
   * description string if the id is missing or the view has the wrong type. A layout change that
   * drops or retypes one of these ids therefore fails here.
   */
  @UiThread
  public SubCategoryActivity_ViewBinding(final SubCategoryActivity target, View source) {
    this.target = target;

    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idXRvBook = Utils.findRequiredViewAsType(source, R.id.id_xrv_book, "field 'idXRvBook'", XRecyclerView.class);
    target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    // For clickable views, the raw View is found first, then cast into the activity field, then
    // stored and given its listener, so the listener sits on the same view the field holds.
    View view;
    view = Utils.findRequiredView(source, R.id.id_ll_sort, "field 'idLlSort' and method 'onViewClicked'");
    target.idLlSort = Utils.castView(view, R.id.id_ll_sort, "field 'idLlSort'", LinearLayout.class);
    sortClickView = view;
    view.setOnClickListener(new SubCategoryActivity_ViewBinding$1(this, target));
    target.idTvSort = Utils.findRequiredViewAsType(source, R.id.id_tv_sort, "field 'idTvSort'", TextView.class);
    target.idImgSort = Utils.findRequiredViewAsType(source, R.id.id_img_sort, "field 'idImgSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_filter, "field 'idLlFilter' and method 'onViewClicked'");
    target.idLlFilter = Utils.castView(view, R.id.id_ll_filter, "field 'idLlFilter'", LinearLayout.class);
    filterClickView = view;
    view.setOnClickListener(new SubCategoryActivity_ViewBinding$2(this, target));
    target.idTvFilter = Utils.findRequiredViewAsType(source, R.id.id_tv_filter, "field 'idTvFilter'", TextView.class);
    target.idImgFilter = Utils.findRequiredViewAsType(source, R.id.id_img_filter, "field 'idImgFilter'", ImageView.class);
    target.idLlPop = Utils.findRequiredViewAsType(source, R.id.id_ll_pop, "field 'idLlPop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_ll_sort_pop, "field 'idLlSortPop' and method 'onViewClicked'");
    target.idLlSortPop = Utils.castView(view, R.id.id_ll_sort_pop, "field 'idLlSortPop'", LinearLayout.class);
    sortPopClickView = view;
    view.setOnClickListener(new SubCategoryActivity_ViewBinding$3(this, target));
    target.idRvSort = Utils.findRequiredViewAsType(source, R.id.id_rv_sort, "field 'idRvSort'", RecyclerView.class);
    target.idRvCategory = Utils.findRequiredViewAsType(source, R.id.id_rv_category, "field 'idRvCategory'", RecyclerView.class);
    target.idRvStatus = Utils.findRequiredViewAsType(source, R.id.id_rv_status, "field 'idRvStatus'", RecyclerView.class);
    target.idRvWordnum = Utils.findRequiredViewAsType(source, R.id.id_rv_wordnum, "field 'idRvWordnum'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_confirm, "field 'idTvConfirm' and method 'onViewClicked'");
    target.idTvConfirm = Utils.castView(view, R.id.id_tv_confirm, "field 'idTvConfirm'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new SubCategoryActivity_ViewBinding$4(this, target));
    target.idLlFilterPop = Utils.findRequiredViewAsType(source, R.id.id_ll_filter_pop, "field 'idLlFilterPop'", LinearLayout.class);
    // The back image is looked up only for its click handler, and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new SubCategoryActivity_ViewBinding$5(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // When PatchProxy reports this call as supported, unbind returns at once and none of the
    // fields or listeners below are cleared.
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2055, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    SubCategoryActivity target = this.target;
    // Setting target to null before the clearing steps makes any later call throw here, so unbind
    // takes effect once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the layout views, so any use of
    // them after unbind sees null.
    target.idTvTitle = null;
    target.idRlToolbar = null;
    target.idXRvBook = null;
    target.idLlLoading = null;
    target.idLlSort = null;
    target.idTvSort = null;
    target.idImgSort = null;
    target.idLlFilter = null;
    target.idTvFilter = null;
    target.idImgFilter = null;
    target.idLlPop = null;
    target.idLlSortPop = null;
    target.idRvSort = null;
    target.idRvCategory = null;
    target.idRvStatus = null;
    target.idRvWordnum = null;
    target.idTvConfirm = null;
    target.idLlFilterPop = null;

    // The stored views still hold $1 to $5 listeners, which reference this binding and the
    // activity. Each listener is removed first, and then the view reference is dropped.
    sortClickView.setOnClickListener(null);
    sortClickView = null;
    filterClickView.setOnClickListener(null);
    filterClickView = null;
    sortPopClickView.setOnClickListener(null);
    sortPopClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
