/*
 * Shows a dialog pinned to the bottom of the screen that offers share targets for a book, and
 * passes the user's choice to a caller-supplied OnBtnClickListener. onCreate inflates
 * dialog_novel_detail_share, initView finds the option rows and the negative button, and
 * initListener attaches one listener object per view. Those objects read mCollBook and
 * mOnBtnClickListener from this dialog when clicked. Four rows send a SHARE_MEDIA constant to
 * gotoShare, the link row calls link only for books that are not local, and the button dismisses
 * the dialog.
 */
package com.rennevan.module.book.ui.read.dialog.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.rennevan.R;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.utils.dialog.DialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享
 */
public class BookShareDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout idLlWechat;
    private LinearLayout idLlWechatCircle;
    private LinearLayout idLlQq;
    private LinearLayout idLlQqZone;
    private LinearLayout idLlLink;
    private Button idBtnNegative;
    private Context mContext;
    /**
     * mCollBook and mOnBtnClickListener are package-private so that the listener classes in this
     * package can read them.
     */
    CollBookBean mCollBook;
    OnBtnClickListener mOnBtnClickListener;

    /**
     * Can be called before or after show, since the click listeners read this field only when a
     * row is tapped.
     */
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.mOnBtnClickListener = onBtnClickListener;
    }

    public BookShareDialog(Context context, CollBookBean collBook) {
        super(context, R.style.MyButtomDialog);
        this.mContext = context;
        this.mCollBook = collBook;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 861, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_novel_detail_share);
        // initView must run before initListener, which calls setOnClickListener on the fields that
        // initView fills.
        initView();
        initListener();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Changes to lp apply only once they are passed back through setAttributes; MATCH_PARENT
        // width with WRAP_CONTENT height makes the dialog span the screen width and be only as
        // tall as its content.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 862, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idLlWechat = findViewById(R.id.id_ll_wechat);
        idLlWechatCircle = findViewById(R.id.id_ll_wechat_circle);
        idLlQq = findViewById(R.id.id_ll_qq);
        idLlQqZone = findViewById(R.id.id_ll_qq_zone);
        idLlLink = findViewById(R.id.id_ll_link);
        idBtnNegative = findViewById(R.id.id_btn_negative);

        DialogUtil.topFilletDialogNight(findViewById(R.id.id_v_mask));
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 863, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idLlWechat.setOnClickListener(new BookShareDialog$1(this));
        idLlWechatCircle.setOnClickListener(new BookShareDialog$2(this));
        idLlQq.setOnClickListener(new BookShareDialog$3(this));
        idLlQqZone.setOnClickListener(new BookShareDialog$4(this));
        idLlLink.setOnClickListener(new BookShareDialog$5(this));
        idBtnNegative.setOnClickListener(new BookShareDialog$6(this));
    }

    public interface OnBtnClickListener {
        void gotoShare(SHARE_MEDIA share_media);

        void link();
    }
}
