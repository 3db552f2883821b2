/*
 * Bottom popup that lets the user pick one of two shelf sort modes, 1 on the read option and 2 on
 * the update option, stored through AppHelper. The constructor inflates the layout, highlights the
 * stored mode with setBtn, and attaches three click handlers that read the package-private sort
 * field and call dismiss. The host activity window is dimmed to alpha 0.7 from construction until
 * dismiss restores 1. Call setAttributes before each later show to dim the window again and
 * re-read the stored mode.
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
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.dialog.DialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 设置书架排序方式弹窗
 *
 */
public class ShelfSortPopupWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity mContext;
    private View mView;

    private TextView idTvRead, idTvUpdate;
    private Button idBtnNegative;


    /**
     * This is the mode shown as current, and it is package-private so the click handlers can
     * compare the tapped option with it. Only the values 1 and 2 highlight an option.
     */
    int sort;


    /**
     * Screen Attributes
     */
    private WindowManager.LayoutParams lp;

    public ShelfSortPopupWindow(final Activity context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.activity_mine_setting_shelf_sort_dialog, null);
        initView();
        initListener();

        // lp keeps the activity's attribute object, and dismiss and setAttributes reuse it to
        // switch alpha between 0.7 and 1. Dimming starts here at construction, not when the popup
        // is shown.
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2644, new Class[0], void.class).isSupported) {
            return;
        }
        idTvRead = mView.findViewById(R.id.id_tv_read);
        idTvUpdate = mView.findViewById(R.id.id_tv_update);
        idBtnNegative = mView.findViewById(R.id.id_btn_negative);

        View MaskContent = mView.findViewById(R.id.id_v_mask_content);
        View MaskBtn = mView.findViewById(R.id.id_v_mask_btn);


        DialogUtil.tipDialogNight(MaskContent);
        DialogUtil.tipDialogNight(MaskBtn);

        // The stored mode is read once at build time, and setAttributes reads it again before
        // later showings.
        sort = AppHelper.getInstance().getShelfSortMode();
        setBtn(sort);
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2645, new Class[0], void.class).isSupported) {
            return;
        }
        idBtnNegative.setOnClickListener(new ShelfSortPopupWindow$1(this));

        idTvRead.setOnClickListener(new ShelfSortPopupWindow$2(this));

        idTvUpdate.setOnClickListener(new ShelfSortPopupWindow$3(this));
    }

    private void setBtn(int sort) {
        if (PatchProxy.proxy(new Object[]{new Integer(sort)}, this, changeQuickRedirect, false, 2646,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Both options are reset to gray first so that at most one stays highlighted. For example,
        // sort 2 gives only the update option the theme colour, while 0 or 3 leaves both gray.
        idTvRead.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayD));
        idTvUpdate.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayD));

        switch (sort) {
            case 1:
                idTvRead.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextTheme));
                break;
            case 2:
                idTvUpdate.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextTheme));
                break;
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2647, new Class[0], void.class).isSupported) {
            return;
        }
        // Alpha goes back to 1 after the popup closes, whichever path triggered the close.
        super.dismiss();
        lp.alpha = 1f;
        mContext.getWindow().setAttributes(lp);
    }

    public void setAttributes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2648, new Class[0], void.class).isSupported) {
            return;
        }
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);

        sort = AppHelper.getInstance().getShelfSortMode();
        setBtn(sort);
    }
}
