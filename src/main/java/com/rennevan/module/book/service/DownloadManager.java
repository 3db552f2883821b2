/*
 * Runs as an Android service that downloads stored books one at a time. startDownload() rebuilds a
 * queue from all stored books, putting non-local state-1 books ahead of state-2 ones, and starts
 * its head. The head starts directly as a DownloadTask when its chapters are stored, otherwise
 * after CatalogueObserver fetches the catalogue. isLoad and the runningTasks deque together block
 * a second start. onSuccess and onFailure clear both and call startDownload() again, as stop()
 * does while the network is up, so each finished book leads to the next.
 */
package com.rennevan.module.book.service;

import android.app.Notification;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;

import com.rennevan.base.Urls;
import com.rennevan.module.book.common.base.BaseService;
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.utils.rx.RxBusBook;
import com.rennevan.services.ServiceInitializer;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.rxbus.RxBus;
import com.lzy.okgo.OkGo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 书籍下载
 */

public class DownloadManager extends BaseService implements DownloadCallback {
    private static final String TAG = "DownloadDispatcher";
    // 核心线程数量
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = 1;
    // 下载任务线程池
    private ExecutorService mExecutorService;
    private static volatile DownloadManager sDownloadDispatcher;

    /**
     * Cleared and refilled by startDownload(). The bus gets a copy, since a rebuild on the
     * download thread may empty it before the subscribers read it.
     */
    final List<CollBookBean> mDownloadTaskQueue = Collections.synchronizedList(new ArrayList<CollBookBean>());

    /**
     * Snapshot of all stored books, reloaded by each startDownload() call and read only by
     * initQueue.
     */
    private List<CollBookBean> mDownloadTaskList;
    /**
     * Blocks startDownload(CollBookBean, ...) from starting a second book; cleared by stop,
     * onSuccess, onFailure, onDestroy, network loss, and by addToExecutor when nothing runs.
     */
    volatile boolean isLoad = false;
    /**
     * Last value from network event 25; stop() restarts the queue only while it is true.
     */
    boolean network = true;

    //并发的数量
    private static final int THREAD_SIZE = 1;
    /**
     * Both places that add a task first check it is empty, so a non-empty deque means a download
     * is active.
     */
    final Deque<DownloadTask> runningTasks = new ConcurrentLinkedDeque<>();

    public static DownloadManager getInstance() {
        if (sDownloadDispatcher == null) {
            synchronized (DownloadManager.class) {
                if (sDownloadDispatcher == null) {
                    sDownloadDispatcher = new DownloadManager();
                }
            }
        }
        return sDownloadDispatcher;
    }


    private void myStartForeground() {
        // On API 26 and above this runs as a foreground service with notification id 1, on the
        // channel ServiceInitializer creates. It is called from both onCreate and onStartCommand.
        ServiceInitializer.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myStartForeground();
        startDownload();
        // Event 25 carries network availability and is handled on the main thread; event 28 below
        // stops running tasks on a new thread.
        addDisposable(RxBus.$().register(25).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkStateConsumer(this))); //无网暂停   有网开启

