/*
 * Looks up the four row views of a BookCacheAdapter.ViewHolder in its item view and assigns them
 * to the holder's fields, then sets them back to null on unbind.
 */
package com.rennevan.ui.mine.setting.cache;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookCacheAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private BookCacheAdapter.ViewHolder target;

  @UiThread
  public BookCacheAdapter$ViewHolder_ViewBinding(BookCacheAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type, and it names the quoted field in that error.
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvCacheSize = Utils.findRequiredViewAsType(source, R.id.id_tv_cache_size, "field 'idTvCacheSize'", TextView.class);
    target.idImgClear = Utils.findRequiredViewAsType(source, R.id.id_img_clear, "field 'idImgClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When PatchProxy.proxy reports the call as supported, unbind returns at once and none of the
    // fields are cleared.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2618, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    BookCacheAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // running again.
    this.target = null;

    target.idImgCover = null;
    target.idTvName = null;
    target.idTvCacheSize = null;
    target.idImgClear = null;
  }
}
