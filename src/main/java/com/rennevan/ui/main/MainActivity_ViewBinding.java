/*
 * Fills MainActivity's navigation-bar view fields from a root view and gives five tab containers
 * their own click listeners. All five listeners call the same onViewClicked. The constructor must
 * run on the UI thread after the activity's layout is in place. unbind reverses every step and may
 * be called only once.
 */
package com.rennevan.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MainActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set to null by unbind, and this null is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * The five container fields are kept only so that unbind can detach the listeners set on them.
   */
  private View viewShelf;

  private View viewFind;

  private View viewLibrary;

  private View viewBooklist;

  private View viewMine;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so setContentView must already have run or the
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type. The quoted string names the field in that error.
    target.idImgShelf = Utils.findRequiredViewAsType(source, R.id.id_img_shelf, "field 'idImgShelf'", ImageView.class);
    target.idImgFind = Utils.findRequiredViewAsType(source, R.id.id_img_find, "field 'idImgFind'", ImageView.class);
    target.idImgLibrary = Utils.findRequiredViewAsType(source, R.id.id_img_library, "field 'idImgLibrary'", ImageView.class);
    target.idImgBooklist = Utils.findRequiredViewAsType(source, R.id.id_img_booklist, "field 'idImgBooklist'", ImageView.class);
    target.idImgMine = Utils.findRequiredViewAsType(source, R.id.id_img_mine, "field 'idImgMine'", ImageView.class);
    target.idLlNavagation = Utils.findRequiredViewAsType(source, R.id.id_ll_navigation, "field 'idLlNavagation'", LinearLayout.class);
    target.idTvShelf = Utils.findRequiredViewAsType(source, R.id.id_tv_shelf, "field 'idTvShelf'", TextView.class);
    target.idTvFind = Utils.findRequiredViewAsType(source, R.id.id_tv_find, "field 'idTvFind'", TextView.class);
    target.idTvLibrary = Utils.findRequiredViewAsType(source, R.id.id_tv_library, "field 'idTvLibrary'", TextView.class);
    target.idTvBooklist = Utils.findRequiredViewAsType(source, R.id.id_tv_booklist, "field 'idTvBooklist'", TextView.class);
    target.idTvMine = Utils.findRequiredViewAsType(source, R.id.id_tv_mine, "field 'idTvMine'", TextView.class);
    target.idImgGuide = Utils.findRequiredViewAsType(source, R.id.id_img_guide, "field 'idImgGuide'", ImageView.class);
    // Each container gets its own listener instance, but every one routes to target.onViewClicked,
    // so the activity must switch on the view's id.
    view = Utils.findRequiredView(source, R.id.id_ly_shelf, "method 'onViewClicked'");
    viewShelf = view;
    view.setOnClickListener(new MainActivity_ViewBinding$1(this, target));
    view = Utils.findRequiredView(source, R.id.id_ly_find, "method 'onViewClicked'");
    viewFind = view;
    view.setOnClickListener(new MainActivity_ViewBinding$2(this, target));
    view = Utils.findRequiredView(source, R.id.id_ly_library, "method 'onViewClicked'");
    viewLibrary = view;
    view.setOnClickListener(new MainActivity_ViewBinding$3(this, target));
    view = Utils.findRequiredView(source, R.id.id_ly_booklist, "method 'onViewClicked'");
    viewBooklist = view;
    view.setOnClickListener(new MainActivity_ViewBinding$4(this, target));
    view = Utils.findRequiredView(source, R.id.id_ly_mine, "method 'onViewClicked'");
    viewMine = view;
    view.setOnClickListener(new MainActivity_ViewBinding$5(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // If a patch installed in changeQuickRedirect supports unbind, it runs in place of this body
    // and nothing is cleared here.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2139, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    MainActivity target = this.target;
    // Clearing the field before the work means a second call always hits this exception instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgShelf = null;
    target.idImgFind = null;
    target.idImgLibrary = null;
    target.idImgBooklist = null;
    target.idImgMine = null;
    target.idLlNavagation = null;
    target.idTvShelf = null;
    target.idTvFind = null;
    target.idTvLibrary = null;
    target.idTvBooklist = null;
    target.idTvMine = null;
    target.idImgGuide = null;

    // Detaching the listeners drops their reference to the activity. Nulling only the fields would
    // leave the views holding it through each listener's target.
    viewShelf.setOnClickListener(null);
    viewShelf = null;
    viewFind.setOnClickListener(null);
    viewFind = null;
    viewLibrary.setOnClickListener(null);
    viewLibrary = null;
    viewBooklist.setOnClickListener(null);
    viewBooklist = null;
    viewMine.setOnClickListener(null);
    viewMine = null;
  }
}
