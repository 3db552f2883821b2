/*
 * Drives a user-profile screen. It loads the signed-in user's info into the view and sends edits
 * for nickname, sex and avatar, plus WeChat or QQ binding. init must run first, because every
 * request, dialog and popup uses the stored activity and view. Each request follows one RxJava
 * pattern: an OkGo POST is adapted to an Observable and run on the IO scheduler. A loading dialog
 * from the inherited dialogHelper opens on subscribe and closes in onNext or onError. Nickname,
 * sex and bind successes call getUserInfo again so the view shows the server's new state, while an
 * avatar success loads the local file directly.
 */
package com.rennevan.ui.mine.info;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.rennevan.base.MyApp;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.mine.UserInfoBean;
import com.rennevan.ui.mine.info.dialog.NicknameDialog;
import com.rennevan.ui.mine.info.pop.SexSelectPopupWindow;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.dialog.GeneralDialog;
import com.rennevan.utils.glide.MyGlideLoadUtil;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    /**
     * Host activity for dialogs, popups and Glide loads; it stays null until init runs.
     */
    Activity mActivity;
    /**
     * Receives the loaded user info through setUserInfo; like mActivity it is set only by init.
     */
    UserInfoView mView;


    /**
     * Must be called before any other method here, since nothing below checks mActivity or mView
     * for null.
     */
    public void init(Activity activity, UserInfoView view) {
        mActivity = activity;
        mView = view;
    }

    public void getUserInfo() {
        // A TreeMap hands the parameters to OkGoUtil.getHttpParams in key-sorted order; every
        // map-based request in this class builds its parameters the same way.
        Map<String, String> params = new TreeMap<>();
        // MyApp.user is dereferenced directly, so a user object must already be set when this
        // runs.
        params.put("User_Id", MyApp.user.getUserId());
        // The empty braces after JsonCallback create an anonymous subclass, which keeps the full
        // generic type HttpResponse<UserInfoBean> available at runtime for parsing.
        Observable<HttpResponse<UserInfoBean>> house = OkGo.<HttpResponse<UserInfoBean>>post(Urls.USER_LOGIN_INFO)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<UserInfoBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<UserInfoBean>>());
        // doOnSubscribe sits below subscribeOn, so it runs on the thread that calls subscribe,
        // normally the UI thread. Only the network work itself moves to the IO scheduler.
        house.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        dialogHelper.createLoadingDialog(mActivity);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registers the subscription with the base presenter so the request can be
                        // disposed along with it.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse<UserInfoBean> response) {
                        // The view is updated before the loading dialog closes, so the screen is
                        // filled in when the dialog disappears.
                        mView.setUserInfo(response.data);
                        dialogHelper.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors are logged, passed to OkGoUtil.exception for handling, and the
                        // dialog is then closed so it is not left open after a failure.
                        OkGoUtil.exception(e);
                        dialogHelper.dismissDialog();
                    }

                    // Left empty because onNext and onError already close the loading dialog.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 修改昵称 弹窗
     */
    public void showNicknameDialog(String nickname) {
        // The dialog opens prefilled with the current nickname passed in by the caller.
        NicknameDialog dialog = new NicknameDialog(mActivity, nickname);
        dialog.setOnItemClickListener(new NicknameDialog.OnItemClickListener() {
            @Override
            public void positive(String name) {
                // The input dialog closes before the request starts, so only the loading dialog
                // stays on screen.
                dialog.dismiss();
                requestModifyNickname(name);
            }
        });
        dialog.show();
    }

    /**
     * 修改性别 弹窗
     */
    SexSelectPopupWindow sexSelectPopupWindow;

    public void showSexDialog(View v) {
        // The popup is built once and then reused; later calls only run setAttributes on the
        // existing instance.
        if (null == sexSelectPopupWindow) {
            sexSelectPopupWindow = new SexSelectPopupWindow(mActivity);
        } else {
            sexSelectPopupWindow.setAttributes();
        }
        // The listener is replaced on every call, and its callbacks dismiss the same shared popup
        // field.
        sexSelectPopupWindow.setOnClickListener(new SexSelectPopupWindow.OnClickListener() {
            @Override
            public void male() {
                sexSelectPopupWindow.dismiss();
                // Male maps to the label 男, the server value "male" and the local code 1; female
                // maps to 女, "female" and 0.
                setSelectTip("男", "male", 1);
            }

            @Override
            public void female() {
                sexSelectPopupWindow.dismiss();
                setSelectTip("女", "female", 0);
            }
        });
        // Shown over v's window at the bottom-start corner with no offset.
        sexSelectPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.START, 0, 0);
    }

    /**
     * 选择性别的 轻提示 弹窗
     */
    final void setSelectTip(String sex, String str, int type) {
        // The warning says the chosen sex cannot be changed again, and it names the selected
        // label, for example 【性别男】.
        String message = "性别一旦确认则无法再次修改！请确认您选择的是【性别" + sex + "】吗";
        GeneralDialog dialog = GeneralDialog.getInstance();
        dialog.showMDDialog(mActivity, message, "取消", "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only the confirm button sends the request; the cancel button just closes
                        // the dialog.
                        requestModifySex(str, type);
                    }
                });
    }

    //修改昵称接口
    public void requestModifyNickname(String nickname) {
        Map<String, String> params = new TreeMap<>();
        // Only the new nickname is sent here; no user id is added, unlike in getUserInfo.
        params.put("nickName", nickname);
        Observable<HttpResponse> house = OkGo.<HttpResponse>post(Urls.USER_SET_NAME)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse>() {
                })
                .adapt(new ObservableResponse<HttpResponse>());
        house.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        dialogHelper.createLoadingDialog(mActivity);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse response) {
                        dialogHelper.dismissDialog();
                        // The nickname can be changed once per user, like the sex.
                        AppHelper.getInstance().setUserNickname(MyApp.user.getUserId());
                        // Reloads the profile so the view shows the nickname the server now
                        // stores.
                        getUserInfo();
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

    //修改性别
    public void requestModifySex(String str, int sex) {
        Map<String, String> params = new TreeMap<>();
        // The server gets the text value, such as "male"; the int code is kept only for local
        // storage after success.
        params.put("gender", str);
        Observable<HttpResponse> house = OkGo.<HttpResponse>post(Urls.USER_SET_GENDER)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse>() {
                })
                .adapt(new ObservableResponse<HttpResponse>());
        house.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        dialogHelper.createLoadingDialog(mActivity);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse response) {
                        dialogHelper.dismissDialog();
                        MyToastUtil.show("性别修改成功");
                        // The local sex code and the user id are saved only after the server
                        // accepts the change, so a failed request leaves local state unchanged.
                        AppHelper.getInstance().setLocalSex(sex);
                        AppHelper.getInstance().setUserIdSex(MyApp.user.getUserId());
                        getUserInfo();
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
     * 头像修改
     */
    public void requestUploadAvatar(File avatar, ImageView ivAvatar) {
        // The file is passed straight to OkGo under "img" rather than through
        // OkGoUtil.getHttpParams like the other requests.
        Observable<HttpResponse<String>> house = OkGo.<HttpResponse<String>>post(Urls.user_uploadAvatar)
                .headers(OkGoUtil.getHttpHeaders())
                .params("img", avatar)
                .converter(new JsonCallback<HttpResponse<String>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<String>>());
        house.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        dialogHelper.createLoadingDialog(mActivity);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse<String> response) {
                        dialogHelper.dismissDialog();
                        // The toast shows the string the server returns in data.
                        MyToastUtil.show(response.data);
                        // The view shows the local file rather than reloading the profile, so no
                        // second request is made.
                        MyGlideLoadUtil.getInstance().glideLoad(mActivity, avatar, ivAvatar);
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
     * 微信绑定
     */
    public void wxBind(Map<String, String> params) {
        // wxBind and qqBind differ only in the endpoint URL passed to qqWxBind.
        qqWxBind(Urls.USER_WX_BIND, params);
    }

    /**
     * qq绑定
     */
    public void qqBind(Map<String, String> params) {
        qqWxBind(Urls.USER_QQ_BIND, params);
    }

    /**
     * 微信或者qq 绑定
     */
    private void qqWxBind(String url, Map<String, String> param) {
        // Renames keys from the caller's map: gender stays gender, uid becomes openid, iconurl
        // becomes avatar and name becomes nick_name.
        Map<String, String> params = new HashMap<>();
        params.put("gender", param.get("gender"));
        params.put("openid", param.get("uid"));
        params.put("avatar", param.get("iconurl"));
        params.put("nick_name", param.get("name"));
        // The renamed fields go out as one JSON string under the single parameter "json".
        String json = new Gson().toJson(params);

        Map<String, String> paramsFab = new TreeMap<>();
        paramsFab.put("json", json);

        Observable<HttpResponse> house = OkGo.<HttpResponse>post(url)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(paramsFab))
                .converter(new JsonCallback<HttpResponse>() {
                })
                .adapt(new ObservableResponse<HttpResponse>());
        house.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        dialogHelper.createLoadingDialog(mActivity);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse response) {
                        // Shows the server's msg text, then reloads the profile to reflect the new
                        // binding.
                        MyToastUtil.show(response.msg);
                        dialogHelper.dismissDialog();
                        getUserInfo();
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

}
