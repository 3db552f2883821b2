/*
 * Runs the app's background data work for the shelf and reader: a startup batch of network
 * requests plus database writes moved off the main thread. handleProcess starts, in order, an
 * optional upload of yesterday's crash log, three ad fetches, a share-link fetch and a shelf
 * refresh. Each request goes through OkGo, runs on the RxJava io scheduler and delivers its
 * callbacks on the Android main thread. The shelf refresh sends the ids of non-local books, and
 * refreshShelf merges the server list into the stored CollBookBean rows and then posts an RxBus
 * event. The public save methods each wrap one or two helper calls in an Observable so database
 * work runs on the io scheduler, and their empty observers drop both results and errors.
 */
package com.rennevan.services;

import android.content.Context;
import android.support.annotation.NonNull;

import com.rennevan.base.Constants;
import com.rennevan.base.Urls;
import com.rennevan.base.manager.StorageManager;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookChapterHelper;
import com.rennevan.module.book.db.helper.BookRecordHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.db.helper.HistoryBookHelper;
import com.rennevan.module.book.widget.page.TxtChapter;
import com.rennevan.ui.shelf.bean.AdvBean;
import com.rennevan.ui.shelf.bean.NetBookBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.DeviceUtil;
import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.MyFileUtils;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.crash.CrashHandler;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.converter.JsonConvert;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.rxbus.RxBus;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 类描述：数据处理模块presenter
 */

public class DataProcessPresenter extends BasePresenter<DataProcessView> {

    private Context mContext;

    /**
     * 初始化
     */
    public void init(Context context) {
        mContext = context;
    }

    /**
     * 数据处理
     */
    public void handleProcess() {
        // The crash upload runs only when AppHelper's isDailyRecommend flag is true, while every
        // other step runs on each call. All steps except getBookIds only start asynchronous
        // requests and return at once, so their responses can arrive in any order. getBookIds
        // reads the book table on the calling thread before its own request is sent.
        if (AppHelper.getInstance().isDailyRecommend()) {
            //日志上传
            uploadCrash();
        }

        //获取广告
        getAdv();

        //获取广告信息
        getAdIndex();

        //获取书籍阅读更多信息
        getAdBookRead();

        //获取分享url
        getShareUrl();

        //更新书籍内容
        getBookIds();
    }

