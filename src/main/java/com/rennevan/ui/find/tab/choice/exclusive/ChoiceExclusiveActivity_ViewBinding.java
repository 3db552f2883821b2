/*
 * Connects ChoiceExclusiveActivity's view fields to the views in its layout and wires the back
 * button to onViewClicked. The constructor looks up each required view by id and fails if any is
 * absent or of the wrong type. unbind reverses this: it nulls the fields, detaches the back button
 * listener, and may run only once per binding.
 */
package com.rennevan.ui.find.tab.choice.exclusive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.RoundImageView;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceExclusiveActivity_ViewBinding implements Unbinder {
  private ChoiceExclusiveActivity target;

  /**
   * Keeps the back button view after binding so unbind can remove its click listener.
   */
  private View view2131296491;
  @UiThread
  public ChoiceExclusiveActivity_ViewBinding(ChoiceExclusiveActivity target) {
    // With only the activity given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceExclusiveActivity_ViewBinding(final ChoiceExclusiveActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout; the description names the field and method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
    target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
    view2131296491 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs, so a quick
    // double tap on back does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A redirect accepted by PatchProxy replaces the call to onViewClicked.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1866, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 1866, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onViewClicked(p0);
      }
    });
    target.idTvRight = Utils.findRequiredViewAsType(source, R.id.id_tv_right, "field 'idTvRight'", TextView.class);
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    target.idImgAvatar = Utils.findRequiredViewAsType(source, R.id.id_img_avatar, "field 'idImgAvatar'", RoundImageView.class);
    target.idTvUsername = Utils.findRequiredViewAsType(source, R.id.id_tv_username, "field 'idTvUsername'", TextView.class);
    target.idTvDate = Utils.findRequiredViewAsType(source, R.id.id_tv_date, "field 'idTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (changeQuickRedirect!=null&& PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1865, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1865, new Class[0], Void.TYPE);
            return;
        }
    ChoiceExclusiveActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgToolbarBack = null;
    target.idTvRight = null;
    target.idTvTitle = null;
    target.idRlToolbar = null;
    target.idLlLoading = null;
    target.idRv = null;
    target.idImgAvatar = null;
    target.idTvUsername = null;
    target.idTvDate = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
