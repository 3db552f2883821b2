/*
 * Wires FindFragment to its layout in the Butter Knife style. The constructor looks up each
 * required view in source, stores it into the fragment's fields and, for the search icon and the
 * three tab containers, attaches click listeners that forward to onViewClicked. It keeps its own
 * references to those four clickable views so that unbind can detach their listeners and clear
 * every field it set. Binding and unbinding are one-shot, and a second unbind throws.
 */
package com.rennevan.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FindFragment_ViewBinding implements Unbinder {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private FindFragment target;

  /**
   * Only the clickable views are kept here, since only they need their listeners removed on
   * unbind.
   */
  private View imgSearchView;
  private View choiceView;
  private View sex1View;
  private View sex2View;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {

    this.target = target;

    View view;
    // A required lookup fails if the layout lacks the id; the description string names the field
    // and method used in that failure message.
    view = Utils.findRequiredView(source, R.id.id_img_search, "field 'idImgSearch' and method 'onViewClicked'");
    target.idImgSearch = Utils.castView(view, R.id.id_img_search, "field 'idImgSearch'", ImageView.class);
    imgSearchView = view;
    // The debouncing listener filters out rapid repeated clicks before calling doClick, and each
    // listener runs its own PatchProxy guard before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,1410,new Class[]{View.class},Void.TYPE).isSupported){
          return;
        }
        target.onViewClicked(v);
      }
    });
    // These views are bound as fields only and get no listener.
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idTvChoice = Utils.findRequiredViewAsType(source, R.id.id_tv_choice, "field 'idTvChoice'", TextView.class);
    target.idTvChoiceIndicator = Utils.findRequiredViewAsType(source, R.id.id_tv_choice_indicator, "field 'idTvChoiceIndicator'", TextView.class);
    target.idTvSex1 = Utils.findRequiredViewAsType(source, R.id.id_tv_sex_1, "field 'idTvSex1'", TextView.class);
    target.idTvSex1Indicator = Utils.findRequiredViewAsType(source, R.id.id_tv_sex_1_indicator, "field 'idTvSex1Indicator'", TextView.class);
    target.idTvSex2 = Utils.findRequiredViewAsType(source, R.id.id_tv_sex_2, "field 'idTvSex2'", TextView.class);
    target.idTvSex2Indicator = Utils.findRequiredViewAsType(source, R.id.id_tv_sex_2_indicator, "field 'idTvSex2Indicator'", TextView.class);
    target.idVpContent = Utils.findRequiredViewAsType(source, R.id.id_vp_content, "field 'idVpContent'", ViewPager.class);
    // The tab containers are bound only for clicks and are never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.id_ll_choice, "method 'onViewClicked'");
    choiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,1411,new Class[]{View.class},Void.TYPE).isSupported){
          return;
        }
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_sex_1, "method 'onViewClicked'");
    sex1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,1412,new Class[]{View.class},Void.TYPE).isSupported){
          return;
        }
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_sex_2, "method 'onViewClicked'");
    sex2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,1413,new Class[]{View.class},Void.TYPE).isSupported){
          return;
        }
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1409,new Class[0],Void.TYPE).isSupported){
      return;
    }
    FindFragment target = this.target;
    // A second unbind throws rather than failing later on the nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgSearch = null;
    target.idRlToolbar = null;
    target.idTvChoice = null;
    target.idTvChoiceIndicator = null;
    target.idTvSex1 = null;
    target.idTvSex1Indicator = null;
    target.idTvSex2 = null;
    target.idTvSex2Indicator = null;
    target.idVpContent = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the fragment after unbinding.
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    choiceView.setOnClickListener(null);
    choiceView = null;
    sex1View.setOnClickListener(null);
    sex1View = null;
    sex2View.setOnClickListener(null);
    sex2View = null;
  }
}
