/*
 * Binds BookReadActivity's view fields to views found by id under a root view, attaches click
 * listeners, and undoes all of it in unbind. The constructor fills each activity field in turn and
 * fails at once if a view is missing or has the wrong type. For fifteen clickable views it keeps
 * its own reference and installs one of the numbered debouncing listeners, each of which calls
 * target.onViewClicked. unbind may run only once: it nulls the activity fields, detaches every
 * listener and drops the kept views, and a second call throws.
 */
package com.rennevan.module.book.ui.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.module.book.widget.page.PageView;
import com.rennevan.widget.loadlayout.ProgressWheel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.warkiz.widget.IndicatorSeekBar;

public class BookReadActivity_ViewBinding implements Unbinder {
    /**
     * Robust hook that PatchProxy consults before unbind runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity whose fields are filled; unbind sets it to null and later uses that null to detect
     * a repeated call.
     */
    private BookReadActivity target;
    /**
     * This and the fourteen fields after it keep each view that got a click listener, so unbind
     * can remove the listener from that same view; the activity's fields cannot serve for this,
     * because six of these views have no field in the activity.
     */
    private View detailView;
    private View shareView;
    private View resourceBtnView;
    private View downloadView;
    private View nightModeView;
    private View directoryMaskView;
    private View resourceMaskView;
    private View seekbarPreView;
    private View seekbarNextView;
    private View toolbarBackView;
    private View changeVoiceView;
    private View directoryBtnView;
    private View setView;
    private View seekbarCancelView;
    private View refreshView;


