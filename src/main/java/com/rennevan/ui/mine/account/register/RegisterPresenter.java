/*
 * Drives the registration screen: it checks phone or username sign-up input and posts it to the
 * server through OkGo, wrapped as an RxJava observable. On success it stores the returned login
 * data, then uploads local preferences, and only after that tells the view it succeeded. A
 * separate request sends an SMS code and starts a 60-second countdown, driven by the stored
 * Handler and the shared second counter. Requests run on the io scheduler, deliver on the main
 * thread and pass their subscriptions to addDisposable. init must run first, because the request
 * callbacks and password toggles use the context, view and handler it stores.
 */
package com.rennevan.ui.mine.account.register;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.user.LoginBean;
import com.rennevan.utils.user.LoginHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    Context mContext;
    Handler mHandler;
    RegisterView mView;

    /**
     * Stores the collaborators without checking for null; the callbacks and the countdown use them
     * directly, while closeThread alone tolerates a null handler.
     */
    public void init(Context context, RegisterView view, Handler handler) {
        mContext = context;
        mView = view;
        mHandler = handler;
    }

    /**
     * Checks run in order (phone, then SMS code, then password), and the first failure shows a
     * toast and sends nothing; a valid phone with an empty code stops at the second check.
     */
    public void phoneRegister(final String phone, String smsCode, String password) {
        if (!MyValidator.isPhone(phone)) {
            MyToastUtil.show("请输入正确的手机号码");
            return;
        }
        if (MyValidator.isEmpty(smsCode)) {
            MyToastUtil.show("验证码不对哦，请务必确认后再输入");
            return;
        }
        if (!MyValidator.isPassword(password)) {
            MyToastUtil.show("密码长度需要6～20位，仅支持英文、数字哦");
            return;
        }

        // The TreeMap hands the parameters to OkGoUtil.getHttpParams sorted by key: authNum,
        // mobile, password.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("mobile", phone);
        params.put("password", password);
        params.put("authNum", smsCode);
        // The loading dialog opens when the subscription starts on the io thread, and all Observer
        // callbacks run on the main thread.
        com.lzy.okgo.OkGo.<HttpResponse<LoginBean>>post(Urls.USER_REG_MOBILE)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<LoginBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<LoginBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        dialogHelper.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<LoginBean> bean) {
                        // The dialog closes first, then the login data is stored in LoginHelper
                        // and the app refreshes from it, then syncPreference runs; the view's
                        // success arrives only through that follow-up request.
                        dialogHelper.dismissDialog();
                        LoginHelper.getInstance().initLoginData(bean.data);
                        MyApp.getInstance().initLoginData();
                        syncPreference(bean.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error goes to OkGoUtil.exception and the dialog closes,
                        // but the view gets no callback.
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        dialogHelper.dismissDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Same flow as phoneRegister but without an SMS code: the username rule is checked before the
     * password rule, then userName and password are posted to the username endpoint.
     */
    public void usernameRegister(final String username, String password) {
        if (!MyValidator.isAccountRegister(username)) {
            MyToastUtil.show("用户名长度需要6～20位，仅支持英文、数字哦");
            return;
        }
        if (!MyValidator.isPassword(password)) {
            MyToastUtil.show("密码长度需要6～20位，仅支持英文、数字哦");
            return;
        }

        Map<String, String> params = new TreeMap<String, String>();
        params.put("userName", username);
        params.put("password", password);
        com.lzy.okgo.OkGo.<HttpResponse<LoginBean>>post(Urls.USER_REG)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<LoginBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<LoginBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        dialogHelper.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<LoginBean> bean) {
                        // Same success sequence as phone registration: store login data, refresh
                        // the app, then sync preferences.
                        dialogHelper.dismissDialog();
                        LoginHelper.getInstance().initLoginData(bean.data);
                        MyApp.getInstance().initLoginData();
                        syncPreference(bean.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        dialogHelper.dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Uploads AppHelper's custom data as the preferences field; the outcome of this request does
     * not change the result, because both onNext and onError end in mView.success().
     */
    final void syncPreference(LoginBean resultBean) {
        final String str = AppHelper.getInstance().getCustomData();
        Map<String, String> params = new TreeMap<String, String>();
        params.put("preferences", str);
        com.lzy.okgo.OkGo.<HttpResponse>post(Urls.USER_PREFERENCE_SYNC)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse>() {
                })
                .adapt(new ObservableResponse<HttpResponse>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    // No loading dialog is opened for this request; the registration callback has
                    // already dismissed its own dialog before calling here.
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse bean) {
                        // This is one of the two places where the registration flow reaches the
                        // view's success callback.
                        dialogHelper.dismissDialog();
                        mView.success();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors are still passed to OkGoUtil.exception, then fall through to
                        // success just like a normal reply.
                        OkGoUtil.exception(e, false);
                        dialogHelper.dismissDialog();
                        mView.success();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Requests an SMS code; an invalid number shows a toast and calls smsClickable, so the send
     * control is enabled again without any request being made.
     */
    public void sentMsm(String phone) {
        if (!MyValidator.isPhone(phone)) {
            MyToastUtil.show("请输入正确的手机号码");
            mView.smsClickable();
            return;
        }

        Map<String, String> params = new TreeMap<String, String>();
        params.put("mobile", phone);
        com.lzy.okgo.OkGo.<HttpResponse>post(Urls.USER_REG_MOBILE_SMS)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse>() {
                })
                .adapt(new ObservableResponse<HttpResponse>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        dialogHelper.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse bean) {
                        dialogHelper.dismissDialog();
                        MyToastUtil.show("验证码已发送到您的手机。");
                        // Disables the send control and starts the countdown at 60; the first tick
                        // runs one second later.
                        mView.smsUnClickable();
                        second = 60;
                        mHandler.postDelayed(runnable, 1000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        dialogHelper.dismissDialog();
                        // A failed send still starts the same 60-second lockout as a successful
                        // one.
                        mView.smsUnClickable();
                        second = 60;
                        mHandler.postDelayed(runnable, 1000);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Seconds left on the resend countdown, shared by the SMS callbacks and runnable; it is set to
     * 60 before each countdown starts.
     */
    int second;
    // Counts the SMS resend timer down once per second until it reaches zero.
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The value is decremented before it is shown, so starting from 60 the first text
            // shown is 59, and the 60th tick shows 0, re-enables the control and stops
            // rescheduling.
            second--;
            mView.setSmsText(second);
            if (second <= 0) {
                mView.smsClickable();
                mHandler.removeCallbacks(runnable);
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Removes any pending countdown tick from the handler, so no further setSmsText or
     * smsClickable calls reach the view; it does nothing if init never supplied a handler.
     */
    public void closeThread() {
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * True while the phone password is masked; each toggle call flips it.
     */
    private boolean phonePwdHide = true;

    /**
     * When the text is masked, this shows it as plain text with the show icon; otherwise it masks
     * it again with the hide icon.
     */
    public void setPhonePwdHide(EditText phonePwdEt, ImageView pwdIv) {
        if (phonePwdHide) {
            phonePwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_login_pwd_show));
        } else {
            phonePwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_login_pwd_hide));
        }
        // Moves the cursor to the end after the transformation changes, using the trimmed length,
        // so trailing spaces leave the cursor just before them.
        phonePwdEt.setSelection(phonePwdEt.getText().toString().trim().length());
        phonePwdHide = !phonePwdHide;
    }

    /**
     * Separate flag for the username form's password field, so the two fields toggle
     * independently.
     */
    private boolean usernamePwdHide = true;

    /**
     * Same toggle as setPhonePwdHide, including the cursor move, but driven by usernamePwdHide.
     */
    public void setUsernamePwdHide(EditText usernamePwdEt, ImageView pwdIv) {
        if (usernamePwdHide) {
            usernamePwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_login_pwd_show));
        } else {
            usernamePwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_login_pwd_hide));
        }
        usernamePwdEt.setSelection(usernamePwdEt.getText().toString().trim().length());
        usernamePwdHide = !usernamePwdHide;
    }
}
