/*
 * Presenter for the "mine" screen that loads the user profile, opens a share dialog and syncs the
 * bookshelf and book lists with the server. Each network call goes through OkGo as an RxJava
 * observable, runs its request on the io scheduler and delivers results on the main thread, and
 * registers its disposable with BasePresenter. The sync calls are chained: shelf download then
 * book-list download, and shelf upload then book-list upload. The loading dialog opened by the
 * first request of a chain is dismissed only by the book-list step. init must run first, because
 * every other method reads the context, view and share URL it sets.
 */
package com.rennevan.ui.mine;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.ui.mine.setting.pop.SyncPopupWindow;
import com.rennevan.ui.shelf.bean.NetBookBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.BookListHelper;
import com.rennevan.utils.DeviceUtil;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.bean.MineBookListBean;
import com.rennevan.utils.dialog.ShareDialog;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.okgo.subscribe.NetBookObserver;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.sdk.umeng.ShareListener;
import com.rennevan.utils.user.LoginHelper;
import com.lzy.okgo.OkGo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Holds its own view and context references, set only by init, alongside whatever BasePresenter
 * keeps.
 */
public class MinePresenter extends BasePresenter<MineView> {

    /**
     * Null until init runs; getUserInfo dereferences it in onNext, so calling that before init
     * would throw NullPointerException.
     */
    MineView mView;
    Context mContext;

    /**
     * Built once in init; showShareDialog quietly does nothing while this is empty.
     */
    String share_url;

    public void init(Context context, MineView mView){
        this.mContext = context;
        this.mView = mView;
        // Share link comes from AppHelper with the fixed arguments "app" and "1".
        share_url = AppHelper.getInstance().getShareBookDetailUrl("app","1");
    }

