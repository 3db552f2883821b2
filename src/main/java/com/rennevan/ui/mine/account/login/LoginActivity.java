/*
 * Shows a sign-in screen that collects a username and password for LoginPresenter, or starts a QQ
 * or WeChat authorization through the Umeng share API. Setup is split across the base class's init
 * hooks: initView hands this activity to the presenter, and initLoad configures Umeng. Outcomes
 * come back through the LoginView callbacks. A failed login clears both fields, a third-party
 * login returns its data to the caller with result code 5, and a finished login closes the screen
 * through the app's activity manager. onActivityResult passes every result to Umeng so that
 * authListener receives the authorization outcome.
 */
package com.rennevan.ui.mine.account.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.account.password.ForgetActivity;
import com.rennevan.ui.mine.account.register.RegisterActivity;
import com.rennevan.utils.EditTextUtils;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.StatusBarUtils;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 功能：登陆页面
 */

public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView {
    /**
     * Filled by LoginActivity_ViewBinding and set back to null by its unbind, so these fields are
     * only usable while the views are bound.
     */
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;

    @BindView(R.id.id_et_user)
    EditText idEtUser;
    @BindView(R.id.id_et_pwd)
    EditText idEtPwd;
    @BindView(R.id.id_img_hide)
    ImageView idImgHide;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void initData() {
        hideStatusBar();
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);

        presenter.init(this, context, this);

        //禁止输入空格
        EditTextUtils.setEditTextInhibitInputSpace(idEtUser);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLoad() {
        //第三方登陆配置
        UMShareConfig config = new UMShareConfig();
        // Makes getPlatformInfo go through platform authorization when fetching user info, so both
        // third-party buttons run a real authorization step.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_tv_register, R.id.id_tv_forget_pwd, R.id.id_tv_login, R.id.id_img_hide, R.id.id_btn_qq, R.id.id_btn_weixin})
    public void onViewClicked(View view) {
        // One handler serves all seven views listed in @OnClick. It picks the action by view id.
        switch (view.getId()) {
            // 返回
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            // 立即注册
            case R.id.id_tv_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                // Request code 1 is matched in onActivityResult together with result code 99 to
                // detect a successful registration.
                startActivityForResult(intent, 1);
                break;
            // 忘记密码
            case R.id.id_tv_forget_pwd:
                Intent intentForget = new Intent(this, ForgetActivity.class);
                startActivity(intentForget);
                break;
            // 登陆
            case R.id.id_tv_login:
                // Both values are trimmed, so a password typed as " abc " is sent as "abc". The
                // username field already refuses spaces.
                String username = idEtUser.getText().toString().trim();
                String pwd = idEtPwd.getText().toString().trim();
                presenter.login(username, pwd);
                break;
            // 隐藏密码
            case R.id.id_img_hide:
                presenter.setUsernamePwdHide(idEtPwd, idImgHide);
                break;
            //QQ登录
            case R.id.id_btn_qq:
                // The answer reaches authListener only because onActivityResult forwards each
                // result to UMShareAPI.
                UMShareAPI.get(context).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            //微信登陆
            case R.id.id_btn_weixin:
                UMShareAPI.get(context).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
        }
    }

    /**
     * 功能：第三方登陆回调
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // 只记录字段名，不记录令牌等授权数据
            Logger.d(data.keySet().toString());
            // Only QQ and WeChat are routed to the presenter. Any other platform's data is logged
            // and then dropped.
            if (platform == SHARE_MEDIA.QQ) {
                presenter.qqLogin(data);
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                presenter.wxLogin(data);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // A throwable with no message produces "失败：null", because Java string concatenation
            // renders null as "null".
            MyToastUtil.show("失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Logger.d("取消授权");
        }
    };

    @Override
    public void loginError() {
        // Both fields are emptied, so the user must retype the username as well as the password.
        idEtUser.setText("");
        idEtPwd.setText("");
    }

    @Override
    public void thirdPartyLogin(ThirdPartyBean thirdPartyBean) {
        //返回第三方登陆数据
        Intent intent = new Intent();
        // The caller reads the bean under the key "datas" and must check for result code 5.
        intent.putExtra("datas", thirdPartyBean);
        setResult(5, intent);
        finish();
    }

    @Override
    public void loginFinish() {
        // The screen is closed through the app-wide activity manager rather than through this
        // activity's own finish().
        MyApp.getInstance().getActivityManager().finishThis();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //注册成功之后
        if (requestCode == 1 && resultCode == 99) {
            MainActivity.instance.registerSuccess();
            finish();
        }

        //第三方登陆
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