    /**
     * 日志上传
     */
    private void uploadCrash() {
        // getOtherDay(-1) gives yesterday's date string, so the upload always targets the previous
        // day's file, crash-<date>.log, in the crash handler's directory.
        String date = MyDateUtil.getOtherDay(-1);//获取昨天时间
        String logName = "crash-" + date + ".log";
        String logPath = CrashHandler.getGlobalpath() + logName;

        // The name sent to the server strips the dots from the version name, so 1.2.3 becomes 123.
        // It then adds the date, phone model and device UUID, giving
        // crash-123-<date>-<model>-<uuid>.log. The local file name itself is not sent.
        String fileName = "crash-" + AppHelper.getInstance().getPackageVersionName().replace(".", "")
                + "-" + date + "-" + DeviceUtil.getPhoneModel()
                + "-" + DeviceUtil.getDeviceUuidToString() + ".log";

        if (MyFileUtils.isFileExist(logPath)) {
            String message = "";
            // A read failure is swallowed and leaves message empty. The check below turns that
            // into a silent return, exactly as for an empty file.
            try {
                message = MyFileUtils.readFile(logPath);
            } catch (Exception ignored) {

            }

            if (MyValidator.isEmpty(message)) {
                return;
            }

            // TreeMap holds the keys in sorted order (message, name, type) whatever order they are
            // put in.
            Map<String, String> params = new TreeMap<>();
            params.put("type", "android");
            params.put("name", fileName);
            params.put("message", message);

            // Posts the log text as form parameters with the shared headers. A reply is only
            // logged, and failures go to OkGoUtil.exception with false as its second argument, as
            // in the other startup requests.
            OkGo.<HttpResponse>post(Urls.LOG_SAVE)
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
                        public void onNext(HttpResponse httpResponse) {
                            Logger.d("日志上传成功");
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

        } else {
            Logger.d("日志文件不存在");
        }
    }

    /**
     * 获取广告
     */
    private void getAdv() {
        // No query parameters are added, but the empty map still passes through
        // OkGoUtil.getHttpParams like every other request here.
        Map<String, String> params = new TreeMap<>();

        // REQUEST_FAILED_READ_CACHE tries the network first and falls back to the copy cached
        // under cache_ad_info when the request fails. cacheTime 24 * 60 * 60 * 1000 is 86,400,000
        // ms, one day.
        OkGo.<AdvBean>get(Urls.AD_START)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .cacheKey("cache_ad_info")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(24 * 60 * 60 * 1000)
                .converter(new JsonConvert<AdvBean>() {
                })
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<AdvBean>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AdvBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<AdvBean> advBean) {
                        // Only the first entry of the list is used. A null or empty list ends here
                        // with no download.
                        List<AdvBean.DataBean> advs = advBean.body().getData();
                        if (advs == null || advs.size() <= 0) return;
                        AdvBean.DataBean adv = advs.get(0);

                        // The image is written under a fixed name in the directory built from
                        // getCrashDir plus AD_IMAGE_PATH. The startup ad and the book-detail ad
                        // share that directory but use different file names, so neither download
                        // replaces the other.
                        String filePath = StorageManager.getCrashDir() + Constants.AD_IMAGE_PATH;
                        downLoad(adv.getImage(), filePath, "cache_image_ad.png");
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

    /**
     * 获取书籍详情广告信息
     */
    private void getAdIndex() {
        Map<String, String> params = new TreeMap<>();

        // Same flow as getAdv, but with its own cache key and its own image file name; the cache
        // policy is the same network-first, one-day rule.
        OkGo.<AdvBean>get(Urls.AD_BOOK_DETAIL)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .cacheKey("cache_ad_book_detail")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(24 * 60 * 60 * 1000)
                .converter(new JsonConvert<AdvBean>() {
                })
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<AdvBean>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AdvBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<AdvBean> advBean) {
                        List<AdvBean.DataBean> advs = advBean.body().getData();
                        if (advs == null || advs.size() <= 0) return;
                        AdvBean.DataBean adv = advs.get(0);

                        String filePath = StorageManager.getCrashDir() + Constants.AD_IMAGE_PATH;
                        downLoad(adv.getImage(), filePath, "cache_book_detail_image_ad.png");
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

    /**
     * 获取阅读更多信息
     */
    private void getAdBookRead() {
        Map<String, String> params = new TreeMap<>();

        // Cached under cache_ad_book_read with the same network-first, one-day policy as the other
        // ad requests.
        OkGo.<AdvBean>get(Urls.AD_BOOK_END)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .cacheKey("cache_ad_book_read")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(24 * 60 * 60 * 1000)
                .converter(new JsonConvert<AdvBean>() {
                })
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<AdvBean>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AdvBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<AdvBean> advBean) {
                        advBean.body().getData();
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

    /**
     * 获取分享url
     */
    private void getShareUrl() {
        Map<String, String> params = new TreeMap<>();
        // The type parameter is the fixed value book.
        params.put("type", "book");

        OkGo.<HttpResponse<String>>get(Urls.SYS_SHARE_GET)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<String>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<String>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse<String> httpResponse) {
                        // The returned data string is stored through
                        // AppHelper.setShareBookDetailUrl. A failed request goes to onError and
                        // leaves the earlier stored value as it was.
                        AppHelper.getInstance().setShareBookDetailUrl(httpResponse.data);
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

    /**
     * 图片下载
     *
     * @param url
     */
    final void downLoad(String url, String dest, String fileName) {
        // FileCallback writes the body to dest plus fileName. Both callbacks are empty, so the
        // caller gets no success or error signal. tag(this) marks each download with this
        // presenter, which OkGo can use to cancel all of them by tag.
        OkGo.<File>get(url)
                .tag(this)
                .execute(new FileCallback(dest, fileName) {

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<File> response) {

                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<File> response) {

                    }
                });
    }

    /**
     * 书籍详情缓存处理
     *
     * @param bean
     */
    public void initBookList(CollBookBean bean) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // On the io scheduler, the book row is updated through updataBook, and then the
                // same bean is saved to reading history. The true emitted afterwards is ignored,
                // and an exception from either helper reaches the empty onError and is dropped.
                CollBookHelper.getsInstance().updataBook(bean);

                //保存书籍到历史记录
                HistoryBookHelper.getsInstance().saveBook(bean);
                emitter.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean b) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 保存章节列表
     *
     * @param list
     */
    public void saveBookChapters(List<TxtChapter> list) {
        // Copies the caller's list so that removing the cover does not change it. Only a cover in
        // first position is dropped.
        List<TxtChapter> chapters = new ArrayList<>(list);
        if (!chapters.isEmpty() && chapters.get(0).isCover()) {
            chapters.remove(0);
        }

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // The book id is taken from the first remaining chapter, so every chapter is
                // treated as belonging to that one book. If the list was empty or held only the
                // cover, get(0) throws here, the empty onError drops the error, and nothing is
                // written.
                List<BookChapterBean> localChapterBeans = new ArrayList<>(BookChapterHelper.getsInstance().findBookChapterWithCacheByBookId(chapters.get(0).getBookId()));
                // Each stored chapter whose chapterId matches an incoming chapter takes that
                // chapter's read and cached flags. Stored chapters with no match keep their
                // values, and incoming chapters with no stored row are ignored. The scan is n by
                // m: 500 incoming and 500 stored chapters mean 250,000 id comparisons.
                for (TxtChapter chapter : chapters) {
                    for (int i = 0; i < localChapterBeans.size(); i++) {
                        if (!localChapterBeans.get(i).getChapterId().equals(chapter.getChapterId())) continue;
                        localChapterBeans.get(i).setIsReaded(chapter.isReaded());
                        localChapterBeans.get(i).setIsCache(chapter.isCache());
                    }
                }

                // Skips the write when the book has no stored chapters.
                if (!localChapterBeans.isEmpty()) {
                    BookChapterHelper.getsInstance().updateBookChapters(localChapterBeans);
                }
                emitter.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean b) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 保存阅读书籍记录
     *
     * @param bean
     */
    public void saveBookRecord(BookRecordBean bean) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Saves one reading-progress record on the io scheduler. As with the other save
                // methods, the result and any error are discarded.
                BookRecordHelper.getsInstance().saveRecordBook(bean);
                emitter.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean b) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 更新书籍记录
     *
     * @param bean
     */
    public void saveBookRecord(CollBookBean bean) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // This overload takes a CollBookBean and only updates the book row. It does not
                // write the history entry that initBookList also saves.
                CollBookHelper.getsInstance().updataBook(bean);
                emitter.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean b) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取书架列表
     */
    public void getNetBookShelf() {
        Map<String, String> params = new TreeMap<>();
        // The only parameter is the device UUID, and the reply's data list is handed to
        // refreshShelf.
        params.put("deviceId", DeviceUtil.getDeviceUuidToString());

        OkGo.<HttpResponse<List<NetBookBean>>>get(Urls.BOOKSHELF_USER)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<List<NetBookBean>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<NetBookBean>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<NetBookBean>>>() {
                    // Unlike the startup requests, this subscription is not passed to
                    // addDisposable, and errors go to the one-argument form of OkGoUtil.exception.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(HttpResponse<List<NetBookBean>> listHttpResponse) {
                        //更新书架
                        refreshShelf(listHttpResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 更新书架
     *
     * @param netBooks
     */
    final void refreshShelf(List<NetBookBean> netBooks) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Every stored book is indexed by _id so each server entry is matched with one
                // lookup. If two rows share an _id, the one read last wins.
                List<CollBookBean> oldBooks = CollBookHelper.getsInstance().findAllBooks();

                Map<String, CollBookBean> existCollBooks = new HashMap<>();
                for (CollBookBean oldBook : oldBooks) {
                    existCollBooks.put(oldBook.get_id(), oldBook);
                }

                List<CollBookBean> updateBooks = new ArrayList<>();
                List<CollBookBean> matchedBooks = new ArrayList<>();
                CollBookBean temp;
                boolean isNew;
                for (int i = 0; i < netBooks.size(); i++) {
                    NetBookBean netBook = netBooks.get(i);

                    // A server book with no stored row becomes a new CollBookBean. A matched book
                    // is changed in place, so fields not set below keep their stored values.
                    CollBookBean oldBook = existCollBooks.get(netBook.getBookId());
                    if (oldBook == null) {
                        temp = new CollBookBean();
                        isNew = true;
                    } else {
                        temp = oldBook;
                        isNew = false;
                    }

                    temp.set_id(netBook.getBookId());
                    temp.setTitle(netBook.getName());
                    temp.setAuthor(netBook.getAuthor());
                    temp.setShortIntro(netBook.getIntro());
                    temp.setCover(netBook.getCover());
                    temp.setChaptersCount(netBook.getChapter());
                    temp.setIsover(netBook.getIsOver());
                    temp.setLastChapter(netBook.getLastChapterName());
                    // Word count and reading count are converted to display strings by StringUtils
                    // before being stored.
                    temp.setWordNum(StringUtils.wordNumConvert(netBook.getWordNum(), ""));
                    temp.setPopularity(StringUtils.popularityConvert(netBook.getReadingNum()));
                    temp.setCategory(netBook.getCategory());
                    // A stored site id is kept unless it is empty or the string 0, so the server
                    // value only fills in a missing site.
                    if (MyValidator.isEmpty(temp.getSiteId()) || temp.getSiteId().equals("0")) {
                        temp.setSiteId(netBook.getSiteId());
                    }

                    //是否更新
                    if (!netBook.getUpateTime().equals(temp.getUpdateTime())) {
                        temp.setUpdate(true);
                        temp.setUpdateTime(netBook.getUpateTime());
                    }
                    // Every book on the server list ends up on the shelf.
                    if (!temp.getIsShelf()) {
                        temp.setIsShelf(true);
                    }

                    // Matched books are removed from the map, so afterwards the map holds only
                    // stored books missing from the server list. Those books are saved again with
                    // their old values.
                    if (isNew) {
                        updateBooks.add(temp);
                    } else {
                        matchedBooks.add(temp);
                        existCollBooks.remove(netBook.getBookId());
                    }
                }
                // Books are saved in this order: new books, then stored-only books, then matched
                // books. Example: stored A and B, server B and C. C goes to updateBooks, B is
                // matched and removed from the map, leaving A, so the list saved is C, A, B.
                updateBooks.addAll(existCollBooks.values());
                updateBooks.addAll(matchedBooks);

                // When there is nothing to save, no value is emitted, but onComplete still runs
                // below. The emitted boolean is false when more than 100 books are involved and
                // true otherwise, and the observer ignores it.
                if (!updateBooks.isEmpty()) {
                    if (updateBooks.size() > 100) {
                        updateBooks.subList(0, 99);
                        emitter.onNext(false);
                    } else {
                        emitter.onNext(true);
                    }
                    CollBookHelper.getsInstance().saveAllBook(updateBooks);
                }

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Once the merge completes, code 16 is posted with true for RxBus
                        // subscribers. An exception during the merge goes to the empty onError
                        // instead, so nothing is posted.
                        RxBus.$().post(16, true);
                    }
                });
    }

