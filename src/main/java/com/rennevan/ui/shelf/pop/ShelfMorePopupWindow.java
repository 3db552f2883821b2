/*
 * Shows a small menu on the shelf with three rows: a mode switch, scan and edit. The constructor
 * receives the current mode value and inflates the layout. initView then looks up the rows,
 * applies the night mask and shows the label and icon for that mode, and initListener attaches the
 * handlers. Each handler calls the shared listener and then dismisses the window. setListMode
 * repeats the mode display logic, so an existing window can be reused after the mode changes
 * instead of being rebuilt.
 */
package com.rennevan.ui.shelf.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 书架更多Pop
 */
public class ShelfMorePopupWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private View mView;
    private RelativeLayout idRlModel;
    private TextView idTvModel;
    private RelativeLayout idRlScan;
    private ImageView idImgModelH;
    private ImageView idImgModelV;
    private RelativeLayout idRlEdit;
    private View idVMask;
    /**
     * The mode value, where 0 picks the 图墙模式 label with the H icon and any other value picks the
     * 列表模式 label with the V icon.
     */
    private int isListMode;

    public ShelfMorePopupWindow(Context context, int isListMode) {
        this.mContext = context;
        this.isListMode = isListMode;
        // isListMode is assigned before this inflate call and before initView, because initView
        // reads it to choose the label.
        mView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_shelf_pop, null);
        initView();
        initListener();
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Because the popup is focusable and has a non-null transparent background, it takes the
        // back key and closes when the user touches outside it.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));

    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2971, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idRlModel = (RelativeLayout) mView.findViewById(R.id.id_rl_model);
        idTvModel = (TextView) mView.findViewById(R.id.id_tv_model);
        idRlScan = (RelativeLayout) mView.findViewById(R.id.id_rl_scan);
        idImgModelH = (ImageView) mView.findViewById(R.id.id_img_model_h);
        idImgModelV = (ImageView) mView.findViewById(R.id.id_img_model_v);
        idRlEdit = (RelativeLayout) mView.findViewById(R.id.id_rl_edit);
        idVMask = (View) mView.findViewById(R.id.id_v_mask);
        setNightMode();
        // Both icons are hidden before one is shown. H is made INVISIBLE, so it keeps its layout
        // space, while V is made GONE, so it takes none.
        idImgModelH.setVisibility(View.INVISIBLE);
        idImgModelV.setVisibility(View.GONE);
        // For example, isListMode 0 gives the label 图墙模式 with H visible and V gone, while 1 or -1
        // gives 列表模式 with V visible and H still invisible.
        if (isListMode == 0) {
            idTvModel.setText("图墙模式");
            idImgModelH.setVisibility(View.VISIBLE);
        } else {
            idTvModel.setText("列表模式");
            idImgModelV.setVisibility(View.VISIBLE);
        }

    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idRlModel.setOnClickListener(new ShelfMorePopupWindow$1(this));
        idRlScan.setOnClickListener(new ShelfMorePopupWindow$2(this));
        idRlEdit.setOnClickListener(new ShelfMorePopupWindow$3(this));
    }

    /**
     * Reads the current night setting from ReadSettingManager on each call and shows the mask only
     * when night mode is on.
     */
    private void setNightMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2973, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ReadSettingManager.getInstance().isNightMode()) {
            idVMask.setVisibility(View.VISIBLE);
        } else {
            idVMask.setVisibility(View.GONE);
        }
    }

    /**
     * This field is package-private so the handler classes can read it. They call it without a
     * null check, so it must be set before the window is clicked.
     */
    OnClickListener mOnClickListener;

    public interface OnClickListener {
        void model();

        void scan();

        void edit();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Updates an existing window for a new mode. It follows the same steps as initView, so it
     * needs the views that initView already looked up.
     */
    public void setListMode(int isListMode) {
        if (PatchProxy.proxy(new Object[]{new Integer(isListMode)}, this, changeQuickRedirect, false, 2974, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Night mode may have changed since the window was built, so the mask is checked again
        // here.
        setNightMode();
        this.isListMode = isListMode;
        // The reset is needed because the icon from the previous mode is still visible; without
        // it, switching from 0 to 1 would leave both icons showing.
        idImgModelH.setVisibility(View.INVISIBLE);
        idImgModelV.setVisibility(View.GONE);
        if (isListMode == 0) {
            idTvModel.setText("图墙模式");
            idImgModelH.setVisibility(View.VISIBLE);
        } else {
            idTvModel.setText("列表模式");
            idImgModelV.setVisibility(View.VISIBLE);
        }
    }
}
