/*
 * Shows a full-width bar with three actions (download, topping and delete) while the shelf is in
 * edit mode. The constructor inflates the layout, looks up the rows and attaches one click handler
 * to each. Each handler reads the shared mOnClickListener when it is tapped, so the owner can call
 * setOnClickListener at any time before the user taps. setToppingText lets the owner change the
 * topping label and then reapplies the night styling to the mask view.
 */
package com.rennevan.ui.shelf.pop;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.utils.dialog.DialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 书架编辑底部Pop
 */
public class ShelfBottomPopWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private View mView;
    private LinearLayout idLlDownload;
    private LinearLayout idLlTopping;
    private LinearLayout idLlDelete;
    private TextView idTvTopping;
    private View MaskContent;

    public ShelfBottomPopWindow(Context context) {
        this.mContext = context;
        // The view must be inflated before initView and initListener run, because both of them
        // look up children of mView.
        mView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_shelf_edit_bottom, null);
        initView();
        initListener();
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-focusable popup does not take key focus, so the window below it keeps getting
        // input while the bar is shown.
        this.setFocusable(false);
        this.setAnimationStyle(R.style.PopAnimBottom);
        this.setBackgroundDrawable(null);

    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2965, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idLlDownload = mView.findViewById(R.id.id_ll_download);
        idLlTopping = mView.findViewById(R.id.id_ll_topping);
        idLlDelete = mView.findViewById(R.id.id_ll_delete);
        idTvTopping = mView.findViewById(R.id.id_tv_topping);
        MaskContent = mView.findViewById(R.id.id_v_mask_content);
        // The mask view is passed to DialogUtil.normalNight once here, and again each time
        // setToppingText runs.
        DialogUtil.normalNight(MaskContent);

    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2966, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idLlDownload.setOnClickListener(new ShelfBottomPopWindow$1(this));
        idLlTopping.setOnClickListener(new ShelfBottomPopWindow$2(this));
        idLlDelete.setOnClickListener(new ShelfBottomPopWindow$3(this));
    }

    /**
     * Changes the topping label and refreshes the mask. It must be called after construction,
     * because it uses views that initView looked up.
     */
    public void setToppingText(String toppingText) {
        if (PatchProxy.proxy(new Object[]{toppingText}, this, changeQuickRedirect, false, 2967, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        idTvTopping.setText(toppingText);
        // The mask goes back to the transparent color before normalNight is applied again, so each
        // call starts from the same background.
        MaskContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTransparent));
        DialogUtil.normalNight(MaskContent);
    }

    /**
     * This field is package-private so the click handler classes in this package can read it
     * directly. It stays null until setOnClickListener is called.
     */
    OnClickListener mOnClickListener;

    public interface OnClickListener {
        void downlaod();

        void topping();

        void delete();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