    /**
     * 书籍更新
     *
     * @param listId
     */
    private void requestShelfUpdate(String listId) {
        Map<String, String> params = new TreeMap<>();
        // listId carries the comma-joined id string built by getBookIds. The reply is merged by
        // refreshShelf exactly like the full shelf fetch.
        params.put("listId", listId);

        OkGo.<HttpResponse<List<NetBookBean>>>get(Urls.BOOKSHELF_REFRESH)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<List<NetBookBean>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<NetBookBean>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<NetBookBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(HttpResponse<List<NetBookBean>> listHttpResponse) {
                        //更新书架
                        refreshShelf(listHttpResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取需要更新的书籍ids
     */
    private void getBookIds() {
        // Builds a comma-separated list of the ids of every stored book not marked local, ending
        // in a trailing comma: ids a and b give a,b,.
        StringBuilder bookIds = new StringBuilder();
        List<CollBookBean> list = CollBookHelper.getsInstance().findAllBooks();
        for (CollBookBean bean : list) {
            if (bean.isLocal()) continue;

            bookIds.append(bean.get_id()).append(",");
        }

        String books = bookIds.toString();
        // When every book is local or the table is empty, the string stays empty and no update
        // request is sent.
        if (MyValidator.isEmpty(books)) return;

        requestShelfUpdate(books);
    }
}
