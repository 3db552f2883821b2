/*
 * Drives the registration screen, which offers two forms in a ViewSwitcher: phone number with SMS
 * code and password, or username with password. Clicks arrive at onViewClicked, which reads and
 * trims every input field and hands the values to RegisterPresenter to send a code, register or
 * toggle password visibility. The presenter reports back through the RegisterView methods here,
 * which run the SMS button's countdown and close the screen on success. initView gives the
 * presenter this view and a Handler. Every method first asks PatchProxy whether a patch takes it
 * over, and returns early if so.
 */
package com.rennevan.ui.mine.account.register;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.utils.EditTextUtils;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.statistic.StatisticUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseMvpActivity<RegisterView, RegisterPresenter> implements RegisterView {
    // Robust hot-patch redirect hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled by RegisterActivity_ViewBinding from the layout and set back to null by its unbind,
     * so these fields hold views only between binding and unbinding.
     */
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_tv_phone_register)
    TextView idTvPhoneRegister;
    @BindView(R.id.id_img_phone_register)
    ImageView idImgPhoneRegister;
    @BindView(R.id.id_tv_username_register)
    TextView idTvUsernameRegister;
    @BindView(R.id.id_img_username_register)
    ImageView idImgUsernameRegister;
    @BindView(R.id.id_et_phone)
    EditText idEtPhone;
    @BindView(R.id.id_et_phone_sms)
    EditText idEtPhoneSms;
    @BindView(R.id.id_tv_sms)
    TextView idTvSms;
    @BindView(R.id.id_et_phone_pwd)
    EditText idEtPhonePwd;
    @BindView(R.id.id_img_phone_pwd_hide)
    ImageView idImgPhonePwdHide;
    @BindView(R.id.id_et_username_username)
    EditText idEtUsernameUsername;
    @BindView(R.id.id_et_username_pwd)
    EditText idEtUsernamePwd;
    @BindView(R.id.id_img_username_pwd_hide)
    ImageView idImgUsernamePwdHide;
    /**
     * Shows child 0 when the phone tab is tapped and child 1 when the username tab is tapped.
     */
    @BindView(R.id.id_vs)
    ViewSwitcher idVs;

    /**
     * Tab currently highlighted, 0 for phone and 1 for username; selectPage compares against it to
     * skip restyling when the same tab is tapped again.
     */
    private int selectIndex;


    /**
     * Supplies the presenter instance; if a patch claims this method, its returned presenter is
     * used instead.
     */
    @Override
    public RegisterPresenter initPresenter() {
        // When result.isSupported is true the patched code has already run and its return value is
        // used; the same early-return check guards every method below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2319, new Class[0], RegisterPresenter.class);
        if (result.isSupported) {
            return (RegisterPresenter) result.result;
        }
        return new RegisterPresenter();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_account_register;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2320, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideStatusBar();
        // Starts on the phone tab, so a first tap on the phone tab leaves the header styling
        // untouched.
        selectIndex = 0;
    }


    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2321, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText("注册");
        // new Handler() binds to the looper of the thread running initView, giving the presenter a
        // way to post work back to that thread.
        presenter.init(context, this, new Handler());
        // Only the phone and username fields get this treatment; the SMS field and both password
        // fields are left as typed.
        EditTextUtils.setEditTextInhibitInputSpace(idEtPhone);
        EditTextUtils.setEditTextInhibitInputSpace(idEtUsernameUsername);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2322, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_MINE_LOGIN);
    }


    /**
     * Single handler for all eight clickable views; each view reaches it through its own listener
     * class in RegisterActivity_ViewBinding.
     */
    @OnClick({R.id.id_img_toolbar_back, R.id.id_ll_phone_register, R.id.id_ll_username_register, R.id.id_tv_sms,
            R.id.id_btn_phone_register, R.id.id_img_phone_pwd_hide, R.id.id_btn_username_register,
            R.id.id_img_username_pwd_hide})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2323, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // All five fields are read and trimmed on every click, even when the chosen case uses none
        // of them; " user1 " reaches the presenter as "user1".
        String phone = idEtPhone.getText().toString().trim();
        String sms = idEtPhoneSms.getText().toString().trim();
        String phonePwd = idEtPhonePwd.getText().toString().trim();
        String username = idEtUsernameUsername.getText().toString().trim();
        String usernamePwd = idEtUsernamePwd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_ll_phone_register:
                // selectPage restyles the tab headers while setDisplayedChild swaps the form, so
                // both must get the same index to stay in step.
                selectPage(0);
                idVs.setDisplayedChild(0);
                break;
            case R.id.id_ll_username_register:
                selectPage(1);
                idVs.setDisplayedChild(1);
                break;
            case R.id.id_tv_sms:
                // Disabled at once so repeated taps cannot ask for more codes while the presenter
                // works; smsClickable is the method that enables it again.
                idTvSms.setEnabled(false);
                presenter.sentMsm(phone);
                break;
            case R.id.id_btn_phone_register:
                presenter.phoneRegister(phone, sms, phonePwd);
                break;
            case R.id.id_btn_username_register:
                presenter.usernameRegister(username, usernamePwd);
                break;
            case R.id.id_img_phone_pwd_hide:
                presenter.setPhonePwdHide(idEtPhonePwd, idImgPhonePwdHide);
                break;
            case R.id.id_img_username_pwd_hide:
                presenter.setUsernamePwdHide(idEtUsernamePwd, idImgUsernamePwdHide);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the click handler, this also greys the label so the disabled state is visible.
     */
    @Override
    public void smsUnClickable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idTvSms.setEnabled(false);
        idTvSms.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
    }

    /**
     * Restores the enabled state, the theme colour and the default label, undoing smsUnClickable
     * and the countdown text.
     */
    @Override
    public void smsClickable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idTvSms.setEnabled(true);
        idTvSms.setTextColor(ContextCompat.getColor(context, R.color.colorTextTheme));
        idTvSms.setText("获取验证码");
    }

    /**
     * Shows the remaining seconds as the label, so 45 becomes "45秒".
     */
    @Override
    public void setSmsText(int smsOutTime) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(smsOutTime)}, this, changeQuickRedirect, false, 2326, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        idTvSms.setText(smsOutTime + "秒");
    }

    /**
     * Resets both headers to unselected first, then highlights the one for index. From the phone
     * tab, selectPage(1) hides the phone indicator, greys its text, shows the username indicator
     * and gives that text the theme colour. Any index other than 0 or 1 leaves both unselected
     * while still updating selectIndex.
     */
    private void selectPage(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 2327, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (selectIndex == index) {
            return;
        }
        selectIndex = index;
        idImgPhoneRegister.setVisibility(View.INVISIBLE);
        idImgUsernameRegister.setVisibility(View.INVISIBLE);
        idTvPhoneRegister.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
        idTvUsernameRegister.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
        switch (index) {
            case 0:
                idImgPhoneRegister.setVisibility(View.VISIBLE);
                idTvPhoneRegister.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
                break;
            case 1:
                idImgUsernameRegister.setVisibility(View.VISIBLE);
                idTvUsernameRegister.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
                break;
            default:
                break;
        }
    }

    /**
     * Passes result code 99 to the activity that started this screen, then closes it.
     */
    @Override
    public void success() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2328, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setResult(99);
        finishThis();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2329, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // MobclickAgent page tracking relies on onResume and onPause calls being paired, so both
        // hooks call it after the superclass.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2330, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2331, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Runs after the superclass teardown, telling the presenter to close its thread now that
        // this view is going away.
        presenter.closeThread();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 2332,
                new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so the share SDK receives results from activities it
        // launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
