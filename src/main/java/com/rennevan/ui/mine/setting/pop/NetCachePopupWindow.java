/*
 * Bottom pop-up with one action, clearing the network cache, built on the sync pop-up layout: the
 * first row is relabelled as the clear action and the second row is hidden. A tap on that row only
 * forwards to the listener given to setOnClickListener, and the cancel button dismisses. The host
 * activity is dimmed by setting its window alpha to 0.7 through the stored LayoutParams, already
 * in the constructor. The overridden dismiss sets the alpha back to 1, and setAttributes
 * re-applies the dim and the night masks before a later show.
 */
package com.rennevan.ui.mine.setting.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.utils.dialog.DialogUtil;

/**
 * Bottom pop-up confirming "clear the network (image) cache". It uses the two-row layout of the
 * sync pop-up, titled for the cache: the first row is the clear action, the second is hidden.
 */
public class NetCachePopupWindow extends PopupWindow {

    /**
     * Callback for the clear row; the pop-up does not dismiss itself on that tap.
     */
    public interface OnClickListener {
        void cacheClear();
    }

    private final Activity mContext;
    private final View mView;
    /**
     * Masks tinted through DialogUtil.tipDialogNight; setAttributes clears them to transparent and
     * tints them again.
     */
    private final View maskContent, maskBtn;
    private final WindowManager.LayoutParams lp;
    /**
     * Null until setOnClickListener is called; until then a tap on the clear row does nothing.
     */
    private OnClickListener mOnClickListener;

    /** Dims the host window while shown; dismiss restores it. */
    public NetCachePopupWindow(Activity context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because PopupWindow supplies its own container through
        // setContentView.
        mView = inflater.inflate(R.layout.activity_mine_setting_sync_dialog, null);
        ((TextView) mView.findViewById(R.id.id_tv_title)).setText("网络缓存");
        TextView idTvClear = mView.findViewById(R.id.id_tv_sync_from_cloud);
        idTvClear.setText("清除网络缓存");
        mView.findViewById(R.id.id_tv_sync_to_cloud).setVisibility(View.GONE);
        maskContent = mView.findViewById(R.id.id_v_mask_content);
        maskBtn = mView.findViewById(R.id.id_v_mask_btn);
        DialogUtil.tipDialogNight(maskContent);
        DialogUtil.tipDialogNight(maskBtn);

        idTvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.cacheClear();
                }
            }
        });
        mView.findViewById(R.id.id_btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // lp is the host window's own attributes object, so setting alpha and writing it back dims
        // the whole activity. This happens at construction, before any show.
        lp = context.getWindow().getAttributes();
        lp.alpha = 0.7f;
        context.getWindow().setAttributes(lp);

        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, together with the background drawable set below, lets the back key and
        // outside taps close the pop-up through dismiss, which also restores the alpha.
        setFocusable(true);
        setAnimationStyle(R.style.PopAnimBottom);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /** Call before showing the pop-up again: dims the host and re-tints the night masks. */
    public void setAttributes() {
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
        // The masks are cleared to transparent before tipDialogNight runs again, so their colour
        // follows the current state rather than the state at construction.
        maskContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTransparent));
        maskBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTransparent));
        DialogUtil.tipDialogNight(maskContent);
        DialogUtil.tipDialogNight(maskBtn);
    }

    @Override
    public void dismiss() {
        // After the pop-up closes, the host window alpha goes back to 1, undoing the dim from the
        // constructor or from setAttributes.
        super.dismiss();
        lp.alpha = 1f;
        mContext.getWindow().setAttributes(lp);
    }
}
