/*
 * Starts a book download on a thread pool and fans the outcome back to one outer callback. init()
 * marks the book as downloading and saves it, then creates mThreadSize DownloadRunnable instances
 * that share the chapter list and book object. Each runnable reports through an inner callback
 * that forwards to mDownloadCallback. stopDownload() halts every runnable and is also triggered by
 * the first failure. init() and stopDownload() lock the same runnable list, so stopping never
 * walks the list while it is being filled.
 */
package com.rennevan.module.book.service;

import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class DownloadTask {

    private static final String TAG = "DownloadTask";

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every forwarded event from all runnables of this task.
     */
    DownloadCallback mDownloadCallback;//回调
    CollBookBean taskEvent;
    /**
     * Incremented once per runnable that reports success.
     */
    volatile int mSuccessNumber;
    private List<BookChapterBean> chapterBeans;
    private int mThreadSize;//线程数量
    /**
     * Passed to each runnable as its currentLength and returned unchanged in progress reports.
     */
    private long mContentLength;//总大小
    private long mTotalProgress;
    private List<DownloadRunnable> mDownloadRunnables;

    public DownloadTask(List<BookChapterBean> chapterBeans, CollBookBean taskEvent, int downloadThreadSize,
                        long contentLength, DownloadCallback downloadCallback) {
        this.chapterBeans = chapterBeans;
        this.taskEvent = taskEvent;
        mThreadSize = downloadThreadSize;
        mContentLength = contentLength;
        this.mDownloadRunnables = new ArrayList<>();
        mDownloadCallback = downloadCallback;
    }

    /**
     * 开始下载
     */
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                506, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Must be set before the runnables start, because DownloadRunnable only downloads while
        // the book state is 1.
        taskEvent.setBookState(1);
        CollBookHelper.getsInstance().updataBook(taskEvent);
        synchronized (mDownloadRunnables) {
        for (int i = 0; i < mThreadSize; i++) {
            // Runnables created within the same millisecond receive the same thread id.
            DownloadRunnable downloadRunnable = new DownloadRunnable(chapterBeans, taskEvent, mContentLength, System.currentTimeMillis(), new DownloadCallback() {
                @Override
                public void onFailure(Exception e, CollBookBean collBookBean) {
                    if (PatchProxy.proxy(new Object[]{e, collBookBean}, this, changeQuickRedirect, false,
                            509, new Class[]{Exception.class, CollBookBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A failure in any one runnable stops all of them before the outer callback
                    // hears of it.
                    stopDownload();
                    mDownloadCallback.onFailure(e, taskEvent);
                }

                @Override
                public void onSuccess(CollBookBean collBookBean) {
                    if (PatchProxy.proxy(new Object[]{collBookBean}, this, changeQuickRedirect, false,
                            510, new Class[]{CollBookBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // With several runnables, onSuccess reaches the outer callback once for each
                    // runnable that finishes.
                    mSuccessNumber++;
                    mDownloadCallback.onSuccess(collBookBean);
                }

                @Override
                public void onProgress(CollBookBean collBookBean, int progress, long currentLength, String chapterName) {
                    if (PatchProxy.proxy(new Object[]{collBookBean, new Integer(progress), new Long(currentLength), chapterName}, this, changeQuickRedirect, false,
                            511, new Class[]{CollBookBean.class, int.class, long.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Progress calls from different worker threads are serialised on this task, so
                    // the outer callback gets them one at a time.
                    synchronized (DownloadTask.this) {
                        mDownloadCallback.onProgress(collBookBean, progress, currentLength, chapterName);
                    }
                }

                @Override
                public void stop(CollBookBean collBookBean) {
                    if (PatchProxy.proxy(new Object[]{collBookBean}, this, changeQuickRedirect, false,
                            512, new Class[]{CollBookBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mDownloadCallback.stop(collBookBean);
                }
            });
            // The runnable is submitted before it is added to the list; the shared lock keeps
            // stopDownload() from running in between.
            DownloadManager.getInstance().executorService().execute(downloadRunnable);
            mDownloadRunnables.add(downloadRunnable);
        }
        }
    }

    /**
     * 停止下载
     */
    public void stopDownload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                507, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (mDownloadRunnables) {
            for (DownloadRunnable item : mDownloadRunnables) {
                // Each stop() also sends a stop event through that runnable's callback, so the
                // outer callback receives one stop event per runnable.
                item.stop();
            }
        }
    }

    /**
     * @return 获取当前下载任务id
     */
    public String getId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                508, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The task is identified by the book's id.
        return taskEvent.get_id();
    }

}