    @UiThread
    public BookReadActivity_ViewBinding(BookReadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookReadActivity_ViewBinding(final BookReadActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view between lookup, cast, storage in this
        // class and listener attachment.
        View view;
        target.idAblTopMenu = Utils.findRequiredViewAsType(source, R.id.id_abl_top_menu, "field 'idAblTopMenu'", AppBarLayout.class);
        // Clickable views with an activity field follow this pattern: look up once as a plain
        // View, cast it into the activity field, keep it here, then attach the matching numbered
        // listener; the description names both the field and the method so a failed lookup reports
        // both uses.
        view = Utils.findRequiredView(source, R.id.id_img_detail, "field 'idImgDetail' and method 'onViewClicked'");
        target.idImgDetail = Utils.castView(view, R.id.id_img_detail, "field 'idImgDetail'", ImageView.class);
        detailView = view;
        // Each listener holds this binding and the activity until unbind detaches it from the
        // view.
        view.setOnClickListener(new BookReadActivity_ViewBinding$1(this, target));
        view = Utils.findRequiredView(source, R.id.id_img_share, "field 'idImgShare' and method 'onViewClicked'");
        target.idImgShare = Utils.castView(view, R.id.id_img_share, "field 'idImgShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new BookReadActivity_ViewBinding$2(this, target));
        target.idTvCacheInfo = Utils.findRequiredViewAsType(source, R.id.id_tv_cache_info, "field 'idTvCacheInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_ll_resource_btn, "field 'idLlResourrceBtn' and method 'onViewClicked'");
        target.idLlResourrceBtn = Utils.castView(view, R.id.id_ll_resource_btn, "field 'idLlResourrceBtn'", LinearLayout.class);
        resourceBtnView = view;
        view.setOnClickListener(new BookReadActivity_ViewBinding$3(this, target));
        view = Utils.findRequiredView(source, R.id.id_ll_download, "field 'idLlDownload' and method 'onViewClicked'");
        target.idLlDownload = Utils.castView(view, R.id.id_ll_download, "field 'idLlDownload'", LinearLayout.class);
        downloadView = view;
        view.setOnClickListener(new BookReadActivity_ViewBinding$4(this, target));
        // Views without click handling are only looked up and cast; nothing of them is kept here,
        // so unbind just nulls the activity fields.
        target.idPvReadPage = Utils.findRequiredViewAsType(source, R.id.id_pv_read_page, "field 'idPvReadPage'", PageView.class);
        target.idTvPageTip = Utils.findRequiredViewAsType(source, R.id.id_tv_page_tip, "field 'idTvPageTip'", TextView.class);
        target.idPwLoading = Utils.findRequiredViewAsType(source, R.id.id_pw_loading, "field 'idPwLoading'", ProgressWheel.class);
        view = Utils.findRequiredView(source, R.id.id_img_night_mode, "field 'idImgNightMode' and method 'onViewClicked'");
        target.idImgNightMode = Utils.castView(view, R.id.id_img_night_mode, "field 'idImgNightMode'", ImageView.class);
        nightModeView = view;
        view.setOnClickListener(new BookReadActivity_ViewBinding$5(this, target));
        target.idLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.id_ll_bottom_menu, "field 'idLlBottomMenu'", LinearLayout.class);
        target.idLlDirectory = Utils.findRequiredViewAsType(source, R.id.id_ll_directory, "field 'idLlDirectory'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.id_tv_directory_mask, "field 'idTvDirectoryMask' and method 'onViewClicked'");
        target.idTvDirectoryMask = Utils.castView(view, R.id.id_tv_directory_mask, "field 'idTvDirectoryMask'", TextView.class);
        directoryMaskView = view;
        view.setOnClickListener(new BookReadActivity_ViewBinding$6(this, target));
        target.idLlResource = Utils.findRequiredViewAsType(source, R.id.id_ll_resource, "field 'idLlResource'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.id_tv_resource_mask, "field 'idTvResourceMask' and method 'onViewClicked'");
        target.idTvResourceMask = Utils.castView(view, R.id.id_tv_resource_mask, "field 'idTvResourceMask'", TextView.class);
        resourceMaskView = view;
        view.setOnClickListener(new BookReadActivity_ViewBinding$7(this, target));
        view = Utils.findRequiredView(source, R.id.id_img_seekbar_pre, "field 'idImgSeekbarPre' and method 'onViewClicked'");
        target.idImgSeekbarPre = Utils.castView(view, R.id.id_img_seekbar_pre, "field 'idImgSeekbarPre'", ImageView.class);
        seekbarPreView = view;
        view.setOnClickListener(new BookReadActivity_ViewBinding$8(this, target));
        target.idSeekbar = Utils.findRequiredViewAsType(source, R.id.id_seekbar, "field 'idSeekbar'", IndicatorSeekBar.class);
        view = Utils.findRequiredView(source, R.id.id_img_seekbar_next, "field 'idImgSeekbarNext' and method 'onViewClicked'");
        target.idImgSeekbarNext = Utils.castView(view, R.id.id_img_seekbar_next, "field 'idImgSeekbarNext'", ImageView.class);
        seekbarNextView = view;
        view.setOnClickListener(new BookReadActivity_ViewBinding$9(this, target));
        target.idLlSeekbarProgress = Utils.findRequiredViewAsType(source, R.id.id_rl_seekbar_progress, "field 'idLlSeekbarProgress'", RelativeLayout.class);
        // Looked up without a cast, so any View type satisfies this field.
        target.idVMaskSeekbarProgress = Utils.findRequiredView(source, R.id.id_v_mask_seekbar_progress, "field 'idVMaskSeekbarProgress'");
        target.idTvSeekbarChapter = Utils.findRequiredViewAsType(source, R.id.id_tv_seekbar_chapter, "field 'idTvSeekbarChapter'", TextView.class);
        target.idTvSeekbarPercentage = Utils.findRequiredViewAsType(source, R.id.id_tv_seekbar_percentage, "field 'idTvSeekbarPercentage'", TextView.class);
        target.idImgGuide = Utils.findRequiredViewAsType(source, R.id.id_img_guide, "field 'idImgGuide'", ImageView.class);
        // The six click-only views from here on are kept only in this class; the activity gets no
        // field for them, and the description names just the method.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
        toolbarBackView = view;
        view.setOnClickListener(new BookReadActivity_ViewBinding$10(this, target));
        view = Utils.findRequiredView(source, R.id.id_img_change_voice, "method 'onViewClicked'");
        changeVoiceView = view;
        view.setOnClickListener(new BookReadActivity_ViewBinding$11(this, target));
        view = Utils.findRequiredView(source, R.id.id_ll_directory_btn, "method 'onViewClicked'");
        directoryBtnView = view;
        view.setOnClickListener(new BookReadActivity_ViewBinding$12(this, target));
        view = Utils.findRequiredView(source, R.id.id_ll_set, "method 'onViewClicked'");
        setView = view;
        view.setOnClickListener(new BookReadActivity_ViewBinding$13(this, target));
        view = Utils.findRequiredView(source, R.id.id_img_seekbar_cancel, "method 'onViewClicked'");
        seekbarCancelView = view;
        view.setOnClickListener(new BookReadActivity_ViewBinding$14(this, target));
        view = Utils.findRequiredView(source, R.id.id_img_refresh, "method 'onViewClicked'");
        refreshView = view;
        view.setOnClickListener(new BookReadActivity_ViewBinding$15(this, target));
    }



    @Override
    @CallSuper
    public void unbind() {
        // A Robust redirect that reports isSupported has replaced this method, so the null check
        // and all clearing below are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 747, new Class[0], void.class).isSupported) {
            return;
        }
        BookReadActivity bookReadActivity = target;
        // target doubles as the bound flag: null means unbind already ran, so a second call throws
        // instead of touching the cleared fields.
        if (bookReadActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields, so any later unbind call reaches the exception above.
            this.target = null;
            // Nulls each of the 23 activity view fields assigned in the constructor, so the
            // activity no longer refers to the layout's views.
            bookReadActivity.idAblTopMenu = null;
            bookReadActivity.idImgDetail = null;
            bookReadActivity.idImgShare = null;
            bookReadActivity.idTvCacheInfo = null;
            bookReadActivity.idLlResourrceBtn = null;
            bookReadActivity.idLlDownload = null;
            bookReadActivity.idPvReadPage = null;
            bookReadActivity.idTvPageTip = null;
            bookReadActivity.idPwLoading = null;
            bookReadActivity.idImgNightMode = null;
            bookReadActivity.idLlBottomMenu = null;
            bookReadActivity.idLlDirectory = null;
            bookReadActivity.idTvDirectoryMask = null;
            bookReadActivity.idLlResource = null;
            bookReadActivity.idTvResourceMask = null;
            bookReadActivity.idImgSeekbarPre = null;
            bookReadActivity.idSeekbar = null;
            bookReadActivity.idImgSeekbarNext = null;
            bookReadActivity.idLlSeekbarProgress = null;
            bookReadActivity.idVMaskSeekbarProgress = null;
            bookReadActivity.idTvSeekbarChapter = null;
            bookReadActivity.idTvSeekbarPercentage = null;
            bookReadActivity.idImgGuide = null;
            // For each kept view the listener is removed before the reference is dropped; once the
            // field is null there is no way left to reach the view and detach it, and the listener
            // would keep this binding and the activity reachable from the view.
            this.detailView.setOnClickListener(null);
            this.detailView = null;
            this.shareView.setOnClickListener(null);
            this.shareView = null;
            this.resourceBtnView.setOnClickListener(null);
            this.resourceBtnView = null;
            this.downloadView.setOnClickListener(null);
            this.downloadView = null;
            this.nightModeView.setOnClickListener(null);
            this.nightModeView = null;
            this.directoryMaskView.setOnClickListener(null);
            this.directoryMaskView = null;
            this.resourceMaskView.setOnClickListener(null);
            this.resourceMaskView = null;
            this.seekbarPreView.setOnClickListener(null);
            this.seekbarPreView = null;
            this.seekbarNextView.setOnClickListener(null);
            this.seekbarNextView = null;
            this.toolbarBackView.setOnClickListener(null);
            this.toolbarBackView = null;
            this.changeVoiceView.setOnClickListener(null);
            this.changeVoiceView = null;
            this.directoryBtnView.setOnClickListener(null);
            this.directoryBtnView = null;
            this.setView.setOnClickListener(null);
            this.setView = null;
            this.seekbarCancelView.setOnClickListener(null);
            this.seekbarCancelView = null;
            this.refreshView.setOnClickListener(null);
            this.refreshView = null;
        }
    }
}