    /**
     * Posts an empty parameter map; any common parameters come from OkGoUtil.getHttpParams and the
     * headers from OkGoUtil.getHttpHeaders.
     */
    public void getUserInfo(){
        String url = Urls.USER_LOGIN_INFO;
        TreeMap<String, String> params = new TreeMap<>();
        // subscribeOn(io) keeps the request off the UI thread, and observeOn(mainThread) lets
        // onNext touch the view directly.
        OkGo.<HttpResponse<UserInfoBean>>post(url)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<UserInfoBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<UserInfoBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Handing each disposable to BasePresenter's addDisposable lets the
                        // presenter dispose pending requests together.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse<UserInfoBean> bean) {
                        // Order matters: LoginHelper stores the data before MyApp re-initialises
                        // its copy, and the view is updated last.
                        LoginHelper.getInstance().initUserInfo(bean.data);
                        MyApp.getInstance().initUserInfo();
                        mView.setUserInfo(bean.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Uses the two-argument overload with false, unlike the one-argument calls
                        // in the sync methods.
                        OkGoUtil.exception(e,false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Leaves without showing anything when no share URL was built.
     */
    public void showShareDialog(){
        if (MyValidator.isEmpty(share_url))
            return;
        ShareDialog dialog = new ShareDialog(mContext);
        dialog.setOnBtnClickListener(new ShareDialog.OnBtnClickListener() {
            @Override
            public void gotoShare(SHARE_MEDIA sharemedia) {
                // Closes the dialog before building the share so the chosen platform's screen is
                // not covered.
                dialog.dismiss();

                UMWeb web = new UMWeb(share_url);
                web.setTitle(mContext.getResources().getString(R.string.app_name));
                // The description is the app_share string with the URL appended, so the link also
                // shows in plain-text targets.
                web.setDescription(mContext.getResources().getString(R.string.app_share)+share_url);
                UMImage image = new UMImage(mContext, R.mipmap.ic_launcher);
                web.setThumb(image);

                // The share runs on MyApp.getActivity() rather than mContext, because ShareAction
                // takes an activity.
                new ShareAction(MyApp.getActivity()).setPlatform(sharemedia)
                        .withMedia(web)
                        .setCallback(new ShareListener())
                        .share();
            }
        });
        dialog.show();
    }

    /**
     * popupWindow
     */
    SyncPopupWindow syncPopupWindow;
    /**
     * Creates the popup on first use and reuses it later, calling setAttributes on reuse. The
     * listener is replaced on each call, so both options always act on this presenter.
     */
    public void syncShelf(View v) {
        //显示窗口
        if (syncPopupWindow == null){
            syncPopupWindow = new SyncPopupWindow(MyApp.getActivity());
        }else {
            syncPopupWindow.setAttributes();
        }

        //添加菜单点击事件
        syncPopupWindow.setOnClickListener(new SyncPopupWindow.OnClickListener() {
            @Override
            public void syncFromCloud() {
                // Starts the download first and then closes the popup; the request continues after
                // dismissal.
                syncShelfFromCloud();
                syncPopupWindow.dismiss();
            }
            @Override
            public void syncToCloud() {
                syncShelfToCloud();
                syncPopupWindow.dismiss();
            }
        });
        // Anchored to v at the bottom-start corner with no offset.
        syncPopupWindow.showAtLocation(v, Gravity.BOTTOM|Gravity.START, 0, 0);
    }



    /**
     * 从云端，获取已经保存到云端的书籍
     */
    final void syncShelfFromCloud(){
        // Sends the device id with the GET, and the reply lists the books stored on the server.
        String url = Urls.BOOKSHELF_USER;
        TreeMap<String, String> params = new TreeMap<>();
        params.put("deviceId", DeviceUtil.getDeviceUuidToString());
        OkGo.<HttpResponse<List<NetBookBean>>>get(url)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<List<NetBookBean>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<NetBookBean>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading dialog opens here but is dismissed only by
                        // syncBookListFromCloud, so it stays up across both requests.
                        dialogHelper.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<NetBookBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    // syncNetBook merges the server books into the local shelf and reports back
                    // through the observer. The book-list fetch and the toast of bean.msg are
                    // started right after that call and do not wait for the merge to report.
                    @Override
                    public void onNext(HttpResponse<List<NetBookBean>> bean) {
                        /**
                         * 同步云端和本地书籍
                         */
                        CollBookHelper.getsInstance().syncNetBook(bean.data, new NetBookObserver<NetBookBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {}
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // A failed merge shows only a toast; the book-list download has
                                // already been started.
                                MyToastUtil.show("同步失败");
                            }
                            @Override
                            public void onComplete() {
                                MyToastUtil.show("同步成功");
                                // Posts event code 16 with true on the RxBus to whatever
                                // subscribes to it.
                                RxBus.$().post(16,true);
                            }
                            @Override
                            public void onComplete(String msg) {
                                MyToastUtil.show(msg);
                                // Shows the helper's message and then falls through to onComplete,
                                // so a second "同步成功" toast and the bus event follow.
                                onComplete();
                            }
                            @Override
                            public void onNext(NetBookBean bookBean) {}
                        });

                        /** **
                         * 获取云端的书单信息，存储到本地
                         */
                        syncBookListFromCloud();

                        MyToastUtil.show(bean.msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Even when the shelf download fails, the book-list download is still
                        // started, so its handlers dismiss the loading dialog.
                        OkGoUtil.exception(e);

                        /** **
                         * 获取云端的书单信息，存储到本地
                         */
                        syncBookListFromCloud();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 从云端，获取书单ID数据
     */
    final void syncBookListFromCloud(){
        // Sends no parameters of its own, only whatever OkGoUtil adds.
        String url = Urls.BOOKLIST_USER;
        TreeMap<String, String> params = new TreeMap<>();
        OkGo.<HttpResponse<List<MineBookListBean>>>get(url)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<List<MineBookListBean>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<MineBookListBean>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<MineBookListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse<List<MineBookListBean>> bean) {
                        List<MineBookListBean> data = bean.data;

                        // A null or empty list skips the save loop but still reaches the dialog
                        // dismissal below.
                        if (data!=null && !data.isEmpty()){
                            for (MineBookListBean mineList : data){
                                // Saves only the id of each list through BookListHelper.
                                BookListHelper.getsInstance().saveBookList(mineList.getId());
                            }
                        }

                        // Closes the loading dialog opened in syncShelfFromCloud, ending the
                        // download chain.
                        dialogHelper.dismissDialog();
                        MyToastUtil.show(bean.msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        // Dismisses on failure too, so the dialog never stays up after this
                        // request ends.
                        dialogHelper.dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 保存本地架取信息到云端
     */
    final void syncShelfToCloud(){
        // Only non-local shelf books are considered. The cast needs findAllBooksWithoutLocal to
        // return an ArrayList, or a ClassCastException is thrown.
        ArrayList<CollBookBean> bookShelfBean = (ArrayList<CollBookBean>) CollBookHelper.getsInstance().findAllBooksWithoutLocal();
        // With nothing to upload, the shelf request is skipped and book lists are synced with
        // messages off.
        if (bookShelfBean==null || bookShelfBean.size()<=0) {
            syncBookListToCloud(false);//尝试同步书单
            return;
        }

        String url = Urls.BOOKSHELF_USER_SYNC;
        String dataStr = Uri.encode(CollBookHelper.getsInstance().getShelfBookIdWithString());
        TreeMap<String, String> params = new TreeMap<>();
        // listId is the shelf id string as returned by the helper, with a second call to
        // getShelfBookIdWithString.
        params.put("listId", CollBookHelper.getsInstance().getShelfBookIdWithString());
        params.put("deviceId", DeviceUtil.getDeviceUuidToString());

        OkGo.<HttpResponse>post(url)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse>() {
                })
                .adapt(new ObservableResponse<HttpResponse>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Opened here and closed by syncBookListToCloud, which every path of this
                        // request ends in.
                        dialogHelper.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse bean) {
                        // After a successful shelf upload, messages are on, so an empty book-list
                        // set still shows "同步成功".
                        syncBookListToCloud(true);//尝试同步书单
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        // After a failed upload the flag is false, so no success toast appears
                        // next to the error.
                        syncBookListToCloud(false);//尝试同步书单
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * isShowMsg affects only the empty-list path; once a request is sent, the server message is
     * shown either way.
     */
    public void syncBookListToCloud(final boolean isShowMsg){
        final String books = BookListHelper.getsInstance().getBookListId();
        // Example: no saved book lists plus isShowMsg true gives a dialog dismissal, a "同步成功"
        // toast and no request.
        if (MyValidator.isEmpty(books)){
            // Dismisses even when no dialog was opened on this path, such as a direct call or the
            // empty-shelf path.
            dialogHelper.dismissDialog();
            if (isShowMsg) {MyToastUtil.show("同步成功");}//没有书单信息，则全量同步成功
            return;
        }

        String url = Urls.BOOKLIST_USER_SYNC;
        TreeMap<String, String> params = new TreeMap<>();
        params.put("listId", books);

        // Unlike the shelf upload, book-list ids go as a GET parameter.
        OkGo.<HttpResponse>get(url)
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
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse bean) {
                        // Closes the dialog from syncShelfToCloud and shows the server's message.
                        dialogHelper.dismissDialog();
                        MyToastUtil.show(bean.msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        // The failure path also dismisses, so the upload chain always ends with
                        // the dialog closed.
                        dialogHelper.dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
