/*
 * Binds a MaleFragment to its inflated layout and later releases it. The constructor looks up
 * every view by id, stores it in the fragment's fields and gives eight clickable views their own
 * debounced listener, all of which call the fragment's onViewClicked. unbind reverses this: it
 * clears the fragment's fields, detaches those listeners and marks the binding as used. The
 * constructor must run first, and unbind may run only once.
 */
package com.rennevan.ui.find.tab.male;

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

public class MaleFragment_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Fragment whose fields this binding fills. unbind sets it to null and uses that null to detect
   * a second unbind.
   */
  private MaleFragment target;

  /**
   * These eight View fields keep each clickable view so that unbind can still detach its listener
   * after the fragment's own fields have been cleared.
   */
  private View hotMoreClick;

  private View hotClick;

  private View continueMoreClick;

  private View endMoreClick;

  private View cityMoreClick;

  private View cityClick;

  private View fantasyMoreClick;

  private View minorityMoreClick;

  @UiThread
  public MaleFragment_ViewBinding(final MaleFragment target, View source) {
    this.target = target;

    // view is reused for each clickable view. The view is looked up once, cast into the fragment
    // field, remembered in this binding, and then given its own listener.
    View view;
    target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
    target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.id_ll_hot_more, "field 'idLlHotMore' and method 'onViewClicked'");
    target.idLlHotMore = Utils.castView(view, R.id.id_ll_hot_more, "field 'idLlHotMore'", LinearLayout.class);
    hotMoreClick = view;
    // Every listener, $1 to $8, calls the same onViewClicked, which must tell the sections apart
    // by the view it is passed.
    view.setOnClickListener(new MaleFragment_ViewBinding$1(this, target));
    target.idImgHotCover = Utils.findRequiredViewAsType(source, R.id.id_img_hot_cover, "field 'idImgHotCover'", ShadowImageView.class);
    target.idTvHotName = Utils.findRequiredViewAsType(source, R.id.id_tv_hot_name, "field 'idTvHotName'", TextView.class);
    target.idTvHotSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_hot_summary, "field 'idTvHotSummary'", TextView.class);
    target.idTvHotData = Utils.findRequiredViewAsType(source, R.id.id_tv_hot_data, "field 'idTvHotData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_hot, "field 'idLlHot' and method 'onViewClicked'");
    target.idLlHot = Utils.castView(view, R.id.id_ll_hot, "field 'idLlHot'", LinearLayout.class);
    hotClick = view;
    view.setOnClickListener(new MaleFragment_ViewBinding$2(this, target));
    target.idRvHot = Utils.findRequiredViewAsType(source, R.id.id_rv_hot, "field 'idRvHot'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_continue_more, "field 'idLlContinueMore' and method 'onViewClicked'");
    target.idLlContinueMore = Utils.castView(view, R.id.id_ll_continue_more, "field 'idLlContinueMore'", LinearLayout.class);
    continueMoreClick = view;
    view.setOnClickListener(new MaleFragment_ViewBinding$3(this, target));
    target.idRvContinue = Utils.findRequiredViewAsType(source, R.id.id_rv_continue, "field 'idRvContinue'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_end_more, "field 'idLlEndMore' and method 'onViewClicked'");
    target.idLlEndMore = Utils.castView(view, R.id.id_ll_end_more, "field 'idLlEndMore'", LinearLayout.class);
    endMoreClick = view;
    view.setOnClickListener(new MaleFragment_ViewBinding$4(this, target));
    target.idRvEnd = Utils.findRequiredViewAsType(source, R.id.id_rv_end, "field 'idRvEnd'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_city_more, "field 'idLlCityMore' and method 'onViewClicked'");
    target.idLlCityMore = Utils.castView(view, R.id.id_ll_city_more, "field 'idLlCityMore'", LinearLayout.class);
    cityMoreClick = view;
    view.setOnClickListener(new MaleFragment_ViewBinding$5(this, target));
    target.idImgCity = Utils.findRequiredViewAsType(source, R.id.id_img_city, "field 'idImgCity'", ShadowImageView.class);
    target.idTvCityName = Utils.findRequiredViewAsType(source, R.id.id_tv_city_name, "field 'idTvCityName'", TextView.class);
    target.idTvCitySummary = Utils.findRequiredViewAsType(source, R.id.id_tv_city_summary, "field 'idTvCitySummary'", TextView.class);
    target.idTvCityData = Utils.findRequiredViewAsType(source, R.id.id_tv_city_data, "field 'idTvCityData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_city, "field 'idLlCity' and method 'onViewClicked'");
    target.idLlCity = Utils.castView(view, R.id.id_ll_city, "field 'idLlCity'", LinearLayout.class);
    cityClick = view;
    view.setOnClickListener(new MaleFragment_ViewBinding$6(this, target));
    target.idRvCity = Utils.findRequiredViewAsType(source, R.id.id_rv_city, "field 'idRvCity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_fantasy_more, "field 'idLlFantasyMore' and method 'onViewClicked'");
    target.idLlFantasyMore = Utils.castView(view, R.id.id_ll_fantasy_more, "field 'idLlFantasyMore'", LinearLayout.class);
    fantasyMoreClick = view;
    view.setOnClickListener(new MaleFragment_ViewBinding$7(this, target));
    target.idRvFantasy = Utils.findRequiredViewAsType(source, R.id.id_rv_fantasy, "field 'idRvFantasy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_minority_more, "field 'idLlMinorityMore' and method 'onViewClicked'");
    target.idLlMinorityMore = Utils.castView(view, R.id.id_ll_minority_more, "field 'idLlMinorityMore'", LinearLayout.class);
    minorityMoreClick = view;
    view.setOnClickListener(new MaleFragment_ViewBinding$8(this, target));
    target.idRvMinority = Utils.findRequiredViewAsType(source, R.id.id_rv_minority, "field 'idRvMinority'", RecyclerView.class);
    target.idBanner = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'idBanner'", XBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // If a patch in changeQuickRedirect handles unbind, nothing below runs and every field and
    // listener stays in place.
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1952, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    MaleFragment target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the field resets is what makes any later unbind throw,
    // even if a step below fails.
    this.target = null;

    // Nulling each view field means the fragment no longer holds references into the old view tree
    // after unbind.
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
    target.idLlFantasyMore = null;
    target.idRvFantasy = null;
    target.idLlMinorityMore = null;
    target.idRvMinority = null;
    target.idBanner = null;

    // Each listener holds the fragment, so it is removed from its view before the view reference
    // is dropped. These fields are set only by the constructor, so unbind relies on the
    // constructor having completed.
    hotMoreClick.setOnClickListener(null);
    hotMoreClick = null;
    hotClick.setOnClickListener(null);
    hotClick = null;
    continueMoreClick.setOnClickListener(null);
    continueMoreClick = null;
    endMoreClick.setOnClickListener(null);
    endMoreClick = null;
    cityMoreClick.setOnClickListener(null);
    cityMoreClick = null;
    cityClick.setOnClickListener(null);
    cityClick = null;
    fantasyMoreClick.setOnClickListener(null);
    fantasyMoreClick = null;
    minorityMoreClick.setOnClickListener(null);
    minorityMoreClick = null;
  }
}
