/*
 * Fills VoiceDialog's view fields by looking up each resource id under a root view and writing the
 * result straight into the dialog's package-visible fields. unbind clears every field again.
 * Because each lookup is required, a binder must be built only after the dialog's layout has been
 * set, and unbind may run only once per binder.
 */
package com.rennevan.module.book.ui.read.dialog.voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.warkiz.widget.IndicatorSeekBar;

public class VoiceDialog_ViewBinding implements Unbinder {
    private VoiceDialog target;

    @UiThread
    public VoiceDialog_ViewBinding(VoiceDialog target) {
        // Uses the window's decor view as the search root, so the dialog's content view must
        // already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceDialog_ViewBinding(VoiceDialog target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes the lookup fail, and the quoted field
        // name appears in the resulting error.
        target.idTv15m = Utils.findRequiredViewAsType(source, R.id.id_tv_15m, "field 'idTv15m'", TextView.class);
        target.idTv30m = Utils.findRequiredViewAsType(source, R.id.id_tv_30m, "field 'idTv30m'", TextView.class);
        target.idTv60m = Utils.findRequiredViewAsType(source, R.id.id_tv_60m, "field 'idTv60m'", TextView.class);
        target.idTv90m = Utils.findRequiredViewAsType(source, R.id.id_tv_90m, "field 'idTv90m'", TextView.class);
        target.idLlEnd = Utils.findRequiredViewAsType(source, R.id.id_ll_end, "field 'idLlEnd'", LinearLayout.class);
        target.idTvStart = Utils.findRequiredViewAsType(source, R.id.id_tv_start, "field 'idTvStart'", TextView.class);
        target.idImgStart = Utils.findRequiredViewAsType(source, R.id.id_img_start, "field 'idImgStart'", ImageView.class);
        target.idLlStart = Utils.findRequiredViewAsType(source, R.id.id_ll_start, "field 'idLlStart'", LinearLayout.class);
        target.idTvFemale = Utils.findRequiredViewAsType(source, R.id.id_tv_female, "field 'idTvFemale'", TextView.class);
        target.idTvMaleSpacial = Utils.findRequiredViewAsType(source, R.id.id_tv_male_spacial, "field 'idTvMaleSpacial'", TextView.class);
        target.idTvFemaleSpacial = Utils.findRequiredViewAsType(source, R.id.id_tv_female_spacial, "field 'idTvFemaleSpacial'", TextView.class);
        target.idImgSpeedLow = Utils.findRequiredViewAsType(source, R.id.id_img_speed_low, "field 'idImgSpeedLow'", ImageView.class);
        target.idSbSpeed = Utils.findRequiredViewAsType(source, R.id.id_sb_speed, "field 'idSbSpeed'", IndicatorSeekBar.class);
        target.idImgSpeedUp = Utils.findRequiredViewAsType(source, R.id.id_img_speed_up, "field 'idImgSpeedUp'", ImageView.class);
        // The mask is bound as a plain View, so no type check is made on it.
        target.idVMask = Utils.findRequiredView(source, R.id.id_v_mask, "field 'idVMask'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceDialog target = this.target;
        // Once a binder is unbound its target is gone, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached before its fields are cleared, which marks this binder as used
        // even though the fields are still being reset.
        this.target = null;

        // After this the dialog's view fields are null, so none of its handlers or helpers may run
        // until the views are bound again.
        target.idTv15m = null;
        target.idTv30m = null;
        target.idTv60m = null;
        target.idTv90m = null;
        target.idLlEnd = null;
        target.idTvStart = null;
        target.idImgStart = null;
        target.idLlStart = null;
        target.idTvFemale = null;
        target.idTvMaleSpacial = null;
        target.idTvFemaleSpacial = null;
        target.idImgSpeedLow = null;
        target.idSbSpeed = null;
        target.idImgSpeedUp = null;
        target.idVMask = null;
    }
}
