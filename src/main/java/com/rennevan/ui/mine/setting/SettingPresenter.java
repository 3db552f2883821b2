/*
 * Backs a settings screen: it opens reusable popups for clearing the image cache and for shelf
 * sort order, logs the user out, and checks for an app update. init must run first, since the
 * cache-clear callback and the loading dialog read mContext and mView. Both network calls build
 * sorted parameter maps, send them through OkGo with shared headers, run on an IO thread and
 * deliver results on the main thread, handing their disposables to the base presenter. Each method
 * first asks PatchProxy whether a redirect handles the call and, if so, returns without running
 * its own body.
 */
package com.rennevan.ui.mine.setting;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;

import com.rennevan.base.MyApp;
import com.rennevan.base.Urls;
import com.rennevan.base.manager.AppVersionManager;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.mine.setting.pop.NetCachePopupWindow;
import com.rennevan.ui.mine.setting.pop.ShelfSortPopupWindow;
import com.rennevan.ui.mine.setting.pop.SyncPopupWindow;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.bean.util.VersionBean;
import com.rennevan.utils.glide.GlideCacheUtil;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.user.LoginHelper;
import com.lzy.okgo.OkGo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

public class SettingPresenter extends BasePresenter<SettingView> {
    /**
     * Static redirect read by every PatchProxy.proxy check here, including those inside the
     * anonymous callbacks, which resolve to this same field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    Context mContext;
    SettingView mView;
    private FragmentManager fm;
    /**
     * 书架排序选项
     */
    private ShelfSortPopupWindow shelfSortPopupWindow;
    private SyncPopupWindow syncPopupWindow;
    NetCachePopupWindow netCachePopupWindow;

    /**
     * Call before any other method; the context is used to clear the cache and build the loading
     * dialog, and the view is told when the cache text must be reset.
     */
    public void init(Context context, SettingView view, FragmentManager fm) {
        this.mContext = context;
        this.mView = view;
        this.fm = fm;
    }

    /**
     * 网络缓存
     */
    public void showNetCachePop(View bindView) {
        if (PatchProxy.proxy(new Object[]{bindView}, this, changeQuickRedirect, false, 2585, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The popup is built once with the activity from MyApp and then reused; later calls
        // refresh it through setAttributes instead of creating a new one.
        if (netCachePopupWindow == null) {
            netCachePopupWindow = new NetCachePopupWindow(MyApp.getActivity());
        } else {
            netCachePopupWindow.setAttributes();
        }
        // The listener is set again on every show, replacing the one from the previous call on the
        // reused popup.
        netCachePopupWindow.setOnClickListener(new NetCachePopupWindow.OnClickListener() {
            @Override
            public void cacheClear() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2589, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Order matters for the user: clear Glide's image cache, show the success toast,
                // tell the view to reset its cache text, then close the popup.
                GlideCacheUtil.getInstance().clearImageAllCache(mContext);
                MyToastUtil.show("清除成功");
                mView.clearNetCacheText();
                netCachePopupWindow.dismiss();
            }
        });
        // Anchored at the bottom-start of the window that holds bindView, with zero offsets.
        netCachePopupWindow.showAtLocation(bindView, Gravity.START | Gravity.BOTTOM, 0, 0);
    }


    /**
     * 书架排序
     */
    public void showShelfSortPop(View bindView) {
        if (PatchProxy.proxy(new Object[]{bindView}, this, changeQuickRedirect, false, 2586, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same create-once, refresh-on-reuse pattern as the network cache popup, but no click
        // listener is attached here.
        if (shelfSortPopupWindow == null) {
            shelfSortPopupWindow = new ShelfSortPopupWindow(MyApp.getActivity());
        } else {
            shelfSortPopupWindow.setAttributes();
        }
        shelfSortPopupWindow.showAtLocation(bindView, Gravity.START | Gravity.BOTTOM, 0, 0);
    }

    public void logout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The TreeMap keeps parameter keys in sorted order before OkGoUtil turns them into request
        // params.
        Map<String, String> params = new TreeMap<>();
        params.put("userId", MyApp.user.getUserId());
        // The response is ignored: onNext and onComplete are empty, and a failure is only printed
        // and passed to OkGoUtil.exception with false.
        OkGo.<HttpResponse>post(Urls.USER_LOGOUT)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse>() {
                })
                .adapt(new ObservableResponse<HttpResponse>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 2590, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Hands the subscription to the base presenter's addDisposable so it is
                        // tracked with the presenter's other requests.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse body) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 2591, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        t.printStackTrace();
                        OkGoUtil.exception(t, false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Runs right after the request is started, without waiting for its result, so local login
        // data is cleared and reinitialised even when the server call fails.
        LoginHelper.getInstance().clearUserInfo();
        MyApp.getInstance().initLoginData();
        // Posts true under event code 5 so RxBus subscribers listening for that code can react to
        // the logout.
        RxBus.$().post(5, true);
    }

    /**
     * 关于点击检查app版本
     */
    public void aboutCheckAppVersion(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 2588, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> params = new TreeMap<>();
        params.put("device", "1");
        OkGo.<HttpResponse<VersionBean>>get(Urls.VER_APP)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<VersionBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<VersionBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2594, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Registers the subscription and shows the loading dialog before the
                        // request runs; onNext or onError closes it.
                        addDisposable(disposable);
                        dialogHelper.createLoadingDialog(mContext);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<VersionBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<VersionBean> body) {

                        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 2592, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dialogHelper.dismissDialog();
                        // When data is null the dialog is closed and nothing else is shown.
                        // Otherwise MyValidator.isUpdate compares the server's version code, and
                        // either the update dialog opens on the given activity or a toast says the
                        // app is current.
                        if (body.data != null) {
                            if (MyValidator.isUpdate(body.data.getVerCode())) {
                                AppVersionManager.showUpdateDialog(activity, body.data);
                            } else {
                                MyToastUtil.show("已是最新版本");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 2593, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        t.printStackTrace();
                        // Passes true here, unlike logout's false, and closes the loading dialog
                        // after reporting the error.
                        OkGoUtil.exception(t, true);
                        dialogHelper.dismissDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
