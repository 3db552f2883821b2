/*
 * Bottom popup offering two cloud sync directions and a cancel button. The constructor inflates
 * the layout, styles the two mask views through DialogUtil.tipDialogNight, and attaches three
 * click handlers. Cancel calls dismiss, while the two options only forward to the OnClickListener
 * set by setOnClickListener and leave the popup open. The activity window is dimmed to alpha 0.7
 * from construction until dismiss restores 1, so setAttributes should run before each later show
 * to dim the window and restyle the masks.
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
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.utils.dialog.DialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 设置同步方式弹窗
 *
 */
public class SyncPopupWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity mContext;
    private View mView;

    private TextView idTvSyncFromCloud, idTvSyncToCloud;
    private Button idBtnNegative;

    /**
     * Unlike in the sort popup, these are kept as fields because setAttributes restyles them after
     * construction.
     */
    private View MaskContent, MaskBtn;


    /**
     * Screen Attributes
     */
    private WindowManager.LayoutParams lp;

    public SyncPopupWindow(final Activity context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.activity_mine_setting_sync_dialog, null);
        initView();
        initListener();

        // lp keeps the activity's attribute object, and dismiss and setAttributes reuse it to
        // switch alpha between 0.7 and 1.
        lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.7f;
        context.getWindow().setAttributes(lp);

        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and having a background drawable lets outside touches and the back key
        // close the popup through the dismiss override.
        setFocusable(true);
        setAnimationStyle(R.style.PopAnimBottom);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initView() {
        // As in every method of this class, a Robust patch that supports this method runs in its
        // place and the body below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2652, new Class[0], void.class).isSupported) {
            return;
        }
        idTvSyncFromCloud = mView.findViewById(R.id.id_tv_sync_from_cloud);
        idTvSyncToCloud = mView.findViewById(R.id.id_tv_sync_to_cloud);
        idBtnNegative = mView.findViewById(R.id.id_btn_negative);

        MaskContent = mView.findViewById(R.id.id_v_mask_content);
        MaskBtn = mView.findViewById(R.id.id_v_mask_btn);


        DialogUtil.tipDialogNight(MaskContent);
        DialogUtil.tipDialogNight(MaskBtn);
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2653, new Class[0], void.class).isSupported) {
            return;
        }
        idBtnNegative.setOnClickListener(new SyncPopupWindow$1(this));

        idTvSyncFromCloud.setOnClickListener(new SyncPopupWindow$2(this));

        idTvSyncToCloud.setOnClickListener(new SyncPopupWindow$3(this));
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2654, new Class[0], void.class).isSupported) {
            return;
        }
        // Alpha goes back to 1 after the popup closes, however the close was triggered.
        super.dismiss();
        lp.alpha = 1f;
        mContext.getWindow().setAttributes(lp);
    }

    public void setAttributes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2655, new Class[0], void.class).isSupported) {
            return;
        }
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);

        // Both masks are reset to the transparent colour before tipDialogNight runs again, so each
        // showing restyles them from the same starting background.
        MaskContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTransparent));
        MaskBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTransparent));

        DialogUtil.tipDialogNight(MaskContent);
        DialogUtil.tipDialogNight(MaskBtn);
    }

    public interface OnClickListener {
        void syncFromCloud();     //从云端同步
        void syncToCloud();       //到云端同步
    }

    /**
     * This stays null until setOnClickListener is called, and both option handlers check for null
     * before using it.
     */
    OnClickListener mOnClickListener;

    /**
     * This replaces any earlier listener, and passing null makes both sync options do nothing.
     */
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }
}
