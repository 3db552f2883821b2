/*
 * Shows a full-width sex picker that slides in from the bottom over an Activity and passes the
 * male or female choice to an OnClickListener. The constructor inflates the layout, wires the
 * clicks and dims the host window to 0.7 alpha straight away, before the popup is ever shown; the
 * overridden dismiss sets the alpha back to 1. lp is the host window's attribute object, shared by
 * the constructor, dismiss and setAttributes.
 */
package com.rennevan.ui.mine.info.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.utils.dialog.DialogUtil;

public class SexSelectPopupWindow extends PopupWindow {
    private Activity mContext;
    private View mView;
    private TextView idTvMale, idTvFemale;
    private Button idBtnNegative;
    private WindowManager.LayoutParams lp;

    public SexSelectPopupWindow(Activity context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //拿到布局，设置View,
        mView = inflater.inflate(R.layout.dialog_mine_info_sex, null);

        initView();
        initListener();
        // Dimming happens at construction time, so creating the popup without showing it leaves
        // the Activity dimmed until dismiss is called.
        lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.7f;

        mContext.getWindow().setAttributes(lp);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setAnimationStyle(R.style.PopAnimBottom);
        // A non-null background together with setFocusable(true) lets the back key and outside
        // touches close the popup through dismiss, so those paths also restore the alpha.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void initView() {
        idTvMale = mView.findViewById(R.id.id_tv_male);
        idTvFemale = mView.findViewById(R.id.id_tv_female);
        idBtnNegative = mView.findViewById(R.id.id_btn_negative);
        View maskView = mView.findViewById(R.id.id_v_mask_content);
        View maskBtnView = mView.findViewById(R.id.id_v_mask_btn);
        DialogUtil.tipDialogNight(maskView);
        DialogUtil.tipDialogNight(maskBtnView);
    }

    private void initListener() {
        idBtnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        idTvMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a sex does not close the popup; the listener has to call dismiss itself.
                if (mOnClickListener != null) {
                    mOnClickListener.male();
                }
            }
        });
        idTvFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.female();
                }
            }
        });
    }

    public interface OnClickListener {
        /**
         * 男
         */
        void male();

        /**
         * 女
         */
        void female();
    }

    OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }


    // PopupWindow 消失屏幕变为不透明状态
    @Override
    public void dismiss() {
        super.dismiss();
        lp.alpha = 1f;
        mContext.getWindow().setAttributes(lp);
    }


    /**
     * Re-applies the 0.7 dim, for showing the same instance again after dismiss has set the alpha
     * back to 1.
     */
    public void setAttributes() {
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
    }



}
