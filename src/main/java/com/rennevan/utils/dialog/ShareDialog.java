/*
 * Builds a bottom share sheet from a shared share layout and hides its link row. Four rows are
 * wired through bind to the fixed platforms WEIXIN, WEIXIN_CIRCLE, QQ and QZONE. A tap on a row
 * only forwards its platform to the listener and leaves the sheet open. The negative button, back,
 * or a touch outside closes the sheet.
 */
package com.rennevan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rennevan.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Bottom share sheet with the four platforms (no "copy link" row). A tap hands the platform to
 * {@link OnBtnClickListener}; cancel only closes the sheet.
 */
public class ShareDialog extends Dialog {

    /**
     * May be null; a tap before a listener is set does nothing.
     */
    private OnBtnClickListener mOnBtnClickListener;

    public ShareDialog(Context context) {
        super(context, R.style.MyButtomDialog2);
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_novel_detail_share);
        // The layout includes a link row that this sheet does not offer, so it is hidden rather
        // than removed.
        findViewById(R.id.id_ll_link).setVisibility(View.GONE);
        bind(R.id.id_ll_wechat, SHARE_MEDIA.WEIXIN);
        bind(R.id.id_ll_wechat_circle, SHARE_MEDIA.WEIXIN_CIRCLE);
        bind(R.id.id_ll_qq, SHARE_MEDIA.QQ);
        bind(R.id.id_ll_qq_zone, SHARE_MEDIA.QZONE);
        findViewById(R.id.id_btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        DialogUtil.topFilletDialogNight(findViewById(R.id.id_v_mask));
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Pins the sheet to the bottom edge at full screen width, as tall as its content.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * Each row captures its own platform. The listener field is read at tap time, so a listener
     * set after onCreate still receives taps.
     */
    private void bind(int id, final SHARE_MEDIA media) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.gotoShare(media);
                }
            }
        });
    }

    /** Receives the chosen platform. */
    public interface OnBtnClickListener {
        void gotoShare(SHARE_MEDIA shareMedia);
    }
}
