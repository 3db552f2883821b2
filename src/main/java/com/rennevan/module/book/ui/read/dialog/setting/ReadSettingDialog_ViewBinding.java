/*
 * Looks up the twenty views a ReadSettingDialog needs, stores them in that dialog's fields, and
 * clears them again in unbind. The one-argument constructor searches the dialog window's decor
 * view; the two-argument one searches any given root. Every lookup is required, so binding throws
 * an exception naming the field when the layout lacks an id or holds a view of another class.
 * Binding must therefore run after the dialog's content view is in place, and unbind may run only
 * once per binding.
 */
package com.rennevan.module.book.ui.read.dialog.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * 阅读设置
 */
public class ReadSettingDialog_ViewBinding implements Unbinder {
    
    @UiThread
    public ReadSettingDialog_ViewBinding(ReadSettingDialog target) {
        // getWindow().getDecorView() is the root of the whole dialog window, so all twenty ids
        // must already be in the view tree under it when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReadSettingDialog_ViewBinding(ReadSettingDialog target, View source) {
        // target is kept so that unbind can later null the same fields.
        this.target = target;
    
        target.idImgBrightnessLow =
                Utils.findRequiredViewAsType(source, R.id.id_img_brightness_low, "field 'idImgBrightnessLow'",
                                             ImageView.class);
        // The two IndicatorSeekBar fields, idSbBrightness and idSbFont, are bound as that widget
        // class, so the layout must use IndicatorSeekBar at these ids.
        target.idSbBrightness =
                Utils.findRequiredViewAsType(source, R.id.id_sb_brightness, "field 'idSbBrightness'", IndicatorSeekBar.class);
        target.idImgBrightnessUp =
                Utils.findRequiredViewAsType(source, R.id.id_img_brightness_up, "field 'idImgBrightnessUp'",
                                             ImageView.class);
        target.idLlAuto = Utils.findRequiredViewAsType(source, R.id.id_ll_auto, "field 'idLlAuto'", LinearLayout.class);
        target.idImgAuto = Utils.findRequiredViewAsType(source, R.id.id_img_auto, "field 'idImgAuto'", ImageView.class);
        target.idTvAuto = Utils.findRequiredViewAsType(source, R.id.id_tv_auto, "field 'idTvAuto'", TextView.class);
        target.idImgFontMinus =
                Utils.findRequiredViewAsType(source, R.id.id_img_font_minus, "field 'idImgFontMinus'",
                                             ImageView.class);
        target.idSbFont = Utils.findRequiredViewAsType(source, R.id.id_sb_font, "field 'idSbFont'", IndicatorSeekBar.class);
        target.idImgFontPlus =
                Utils.findRequiredViewAsType(source, R.id.id_img_font_plus, "field 'idImgFontPlus'", ImageView.class);
        target.idTvIsRTW = Utils.findRequiredViewAsType(source, R.id.id_tv_isRTW, "field 'idTvIsRTW'", TextView.class);
        target.idImgVolume = Utils.findRequiredViewAsType(source, R.id.id_img_volume, "field 'idImgVolume'", ImageView.class);
        // idRvBg must be a RecyclerView in the layout; it is bound like the others and gets no
        // adapter here.
        target.idRvBg = Utils.findRequiredViewAsType(source, R.id.id_rv_bg, "field 'idRvBg'", RecyclerView.class);
        target.idTvPageCover =
                Utils.findRequiredViewAsType(source, R.id.id_tv_page_cover, "field 'idTvPageCover'", TextView.class);
        target.idTvPageSimulation =
                Utils.findRequiredViewAsType(source, R.id.id_tv_page_simulation, "field 'idTvPageSimulation'",
                                             TextView.class);
        target.idLlVolume = Utils.findRequiredViewAsType(source, R.id.id_ll_volume, "field 'idLlVolume'", LinearLayout.class);
        target.idTvVolume = Utils.findRequiredViewAsType(source, R.id.id_tv_volume, "field 'idTvVolume'", TextView.class);
        target.idImgFontHigh =
                Utils.findRequiredViewAsType(source, R.id.id_img_font_high, "field 'idImgFontHigh'", ImageView.class);
        target.idImgFontMiddle =
                Utils.findRequiredViewAsType(source, R.id.id_img_font_middle, "field 'idImgFontMiddle'",
                                             ImageView.class);
        target.idImgFontLow = Utils.findRequiredViewAsType(source, R.id.id_img_font_low, "field 'idImgFontLow'",
                                                           ImageView.class);
        // idVMask is found without a type check and stored as a plain View, so any view class may
        // sit at id_v_mask.
        target.idVMask = Utils.findRequiredView(source, R.id.id_v_mask, "field 'idVMask'");
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 860, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reading target into a local and nulling the field before the assignments means a
        // repeated call throws at the null check instead of clearing a dialog twice.
        ReadSettingDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
    
            // Every field set by the constructor is nulled here, so a field added there must be
            // cleared here too, or the dialog keeps holding that view after unbind.
            target.idImgBrightnessLow = null;
            target.idSbBrightness = null;
            target.idImgBrightnessUp = null;
            target.idLlAuto = null;
            target.idImgAuto = null;
            target.idTvAuto = null;
            target.idImgFontMinus = null;
            target.idSbFont = null;
            target.idImgFontPlus = null;
            target.idTvIsRTW = null;
            target.idImgVolume = null;
            target.idRvBg = null;
            target.idTvPageCover = null;
            target.idTvPageSimulation = null;
            target.idLlVolume = null;
            target.idTvVolume = null;
            target.idImgFontHigh = null;
            target.idImgFontMiddle = null;
            target.idImgFontLow = null;
            target.idVMask = null;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private ReadSettingDialog target;
}
