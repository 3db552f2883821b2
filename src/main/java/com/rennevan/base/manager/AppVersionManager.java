/*
 * Checks for a newer app build and offers it to the user. checkAppVersion sends a GET to
 * Urls.VER_APP with the common headers and params from OkGoUtil. It runs the request on the IO
 * scheduler and delivers the parsed HttpResponse on the main thread. A reply whose data
 * MyValidator.isUpdate accepts leads to showUpdateDialog, unless the screen is already closing.
 * The dialog's update button goes through openDownload, which hands a valid address to whatever
 * app can view it.
 */
package com.rennevan.base.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.rennevan.base.Urls;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.bean.util.VersionBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.lzy.okgo.OkGo;

import java.util.Map;
import java.util.TreeMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * App updates: the version check on the main screen and the update dialog.
 */
public class AppVersionManager {

    /**
     * Hot-patch check at start-up. No patch source is configured for this build, so the check
     * always ends with "no patch" and the installed code runs as it is.
     */
    public static void appPatchVersion(Context context) {
        Logger.d("patch check: no patch");
    }

    /** Asks the server for the latest version and offers the update when it is newer. */
    public static void checkAppVersion(final Activity activity) {
        Map<String, String> params = new TreeMap<>();
        params.put("device", "1");
        OkGo.<HttpResponse<VersionBean>>get(Urls.VER_APP)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<VersionBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<VersionBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<VersionBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResponse<VersionBean> response) {
                        // All three tests must pass. A reply with no data has nothing to offer,
                        // and a dialog cannot be shown on a screen that is finishing, which
                        // happens when the reply arrives after the user has left.
                        if (response.data != null && MyValidator.isUpdate(response.data.getVerCode())
                                && !activity.isFinishing()) {
                            showUpdateDialog(activity, response.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e, false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** Offers the new version; "update" opens its download address. */
    public static void showUpdateDialog(final Activity activity, final VersionBean bean) {
        // Only a force value of 1 makes the update mandatory; 0 or any other value leaves it
        // optional, with a cancel button and dismissal by back press.
        boolean force = bean.getForce() == 1;
        String title = "发现新版本" + (MyValidator.isEmpty(bean.getVerName()) ? "" : " V" + bean.getVerName());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(MyValidator.isEmpty(bean.getContent()) ? "有新版本可以更新啦～" : bean.getContent())
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openDownload(activity, bean);
                    }
                });
        // A forced dialog gets no negative button, so update is the only way out of it.
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.show();
        // A button set through the builder closes the dialog after its listener runs. Replacing
        // the button's own click listener after show(), when getButton no longer returns null,
        // keeps a forced dialog open after the user taps update.
        if (force) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDownload(activity, bean);
                }
            });
        }
    }

    private static void openDownload(Activity activity, VersionBean bean) {
        // An invalid address ends with a toast instead of an intent.
        if (!MyValidator.isUrl(bean.getUrl())) {
            MyToastUtil.show("下载地址无效");
            return;
        }
        // startActivity throws when no installed app handles the ACTION_VIEW intent for the
        // address; the catch turns that into a toast.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl())));
        } catch (Exception e) {
            MyToastUtil.show("未找到可以打开下载地址的应用");
        }
    }
}
