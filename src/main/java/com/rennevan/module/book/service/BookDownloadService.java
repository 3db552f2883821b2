/*
 * Runs a foreground service that keeps a queue of book download tasks and downloads their chapters
 * one task at a time. Tasks arrive as DownloadTaskBean posts on RxBusBook or through the
 * TaskBuilder binder. addToExecutor records each task in mDownloadTaskList and the database,
 * appends it to mDownloadTaskQueue and, when isBusy is false, hands the queue head to repeatWhen.
 * repeatWhen either uses the task's stored chapters or first fetches the catalogue over OkGo;
 * downLoadContent then fetches one chapter per cycle with Jsoup and a 1.5 second pause between
 * cycles. The running task lives in shared fields, so only one download runs at once. When the
 * loop ends it posts an empty DownloadTaskBean, which starts the next queued task.
 */
package com.rennevan.module.book.service;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.manager.ConfigManager;
import com.rennevan.module.book.common.base.BaseService;
import com.rennevan.module.book.common.event.DeleteResponseEvent;
import com.rennevan.module.book.common.event.DeleteTaskEvent;
import com.rennevan.module.book.common.event.DownloadMessage;
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.entity.DownloadTaskBean;
import com.rennevan.module.book.db.helper.BookChapterHelper;
import com.rennevan.module.book.db.helper.BookDownloadHelper;
import com.rennevan.module.book.db.helper.BookResourceHelper;
import com.rennevan.module.book.db.helper.CacheBookHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.utils.BookSaveUtils;
import com.rennevan.module.book.utils.rx.RxBusBook;
import com.rennevan.services.ServiceInitializer;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.rxbus.RxBus;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class BookDownloadService extends BaseService {
    private static final int LOAD_ERROR = -1;
    private static final int LOAD_NORMAL = 0;
    private static final int LOAD_PAUSE = 1;
    private static final int LOAD_DELETE = 2;
    private final ExecutorService mSingleExecutor = Executors.newSingleThreadExecutor();
    /**
     * Tasks waiting or running, in start order; index 0 is the one being downloaded while isBusy
     * is true. It is synchronized because bus subscribers on the main thread and the download loop
     * off the main thread both add to or remove from it.
     */
    final List<DownloadTaskBean> mDownloadTaskQueue = Collections.synchronizedList(new ArrayList<>());
    /**
     * Every known task: the saved list loaded in onCreate plus tasks added later. Listener
     * positions are indexes into this list, and duplicate checks use contains, so they depend on
     * how DownloadTaskBean defines equals.
     */
    List<DownloadTaskBean> mDownloadTaskList;
    /**
     * Bound to the main looper so that listener callbacks posted from download threads run on the
     * UI thread.
     */
    private Handler mHandler;
    /**
     * Set through TaskBuilder.setOnDownloadListener and cleared in onUnbind.
     */
    OnDownloadListener mDownloadListener;
    /**
     * One instance is reused for every progress post, so any receiver that keeps a reference sees
     * it change with later posts.
     */
    private BookDownloadMessageBean messageBean;
    /**
     * Guards the single download loop: addToExecutor and channel 21 only start the head of the
     * queue while this is false, and every path that ends a task sets it back to false.
     */
    boolean isBusy = false; //现在在像服务器请求数据 网络阻塞
    List<BookChapterBean> bookChapterBeans;  //当前下载 的章节 集合
    BookChapterBean bookChapterBean;  //当次下载的章节
    int curPos;  //当前 下载 章节的位置
    /**
     * Count of chapters attempted in the running task, compared against getNeedDownNum. It grows
     * on a successful or failed fetch but not on LOAD_CONTENT_ALREADY, and it is saved back into
     * the task after each cycle.
     */
    int progress;
    /**
     * Set by TaskBuilder.setDownloadStatus for the task with status 1; the download loop reads it,
     * removes that task and clears it.
     */
    private boolean isCancel = false;
    /**
     * Written by channel 25. While it is false, each poll cycle skips the fetch and leaves curPos
     * and progress unchanged, so the same chapter is tried again after the next pause.
     */
    boolean networkStatus = true;   //网络 状态
    /**
     * Registered at the end of onCreate and unregistered in onDestroy, so it lives exactly as long
     * as the service.
     */
    private NetWorkChangReceiver netWorkChangReceiver;
    /**
     * Set by channel 28 and cleared by the download loop once it has acted on it.
     */
    boolean taskStop = false; //停止网络请求 轮询
    private final int LOAD_CONTENT_SUCCESS = 1; //获取 章节成功
    private final int LOAD_CONTENT_FAIL = -1;    //获取 章节失败
    int loadResult = LOAD_CONTENT_FAIL;           // 获取 章节 结果
    private final int LOAD_CONTENT_ALREADY = 0; //章节存在  网络未获取

    @Override
    public void onCreate() {
        super.onCreate();
        // Called first so that the foreground notification is in place before any other setup work
        // runs.
        myStartForeground();
        mHandler = new Handler(getMainLooper());
        // Must be loaded before initQueue runs, because the queue is rebuilt from this list.
        mDownloadTaskList = BookDownloadHelper.getsInstance().getBookDownloadList();
        // Starts the task at the head of the queue when channel 21 fires and no download is
        // running; the Boolean value is not read. Like the other bus subscriptions, it is handed
        // to addDisposable so that BaseService releases it at destroy.
        addDisposable(RxBus.$().<Boolean>register(21)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isCover) throws Exception {
                        if (mDownloadTaskQueue.size() > 0 && !isBusy) {
                            isBusy = true;
                            repeatWhen(mDownloadTaskQueue.get(0));
                        }
                    }
                }));
        // Channel 25 carries the network flag that the download loop checks before each fetch.
        addDisposable(RxBus.$().<Boolean>register(25)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isCanRead) throws Exception {
                        networkStatus = isCanRead;
                    }
                }));
        // Channel 28 drops every queued and listed task for a book, saves those tasks with status
        // 3, and sets taskStop. The flag is global, so the running loop stops at its next poll
        // even when it is downloading a different book.
        addDisposable(RxBus.$().<String>register(28)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String bookId) throws Exception {
                        taskStop = true;   //通知 网络请求轮询 停止
                        if (!mDownloadTaskQueue.isEmpty()) {
                            for (int i = 0; i < mDownloadTaskQueue.size(); i++) {
                                if (mDownloadTaskQueue.get(i).getBookId().equals(bookId)) {
                                    mDownloadTaskQueue.remove(i);
                                }
                            }
                        }

                        if (!mDownloadTaskList.isEmpty()) {
                            for (int i = 0; i < mDownloadTaskList.size(); i++) {
                                if (mDownloadTaskList.get(i).getBookId().equals(bookId)) {
                                    mDownloadTaskList.get(i).setStatus(3);
                                    BookDownloadHelper.getsInstance().updateBookDownload(mDownloadTaskList.get(i));
                                    mDownloadTaskList.remove(i);
                                }
                            }
                        }
                    }
                }));

        // Only refills the queue; nothing starts downloading until addToExecutor or channel 21
        // picks up the queue head.
        initQueue();
        netWorkChangReceiver = new NetWorkChangReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netWorkChangReceiver, filter);
    }

    /**
     * Requeues saved tasks whose status is 1 or 2, keeping their list order. For saved statuses 5,
     * 1, 3 and 2, the second and the fourth task enter the queue, in that order.
     */
    private void initQueue() {
        for (DownloadTaskBean book : mDownloadTaskList) {
            if (book.getStatus() == 1 || book.getStatus() == 2) {
                mDownloadTaskQueue.add(book);  //初始 下载队列
            }
        }
    }

    /**
     * From API 26 a service started in the foreground must call startForeground soon after
     * starting, with a notification on a channel, which ServiceInitializer creates.
     */
    private void myStartForeground() {
        ServiceInitializer.init(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new TaskBuilder, but as an inner class it works on this service's
        // fields, so every client sees the same list and queue.
        return new TaskBuilder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A bean with an empty bookId is the signal that starts the next queued task. Any other
        // bean is added only if checkAndAlterDownloadTask finds no equal task in the list; an
        // equal task is ignored.
        addDisposable(RxBusBook.getInstance().toObservable(DownloadTaskBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadTaskBean>() {
                    @Override
                    public void accept(DownloadTaskBean downloadTaskBean) {
                        //空任务 用于启动队列中的下个任务; 任务列表中没有 重复任务时 添加
                        if (TextUtils.isEmpty(downloadTaskBean.getBookId()) || !checkAndAlterDownloadTask(downloadTaskBean)) {
                            addToExecutor(downloadTaskBean);
                        }
                    }
                }));
        // Answers whether a book may be deleted. The answer is false while any queued task belongs
        // to the book. Otherwise that book's tasks are dropped from the in-memory list only, with
        // no helper call, and the answer is true. A DeleteResponseEvent is posted in both cases.
        addDisposable(RxBusBook.getInstance().toObservable(DeleteTaskEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeleteTaskEvent>() {
                    @Override
                    public void accept(DeleteTaskEvent deleteTaskEvent) {
                        boolean deleteResponse = true;
                        for (DownloadTaskBean bean : mDownloadTaskQueue) {
                            if (bean.getBookId().equals(deleteTaskEvent.collBook.get_id())) {
                                deleteResponse = false;
                                break;
                            }
                        }
                        if (deleteResponse) {
                            Iterator<DownloadTaskBean> iterator = mDownloadTaskList.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().getBookId().equals(deleteTaskEvent.collBook.get_id())) {
                                    iterator.remove();
                                }
                            }
                        }
                        RxBusBook.getInstance().post(new DeleteResponseEvent(deleteResponse, deleteTaskEvent.collBook));
                    }
                }));
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 检查 下载任务是否已在任务列表中 不存在时 在任务名后追加章节范围
     *
     * @param taskBean 下载任务
     * @return 存在返回true
     */
    final boolean checkAndAlterDownloadTask(DownloadTaskBean taskBean) {
        //不存在 任务列表中无重复任务
        if (!mDownloadTaskList.contains(taskBean)) {
            // The chapter range is appended before the task is stored, so the saved and listed
            // name carries the suffix, and setDownloadStatus later matches tasks by this full
            // name.
            taskBean.setTaskName(taskBean.getTaskName() + getString(R.string.wy_download_chapter_scope, taskBean.getCurrentChapter(), taskBean.getLastChapter()));
            // Posted only for new tasks, before addToExecutor actually queues them.
            postMessage("成功添加到缓存队列");
            return false;
        }
        return true;
    }

    /**
     * 加入 下载队列
     *
     * @param taskBean 下载任务
     */
    final void addToExecutor(DownloadTaskBean taskBean) {
        // An empty bookId adds nothing and only gives the queue head a chance to start.
        if (!TextUtils.isEmpty(taskBean.getBookId())) {
            // A task that is already listed, such as one resumed through setDownloadStatus, is not
            // saved again, but it is still appended to the queue.
            if (!mDownloadTaskList.contains(taskBean)) {
                mDownloadTaskList.add(taskBean);
                //保存当前下载队列
                BookDownloadHelper.getsInstance().saveBookDownload(taskBean);
            }
            mDownloadTaskQueue.add(taskBean);
        }
        // When a download is already running, the new task waits until that loop ends and posts
        // the empty signal task.
        if (mDownloadTaskQueue.size() > 0 && !isBusy) {
            isBusy = true;
            repeatWhen(mDownloadTaskQueue.get(0));
        }
    }

    /**
     * 请求下载过程
     */
    final void repeatWhen(DownloadTaskBean taskBean) {
        // Copies the task's saved position and progress into the shared fields that
        // downLoadContent reads. A task saved with currentChapter 40 and progress 10 resumes at
        // chapter index 40 with 10 chapters already counted.
        Logger.e(taskBean.toString());
        curPos = taskBean.getCurrentChapter();
        progress = taskBean.getProgress();
        bookChapterBeans = taskBean.getBookChapters();
        // Status 1 marks the running task; setDownloadStatus case 3 relies on it to flag the task
        // for cancel instead of removing it.
        taskBean.setStatus(1);
        if (bookChapterBeans != null && bookChapterBeans.size() > 0) {
            downLoadContent(taskBean);
        }
        else {  //联网请求章节列表后 开始下载
            Logger.e("获取书籍目录");
            updateNovelDirectory(taskBean.getBookId(), taskBean.getSiteId(), taskBean);
        }
    }

    /**
     * 加载章节
     *
     * @param bookChapter 要下载的章节
     * @param bean        下载任务
     * @return 1 请求成功 0 章节缓存存在 -1请求失败
     */
    final int loadContent(BookChapterBean bookChapter, DownloadTaskBean bean) {
        Logger.d(bean.getBookName() + ":" + bookChapter.getName());
        // getContent is the only step here; the name and chapter are logged first.
        return getContent(bookChapter, bean);
    }

    /**
     * Runs on the download thread and blocks on the page fetch, which has a 20 second timeout. It
     * returns LOAD_CONTENT_SUCCESS or LOAD_CONTENT_FAIL through the shared loadResult field, and
     * any exception from fetching, parsing or saving counts as a failure.
     */
    private int getContent(BookChapterBean bookChapter, DownloadTaskBean bean) {
        try {
            // Content rules are looked up per site key; a site with no rules fails at once without
            // a network request.
            List<String> contentRegular = ConfigManager.getInstance().getConfigInfoContent(bookChapter.getSiteKey());
            if (MyValidator.isEmpty(contentRegular)) {
                Logger.e(bookChapter.getSiteKey() + " Regular is null");
                loadResult = LOAD_CONTENT_FAIL;
                return loadResult;
            }
            Document doc = Jsoup.connect(bookChapter.getUrl())
                    .timeout(20000).get();
            // ConfigManager turns the page into chapter text using the site's rules; the text is
            // saved to storage before the chapter row is marked cached.
            String content = ConfigManager.getInstance().doc2String(doc, contentRegular, bookChapter.getSiteKey());
            //保存章节.
            BookSaveUtils.getInstance().saveChapterInfo(bean.getBookId(), bookChapter.getSiteId(), bookChapter.getChapterId(), content);
            //更新当前章节信息 已下载状态
            bookChapter.setIsCache(true);
            // The chapter is flagged by MyValidator.contentIsNull, so a fetch that returns almost
            // no text still counts as a success but is marked.
            bookChapter.setContentIsNull(MyValidator.contentIsNull(content, 50));
            //保存更新 书籍章节信息
            BookChapterHelper.getsInstance().saveBookChapter(bookChapter);
            // Resource and cache records are updated only for a book found in the collection;
            // other books only get their chapter saved.
            CollBookBean collBookBean = CollBookHelper.getsInstance().findBookById(bookChapter.getBookId());
            if (collBookBean != null) {
                BookResourceHelper.getsInstance().downloadUpdate(bean.getBookId(), bookChapter.getSiteId());
                //保存已经下载完成的书籍
                CacheBookHelper.getsInstance().saveBook(collBookBean);
            }
            loadResult = LOAD_CONTENT_SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            loadResult = LOAD_CONTENT_FAIL;
        }
        return loadResult;
    }

    //发送下载状态 变化消息
    private void postMessage(String msg) {
        RxBusBook.getInstance().post(new DownloadMessage(msg));
    }

    //发送任务 正在下载任务
    final void post(DownloadTaskBean downloadingBean) {
        // A DownloadTaskBean posted here reaches the onStartCommand subscriber, so an empty bean
        // restarts the queue.
        RxBusBook.getInstance().post(downloadingBean);
    }

    final void postDownloadChange(DownloadTaskBean taskBean, int status, String nowChapterName) {
        // The tip shows the raw progress count, which can run past the needed number by one when
        // the loop finishes.
        String tip = String.format(getString(R.string.book_read_download_progress), taskBean.getBookName(), progress, taskBean.getNeedDownNum(), nowChapterName);
        // Caps progress at the needed count for the percentage. With progress 12 and 10 needed
        // this uses 10, giving 100.00%; with progress 3 and 8 needed it gives 37.50%.
        int progressNum = progress > taskBean.getNeedDownNum() ? taskBean.getNeedDownNum() : progress;
        String progressPercentage = new DecimalFormat("0.00").format((float) progressNum / taskBean.getNeedDownNum() * 100) + "%";
        if (messageBean == null) {
            messageBean = new BookDownloadMessageBean(taskBean.getBookName(), taskBean.getBookId(), status, tip, progressPercentage, taskBean.getDownAll());
        } else {
            messageBean.setBookName(taskBean.getBookName());
            messageBean.setBookId(taskBean.getBookId());
            messageBean.setStatus(status);
            messageBean.setTip(tip);
            messageBean.setProgressTip(progressPercentage);
            messageBean.setDownAll(taskBean.getDownAll());
        }
        // The same message bean goes to three channels, and the live queue itself goes to channel
        // 27, so receivers hold a reference to a list that keeps changing.
        RxBus.$().post(17, messageBean);
        RxBus.$().post(26, messageBean);
        RxBus.$().post(24, messageBean);
        RxBus.$().post(27, mDownloadTaskQueue);

        if (mDownloadListener != null) {
            // The position is an index into mDownloadTaskList, and it is -1 when the task is not
            // in that list.
            int position = mDownloadTaskList.indexOf(taskBean);
            int finalProgressNum = progressNum;
            OnDownloadListener listener = mDownloadListener;
            // Called from download worker threads, so the listener is invoked on the main looper.
            // Listener, position and progress are captured before posting, so an unbind in between
            // cannot leave the callback without a listener.
            mHandler.post(() -> listener.onDownloadChange(position, status, finalProgressNum + ""));
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // After unbinding, no new progress callbacks are posted because mDownloadListener is null.
        mDownloadListener = null;
        return super.onUnbind(intent);
    }

    /**
     * Implemented by the bound client. onDownloadChange gets the capped progress count as a
     * string, and onDownloadResponse reports status changes made through the binder.
     */
    public interface OnDownloadListener {
        void onDownloadChange(int position, int status, String progress);

        void onDownloadResponse(int position, int status);
    }

    /**
     * Operations that a bound client can call through the binder returned by onBind.
     */
    public interface IDownloadManager {
        void setAllDownloadStatus(int status);

        void setDownloadStatus(String bookName, int status);

        void onCancelTask(String bookId);

        List<DownloadTaskBean> getDownloadTaskList();

        void setOnDownloadListener(OnDownloadListener mDownloadListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate; the bus subscriptions are released by
        // BaseService.
        unregisterReceiver(netWorkChangReceiver);
        Logger.d("BookDownloadService.onDestroy");
    }


    /**
     * Binder handed to clients. Its methods run on the caller's thread and change the service's
     * list, queue and flags directly.
     */
    class TaskBuilder extends Binder implements IDownloadManager {

        @Override
        public void setAllDownloadStatus(int status) {

        }

        @Override
        public List<DownloadTaskBean> getDownloadTaskList() {
            // Read-only view of the live list: callers cannot change it, but they see later
            // changes made by the service.
            return Collections.unmodifiableList(mDownloadTaskList);
        }

        @Override
        public void setOnDownloadListener(OnDownloadListener mDownloadListener) {
            BookDownloadService.this.mDownloadListener = mDownloadListener;
        }

        @Override
        public void setDownloadStatus(String taskName, int status) {
            // Only statuses 2 (resume) and 3 (remove) are handled; any other value does nothing.
            switch (status) {
                //恢复下载
                case 2:
                    DownloadTaskBean taskBean;
                    // Every listed task with this name is set to status 2, reported at its list
                    // index, and queued again through addToExecutor, which starts it at once if no
                    // download is running. mDownloadListener is called without a null check, so it
                    // must be set before this runs.
                    for (int i = 0; i < mDownloadTaskList.size(); i++) {
                        taskBean = mDownloadTaskList.get(i);
                        if (taskName.equals(taskBean.getTaskName())) {
                            taskBean.setStatus(2);
                            mDownloadListener.onDownloadResponse(i, 2);
                            addToExecutor(taskBean);
                        }
                    }
                    break;
                //删除 队列
                case 3:
                    // Acts only on the first queued task with this name. The break right after
                    // remove also ends the for-each before its iterator is used on the changed
                    // list.
                    for (DownloadTaskBean bean : mDownloadTaskQueue) {
                        if (bean.getTaskName().equals(taskName)) {
                            //正在下载的任务 不删除 只标记取消
                            if (bean.getStatus() == 1 && bean.getTaskName().equals(taskName)) {
                                // The running task stays in the queue; only isCancel is set,
                                // and the download loop removes it at its next check.
                                isCancel = true;
                            }
                            else {  //列表非下载任务 直接删除
                                bean.setStatus(3);
                                mDownloadTaskQueue.remove(bean);
                                int position = mDownloadTaskList.indexOf(bean);
                                mDownloadListener.onDownloadResponse(position, 3);
                            }
                            break;
                        }
                    }
            }
        }

        @Override
        public void onCancelTask(String bookId) {
            // Only the queue is changed here; the task list, the saved records and the flags of a
            // running download stay as they are.
            if (mDownloadTaskQueue != null && !mDownloadTaskQueue.isEmpty()) {
                for (int i = 0; i < mDownloadTaskQueue.size(); i++) {
                    if (mDownloadTaskQueue.get(i).getBookId().equals(bookId)) {
                        mDownloadTaskQueue.remove(i);

                    }
                }
            }
        }
    }

    /**
     * 获取 书籍章节目录
     */
    private void updateNovelDirectory(String bookId, String siteId, DownloadTaskBean downloadTask) {
        // The TreeMap keeps the request parameters sorted by key.
        Map<String, String> params = new TreeMap<>();
        params.put("bookId", bookId);
        params.put("siteId", siteId);
        ((Observable<HttpResponse<ChapterBean>>) ((GetRequest) ((GetRequest) ((GetRequest) OkGo
                .<HttpResponse<ChapterBean>>get(Urls.BOOK_CATALOGUE))
                .headers(OkGoUtil.getHttpHeaders()))
                .params(OkGoUtil.getHttpParams(params)))
                .converter(new JsonCallback<HttpResponse<ChapterBean>>() {
                }).adapt(new ObservableResponse<HttpResponse<ChapterBean>>()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<ChapterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The request is handed to addDisposable so it is disposed together with
                        // the service.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<ChapterBean> response) {
                        // Builds one chapter row per catalogue entry. The site id and site key
                        // both take the response's site id, and the URL fills the response's
                        // template, so a template "a/[chapterid]" with entry url "123" gives
                        // "a/123". response.data is read without a null check.
                        List<BookChapterBean> bookChapters = new ArrayList<>();
                        //当请求成功时候 保存更新 章节 信息
                        if (response.data.getList() != null) {
                            BookChapterBean chapterBean;
                            for (ChapterBean.ListBean chapter : response.data.getList()) {
                                chapterBean = new BookChapterBean();
                                //章节所属书籍
                                chapterBean.setBookId(bookId);
                                //章节名称
                                chapterBean.setName(chapter.getName());
                                //章节所属渠道
                                chapterBean.setSiteId(response.data.getSiteId());
                                //当前网站 章节ID
                                chapterBean.setChapterId(chapter.getUrl());
                                //当前网站规则 名称
                                chapterBean.setSiteKey(response.data.getSiteId());
                                //章节Url地址
                                chapterBean.setUrl(response.data.getChapter().replace("[chapterid]", chapter.getUrl()));
                                //目录列表
                                bookChapters.add(chapterBean);
                            }
                        }
                        //保存 获取章节信息 并且 下载内容
                        if (bookChapters.size() > 0) {
                            // Chapters are saved in the background while the download starts from
                            // this in-memory list.
                            BookChapterHelper.getsInstance().saveBookChaptersWithAsync(bookChapters);
                            CollBookBean collBookBean = CollBookHelper.getsInstance().findBookById(bookId);
                            // A book that is not in the collection has no record to update.
                            if (collBookBean != null) {
                                // The collection record takes its site id from the first chapter's
                                // link.
                                collBookBean.setSiteId(bookChapters.get(0).getLink());
                                collBookBean.setBookChapters(bookChapters);
                                collBookBean.setChaptersCount(bookChapters.size());
                                CollBookHelper.getsInstance().updataBook(collBookBean);
                            }
                            // The download loop reads the chapters from this field.
                            bookChapterBeans = bookChapters;
                            downLoadContent(downloadTask);
                        } else {   //联网请求未返回 章节列表 选择下个任务
                            // An empty catalogue ends the task with status 5 and frees the loop,
                            // but no signal task is posted, so the next queued task waits for
                            // another addToExecutor call or channel 21.
                            mDownloadTaskQueue.remove(downloadTask);
                            isBusy = false;
                            downloadTask.setStatus(5);
                            downloadTask.setComplete(true);
                            BookDownloadHelper.getsInstance().saveBookDownload(downloadTask);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e, false);
                        // A failed catalogue request ends the task the same way as an empty
                        // catalogue.
                        mDownloadTaskQueue.remove(downloadTask);
                        isBusy = false;
                        downloadTask.setStatus(5);
                        downloadTask.setComplete(true);
                        BookDownloadHelper.getsInstance().saveBookDownload(downloadTask);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 开始下载书籍内容
     */
    final void downLoadContent(DownloadTaskBean downloadTaskBean) {
        // A saved position past the end is clamped to the last chapter: with 100 chapters, curPos
        // 120 becomes 99. Both callers pass a non-empty chapter list.
        if (curPos >= bookChapterBeans.size()) {
            curPos = bookChapterBeans.size() - 1;
        }
        bookChapterBean = bookChapterBeans.get(curPos);
        postDownloadChange(downloadTaskBean, 1, bookChapterBean.getTitle());
        Observable.just(1)
                .repeatWhen(new Function<Observable<Object>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Object> observable) throws Exception {
                        return observable.flatMap(new Function<Object, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Object o) throws Exception {
                                // The repeat check runs after every fetch, including the first
                                // one, which runs before any check.
                                postDownloadChange(downloadTaskBean, 1, bookChapterBean.getTitle());
                                // The loop goes on while chapters remain and progress is at most
                                // the needed count. Starting at progress 0 with 3 needed,
                                // successful fetches raise progress to 1, 2, 3 and 4, and the
                                // check then fails, so four chapters are fetched.
                                if ((curPos < bookChapterBeans.size()) && progress <= downloadTaskBean.getNeedDownNum()) {
                                    // A stop request, or the cancel of this task, ends the loop
                                    // without marking the task complete or saving its position
                                    // here. The signal task is posted so the next queued task can
                                    // start.
                                    if (taskStop || isCancel) {
                                        // A cancelled task leaves the queue, so the signal task
                                        // below starts the next one rather than this again.
                                        if (isCancel) {
                                            downloadTaskBean.setStatus(3);
                                            mDownloadTaskQueue.remove(downloadTaskBean);
                                        }
                                        taskStop = false;
                                        isCancel = false;
                                        isBusy = false;
                                        postDownloadChange(downloadTaskBean, 5, bookChapterBean.getTitle());
                                        post(new DownloadTaskBean());
                                        return Observable.error(new Throwable("轮询结束"));
                                    }
                                    // The 1.5 second pause spaces out requests; when the delayed
                                    // value arrives, repeatWhen subscribes again and the next
                                    // chapter is fetched.
                                    return Observable.just(1).delay(1500, TimeUnit.MILLISECONDS);

                                } else {
                                    // Reached when the chapters run out or progress passes the
                                    // needed count. The book name goes to channel 7, and the task
                                    // is saved with its final position, marked complete and given
                                    // status 5.
                                    RxBus.$().post(7, downloadTaskBean.getBookName());
                                    postDownloadChange(downloadTaskBean, 5, bookChapterBean.getTitle());
                                    isBusy = false;
                                    //记录完成任务 暂时不删除
                                    downloadTaskBean.setCurrentChapter(curPos);
                                    downloadTaskBean.setProgress(progress);
                                    downloadTaskBean.setComplete(true);
                                    downloadTaskBean.setStatus(5);
                                    BookDownloadHelper.getsInstance().updateBookDownload(downloadTaskBean);
                                    //发送空任务 启动队列中的下个任务
                                    post(new DownloadTaskBean());
                                    mDownloadTaskQueue.remove(downloadTaskBean);  //移出下载队列
                                    // The error ends the repeat and goes to the empty onError
                                    // handler, so nothing is logged.
                                    return Observable.error(new Throwable("轮询结束"));
                                }
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer next) {
                        // With the network flag off, the cycle does nothing and the next repeat
                        // tries the same chapter again.
                        if (networkStatus) {
                            int loadState = loadContent(bookChapterBean, downloadTaskBean);
                            // The position is saved before it is advanced, so the stored
                            // currentChapter is the chapter just tried. If index 7 was tried, 7 is
                            // saved and curPos becomes 8, and a later restart begins again at 7.
                            downloadTaskBean.setCurrentChapter(curPos);
                            downloadTaskBean.setProgress(progress);
                            BookDownloadHelper.getsInstance().updateBookDownload(downloadTaskBean);
                            if (loadState == LOAD_CONTENT_SUCCESS) { //网络请求章节数据成功后 跳转下个章节
                                // The status-5 post fires only when progress has already passed
                                // the needed count before the increment below.
                                if (progress <= downloadTaskBean.getNeedDownNum()) {
                                    postDownloadChange(downloadTaskBean, 1, bookChapterBean.getTitle());
                                } else if (progress > downloadTaskBean.getNeedDownNum()) {
                                    postDownloadChange(downloadTaskBean, 5, bookChapterBean.getTitle());
                                }
                                curPos++;
                                progress++;
                            } else if (loadState == LOAD_CONTENT_ALREADY) {  //章节已经存在 跳转下个章节
                                postDownloadChange(downloadTaskBean, 1, bookChapterBean.getTitle());
                                curPos++;
                            }
                            else if (loadState == LOAD_CONTENT_FAIL)  //章节请求失败 跳转下个章节
                            {
                                curPos++;
                                progress++;
                            }
                            // At the end of the list bookChapterBean stays on the last chapter,
                            // which the repeat check then uses for its final status post.
                            if (curPos < bookChapterBeans.size()) {
                                bookChapterBean = bookChapterBeans.get(curPos);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
