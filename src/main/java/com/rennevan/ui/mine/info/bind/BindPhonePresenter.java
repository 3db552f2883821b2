/*
 * Checks the phone number and SMS code typed on the bind screen. It posts either a send-code or a
 * bind-mobile request and runs a 60-second lockout for the SMS button. init must be called first,
 * because both request methods and the countdown use the context, view and handler it stores. Each
 * request runs on the IO scheduler and delivers on the main thread, and its subscription is
 * registered with addDisposable. A loading dialog is shown when the request is subscribed and
 * dismissed on either result. sentMsm starts the countdown by setting second and posting runnable,
 * the runnable reposts itself through mHandler, and closeThread removes it.
 */
package com.rennevan.ui.mine.info.bind;

import android.content.Context;
import android.os.Handler;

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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {
    /**
     * These three fields are null until init runs, and init is their only assignment.
     */
    BindPhoneView mView;
    Context mContext;
    Handler mHandler;
    public void init(Context context, BindPhoneView view, Handler handler){
        this.mContext=context;
        this.mView=view;
        this.mHandler=handler;
    }


    /**
     * 绑定手机号
     */
    public void phoneBind(String phone, String smsCode) {
        // An invalid number toasts and returns before any request or dialog is created.
        if (!MyValidator.isPhone(phone)) {
            MyToastUtil.show("请输入正确的手机号码");
            return;
        }
        // Only emptiness is checked here. The code's actual value is left to the server.
        if (MyValidator.isEmpty(smsCode)) {
            MyToastUtil.show("验证码不对哦，请务必确认后再输入");
            return;
        }
        // The TreeMap keeps its keys sorted, so the params are added in the order authNum, mobile.
        Map<String, String> map = new TreeMap<>();
        map.put("mobile", phone);
        map.put("authNum", smsCode);
        OkGo.<HttpResponse>post(Urls.USER_BIND_MOBILE)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse>() {})
                .adapt(new ObservableResponse<HttpResponse>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // doOnSubscribe sits after subscribeOn, so it runs on the thread that calls
                    // subscribe, the click's thread, not the IO thread. This is where the loading
                    // dialog appears.
                    dialogUtil.createLoadingDialog(mContext);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse value) {
                        // Any value that reaches onNext dismisses the dialog and tells the
                        // activity the bind succeeded, so it closes with result 99.
                        dialogUtil.dismissDialog();
                        mView.success();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure OkGoUtil.exception handles the error and the dialog closes.
                        // The view is not told, so the user stays on the screen and can try again.
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        dialogUtil.dismissDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Seconds left in the current lockout. It is set to 60 before each countdown starts and
     * decremented once per tick.
     */
    int second;
    // Counts down once per second until the SMS button can be used again.
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The decrement comes before display: from 60, the ticks show 59, 58, … 0. At 0 the
            // button is re-enabled, for a total of 60 ticks, one second apart.
            second--;
            mView.setSmsText(second);
            if (second > 0) {
                // The runnable reposts itself, so only one tick is queued at a time while the
                // count is above zero.
                mHandler.postDelayed(this, 1000);
            } else {
                mView.smsClickable();
                // Clears any other queued copy of the runnable, in case sentMsm started a second
                // countdown while one was running.
                mHandler.removeCallbacks(runnable);
            }
        }
    };

    public void sentMsm(String phone) {
        // The activity disables the SMS button before calling this, so an invalid number must
        // re-enable it here or it would stay disabled.
        if (!MyValidator.isPhone(phone)) {
            MyToastUtil.show("请输入正确的手机号码");
            mView.smsClickable();
            return;
        }

        Map<String, String> map = new TreeMap<>();
        map.put("mobile", phone);
        OkGo.<HttpResponse>post(Urls.USER_SMS_BIND)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse>() {})
                .adapt(new ObservableResponse<HttpResponse>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    dialogUtil.createLoadingDialog(mContext);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse value) {
                        dialogUtil.dismissDialog();
                        MyToastUtil.show("验证码已发送到您的手机。");
                        mView.smsUnClickable();
                        // Resetting to 60 and posting the first tick one second later starts the
                        // lockout after a successful send.
                        second = 60;
                        mHandler.postDelayed(runnable, 1000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        dialogUtil.dismissDialog();
                        // A failed send also starts the full 60-second lockout, the same as a
                        // successful one, so the button stays disabled either way.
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
     * Called from the activity's onDestroy to drop pending ticks, so the runnable stops calling
     * into a destroyed view.
     */
    public void closeThread() {
        // mHandler is null if init never ran, and this check avoids calling removeCallbacks on it
        // in that case.
        if(mHandler!=null && runnable!=null){
            mHandler.removeCallbacks(runnable);
        }
    }

}
