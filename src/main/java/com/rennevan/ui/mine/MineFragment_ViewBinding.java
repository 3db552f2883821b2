/*
 * Fills MineFragment's widget fields with views looked up in a root view, and wires eleven
 * clickable views to the fragment's single onViewClicked handler through the numbered listener
 * classes. The constructor runs on the UI thread with the inflated layout. It keeps each clickable
 * view so that unbind can later detach that view's listener. unbind then clears the fragment's
 * fields and the listeners. After that, a second unbind call fails.
 */
package com.rennevan.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MineFragment_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Non-null from construction until unbind. unbind treats null here as the sign that the bindings
   * are already cleared.
   */
  private MineFragment target;

  /**
   * Clickable views are kept here rather than read back from the target, because nine of the
   * eleven have no field on the fragment, yet unbind must still reach every one of them.
   */
  private View avatarView;

  private View syncBookShelfView;

  private View infoView;

  private View loginView;

  private View historyView;

  private View booklistCollectView;

  private View customMadeView;

  private View nightModeView;

  private View shareView;

  private View setView;

  private View feedbackView;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Reused for each lookup. Each result is copied into its own field before the next lookup
    // overwrites it.
    View view;
    // findRequiredView throws if the id is absent, using the quoted text to name the field and
    // method in the error. castView then checks that the view is a RoundImageView. The same view
    // then receives the listener.
    target.idImgAvatar = Utils.castView(view = Utils.findRequiredView(source, R.id.id_img_avatar, "field 'idImgAvatar' and method 'onViewClicked'"), R.id.id_img_avatar, "field 'idImgAvatar'", RoundImageView.class);
    avatarView = view;
    view.setOnClickListener(new MineFragment_ViewBinding$1(this, target));
    // Views without a click handler are only looked up and type-checked. The binding keeps no
    // reference to them, so unbind just nulls the fragment's field.
    target.idImgAvatarUnlogin = Utils.findRequiredViewAsType(source, R.id.id_img_avatar_unlogin, "field 'idImgAvatarUnlogin'", ImageView.class);
    target.idTvNickname = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname, "field 'idTvNickname'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    target.idTvTaste = Utils.findRequiredViewAsType(source, R.id.id_tv_taste, "field 'idTvTaste'", TextView.class);
    target.idImgNight = Utils.findRequiredViewAsType(source, R.id.id_img_night, "field 'idImgNight'", ImageView.class);
    target.idVs = Utils.findRequiredViewAsType(source, R.id.id_vs, "field 'idVs'", ViewSwitcher.class);
    target.idLlSyncBookShelf = Utils.castView(view = Utils.findRequiredView(source, R.id.id_ll_sync_bookshelf, "field 'idLlSyncBookShelf' and method 'onViewClicked'"), R.id.id_ll_sync_bookshelf, "field 'idLlSyncBookShelf'", LinearLayout.class);
    syncBookShelfView = view;
    view.setOnClickListener(new MineFragment_ViewBinding$2(this, target));
    // From here on, views are bound only for clicks. The fragment gets no field, so the binding's
    // own field is the only reference unbind will have.
    view = Utils.findRequiredView(source, R.id.id_rl_info, "method 'onViewClicked'");
    infoView = view;
    view.setOnClickListener(new MineFragment_ViewBinding$3(this, target));
    view = Utils.findRequiredView(source, R.id.id_rl_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new MineFragment_ViewBinding$4(this, target));
    view = Utils.findRequiredView(source, R.id.id_ll_history, "method 'onViewClicked'");
    historyView = view;
    view.setOnClickListener(new MineFragment_ViewBinding$5(this, target));
    view = Utils.findRequiredView(source, R.id.id_ll_booklist_collect, "method 'onViewClicked'");
    booklistCollectView = view;
    view.setOnClickListener(new MineFragment_ViewBinding$6(this, target));
    view = Utils.findRequiredView(source, R.id.id_ll_custom_made, "method 'onViewClicked'");
    customMadeView = view;
    view.setOnClickListener(new MineFragment_ViewBinding$7(this, target));
    view = Utils.findRequiredView(source, R.id.id_ll_night_mode, "method 'onViewClicked'");
    nightModeView = view;
    view.setOnClickListener(new MineFragment_ViewBinding$8(this, target));
    view = Utils.findRequiredView(source, R.id.id_ll_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new MineFragment_ViewBinding$9(this, target));
    view = Utils.findRequiredView(source, R.id.id_img_set, "method 'onViewClicked'");
    setView = view;
    view.setOnClickListener(new MineFragment_ViewBinding$10(this, target));
    view = Utils.findRequiredView(source, R.id.id_ll_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new MineFragment_ViewBinding$11(this, target));
  }

  /**
   * Subclasses that override this must call super, or the fields and listeners below stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Robust hotfix hook: a loaded patch may handle this call instead
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2189, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    MineFragment target = this.target;
    // A second call fails here, because the first call sets target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views from this layout, matching every field filled in
    // the constructor.
    target.idImgAvatar = null;
    target.idImgAvatarUnlogin = null;
    target.idTvNickname = null;
    target.idTvData = null;
    target.idTvTaste = null;
    target.idImgNight = null;
    target.idVs = null;
    target.idLlSyncBookShelf = null;

    // Each listener holds the fragment. Removing the listeners stops any view that outlives the
    // binding from calling onViewClicked or keeping the fragment reachable.
    avatarView.setOnClickListener(null);
    avatarView = null;
    syncBookShelfView.setOnClickListener(null);
    syncBookShelfView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    booklistCollectView.setOnClickListener(null);
    booklistCollectView = null;
    customMadeView.setOnClickListener(null);
    customMadeView = null;
    nightModeView.setOnClickListener(null);
    nightModeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    setView.setOnClickListener(null);
    setView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
