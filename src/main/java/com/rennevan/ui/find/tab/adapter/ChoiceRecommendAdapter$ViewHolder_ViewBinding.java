/*
 * Attaches a ChoiceRecommendAdapter.ViewHolder to the views of its row layout and later detaches
 * them. The constructor finds five required views by id under the source view and assigns each to
 * the matching holder field. It keeps the holder so that unbind can set those fields back to null.
 * Once unbind has run, a further call throws because the target is gone.
 */
package com.rennevan.ui.find.tab.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ChoiceRecommendAdapter.ViewHolder target;

    @UiThread
    public ChoiceRecommendAdapter$ViewHolder_ViewBinding(ChoiceRecommendAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw with the field's name, so
        // the layout must contain all five ids.
        target.idTvRecommendName = Utils.findRequiredViewAsType(source, R.id.id_tv_recommend_name, "field 'idTvRecommendName'", TextView.class);
        target.idTvRecommendSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_recommend_summary, "field 'idTvRecommendSummary'", TextView.class);
        target.idTvRecommendData = Utils.findRequiredViewAsType(source, R.id.id_tv_recommend_data, "field 'idTvRecommendData'", TextView.class);
        target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // If the patch proxy reports the call as supported, unbind returns early and leaves the
        // holder's fields untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1782, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ChoiceRecommendAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first is what makes a second unbind fail with the exception above.
        this.target = null;

        target.idTvRecommendName = null;
        target.idTvRecommendSummary = null;
        target.idTvRecommendData = null;
        target.idImgCover = null;
        target.idLl = null;
    }
}
