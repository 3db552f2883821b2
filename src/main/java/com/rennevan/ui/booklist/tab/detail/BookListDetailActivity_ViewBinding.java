/*
 * Connects the activity's annotated view fields to views found under a root view and sends clicks
 * on the back, collect and share views to onViewClicked. Each click listener and unbind first call
 * PatchProxy.proxy with the static changeQuickRedirect and return early when the result reports
 * isSupported, which skips their own body. unbind clears the fields and click listeners, and it
 * can run only once per binding.
 */
package com.rennevan.ui.booklist.tab.detail;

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

public class BookListDetailActivity_ViewBinding implements Unbinder {
  /**
   * Static and shared by all instances; every PatchProxy.proxy call in this class receives it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private BookListDetailActivity target;

  /**
   * The clicked views are kept here so unbind can detach their listeners. The share view exists
   * only here and has no field in the activity.
   */
  private View viewImgToolbarBack;

  private View viewImgCollect;

  private View viewImgShare;

  @UiThread
  public BookListDetailActivity_ViewBinding(BookListDetailActivity target) {
    // When only the activity is given, its window's decor view is used as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookListDetailActivity_ViewBinding(final BookListDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error that is raised when the view is missing
    // or has the wrong type.
    target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
    target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
    viewImgToolbarBack = view;
    // The debouncing listener filters out repeated rapid clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,1377,new Class[]{View.class},Void.TYPE).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    target.idTvLine = Utils.findRequiredViewAsType(source, R.id.id_tv_line, "field 'idTvLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_img_collect, "field 'idImgCollect' and method 'onViewClicked'");
    target.idImgCollect = Utils.castView(view, R.id.id_img_collect, "field 'idImgCollect'", ImageView.class);
    viewImgCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,1378,new Class[]{View.class},Void.TYPE).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", XRecyclerView.class);
    // The share view is bound only to the click method, so it is found but not cast or stored on
    // the target.
    view = Utils.findRequiredView(source, R.id.id_img_share, "method 'onViewClicked'");
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,1379,new Class[]{View.class},Void.TYPE).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1376,new Class[0],Void.TYPE).isSupported) {
      return;
    }
    BookListDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLlLoading = null;
    target.idImgToolbarBack = null;
    target.idTvTitle = null;
    target.idRlToolbar = null;
    target.idTvName = null;
    target.idTvData = null;
    target.idTvLine = null;
    target.idImgCollect = null;
    target.idRv = null;

    // Removing the listeners drops the references that each anonymous listener holds to the
    // activity.
    viewImgToolbarBack.setOnClickListener(null);
    viewImgToolbarBack = null;
    viewImgCollect.setOnClickListener(null);
    viewImgCollect = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
  }
}
