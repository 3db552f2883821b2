/*
 * Shows a password-change screen with an old-password field and two new-password fields, and
 * passes their trimmed text to ResetPwdPresenter, which checks it and sends the request. When the
 * request succeeds, the presenter calls success(), which sets result code 99 and closes the
 * screen.
 */
package com.rennevan.ui.mine.setting.pwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.utils.StatusBarUtils;

public class ResetPwdActivity extends BaseMvpActivity<ResetPwdView, ResetPwdPresenter> implements ResetPwdView {

    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;//toolbar布局

    @BindView(R.id.id_tv_title)
    TextView idTvTitle;    //toolbar的标题

    @BindView(R.id.id_et_old_pwd)
    EditText idEtOldPwd;    //输入老密码

    @BindView(R.id.id_et_new_pwd)
    EditText idEtNewPwd;    //新密码

    @BindView(R.id.id_et_new_pwd_2)
    EditText idEtNewPwd2;   //确认新密码

    @BindView(R.id.id_btn_confirm)
    Button idBtnConfirm;    //确认按钮

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_setting_reset;
    }

    @Override
    public void initData() {
        hideStatusBar();
    }

    @Override
    public void initView() {
        // The presenter keeps this context and view for its loading dialog and success callback,
        // so this call must run before any confirm click reaches confirm().
        presenter.init(context, this);
//        设置状态栏的颜色(与toolbar一样)
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText("修改密码");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLoad() {

    }

    @Override
    public ResetPwdPresenter initPresenter() {
        return new ResetPwdPresenter();
    }

    @OnClick({R.id.id_btn_confirm, R.id.id_img_toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_confirm:
                // Text is trimmed before checking and sending, so " abc123 " is handled as
                // "abc123".
                String currentPwd = idEtOldPwd.getText().toString().trim();
                String pwd = idEtNewPwd.getText().toString().trim();
                String pwd2 = idEtNewPwd2.getText().toString().trim();
                presenter.confirm(currentPwd, pwd, pwd2);
                break;
            case R.id.id_img_toolbar_back:
                // The back image closes the screen without calling setResult here, unlike the
                // success path.
                finishThis();
                break;

        }
    }

    @Override
    public void success() {
        // Result code 99 is set only on this path, so a caller can tell a completed change from a
        // back press.
        setResult(99);
        finishThis();
    }
}
