/*
 * Non-cancelable, full-width centred dialog with account and password fields, a show/hide icon,
 * and buttons to bind the entered account or to start a new one. onCreate inflates the layout,
 * finds the views and then attaches three listener classes, which read this dialog's
 * package-private fields when a click happens. Results leave the dialog only through the
 * OnClickListener the caller sets, so the caller must set it and must dismiss the dialog itself.
 * The pwdHide flag carries the show/hide state from one setPwdHide call to the next.
 */
package com.rennevan.ui.mine.account.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.utils.dialog.DialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @功能描述 微信QQ登录时绑定已有账号或新建账号
 */
public class WxQqLoginDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;

    /**
     * True means the next setPwdHide call switches the field to plain text; every call flips it.
     */
    private boolean pwdHide = true;

    /**
     * Typed as the nested OnClickListener below, which hides the DialogInterface.OnClickListener
     * that Dialog inherits; null until setOnClickListener, and the bind and new-account listeners
     * then ignore clicks.
     */
    OnClickListener mOnClickListener;

    /**
     * Package-private so the listener classes can read them; all stay null until initView runs
     * from onCreate.
     */
    EditText idEtUser;
    EditText idEtPwd;
    ImageView idImgHide;
    private TextView idTvBind;
    private TextView idTvNew;

    public WxQqLoginDialog(Context context) {
        super(context, R.style.Dialog_Common);
        this.mContext = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the method returns without running its
        // own body; every method here follows this pattern.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2271,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wx_qq_login);
        // initView must run before initListener, because initListener attaches listeners to the
        // views that initView finds.
        initView();
        initListener();

        //点击外部不消失
        setCancelable(false);
        // setCancelable(false) also blocks the back key, so the dialog closes only when code calls
        // dismiss.
        setCanceledOnTouchOutside(false);

        //宽度铺满并居中
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2272, new Class[0], void.class).isSupported) {
            return;
        }
        idEtUser = findViewById(R.id.id_et_user);
        idEtPwd = findViewById(R.id.id_et_pwd);
        idImgHide = findViewById(R.id.id_img_hide);
        idTvBind = findViewById(R.id.id_tv_bind);
        idTvNew = findViewById(R.id.id_tv_new);

        DialogUtil.tipDialogNight(findViewById(R.id.id_v_mask));
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2273, new Class[0], void.class).isSupported) {
            return;
        }
        // Each listener keeps this dialog and reads its fields at click time, so it acts on the
        // input as it stands when tapped.
        idImgHide.setOnClickListener(new WxQqLoginDialog$1(this));

        idTvBind.setOnClickListener(new WxQqLoginDialog$2(this));

        idTvNew.setOnClickListener(new WxQqLoginDialog$3(this));
    }

    /**
     * 显示隐藏密码
     */
    final void setPwdHide(EditText mEtPwd, ImageView mImgHide) {
        if (PatchProxy.proxy(new Object[]{mEtPwd, mImgHide}, this, changeQuickRedirect, false, 2274,
                new Class[]{EditText.class, ImageView.class}, void.class).isSupported) {
            return;
        }
        // Example: the first click, with pwdHide true, shows plain text and the show icon; pwdHide
        // then becomes false, so the next click masks the field again.
        if (pwdHide) {
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mImgHide.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_login_pwd_show));
        } else {
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mImgHide.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_login_pwd_hide));
        }
        // Puts the cursor at the trimmed text's length, which is the end unless the text has
        // leading or trailing spaces.
        mEtPwd.setSelection(mEtPwd.getText().toString().trim().length());
        pwdHide = !pwdHide;
    }

    /**
     * 点击效果监听器
     */
    public interface OnClickListener {
        /**
         * Receives the trimmed, non-empty username and password from the bind button.
         */
        void bind(String username, String password);

        /**
         * Called from the new-account button without reading any input.
         */
        void newAccount();
    }
}
