/*
 * Runs the login screen's requests: it checks an account and password and posts them to the login
 * endpoint, or turns a WeChat or QQ profile map into JSON and posts it to that platform's
 * endpoint. Every request works the same way. A loading dialog opens when it subscribes, the
 * network call runs on the io scheduler, results come back on the main thread, and the
 * subscription goes to the base presenter through addDisposable. On a successful login the data is
 * stored and, when the server has no preference but the device holds custom data, syncPreference
 * uploads it before the view is told the login is finished. init must run before any request,
 * since mContext and mView are read by every path.
 */
package com.rennevan.ui.mine.account.login;

import android.app.Activity;
import android.content.Context;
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
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * Static patch hook read by every PatchProxy guard below; when a patch is installed and
     * reports isSupported, the guarded method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    Context mContext;

    /**
     * True while the password field is masked; setUsernamePwdHide reads it to choose the next
     * state and then flips it.
     */
    private boolean pwdHide = true;
    /**
     * Receiver of every login outcome (loginFinish, loginError, thirdPartyLogin); it is assigned
     * only in init.
     */
    LoginView mView;

    private Activity mActivity;

    /**
     * Must be called before login, the third-party logins or setUsernamePwdHide, because the
     * loading dialog and the eye drawables need mContext and the callbacks need mView.
     */
    public void init(Activity activity, Context context, LoginView view) {
        mActivity = activity;
        mContext = context;
        mView = view;
    }

    /**
     * 登录
     */
    public void login(final String userName, String pwd) {
        if (PatchProxy.proxy(new Object[]{userName, pwd}, this, changeQuickRedirect, false, 2252, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The account is checked before the password, so with both invalid only the account toast
        // appears; either failure returns before any request or dialog is made.
        if (!MyValidator.isAccountLogin(userName)) {
            MyToastUtil.show("账号格式不正确");
            return;
        }
        if (!MyValidator.isPassword(pwd)) {
            MyToastUtil.show("密码格式不正确，仅为字母和数字");
            return;
        }
        // The TreeMap hands the fields to OkGoUtil.getHttpParams in key order, so password comes
        // before userName.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userName", userName);
        params.put("password", pwd);
        // The converter parses the body into HttpResponse<LoginBean> and adapt turns the call into
        // an Observable. Because doOnSubscribe sits after subscribeOn(io), the dialog is created
        // on the thread that calls subscribe, while the request itself runs on io.
        OkGo.<HttpResponse<LoginBean>>post(Urls.USER_LOGIN)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<LoginBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<LoginBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2261, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // This dialog stays open until a success path, an error or syncPreference
                        // dismisses it.
                        dialogHelper.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 2258, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Hands the subscription to BasePresenter so it is held with the
                        // presenter's other subscriptions.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<LoginBean> loginBeanHttpResponse) {
                        if (PatchProxy.proxy(new Object[]{loginBeanHttpResponse}, this, changeQuickRedirect, false, 2259, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The returned user is stored through LoginHelper first, and MyApp then
                        // runs its own initLoginData.
                        LoginHelper.getInstance().initLoginData(loginBeanHttpResponse.data);
                        MyApp.getInstance().initLoginData();
                        //是否需要同步偏好到服务器
                        if (loginBeanHttpResponse.data.getPreference().length() <= 0 && AppHelper.getInstance().getCustomData().length() > 0) {
                            LoginPresenter.this.syncPreference(loginBeanHttpResponse.data);
                        } else {
                            dialogHelper.dismissDialog();
                            mView.loginFinish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2260, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On any failure OkGoUtil.exception handles the throwable, and then the
                        // dialog closes before the view gets loginError.
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        dialogHelper.dismissDialog();
                        mView.loginError();
                    }

                    // Nothing to do here, because onNext already completed or handed off the
                    // login.
                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * WeChat login; loginType 1 is passed on and ends up in ThirdPartyBean if the account is not
     * bound.
     */
    public void wxLogin(Map<String, String> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 2253, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        thirdPartyLogin(result, Urls.USER_3LOGIN_WX, 1);
    }

    /**
     * QQ login; the same flow as wxLogin but with the QQ endpoint and loginType 2.
     */
    public void qqLogin(Map<String, String> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 2254, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        thirdPartyLogin(result, Urls.USER_3LOGIN_QQ, 2);
    }

    /**
     * 第三方登录
     */
    private void thirdPartyLogin(final Map<String, String> result, String type, final int loginType) {
        // The boxed Integer is needed because the guard takes its arguments as an Object array.
        if (PatchProxy.proxy(new Object[]{result, type, new Integer(loginType)}, this, changeQuickRedirect, false, 2255, new Class[]{Map.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Renames the social SDK's keys to the server's fields: uid becomes openid, iconurl
        // becomes avatar, name becomes nick_name, and gender is unchanged.
        Map<String, String> jsonPar = new HashMap<>();
        jsonPar.put("gender", result.get("gender"));
        jsonPar.put("openid", result.get("uid"));
        jsonPar.put("avatar", result.get("iconurl"));
        jsonPar.put("nick_name", result.get("name"));
        // Final because the same JSON string is reused in onNext to build ThirdPartyBean when the
        // server returns no user.
        final String json = new Gson().toJson(jsonPar);

        TreeMap<String, String> params = new TreeMap<>();
        params.put("json", json);
        // The type parameter is the endpoint URL, not a type code; loginType carries the code.
        OkGo.<HttpResponse<LoginBean>>post(type)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<LoginBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<LoginBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2265, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dialogHelper.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 2262, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<LoginBean> loginBeanHttpResponse) {
                        if (PatchProxy.proxy(new Object[]{loginBeanHttpResponse}, this, changeQuickRedirect, false, 2263, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        LoginBean bean = loginBeanHttpResponse.data;
                        // An empty userId or "0" means the profile has no account yet. No login
                        // data is stored, and the view gets the type and JSON to continue. For
                        // example, QQ with userId "0" gives ThirdPartyBean(2, json).
                        if (MyValidator.isEmpty(bean.getUserId()) || bean.getUserId().equals("0")) {
                            dialogHelper.dismissDialog();
                            ThirdPartyBean thirdPartyBean = new ThirdPartyBean(loginType, json);
                            mView.thirdPartyLogin(thirdPartyBean);
                        } else {
                            // A bound account follows the same storage and preference-sync steps
                            // as the password login.
                            LoginHelper.getInstance().initLoginData(bean);
                            MyApp.getInstance().initLoginData();
                            //是否需要同步偏好到服务器
                            if (bean.getPreference().length() <= 0 && AppHelper.getInstance().getCustomData().length() > 0) {
                                LoginPresenter.this.syncPreference(bean);
                            } else {
                                dialogHelper.dismissDialog();
                                mView.loginFinish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2264, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On this path only the dialog is dismissed; the view receives no
                        // callback.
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
     * 同步本地偏好到服务器
     */
    final void syncPreference(final LoginBean bean) {
        // Called only from the login onNext handlers, while their loading dialog is still showing.
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 2256, new Class[]{LoginBean.class}, Void.TYPE).isSupported) {
            return;
        }
        TreeMap<String, String> params1 = new TreeMap<>();
        // Uploads the whole local custom-data string under "preferences"; the bean parameter is
        // not read in the request.
        params1.put("preferences", AppHelper.getInstance().getCustomData());
        OkGo.<HttpResponse>post(Urls.USER_PREFERENCE_SYNC)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params1))
                .converter(new JsonCallback<HttpResponse>() {
                })
                .adapt(new ObservableResponse<HttpResponse>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Left empty so no second dialog opens; the one from the calling login is
                    // still visible.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 2266, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse models) {
                        if (PatchProxy.proxy(new Object[]{models}, this, changeQuickRedirect, false, 2267, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Success and failure both end in dismissDialog and loginFinish, so the
                        // login completes whether or not the sync succeeds.
                        dialogHelper.dismissDialog();
                        mView.loginFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2268, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        e.printStackTrace();
                        dialogHelper.dismissDialog();
                        mView.loginFinish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 小眼睛开闭处理
     *
     * @param changePwdHide 要改变的按钮图样
     */
    public void setUsernamePwdHide(EditText editText, ImageView changePwdHide) {
        if (PatchProxy.proxy(new Object[]{editText, changePwdHide}, this, changeQuickRedirect, false, 2257, new Class[]{EditText.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pwdHide) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // The field is masked now, so plain text is shown and the "show" icon is set; the else
            // branch masks the text again with the "hide" icon.
            changePwdHide.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_login_pwd_show));
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            changePwdHide.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_login_pwd_hide));
        }
        // Puts the cursor at the trimmed text length. For "abc  " the length is 5 but the trimmed
        // length is 3, so the cursor lands at 3, before the trailing spaces.
        editText.setSelection(editText.getText().toString().trim().length());
        // Flipped last, so the next call takes the other branch.
        pwdHide = !pwdHide;

    }


}
