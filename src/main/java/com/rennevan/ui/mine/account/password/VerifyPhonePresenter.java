/*
 * Runs a password-reset screen that checks a phone number by SMS code and then sets a new
 * password. init must run first, because every other method uses the context, view and Handler it
 * stores. sentMsm validates the number, posts it to the SMS endpoint, and then disables the send
 * control and starts a 60-second countdown. It does this after a response or an error alike, using
 * the shared runnable on the Handler. closeThread cancels that countdown. findPassword validates
 * the phone, code and new password, posts them to the reset endpoint and tells the view on a
 * response.
 */
package com.rennevan.ui.mine.account.password;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.lzy.okgo.OkGo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

public class VerifyPhonePresenter extends BasePresenter<VerifyPhoneView> {
    VerifyPhoneView mView;
    Context mContext;
    Handler mHandler;
    /**
     * Seconds left on the resend countdown; set to 60 just before each countdown is posted, and
     * lowered by one on each tick.
     */
    int second;
    // Counts down the SMS resend timer once per second
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            second--;
            mView.setSmsText(second);
            // With second at 60, the first tick after one second shows 59, and the sixtieth tick
            // reaches 0. At that point the send control is re-enabled and nothing is rescheduled;
            // removeCallbacks also drops any copy still queued.
            if (second <= 0) {
                mView.smsClickable();
                mHandler.removeCallbacks(runnable);
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * True while the password field is masked; setPwdHide flips it after each toggle.
     */
    private boolean pwdHide = true;
    /**
     * Call this before anything else, because the request callbacks, the countdown and the icon
     * lookup all dereference these fields.
     */
    public void init(Context context , VerifyPhoneView view , Handler handler){
        mContext = context;
        mView = view;
        mHandler = handler;
    }

    /**
     * The checks run in order: phone, then non-empty code, then password. The first one that fails
     * shows a toast and returns without sending a request.
     */
    public void findPassword(String phone , String pho , String password){
        if(!MyValidator.isPhone(phone)){
            MyToastUtil.show("请输入正确的手机号码");
            return;
        } else if(MyValidator.isEmpty(pho)){
            MyToastUtil.show("验证码不对哦，请务必确认后再输入");
            return;
        }else if(!MyValidator.isPassword(password)){
            MyToastUtil.show("密码长度需要6～20位，仅支持英文、数字哦");
            return;
        }
        // TreeMap keeps the parameters sorted by key before OkGoUtil turns them into request
        // params.
        Map<String,String> paramsMap = new TreeMap<>();
        paramsMap.put("mobile",phone);
        paramsMap.put("authNum",pho);
        paramsMap.put("password",password);
        OkGo.<HttpResponse>post(Urls.USER_FORGET_UPDATE)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(paramsMap))
                .converter(new JsonCallback<HttpResponse>() {})
                .adapt(new ObservableResponse<HttpResponse>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe sits below subscribeOn, so it runs on the thread that
                        // calls subscribe. The loading dialog is therefore created there, before
                        // the request runs on the io scheduler.
                        loadingDialog.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Hands the subscription to the inherited addDisposable so the presenter
                        // can dispose it later.
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(@NonNull HttpResponse response) {
                        loadingDialog.dismissDialog();
                        // Any response that reaches onNext counts as success: the server's msg is
                        // shown as-is and the view is told to finish.
                        MyToastUtil.show(response.msg);
                        mView.success();
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // OkGoUtil.exception takes care of reporting the error; the dialog is
                        // dismissed on both the success and the error path.
                        OkGoUtil.exception(e);
                        loadingDialog.dismissDialog();
                    }
                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * An invalid phone re-enables the send control at once, so the user can correct the number and
     * try again.
     */
    public void sentMsm(String phone , String userName){
        if(!MyValidator.isPhone(phone)){
            MyToastUtil.show("请输入正确的手机号码");
            mView.smsClickable();
            return;
        }
        Map<String,String> paramsMap = new TreeMap<>();
        paramsMap.put("mobile",phone);
        paramsMap.put("username",userName);
        OkGo.<HttpResponse>post(Urls.USER_SMS_FIND)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(paramsMap))
                .converter(new JsonCallback<HttpResponse>() {})
                .adapt(new ObservableResponse<HttpResponse>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        loadingDialog.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(@NonNull HttpResponse response) {
                        loadingDialog.dismissDialog();
                        MyToastUtil.show("验证码已发送到您的手机。");
                        mView.smsUnClickable();
                        second=60;
                        mHandler.postDelayed(runnable,1000);
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        loadingDialog.dismissDialog();
                        // The error path disables the send control and starts the countdown
                        // exactly as the success path does.
                        mView.smsUnClickable();
                        second=60;
                        mHandler.postDelayed(runnable,1000);
                    }
                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * The null checks let this run even if init was never called; without it, ticks keep posting
     * to the view after the screen goes away.
     */
    public void closeThread(){
        if(mHandler!=null && runnable!=null){
            mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Each call switches between plain and masked text and swaps the eye icon to match the new
     * state.
     */
    public void setPwdHide(EditText password , ImageView visible){
        if(pwdHide) {
            // 设置EditText文本为可见的
            password.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            // 设置图片可见
            visible.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_login_pwd_show));
        }else{
            // 设置EditText文本为隐藏的
            password.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            visible.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_login_pwd_hide));
        }
        // 切换后将EditText光标置于末尾
        password.setSelection(password.getText()
                .toString().length());
        pwdHide = !pwdHide;

    }
}
