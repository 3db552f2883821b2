/*
 * Fills FemaleFragment's view fields from the layout root passed to the constructor. It also wires
 * eight clickable containers to FemaleFragment.onViewClicked through the
 * FemaleFragment_ViewBinding$1 to $8 listeners. The constructor runs on the UI thread and must
 * finish before the fragment reads any bound field. unbind reverses the work, nulling every field
 * and detaching every listener, and it relies on the binding's own references to the clickable
 * views.
 */
package com.rennevan.ui.find.tab.female;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xbanner.XBanner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FemaleFragment_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The fragment being bound. The constructor sets it and unbind nulls it, so null means the
   * binding has already been cleared.
   */
  private FemaleFragment target;

  /**
   * Kept apart from the fragment's idLlHotMore so that unbind can still remove its listener after
   * the fragment fields are nulled. The seven fields below do the same for the other clickable
   * containers.
   */
  private View llHotMoreView;

  private View llHotView;

  private View llContinueMoreView;

  private View llEndMoreView;

  private View llCityMoreView;

  private View llCityView;

  private View llAncientMoreView;

  private View llFantasyMoreView;

  /**
   * ButterKnife's required-view helpers throw if an id is missing from source or the view has the
   * wrong class, and the quoted strings name the field in that error. A missing view stops binding
   * partway, leaving every later field unset.
   */
  @UiThread
  public FemaleFragment_ViewBinding(final FemaleFragment target, View source) {
    this.target = target;

    View view;
    target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
    target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    // A clickable view is bound in two steps. findRequiredView fetches it untyped so it can be
    // stored and given a listener, then castView checks it is a LinearLayout and assigns it to the
    // fragment.
    view = Utils.findRequiredView(source, R.id.id_ll_hot_more, "field 'idLlHotMore' and method 'onViewClicked'");
    target.idLlHotMore = Utils.castView(view, R.id.id_ll_hot_more, "field 'idLlHotMore'", LinearLayout.class);
    llHotMoreView = view;
    // Each listener holds this binding and the fragment. FemaleFragment_ViewBinding$1 to $8 differ
    // only in the integer they pass to the patch proxy, so onViewClicked must tell the containers
    // apart by the view it receives.
    view.setOnClickListener(new FemaleFragment_ViewBinding$1(this, target));
    target.idImgHotCover = Utils.findRequiredViewAsType(source, R.id.id_img_hot_cover, "field 'idImgHotCover'", ShadowImageView.class);
    target.idTvHotName = Utils.findRequiredViewAsType(source, R.id.id_tv_hot_name, "field 'idTvHotName'", TextView.class);
    target.idTvHotSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_hot_summary, "field 'idTvHotSummary'", TextView.class);
    target.idTvHotData = Utils.findRequiredViewAsType(source, R.id.id_tv_hot_data, "field 'idTvHotData'", TextView.class);
    // Besides the *_more containers, only id_ll_hot and id_ll_city also get a listener. The
    // continue, end, ancient and fantasy sections bind just their RecyclerView.
    view = Utils.findRequiredView(source, R.id.id_ll_hot, "field 'idLlHot' and method 'onViewClicked'");
    target.idLlHot = Utils.castView(view, R.id.id_ll_hot, "field 'idLlHot'", LinearLayout.class);
    llHotView = view;
    view.setOnClickListener(new FemaleFragment_ViewBinding$2(this, target));
    target.idRvHot = Utils.findRequiredViewAsType(source, R.id.id_rv_hot, "field 'idRvHot'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_continue_more, "field 'idLlContinueMore' and method 'onViewClicked'");
    target.idLlContinueMore = Utils.castView(view, R.id.id_ll_continue_more, "field 'idLlContinueMore'", LinearLayout.class);
    llContinueMoreView = view;
    view.setOnClickListener(new FemaleFragment_ViewBinding$3(this, target));
    target.idRvContinue = Utils.findRequiredViewAsType(source, R.id.id_rv_continue, "field 'idRvContinue'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_end_more, "field 'idLlEndMore' and method 'onViewClicked'");
    target.idLlEndMore = Utils.castView(view, R.id.id_ll_end_more, "field 'idLlEndMore'", LinearLayout.class);
    llEndMoreView = view;
    view.setOnClickListener(new FemaleFragment_ViewBinding$4(this, target));
    target.idRvEnd = Utils.findRequiredViewAsType(source, R.id.id_rv_end, "field 'idRvEnd'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_city_more, "field 'idLlCityMore' and method 'onViewClicked'");
    target.idLlCityMore = Utils.castView(view, R.id.id_ll_city_more, "field 'idLlCityMore'", LinearLayout.class);
    llCityMoreView = view;
    view.setOnClickListener(new FemaleFragment_ViewBinding$5(this, target));
    target.idImgCity = Utils.findRequiredViewAsType(source, R.id.id_img_city, "field 'idImgCity'", ShadowImageView.class);
    target.idTvCityName = Utils.findRequiredViewAsType(source, R.id.id_tv_city_name, "field 'idTvCityName'", TextView.class);
    target.idTvCitySummary = Utils.findRequiredViewAsType(source, R.id.id_tv_city_summary, "field 'idTvCitySummary'", TextView.class);
    target.idTvCityData = Utils.findRequiredViewAsType(source, R.id.id_tv_city_data, "field 'idTvCityData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_city, "field 'idLlCity' and method 'onViewClicked'");
    target.idLlCity = Utils.castView(view, R.id.id_ll_city, "field 'idLlCity'", LinearLayout.class);
    llCityView = view;
    view.setOnClickListener(new FemaleFragment_ViewBinding$6(this, target));
    target.idRvCity = Utils.findRequiredViewAsType(source, R.id.id_rv_city, "field 'idRvCity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_ancient_more, "field 'idLlAncientMore' and method 'onViewClicked'");
    target.idLlAncientMore = Utils.castView(view, R.id.id_ll_ancient_more, "field 'idLlAncientMore'", LinearLayout.class);
    llAncientMoreView = view;
    view.setOnClickListener(new FemaleFragment_ViewBinding$7(this, target));
    target.idRvAncient = Utils.findRequiredViewAsType(source, R.id.id_rv_ancient, "field 'idRvAncient'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_fantasy_more, "field 'idLlFantasyMore' and method 'onViewClicked'");
    target.idLlFantasyMore = Utils.castView(view, R.id.id_ll_fantasy_more, "field 'idLlFantasyMore'", LinearLayout.class);
    llFantasyMoreView = view;
    view.setOnClickListener(new FemaleFragment_ViewBinding$8(this, target));
    target.idRvFantasy = Utils.findRequiredViewAsType(source, R.id.id_rv_fantasy, "field 'idRvFantasy'", RecyclerView.class);
    // The banner is looked up last, so a missing id_banner fails only after every other field and
    // listener has been set.
    target.idBanner = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'idBanner'", XBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A Robust patch that supports this method replaces the whole teardown, including the
    // already-cleared check.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1919, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    FemaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the released view hierarchy. Any use
    // of these fields after unbind sees null.
    target.idSrl = null;
    target.idLlLoading = null;
    target.idLlHotMore = null;
    target.idImgHotCover = null;
    target.idTvHotName = null;
    target.idTvHotSummary = null;
    target.idTvHotData = null;
    target.idLlHot = null;
    target.idRvHot = null;
    target.idLlContinueMore = null;
    target.idRvContinue = null;
    target.idLlEndMore = null;
    target.idRvEnd = null;
    target.idLlCityMore = null;
    target.idImgCity = null;
    target.idTvCityName = null;
    target.idTvCitySummary = null;
    target.idTvCityData = null;
    target.idLlCity = null;
    target.idRvCity = null;
    target.idLlAncientMore = null;
    target.idRvAncient = null;
    target.idLlFantasyMore = null;
    target.idRvFantasy = null;
    target.idBanner = null;

    // The listeners are removed through the binding's own references because the fragment fields
    // are already null. Each listener holds the fragment, so detaching them stops the views from
    // keeping it reachable.
    llHotMoreView.setOnClickListener(null);
    llHotMoreView = null;
    llHotView.setOnClickListener(null);
    llHotView = null;
    llContinueMoreView.setOnClickListener(null);
    llContinueMoreView = null;
    llEndMoreView.setOnClickListener(null);
    llEndMoreView = null;
    llCityMoreView.setOnClickListener(null);
    llCityMoreView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    llAncientMoreView.setOnClickListener(null);
    llAncientMoreView = null;
    llFantasyMoreView.setOnClickListener(null);
    llFantasyMoreView = null;
  }
}
