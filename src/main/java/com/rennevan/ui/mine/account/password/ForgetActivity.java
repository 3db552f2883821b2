/*
 * First step of password recovery: the user types an account, and the confirm button posts it to
 * the forget-check URL. A response opens VerifyPhoneActivity for a result, and a result of 99 for
 * request 1 closes this screen as well. ForgetActivity_ViewBinding fills the view fields, and
 * clicks arrive through onViewClicked. loaddingDialog is shared with the observer classes that
 * open and close it around the request.
 */
package com.rennevan.ui.mine.account.password;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.dialog.LoaddingDialog;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.lzy.okgo.OkGo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

public class ForgetActivity extends BaseMvpActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.id_tv_title)
    TextView            idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout      idRlToolbar;
    @BindView(R.id.id_et_account)
    EditText            idEtAccount;
    /**
     * Created in initView; it must exist before verifyAccount runs, because ForgetActivity$1 and
     * $2 dereference it.
     */
    LoaddingDialog      loaddingDialog;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_account_pwd_forget;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2279, new Class[0], void.class).isSupported) {
            return;
        }
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);

        idTvTitle.setText("忘记密码");

        loaddingDialog = new LoaddingDialog();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2278, new Class[0], void.class).isSupported) {
            return;
        }
        hideStatusBar();
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public BasePresenter initPresenter() {
        // There is no presenter; verifyAccount makes the request directly.
        return null;
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_tv_confirm})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2280, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Any other view id falls through and does nothing.
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;

            case R.id.id_tv_confirm:
                // Trimmed so that surrounding spaces never reach the request or the next screen's
                // extra.
                verifyAccount(idEtAccount.getText().toString().trim());
                break;
        }
    }

    /**
     * 验证账户
     */
    private void verifyAccount(String account) {
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 2281, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Empty input stops here with a toast, and no request is sent.
        if (MyValidator.isEmpty(account)) {
            MyToastUtil.show("请输入账号");
            return;
        }
        // TreeMap keeps parameters sorted by key; with the single key "val", the order has no
        // effect here.
        Map<String, String> paramMap = new TreeMap<>();
        paramMap.put("val", account);

        // Posts with the shared headers and params and parses the body with ForgetActivity$3. It
        // subscribes on io so the call runs off the UI thread, shows the loading dialog at
        // subscribe time, and delivers to ForgetActivity$1 on the main thread.
        OkGo.<HttpResponse>post(Urls.USER_FORGET_CHECK)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(paramMap))
                .converter(new ForgetActivity$3(this))
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ForgetActivity$2(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForgetActivity$1(this, account));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false,
                2282, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 99 on request 1 ends this screen; any other result, such as the verify
        // screen being cancelled, leaves the user here to retry.
        if (requestCode == 1 && resultCode == 99) {
            finish();
        }
    }
}
