/*
 * Lets the user bind a phone number to the account by typing the number and an SMS code, then
 * tapping confirm. Clicks are routed through onViewClicked to BindPhonePresenter, which checks the
 * input and sends the requests. The presenter then calls back into the view methods here. It
 * disables the SMS button and shows a countdown through smsUnClickable and setSmsText. It
 * re-enables the button with smsClickable, and reports a completed bind through success. The
 * presenter must be given this view and a Handler in initView before any click reaches it, and
 * onDestroy stops its pending countdown.
 */
package com.rennevan.ui.mine.info.bind;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.StatusBarUtils;

public class BindPhoneActivity extends BaseMvpActivity<BindPhoneView, BindPhonePresenter> implements BindPhoneView {
    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_info_bind_phone;
    }

    @Override
    public BindPhonePresenter initPresenter() {
        return  new BindPhonePresenter();
    }

    @Override
    public void initData() {
        hideStatusBar();
    }

    @Override
    public void initView() {
        // The presenter keeps the context, view and handler passed here, and both of its request
        // methods use them. A no-argument Handler is tied to the looper of the thread running
        // initView, and the countdown ticks are posted through it.
        presenter.init(context, this, new Handler());
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText("绑定手机");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLoad() {

    }


    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_et_phone)
    EditText idEtPhone;
    @BindView(R.id.id_et_phone_sms)
    EditText idEtPhoneSms;
    @BindView(R.id.id_tv_sms)
    TextView idTvSms;
    @BindView(R.id.id_btn_confirm)
    Button idBtnConfirm;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;

    /**
     * Shows the SMS trigger as disabled and grey while a code's countdown runs.
     */
    @Override
    public void smsUnClickable() {
        idTvSms.setEnabled(false);
        idTvSms.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
    }

    /**
     * Restores the enabled, themed button and its original label, overwriting the last countdown
     * text.
     */
    @Override
    public void smsClickable() {
        idTvSms.setEnabled(true);
        idTvSms.setTextColor(ContextCompat.getColor(context, R.color.colorTextTheme));
        idTvSms.setText("获取验证码");
    }

    /**
     * Called on each countdown tick, so after a reset to 60 the first text shown a second later is
     * "59秒".
     */
    @Override
    public void setSmsText(int seconds) {
        idTvSms.setText(seconds + "秒");
    }

    /**
     * Result code 99 lets the screen that opened this one tell that a bind went through before
     * this screen closes.
     */
    @Override
    public void success() {
        MyToastUtil.show("手机号绑定成功，后续可使用手机号作为账号进行登录");
        setResult(99);
        finishThis();
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_tv_sms, R.id.id_btn_confirm})
    public void onViewClicked(View view) {
        // Both fields are read on every click, even the back button, but only the confirm and SMS
        // cases use them.
        String phone = idEtPhone.getText().toString().trim();
        String smsCode = idEtPhoneSms.getText().toString().trim();
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_btn_confirm:
                presenter.phoneBind(phone, smsCode);
                break;
            case R.id.id_tv_sms:
                // The button is disabled before the request starts, so repeated taps cannot queue
                // several sends. The presenter re-enables it at once for an invalid number, or
                // otherwise after the 60-second countdown.
                idTvSms.setEnabled(false);
                presenter.sentMsm(phone);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any queued countdown tick, so the presenter does not update this screen's views
        // after it is destroyed.
        presenter.closeThread();
    }
}
