/*
 * Binds the novel detail screen's views into NovelDetailActivity fields and wires click handling.
 * The constructor looks up each view by id in a source view, casts it to the field's type and
 * stores it on the activity. Ten of these views also get a numbered listener from this package
 * that calls the activity's onViewClicked. Views with listeners are kept in this object's own
 * fields so that unbind can detach them. unbind may run only once after construction: it nulls the
 * activity's fields and the listeners, and a second call throws.
 */
package com.rennevan.ui.find.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.text.ExpandableTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NovelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Static, so it is shared by every binding of this class; it is handed to PatchProxy at the top
   * of unbind.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The bound activity. It is set in the constructor and set to null by unbind, and that null is
   * how a repeated unbind is detected.
   */
  private NovelDetailActivity target;

  /**
   * Each view that received a click listener is held in a field from here down, so unbind can
   * remove its listener without looking the view up again.
   */
  private View toolbarBackView;

  private View authorView;

  private View summaryView;

  private View chapterListView;

  private View advView;

  private View downloadView;

  /**
   * The add, read, directory mask and refresh views have no matching activity field, so these
   * references are the only handle unbind has on them.
   */
  private View addView;

  private View readView;

  private View directoryMaskView;

  private View refreshView;

  /**
   * Searches from the window's decor view, so any view in the activity's content can be found. The
   * activity must already have its content view set, or the required lookups fail.
   */
  @UiThread
  public NovelDetailActivity_ViewBinding(NovelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread. Every lookup is required: a missing id or a view of the wrong class
   * throws with the quoted field text in the message. A layout change that drops or retypes one of
   * these ids therefore breaks binding at construction.
   */
  @UiThread
  public NovelDetailActivity_ViewBinding(final NovelDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: the view is found once as a
    // plain View, cast for the activity field, and kept for unbind.
    View view;
    target.idNsv = Utils.findRequiredViewAsType(source, R.id.id_nsv, "field 'idNsv'", NestedScrollView.class);
    target.idRlTop = Utils.findRequiredViewAsType(source, R.id.id_rl_top, "field 'idRlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
    target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
    toolbarBackView = view;
    // Every listener calls the same onViewClicked with the clicked view, so the activity must tell
    // the ten views apart by the view it receives.
    view.setOnClickListener(new NovelDetailActivity_ViewBinding$1(this, target));

    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idImgToolbarRight = Utils.findRequiredViewAsType(source, R.id.id_img_toolbar_right, "field 'idImgToolbarRight'", ImageView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idSwipe = Utils.findRequiredViewAsType(source, R.id.id_swipe, "field 'idSwipe'", SwipeRefreshLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
    target.idImgTopBg = Utils.findRequiredViewAsType(source, R.id.id_img_top_bg, "field 'idImgTopBg'", ImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    // The author text is both a field and a click target, so it goes through findRequiredView and
    // then castView instead of findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.id_tv_author, "field 'idTvAuthor' and method 'onViewClicked'");
    target.idTvAuthor = Utils.castView(view, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    authorView = view;
    view.setOnClickListener(new NovelDetailActivity_ViewBinding$2(this, target));

    target.idTvCategory = Utils.findRequiredViewAsType(source, R.id.id_tv_category, "field 'idTvCategory'", TextView.class);
    target.idTvMiniCategory = Utils.findRequiredViewAsType(source, R.id.id_tv_mini_category, "field 'idTvMiniCategory'", TextView.class);
    target.idTvCollect = Utils.findRequiredViewAsType(source, R.id.id_tv_collect, "field 'idTvCollect'", TextView.class);
    target.idTvReadNum = Utils.findRequiredViewAsType(source, R.id.id_tv_read_num, "field 'idTvReadNum'", TextView.class);
    target.idTvWordNum = Utils.findRequiredViewAsType(source, R.id.id_tv_word_num, "field 'idTvWordNum'", TextView.class);
    target.idTvStatus = Utils.findRequiredViewAsType(source, R.id.id_tv_status, "field 'idTvStatus'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", ExpandableTextView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_summary, "field 'idLlSummary' and method 'onViewClicked'");
    target.idLlSummary = Utils.castView(view, R.id.id_ll_summary, "field 'idLlSummary'", LinearLayout.class);
    summaryView = view;
    view.setOnClickListener(new NovelDetailActivity_ViewBinding$3(this, target));

    target.idImgSummary = Utils.findRequiredViewAsType(source, R.id.id_img_summary, "field 'idImgSummary'", ImageView.class);
    target.idLlSummaryMask = Utils.findRequiredViewAsType(source, R.id.id_ll_summary_mask, "field 'idLlSummaryMask'", LinearLayout.class);
    target.idTvSummaryMask = Utils.findRequiredViewAsType(source, R.id.id_tv_summary_mask, "field 'idTvSummaryMask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_chapter_list, "field 'idLlChapterList' and method 'onViewClicked'");
    target.idLlChapterList = Utils.castView(view, R.id.id_ll_chapter_list, "field 'idLlChapterList'", LinearLayout.class);
    chapterListView = view;
    view.setOnClickListener(new NovelDetailActivity_ViewBinding$4(this, target));

    target.idTvLastChapter = Utils.findRequiredViewAsType(source, R.id.id_tv_last_chapter, "field 'idTvLastChapter'", TextView.class);
    target.idTvUpdate = Utils.findRequiredViewAsType(source, R.id.id_tv_update, "field 'idTvUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_img_adv, "field 'idImgAdv' and method 'onViewClicked'");
    target.idImgAdv = Utils.castView(view, R.id.id_img_adv, "field 'idImgAdv'", ImageView.class);
    advView = view;
    view.setOnClickListener(new NovelDetailActivity_ViewBinding$5(this, target));

    target.idRlAdv = Utils.findRequiredViewAsType(source, R.id.id_rl_adv, "field 'idRlAdv'", RelativeLayout.class);
    target.idRvRead = Utils.findRequiredViewAsType(source, R.id.id_rv_read, "field 'idRvRead'", RecyclerView.class);
    target.idImgRefresh = Utils.findRequiredViewAsType(source, R.id.id_img_refresh, "field 'idImgRefresh'", ImageView.class);
    target.idRvHot = Utils.findRequiredViewAsType(source, R.id.id_rv_hot, "field 'idRvHot'", RecyclerView.class);
    target.idImgAdd = Utils.findRequiredViewAsType(source, R.id.id_img_add, "field 'idImgAdd'", ImageView.class);
    target.idTvAdd = Utils.findRequiredViewAsType(source, R.id.id_tv_add, "field 'idTvAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_download, "field 'idLlDownload' and method 'onViewClicked'");
    target.idLlDownload = Utils.castView(view, R.id.id_ll_download, "field 'idLlDownload'", LinearLayout.class);
    downloadView = view;
    view.setOnClickListener(new NovelDetailActivity_ViewBinding$6(this, target));

    target.idImgDownload = Utils.findRequiredViewAsType(source, R.id.id_img_download, "field 'idImgDownload'", ImageView.class);
    target.idTvDownload = Utils.findRequiredViewAsType(source, R.id.id_tv_download, "field 'idTvDownload'", TextView.class);
    target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    target.idLlDirectory = Utils.findRequiredViewAsType(source, R.id.id_ll_directory, "field 'idLlDirectory'", LinearLayout.class);
    // From here on the views are only click targets. There is no cast and no activity field, so
    // the description text names only the method.
    view = Utils.findRequiredView(source, R.id.id_ll_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new NovelDetailActivity_ViewBinding$7(this, target));

    view = Utils.findRequiredView(source, R.id.id_ll_read, "method 'onViewClicked'");
    readView = view;
    view.setOnClickListener(new NovelDetailActivity_ViewBinding$8(this, target));

    view = Utils.findRequiredView(source, R.id.id_tv_directory_mask, "method 'onViewClicked'");
    directoryMaskView = view;
    view.setOnClickListener(new NovelDetailActivity_ViewBinding$9(this, target));

    // Last of the ten listeners. unbind detaches them in the same order they are attached here.
    view = Utils.findRequiredView(source, R.id.id_ll_refresh, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new NovelDetailActivity_ViewBinding$10(this, target));

  }

  /**
   * Undoes the constructor. When the PatchProxy check succeeds, the method returns before anything
   * is cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1477, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // The target is copied and the field is cleared before any views are touched, so a second call
    // hits the null check and throws instead of clearing twice.
    NovelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the activity holds no view references, so any later use of these fields by
    // the activity gets null instead of a detached view.
    target.idNsv = null;
    target.idRlTop = null;
    target.idImgToolbarBack = null;
    target.idTvTitle = null;
    target.idImgToolbarRight = null;
    target.idRlToolbar = null;
    target.idSwipe = null;
    target.idImgCover = null;
    target.idImgTopBg = null;
    target.idTvName = null;
    target.idTvAuthor = null;
    target.idTvCategory = null;
    target.idTvMiniCategory = null;
    target.idTvCollect = null;
    target.idTvReadNum = null;
    target.idTvWordNum = null;
    target.idTvStatus = null;
    target.idTvSummary = null;
    target.idLlSummary = null;
    target.idImgSummary = null;
    target.idLlSummaryMask = null;
    target.idTvSummaryMask = null;
    target.idLlChapterList = null;
    target.idTvLastChapter = null;
    target.idTvUpdate = null;
    target.idImgAdv = null;
    target.idRlAdv = null;
    target.idRvRead = null;
    target.idImgRefresh = null;
    target.idRvHot = null;
    target.idImgAdd = null;
    target.idTvAdd = null;
    target.idLlDownload = null;
    target.idImgDownload = null;
    target.idTvDownload = null;
    target.idLlLoading = null;
    target.idLlDirectory = null;

    // Removing each listener drops the view's reference to a listener that holds the activity;
    // each held view field is then cleared as well.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    authorView.setOnClickListener(null);
    authorView = null;
    summaryView.setOnClickListener(null);
    summaryView = null;
    chapterListView.setOnClickListener(null);
    chapterListView = null;
    advView.setOnClickListener(null);
    advView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    addView.setOnClickListener(null);
    addView = null;
    readView.setOnClickListener(null);
    readView = null;
    directoryMaskView.setOnClickListener(null);
    directoryMaskView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
