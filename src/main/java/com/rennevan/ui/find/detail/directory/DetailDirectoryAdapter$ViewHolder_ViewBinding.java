/*
 * ButterKnife binding for DetailDirectoryAdapter.ViewHolder. The constructor finds the row's
 * container, chapter title and cache icon in the inflated item and stores them in the holder's
 * fields, and unbind nulls those fields again. unbind clears its own target reference first, so it
 * works once per binding.
 */
package com.rennevan.ui.find.detail.directory;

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

public class DetailDirectoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private DetailDirectoryAdapter.ViewHolder target;

  @UiThread
  public DetailDirectoryAdapter$ViewHolder_ViewBinding(
      DetailDirectoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with the id is missing or has another type, so the
    // item layout must contain all three ids.
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idTvChapter = Utils.findRequiredViewAsType(source, R.id.id_tv_chapter, "field 'idTvChapter'", TextView.class);
    target.idImgCache = Utils.findRequiredViewAsType(source, R.id.id_img_cache, "field 'idImgCache'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {

    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1511, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    DetailDirectoryAdapter.ViewHolder target = this.target;
    // A second unbind call on the same binding ends here, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLl = null;
    target.idTvChapter = null;
    target.idImgCache = null;
  }
}
