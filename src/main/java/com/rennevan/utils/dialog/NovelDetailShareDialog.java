/*
 * Shows a bottom share sheet that turns taps into callbacks. onCreate inflates the layout,
 * initView finds the five share rows and the cancel button, and initListener wires them to the
 * OnBtnClickListener. Four rows pass a SHARE_MEDIA target to gotoShare, the link row calls link,
 * and the cancel button only dismisses. The dialog never shares anything itself, so the listener
 * must be set through setOnBtnClickListener before any row is tapped. Each method first asks
 * PatchProxy.proxy and returns early when the result reports isSupported.
 */
package com.rennevan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class NovelDetailShareDialog extends Dialog {
    /**
     * Static hook that every method, and every click handler through its own field, hands to
     * PatchProxy.proxy; the normal body runs only when the returned result is not isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Read at click time rather than captured in initListener, so it can be set or replaced even
     * after the dialog has been shown.
     */
    OnBtnClickListener mOnBtnClickListener;
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
    }

    private LinearLayout idLlWechat;
    private LinearLayout idLlWechatCircle;
    private LinearLayout idLlQq;
    private LinearLayout idLlQqZone;
    private LinearLayout idLlLink;
    private Button idBtnNegative;

    public NovelDetailShareDialog(Context context) {
        // The theme comes from R.style.MyButtomDialog2 instead of the default dialog theme.
        super(context, R.style.MyButtomDialog2);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3294, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // setContentView must come before initView, because findViewById searches this layout; in
        // the other order every view field would stay null.
        this.setContentView(R.layout.dialog_novel_detail_share);
        initView();
        // initListener dereferences the views that initView stored, so the two calls must stay in
        // this order.
        initListener();
        this.setCancelable(true);
        // Back press and taps outside the sheet cancel it, in addition to the cancel button.
        this.setCanceledOnTouchOutside(true);

        // Sizing is applied after setContentView to the dialog's own window: BOTTOM gravity with
        // MATCH_PARENT width makes the sheet span the screen along the bottom edge, and
        // WRAP_CONTENT keeps its height to the rows it holds.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idLlWechat = (LinearLayout) findViewById(R.id.id_ll_wechat);
        idLlWechatCircle = (LinearLayout) findViewById(R.id.id_ll_wechat_circle);
        idLlQq = (LinearLayout) findViewById(R.id.id_ll_qq);
        idLlQqZone = (LinearLayout) findViewById(R.id.id_ll_qq_zone);
        idLlLink = (LinearLayout) findViewById(R.id.id_ll_link);
        idBtnNegative = (Button) findViewById(R.id.id_btn_negative);

        // The id_v_mask view from this layout goes to DialogUtil.topFilletDialogNight; the dialog
        // keeps no reference to it.
        DialogUtil.topFilletDialogNight(findViewById(R.id.id_v_mask));
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3296, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idLlWechat.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3297, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The handler neither dismisses nor checks for a null listener; closing the sheet
                // after a share is left to the listener.
                mOnBtnClickListener.gotoShare(SHARE_MEDIA.WEIXIN);
            }
        });

        idLlWechatCircle.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3298, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mOnBtnClickListener.gotoShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        idLlQq.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3299, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mOnBtnClickListener.gotoShare(SHARE_MEDIA.QQ);
            }
        });
        idLlQqZone.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3300, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mOnBtnClickListener.gotoShare(SHARE_MEDIA.QZONE);
            }
        });
        idLlLink.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3301, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Unlike the four share rows, the link row passes no SHARE_MEDIA value and goes to
                // link().
                mOnBtnClickListener.link();
            }
        });
        idBtnNegative.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3302, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The only handler that acts on the dialog itself, and the only one that does not
                // call the listener.
                dismiss();
            }
        });
    }

    /**
     * gotoShare receives the media of the tapped row and link covers the link row; neither returns
     * anything to the dialog.
     */
    public interface OnBtnClickListener {
        void link();

        void gotoShare(SHARE_MEDIA shareMedia);
    }

}