        addDisposable(RxBus.$().register(28).
                subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new StopDownloadConsumer(this)));
        netWorkChangReceiver = new NetWorkChangReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkChangReceiver, intentFilter);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        myStartForeground();
        // Added on every start command; each subscription forwards the stream's Boolean values to
        // addToExecutor on the main thread.
        addDisposable(RxBusBook.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExecutorTriggerConsumer(this)));
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public synchronized ExecutorService executorService() {
        if (mExecutorService == null) {
            // One core thread and no upper limit; the SynchronousQueue holds nothing, so a task
            // with no idle thread gets a new one, and extra threads end after 60 idle seconds.
            mExecutorService = new ThreadPoolExecutor(CORE_POOL_SIZE, Integer.MAX_VALUE, 60L,
                    TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                    new DownloadThreadFactory(this));
        }
        return mExecutorService;
    }


    public void startDownload(CollBookBean collBookBean, final DownloadCallback callback) {
        // While a book is loading the call only refreshes the shelf.
        if (!isLoad) {
            isLoad = true;
            List<BookChapterBean> mBookChapters = collBookBean.getBookChaptersList();
            if (mBookChapters == null || mBookChapters.isEmpty()) {
                updateNovelDirectory(collBookBean.get_id(), collBookBean.getSiteId(), collBookBean, callback);
            } else if (runningTasks.isEmpty()) {
                DownloadTask task = new DownloadTask(mBookChapters, collBookBean, 1, 1L, callback);
                task.init();
                runningTasks.add(task);
                postDownloadChange(collBookBean);
            }
        }
        refreshShelfData();
    }

    @Override
    public void stop(CollBookBean bean) {
        // A state-1 book keeps its state and its place at the queue front; any other becomes state
        // 4, which initQueue skips.
        if (bean.getBookState() != 1) {
            bean.setBookState(4);
            CollBookHelper.getsInstance().updataBook(bean);
        }
        // Clearing the deque and flag lets startDownload() begin the next book; with the network
        // down, the restart waits for network event 25.
        runningTasks.clear();
        isLoad = false;
        if(network){
            startDownload();
        }
    }


    /**
     * Only signals each task; runningTasks is cleared later by stop, onSuccess, onFailure or
     * onDestroy.
     */
    public void stopDownLoad() {
        for (DownloadTask task : runningTasks) {
            task.stopDownload();
        }
    }


    /**
     * With stored books A(2), B(1), C(1), D(2) the queue becomes C, B, A, D: state-1 books go to
     * the front, state-2 books are appended. Local books, books already queued and other states
     * are left out.
     */
    private void initQueue() {

        for (CollBookBean bean : mDownloadTaskList) {
            if (!mDownloadTaskQueue.contains(bean)) {
                if (!bean.isLocal()) {
                    if (bean.getBookState() == 1) {
                        mDownloadTaskQueue.add(0, bean);
                    } else if (bean.getBookState() == 2) {
                        mDownloadTaskQueue.add(bean);
                    }
                }
            }
        }
    }

    private void updateNovelDirectory(String _id, String siteId, final CollBookBean bean, final DownloadCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("bookId", _id);
        params.put("siteId", siteId);
        // Fetched on an io thread; CatalogueObserver gets the result on the main thread.
        OkGo.<HttpResponse<ChapterBean>>get(Urls.BOOK_CATALOGUE)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new CatalogueCallback(this))
                .adapt(new ObservableResponse<HttpResponse<ChapterBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new CatalogueSubscribeConsumer(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CatalogueObserver
                        (this, _id,
                                callback, bean));
    }

    /**
     * Whatever the Boolean, isLoad is reset only when nothing runs, so a trigger during a download
     * just rebuilds the queue without starting another.
     */
    final void addToExecutor(Boolean aBoolean) {
        if (runningTasks.isEmpty()) {
            isLoad = false;
        }
        startDownload();

    }

    @Override
    public void onSuccess(CollBookBean bean) {
        // State 3 takes the book out of initQueue's selection, so the next startDownload() moves
        // on.
        bean.setBookState(3);
        CollBookHelper.getsInstance().updataBook(bean);
        refreshShelfData();
        RxBus.$().post(7, bean.getTitle());
        // Both must be cleared before startDownload(), which otherwise starts nothing.
        isLoad = false;
        runningTasks.clear();
        startDownload();
    }

    @Override
    public void onFailure(Exception e, CollBookBean bean) {
        // State 4 drops the book from the queue, so a failing book is not picked again on the next
        // rebuild.
        bean.setBookState(4);
        CollBookHelper.getsInstance().updataBook(bean);
        // Only these two messages get a toast; other failures are stored without one.
        if (e.getMessage().contains("Regular is null")) {
            MyToastUtil.show("书籍来源出现异常，下载失败，请稍候尝试");
        } else if (e.getMessage().contains("No directory")) {
            MyToastUtil.show("书籍目录出现异常，下载失败，请稍候尝试");
        }
        refreshShelfData();
        runningTasks.clear();
        isLoad = false;
        startDownload();
    }

    @Override
    public void onProgress(CollBookBean bean, int progress, long total, String currentLoadingChapterName) {

        bean.setDownloadProgress(progress);
        // With 120 chapters needed, progress 120 sets state 3; every update is stored and posted,
        // whatever the progress.
        if (bean.getDownloadNeedDownNum() == bean.getDownloadProgress()) {
            bean.setBookState(3);
        }
        CollBookHelper.getsInstance().updataBook(bean);
        postDownloadChange(bean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isLoad = false;
        runningTasks.clear();
        unregisterReceiver(netWorkChangReceiver);
    }

    private void postDownloadChange(CollBookBean bean) {
        // Event 26 carries the changed book; events 17 and 24 each get their own copy of the
        // queue.
        RxBus.$().post(26, bean);
        RxBus.$().post(17, new ArrayList<>(mDownloadTaskQueue));
        RxBus.$().post(24, new ArrayList<>(mDownloadTaskQueue));
    }

    private void refreshShelfData() {
        RxBus.$().post(29, new ArrayList<>(mDownloadTaskQueue));
    }

    //网络监听
    private NetWorkChangReceiver netWorkChangReceiver;

    /**
     * Rebuilds the queue from the database and starts its head only when no task runs; the
     * overload then still checks isLoad.
     */
    final void startDownload() {
        mDownloadTaskQueue.clear();
        mDownloadTaskList = CollBookHelper.getsInstance().findAllBooks();
        initQueue();
        if (!mDownloadTaskQueue.isEmpty() && runningTasks.isEmpty()) {
            startDownload(mDownloadTaskQueue.get(0), this);
        }
    }
}
