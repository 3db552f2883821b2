/*
 * Connects BookListCollectActivity's annotated view fields and its back-button click to the
 * inflated layout, and undoes that in unbind. Each entry point first asks PatchProxy.proxy whether
 * the call is handled elsewhere, and returns early if so.
 */
package com.rennevan.ui.mine.booklist.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookListCollectActivity_ViewBinding implements Unbinder {

  /**
   * Static hook passed to every PatchProxy.proxy check in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private BookListCollectActivity target;

  private View toolbarBackView;

  @UiThread
  public BookListCollectActivity_ViewBinding(BookListCollectActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookListCollectActivity_ViewBinding(final BookListCollectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name in its message if the id is missing or has
    // another view type, so the layout and the fields must stay in step.
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.imgNull = Utils.findRequiredViewAsType(source, R.id.img_null, "field 'imgNull'", ImageView.class);
    target.idTvNull = Utils.findRequiredViewAsType(source, R.id.id_tv_null, "field 'idTvNull'", TextView.class);
    target.idLlNull = Utils.findRequiredViewAsType(source, R.id.id_ll_null, "field 'idLlNull'", LinearLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", XRecyclerView.class);
    target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener.
    toolbarBackView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2397, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2396, new Class[0], Void.TYPE).isSupported) {
          return;
      }
    BookListCollectActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the views can be released with the activity; the fields read null after unbind.
    target.idTvTitle = null;
    target.idRlToolbar = null;
    target.imgNull = null;
    target.idTvNull = null;
    target.idLlNull = null;
    target.idRv = null;
    target.idSrl = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
