/*
 * Screen where the user enters a phone number, requests an SMS code and sets a new password. The
 * activity reads the three input fields and hands them to VerifyPhonePresenter, which reports back
 * through the VerifyPhoneView callbacks: smsUnClickable, smsClickable, setSmsText and success.
 * initView depends on the username that initData reads from the intent, because it uses that value
 * to prefill the phone field. Every method first asks PatchProxy whether a registered redirect
 * takes over the call, and returns at once if it does.
 */
package com.rennevan.ui.mine.account.password;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.statistic.StatisticUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.analytics.MobclickAgent;

/**
 * 验证手机号
 */
public class VerifyPhoneActivity extends BaseMvpActivity<VerifyPhoneView, VerifyPhonePresenter> implements VerifyPhoneView {
    /**
     * Static redirect shared by every PatchProxy.proxy call in this class; what is assigned here
     * decides whether those method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_et_phone)
    EditText idEtPhone;
    @BindView(R.id.id_et_sms)
    EditText idEtSms;
    @BindView(R.id.id_tv_sms)
    TextView idTvSms;
    @BindView(R.id.id_et_pwd)
    EditText idEtPwd;
    @BindView(R.id.id_img_pwd_hide)
    ImageView idImgPwdHide;

    /**
     * Read from the launching intent and null when the intent has no "username" extra; it prefills
     * the phone field and is also sent with the SMS request.
     */
    private String username;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_account_pwd_verify;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2290, new Class[0], void.class).isSupported) {
            return;
        }
        hideStatusBar();
        // getStringExtra returns null when the extra is missing, so later code must not assume a
        // value.
        username = getIntent().getStringExtra("username");
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2291, new Class[0], void.class).isSupported) {
            return;
        }
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        // A Handler created with no arguments attaches to the Looper of the thread running
        // initView, so anything the presenter posts through it runs on that thread.
        presenter.init(context, this, new Handler());
        // 初始化标题
        idTvTitle.setText("验证手机");
        // 初始化电话号码（如果用户名是电话号，则带入）
        if (MyValidator.isPhone(username)) {
            idEtPhone.setText(username);
            // Places the cursor after the prefilled number; for an 11-character number the cursor
            // lands at index 11.
            idEtPhone.setSelection(username.length());
        }
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2292, new Class[0], void.class).isSupported) {
            return;
        }
        // Records a visit to this page under the HOME_MINE_PWD statistics key.
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_MINE_PWD);
    }

    @Override
    public VerifyPhonePresenter initPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2289, new Class[0],
                VerifyPhonePresenter.class);
        if (result.isSupported) {
            return (VerifyPhonePresenter) result.result;
        }
        // Each activity instance builds its own presenter here.
        return new VerifyPhonePresenter();
    }

    @OnClick({R.id.id_tv_sms, R.id.id_tv_confirm, R.id.id_img_toolbar_back, R.id.id_img_pwd_hide})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2293, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // All three fields are read and trimmed on every click, including back and the visibility
        // toggle, so surrounding spaces never reach the presenter.
        String phoneNum = idEtPhone.getText().toString().trim();
        String code = idEtSms.getText().toString().trim();
        String password = idEtPwd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.id_tv_sms:
                // The button is disabled before the request goes out so a second tap cannot send
                // another; only smsClickable turns it back on.
                idTvSms.setEnabled(false);
                presenter.sentMsm(phoneNum, username);
                break;
            case R.id.id_tv_confirm:
                // No input checks are done here; the raw trimmed values go straight to the
                // presenter.
                presenter.findPassword(phoneNum, code, password);
                break;
            case R.id.id_img_pwd_hide:
                // The presenter gets both the field and the icon so it can switch password
                // visibility and the icon image together.
                presenter.setPwdHide(idEtPwd, idImgPwdHide);
                break;
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            default:
                break;
        }
    }

    @Override
    public void smsUnClickable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2294, new Class[0], void.class).isSupported) {
            return;
        }
        idTvSms.setEnabled(false);
        // The grey text colour marks the button as unavailable while it is disabled.
        idTvSms.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
    }

    @Override
    public void smsClickable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2295, new Class[0], void.class).isSupported) {
            return;
        }
        idTvSms.setEnabled(true);
        idTvSms.setTextColor(ContextCompat.getColor(context, R.color.colorTextTheme));
        // Restores the original label over any countdown text left by setSmsText.
        idTvSms.setText("获取验证码");
    }

    @Override
    public void setSmsText(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 2296,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // For example, a count of 60 shows "60秒".
        idTvSms.setText(count + "秒");
    }

    @Override
    public void success() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2297, new Class[0], void.class).isSupported) {
            return;
        }
        MyToastUtil.show("密码修改成功");
        // The caller can look for result code 99 to learn that the password was changed.
        setResult(99);
        finishThis();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2298, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        // MobclickAgent.onResume here and MobclickAgent.onPause in onPause are called in pairs for
        // analytics session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2299, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2300, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // Runs after super.onDestroy and tells the presenter to close its thread once the screen
        // is gone.
        presenter.closeThread();
    }
}
