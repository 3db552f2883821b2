/*
 * Fills the view fields of a shelf item holder from its inflated layout, and later clears them.
 * The constructor looks up each required view by id, casts it to the field's type and stores it on
 * the holder. unbind first drops the holder reference, so a second call fails, and then nulls
 * every field so the holder no longer references the views.
 */
package com.rennevan.ui.shelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.rennevan.widget.progress.CircleProgressView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookShelfAdapterV$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Static hook read by PatchProxy in unbind; when PatchProxy reports the call as supported, the
   * body of unbind is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Holder being bound; it becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private BookShelfAdapterV.ViewHolder target;

  @UiThread
  public BookShelfAdapterV$ViewHolder_ViewBinding(BookShelfAdapterV.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted string names the field in that error.
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
    target.idImgAdd = Utils.findRequiredViewAsType(source, R.id.id_img_add, "field 'idImgAdd'", ImageView.class);
    target.idImgTop = Utils.findRequiredViewAsType(source, R.id.id_img_top, "field 'idImgTop'", ImageView.class);
    target.idRlProgress = Utils.findRequiredViewAsType(source, R.id.id_rl_progress, "field 'idRlProgress'", RelativeLayout.class);
    // The progress circle comes from id_progress_c, whose id name differs from the field name
    // idProgress.
    target.idProgress = Utils.findRequiredViewAsType(source, R.id.id_progress_c, "field 'idProgress'", CircleProgressView.class);
    target.idTvProgress = Utils.findRequiredViewAsType(source, R.id.id_tv_progress, "field 'idTvProgress'", TextView.class);
    target.idImgSelect = Utils.findRequiredViewAsType(source, R.id.id_img_select, "field 'idImgSelect'", ImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idImgUpdate = Utils.findRequiredViewAsType(source, R.id.id_img_update, "field 'idImgUpdate'", ImageView.class);
    target.idTvLastRead = Utils.findRequiredViewAsType(source, R.id.id_tv_last_read, "field 'idTvLastRead'", TextView.class);
    target.idTvUpdate = Utils.findRequiredViewAsType(source, R.id.id_tv_update, "field 'idTvUpdate'", TextView.class);
    target.idRl = Utils.findRequiredViewAsType(source, R.id.id_rl, "field 'idRl'", RelativeLayout.class);
    target.idRlContent = Utils.findRequiredViewAsType(source, R.id.id_rl_content, "field 'idRlContent'", RelativeLayout.class);
    target.idTvAdd = Utils.findRequiredViewAsType(source, R.id.id_tv_add, "field 'idTvAdd'", TextView.class);
    target.idRlFilm = Utils.findRequiredViewAsType(source, R.id.id_rl_film, "field 'idRlFilm'", RelativeLayout.class);
    target.idTvProcess = Utils.findRequiredViewAsType(source, R.id.id_tv_process, "field 'idTvProcess'", TextView.class);
    target.idCpvProcess = Utils.findRequiredViewAsType(source, R.id.id_cpv_process, "field 'idCpvProcess'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // If PatchProxy reports the call as supported, unbind returns here and leaves target and all
    // fields as they are.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2863, new Class[0], Void.TYPE).isSupported) return;
    BookShelfAdapterV.ViewHolder target = this.target;
    // Reading the field into a local before clearing it makes a second unbind throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the holder stops referencing the views, even if the holder object
    // itself stays alive.
    target.idImgCover = null;
    target.idImgAdd = null;
    target.idImgTop = null;
    target.idRlProgress = null;
    target.idProgress = null;
    target.idTvProgress = null;
    target.idImgSelect = null;
    target.idTvName = null;
    target.idImgUpdate = null;
    target.idTvLastRead = null;
    target.idTvUpdate = null;
    target.idRl = null;
    target.idRlContent = null;
    target.idTvAdd = null;
    target.idRlFilm = null;
    target.idTvProcess = null;
    target.idCpvProcess = null;
  }
}
