/*
 * Checks the old, new and repeated passwords in order and stops at the first failing check with a
 * toast. If every check passes, it posts the three values to Urls.USER_RESET_PASSWORD on an IO
 * thread. A loading dialog is shown when the request is subscribed and is dismissed on success or
 * error. On success, local user data is cleared, login data is reset, an RxBus event is posted,
 * and the view's success() runs. init() must be called first, because the request uses mContext
 * and mView.
 */
package com.rennevan.ui.mine.setting.pwd;

import android.content.Context;

import com.rennevan.base.Urls;
import com.rennevan.base.MyApp;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.user.LoginHelper;
import com.lzy.okgo.OkGo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class ResetPwdPresenter extends BasePresenter<ResetPwdView> {
    /**
     * Set by init() rather than the constructor, so it stays null until init() runs.
     */
    ResetPwdView mView;
    Context mContext;

    public ResetPwdPresenter() {
    }

    public void init(Context context, ResetPwdView mView) {
        mContext = context;
        this.mView = mView;
    }

    public void confirm(String oldPwd, String pwd, String pwd2) {
        if (MyValidator.isEmpty(oldPwd)) {
            MyToastUtil.show("请输入当前密码");
            return;
        }
        if (MyValidator.isEmpty(pwd)) {
            MyToastUtil.show("请输您要设置的新密码");
            return;
        }
        if (MyValidator.isEmpty(pwd2)) {
            MyToastUtil.show("请再次输您要设置的新密码");
            return;
        }
        // Both entries pass through isPassword before they are compared, so a matching pair that
        // fails the format rule shows the format toast, not the mismatch toast.
        if (!MyValidator.isPassword(pwd) || !MyValidator.isPassword(pwd2)) {
            MyToastUtil.show("密码长度需要6～20位，仅支持英文、数字哦");
            return;
        }
        // The comparison is exact and case-sensitive on the trimmed text, so "Abc123" and "abc123"
        // count as different.
        if (!pwd.equals(pwd2)) {
            MyToastUtil.show("两次输入的密码不一致，请确认后重新输入");
            return;
        }

        // A TreeMap returns its keys in sorted order (newPassword, oldPassword, reNewPassword),
        // and getHttpParams receives them in that order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("oldPassword", oldPwd);
        map.put("newPassword", pwd);
        map.put("reNewPassword", pwd2);

        Observable<HttpResponse> observable = OkGo.<HttpResponse>post(Urls.USER_RESET_PASSWORD)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse>() {
                })
                .adapt(new ObservableResponse<HttpResponse>());
        // doOnSubscribe sits below subscribeOn, so the dialog is created on the thread that calls
        // subscribe, which is the click's UI thread, not the IO thread.
        observable.subscribeOn(Schedulers.io())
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

                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        // The dialog is dismissed first so it does not outlive the activity that
                        // success() finishes.
                        dialogHelper.dismissDialog();
                        MyToastUtil.show("密码修改成功");
                        //登出，并清除本地用户数据
                        LoginHelper.getInstance().clearUserInfo();
                        MyApp.getInstance().initLoginData();
                        // Event 5 with true is posted after user data is cleared, so receivers run
                        // after the local logout.
                        RxBus.$().post(5, true);

                        // The view is told last, after all local state changes.
                        mView.success();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // An error is only logged and passed to OkGoUtil.exception. The view is
                        // not told, so the screen stays open with its entries for another try.
                        OkGoUtil.exception(e);
                        dialogHelper.dismissDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
