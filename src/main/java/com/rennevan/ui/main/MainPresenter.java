/*
 * Drives the main screen's server syncs and third-party login. Each request method fills a TreeMap
 * of parameters and builds an OkGo call with OkGoUtil's headers and params and a JsonCallback
 * subclass as converter. It adapts the call to an Observable, runs it on the io scheduler and
 * hands the results to a matching MainPresenter$ observer on the main thread. Some observers call
 * back in: account creation may continue into syncPreference, and the shelf download continues
 * into syncBookListFromCloud on success or error. init must run first, because the login dialog
 * and the loading dialogs use the stored context.
 */
package com.rennevan.ui.main;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.HistoryReadBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.db.helper.HistoryBookHelper;
import com.rennevan.ui.mine.account.login.ThirdPartyBean;
import com.rennevan.ui.mine.account.login.WxQqLoginDialog;
import com.rennevan.ui.shelf.bean.NetBookBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.DeviceUtil;
import com.rennevan.utils.bean.MineBookListBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.user.LoginBean;
import com.rennevan.utils.user.LoginHelper;
import com.lzy.okgo.OkGo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MainPresenter extends BasePresenter<MainView> {
    /**
     * Patch redirect that PatchProxy consults at the top of each method; when a patch supports the
     * call, the method returns without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first showWxQqLogin and reused afterwards; MainPresenter$5 and
     * MainPresenter$8 dismiss it after a successful login.
     */
    WxQqLoginDialog wxQqLoginDialog;
    /**
     * Set by init and used to build the login dialog and, through MainPresenter$6 and
     * MainPresenter$9, the loading dialog.
     */
    Context mContext;

    public void init(Context context, FragmentManager fragmentManager) {
        this.mContext=context;
    }

    /**
     * 同步 阅读记录
     */
    public void syncReadingRecords() {
        // Returns early when a patch takes the call; every method here except init opens with this
        // guard.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2145, new Class[0], void.class).isSupported) {
            return;
        }

        List<HistoryReadBean> allBooks = HistoryBookHelper.getsInstance().findAllBooksByTime();
        // Nothing is sent when the reading history is null or empty; the list serves only this
        // check, because the ids come from getAllBooksId.
        if (allBooks==null||allBooks.size()<=0){
            return;
        }
        // TreeMap iterates its keys in sorted order, here bookId before deviceId.
        Map<String, String> params = new TreeMap<>();
        params.put("deviceId", DeviceUtil.getDeviceUuidToString());
        params.put("bookId", HistoryBookHelper.getsInstance().getAllBooksId());

        // The request is decoded by MainPresenter$3 and wrapped as an Observable, so nothing is
        // sent until the subscribe below.
        Observable<HttpResponse> observable = OkGo.<HttpResponse>post(Urls.book_syncReadingRecord)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new MainPresenter$3(this))
                .adapt(new ObservableResponse<HttpResponse>());

        // The request runs on the io scheduler and results arrive on the Android main thread for
        // MainPresenter$1; MainPresenter$2 does nothing at subscription.
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new MainPresenter$2(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainPresenter$1(this));

    }

    /**
     * QQ或微信登录
     */
    public void showWxQqLogin(ThirdPartyBean thirdPartyBean ){
        if (PatchProxy.proxy(new Object[]{thirdPartyBean}, this, changeQuickRedirect, false, 2146,
                new Class[]{ThirdPartyBean.class}, void.class).isSupported) {
            return;
        }
        // The dialog is built once; later calls only attach a new listener carrying the new bean
        // before showing it again.
        if (wxQqLoginDialog==null){
            wxQqLoginDialog=new WxQqLoginDialog(mContext);
        }
        wxQqLoginDialog.setOnClickListener(new MainPresenter$4(this, thirdPartyBean));
        wxQqLoginDialog.show();

    }
    /**
     * 生成新账号 QQ或微信
     *
     * @param thirdPartyBean ThirdPartyBean
     */
    final void generateNewAccount(ThirdPartyBean thirdPartyBean) {
        if (PatchProxy.proxy(new Object[]{thirdPartyBean}, this, changeQuickRedirect, false, 2147,
                new Class[]{ThirdPartyBean.class}, void.class).isSupported) {
            return;
        }
        // A getType() of 2 selects the QQ endpoint and any other value selects the WeChat one; for
        // example, type 1 posts to USER_CREATE_WX.
        String url = thirdPartyBean.getType() == 2 ?
                Urls.USER_CREATE_QQ : Urls.USER_CREATE_WX;
        Map<String, String> params = new TreeMap<>();
        params.put("json", thirdPartyBean.getJson());

        Observable<HttpResponse<LoginBean>> observable = OkGo.<HttpResponse<LoginBean>>post(url)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new MainPresenter$7(this))
                .adapt(new ObservableResponse<HttpResponse<LoginBean>>());

        // MainPresenter$6 opens the loading dialog on subscription, and MainPresenter$5 handles
        // the result on the main thread, possibly continuing into syncPreference.
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new MainPresenter$6(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainPresenter$5(this));
    }

    /**
     * qq或微信绑定已存在账号
     *
     * @param thirdPartyBean ThirdPartyBean
     */
    final void thirdPartyBind(String acc, String password, ThirdPartyBean thirdPartyBean) {
        if (PatchProxy.proxy(new Object[]{acc, password, thirdPartyBean}, this, changeQuickRedirect, false, 2148,
                new Class[]{String.class, String.class, ThirdPartyBean.class}, void.class).isSupported) {
            return;
        }
        // Same type rule as generateNewAccount: 2 binds through USER_3BIND_QQ and anything else
        // through USER_3BIND_WX.
        String url = thirdPartyBean.getType() == 2 ?
                Urls.USER_3BIND_QQ : Urls.USER_3BIND_WX;
        Map<String, String> params = new TreeMap<>();
        params.put("userName", acc);
        params.put("password", password);
        params.put("json", thirdPartyBean.getJson());

        Observable<HttpResponse<LoginBean>> observable = OkGo.<HttpResponse<LoginBean>>post(url)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new MainPresenter$10(this))
                .adapt(new ObservableResponse<HttpResponse<LoginBean>>());

        // MainPresenter$9 opens the loading dialog, and MainPresenter$8 closes it after storing
        // the login.
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new MainPresenter$9(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainPresenter$8(this));
    }

    /**
     * 同步阅读偏好设置到服务器
     */
    final void syncPreference(LoginBean loginBean) {
        if (PatchProxy.proxy(new Object[]{loginBean}, this, changeQuickRedirect, false, 2149,
                new Class[]{LoginBean.class}, void.class).isSupported) {
            return;
        }
        Map<String, String> params = new TreeMap<>();
        // The value comes from local custom data, not from loginBean; MainPresenter$5 calls this
        // only when that data is non-empty.
        params.put("preferences", AppHelper.getInstance().getCustomData());

        Observable<HttpResponse> observable = OkGo.<HttpResponse>post(Urls.USER_PREFERENCE_SYNC)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new MainPresenter$13(this))
                .adapt(new ObservableResponse<HttpResponse>());

        // MainPresenter$12 does nothing at subscription, so the loading dialog already opened for
        // the account request stays up until MainPresenter$11 closes it.
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new MainPresenter$12(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainPresenter$11(this));
    }




    /**
     * 同步书架
     */
    public void syncShelfFromCloud() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2150, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, String> params = new TreeMap<>();
        params.put("deviceId", DeviceUtil.getDeviceUuidToString());

        Observable<HttpResponse<List<NetBookBean>>> observable =
                OkGo.<HttpResponse<List<NetBookBean>>>get(Urls.BOOKSHELF_USER)
                        .headers(OkGoUtil.getHttpHeaders())
                        .params(OkGoUtil.getHttpParams(params))
                        .converter(new MainPresenter$16(this))
                        .adapt(new ObservableResponse<HttpResponse<List<NetBookBean>>>());

        // MainPresenter$14 merges the result into the local shelf and then fetches book lists
        // through syncBookListFromCloud.
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new MainPresenter$15(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainPresenter$14(this));

    }

    /**
     * 获取同步的书单
     */
    final void syncBookListFromCloud() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2151, new Class[0], void.class).isSupported) {
            return;
        }
        // No parameters are added of its own; the empty map still goes through
        // OkGoUtil.getHttpParams like every other request here.
        Map<String, String> params = new TreeMap<>();

        Observable<HttpResponse<List<MineBookListBean>>> observable =
                OkGo.<HttpResponse<List<MineBookListBean>>>get(Urls.BOOKLIST_USER)
                        .headers(OkGoUtil.getHttpHeaders())
                        .params(OkGoUtil.getHttpParams(params))
                        .converter(new MainPresenter$19(this))
                        .adapt(new ObservableResponse<HttpResponse<List<MineBookListBean>>>());

        // MainPresenter$17 saves each returned book-list id; no loading dialog appears because
        // MainPresenter$18 is empty.
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new MainPresenter$18(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainPresenter$17(this));
    }


    /**
     *  参数 -- listId: 小说ID列表,多个以","分割.</br>
     *   当前书架最新书籍信息需要放进来,如果以前的删除，新增的加入
     */
    public void syncShelfToCloud() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2152, new Class[0], void.class).isSupported) {
            return;
        }
        // Skipped entirely when no user is logged in, so only a logged-in session uploads the
        // shelf.
        if (!LoginHelper.getInstance().isLogin()){
            return;
        }
        Map<String, String> params = new TreeMap<>();
        params.put("listId", CollBookHelper.getsInstance().getShelfBookIdWithString());
        params.put("deviceId", DeviceUtil.getDeviceUuidToString());
        Observable<HttpResponse> observable =
                OkGo.<HttpResponse>post(Urls.BOOKSHELF_USER_SYNC)
                        .headers(OkGoUtil.getHttpHeaders())
                        .params(OkGoUtil.getHttpParams(params))
                        .converter(new MainPresenter$22(this))
                        .adapt(new ObservableResponse<HttpResponse>());

        // Results reach MainPresenter$20, which only reports errors; a successful upload changes
        // nothing locally.
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new MainPresenter$21(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainPresenter$20(this));
    }
}
