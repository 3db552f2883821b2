/*
 * Downloads a book's chapters on a worker thread, one chapter per pass of the loop in run(), and
 * reports each step through a DownloadCallback. Each chapter page is fetched with Jsoup, converted
 * to text using the site's rules from ConfigManager, saved, and then marked as cached in the
 * book's chapter-status JSON. The runnable keeps its own progress counter, which starts from the
 * book's stored download progress, while the chapter list and the book object are shared with
 * whoever created it. stop() and resume() only flip a volatile flag, which run() checks once per
 * pass.
 */
package com.rennevan.module.book.service;

import com.rennevan.base.manager.ConfigManager;
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookChapterHelper;
import com.rennevan.module.book.db.helper.BookResourceHelper;
import com.rennevan.module.book.db.helper.CacheBookHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.utils.BookSaveUtils;
import com.rennevan.utils.MyValidator;
import com.google.gson.Gson;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Downloads one chapter per pass of a loop in run() until taskEvent's download count is
 * reached.
 */
public class DownloadRunnable implements Runnable {


    private static final String TAG = "DownloadRunnable";
    /**
     * 运行状态
     */
    private static final int STATUS_DOWNLOADING = 1;
    /**
     * 停止状态
     */
    private static final int STATUS_STOP = 2;
    /**
     * Passed to every PatchProxy.proxy call in this class; when that call reports isSupported, the
     * method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<BookChapterBean> chapterBeans;
    private CollBookBean taskEvent;
    /**
     * 当前章节状态
     */
    private int mProgress;
    /**
     * 当前下载状态
     */
    private volatile int mStatus = STATUS_DOWNLOADING;
    /**
     * Never changed here; it is handed unchanged to every onProgress call.
     */
    private long mCurrentLength;
    private long threadId;
    /**
     * Counts failed attempts on the current chapter; it is reset to 0 once the chapter is saved,
     * skipped or the task finishes.
     */
    private int reconnect = 0;
    private DownloadCallback downloadCallback;

    public DownloadRunnable(List<BookChapterBean> chapterBeans, CollBookBean taskEvent, long currentLength, long threadId, DownloadCallback downloadCallback) {
        this.chapterBeans = chapterBeans;
        this.taskEvent = taskEvent;
        mCurrentLength = currentLength;
        this.threadId = threadId;
        this.downloadCallback = downloadCallback;
        // Counting resumes from the progress stored on the book rather than from zero.
        mProgress = taskEvent.getDownloadProgress();
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                504, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each pass handles one chapter; only the continue below starts another pass, and every
        // other path reaches the break and ends the thread.
        while (true) {
        // Clamps progress into the list's range, for example 12 with 10 chapters becomes 9.
        mProgress = mProgress < 0 ? 0 : mProgress;
        mProgress = mProgress >= chapterBeans.size() ? chapterBeans.size() - 1 : mProgress;

        try {
            // Since run() loops, every chapter attempt, including a retry, waits two seconds
            // first.
            Thread.sleep(1000 * 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.e("downloadRunnable==========>threadId=" + threadId + "\t bookName= " + taskEvent.getTitle() + "\t mProgress="+mProgress +"\t NeedDownNum="+taskEvent.getDownloadNeedDownNum() +"\t mStatus="+mStatus);

        // If the task was stopped or the book state is no longer 1, nothing is downloaded and the
        // loop ends at the break.
        if (mStatus == STATUS_DOWNLOADING && taskEvent.getBookState() == 1) {

            // The chapter index is progress plus the book's current chapter, clamped to the last
            // entry: progress 3 plus chapter 8 with 10 chapters gives 11, which becomes 9.
            int tempNum = mProgress + taskEvent.getDownloadCurrentChapter();
            Logger.e("BookRead=============>2\t" + mProgress + "\t" + taskEvent.getDownloadCurrentChapter() + "\t" + chapterBeans.size());
            tempNum = tempNum >= chapterBeans.size() ? chapterBeans.size() - 1 : tempNum;
            BookChapterBean bookChapterBean = chapterBeans.get(tempNum);
            try {
                List<String> regularList = ConfigManager.getInstance().getConfigInfoContent(bookChapterBean.getSiteKey());
                // Without extraction rules for the site, the whole task is failed and run()
                // returns; onSuccess is never called.
                if (MyValidator.isEmpty(regularList)) {
                    Logger.e(bookChapterBean.getSiteKey() + " Regular is null");
                    downloadCallback.onFailure(new IOException(bookChapterBean.getSiteKey() + " Regular is null"), taskEvent);
                    return;
                }

                // After two failed attempts the third pass skips the fetch, logs "time out", and
                // still advances progress, so that chapter is passed over.
                if (reconnect < 2) {
                    // Chapters already cached are not fetched again, but they still count toward
                    // progress.
                    if (!bookChapterBean.getIsCache()) {
                        // The timeout is 20000 ms; a network or parse error lands in the catch
                        // below.
                        Document doc = Jsoup.connect(bookChapterBean.getUrl()).timeout(20000).get();
                        String blogContent = ConfigManager.getInstance().doc2String(doc, regularList, bookChapterBean.getSiteKey());
                        BookSaveUtils.getInstance().saveChapterInfo(taskEvent.get_id(), bookChapterBean.getSiteId(), bookChapterBean.getChapterId(), blogContent);
                        bookChapterBean.setIsCache(true);
                        // The chapter's empty-content flag comes from MyValidator.contentIsNull
                        // with 50 as its second argument.
                        bookChapterBean.setContentIsNull(MyValidator.contentIsNull(blogContent, 50));
                        BookChapterHelper.getsInstance().saveBookChapter(bookChapterBean);

                        // 缓存标记
                        Map<String, String> statusMap = taskEvent.getBookChaptersStatuss();
                        // The key is bookId_siteId_chapterId and the value "true,false";
                        // ReadCategoryAdapter reads the first flag to show the cache icon and the
                        // second to set the text colour.
                        statusMap.put(bookChapterBean.getBookId() + "_" + bookChapterBean.getSiteId() + "_" + bookChapterBean.getChapterId(), "true,false");
                        taskEvent.setBookChaptersStatus(new Gson().toJson(statusMap));

                        // The book is read again from the database by the chapter's book id, and
                        // nothing is written back if it is not found.
                        CollBookBean collBookBean = CollBookHelper.getsInstance().findBookById(bookChapterBean.getBookId());
                        if (collBookBean != null) {
                            BookResourceHelper.getsInstance().downloadUpdate(taskEvent.get_id(), bookChapterBean.getSiteId());
                            CacheBookHelper.getsInstance().saveBook(collBookBean);
                            CollBookHelper.getsInstance().updataBook(collBookBean);
                        }
                    }
                } else {
                    Logger.e("time out");
                }
                reconnect = 0;
                mProgress++;
                downloadCallback.onProgress(taskEvent, mProgress, mCurrentLength, bookChapterBean.getTitle());
            } catch (Exception e) {
                e.printStackTrace();
                // Progress is not advanced, so the next pass retries the same chapter.
                reconnect++;
            }

            // For example, with NeedDownNum 5 and progress 3 the loop continues; once progress
            // reaches 5 the task finishes.
            if (taskEvent.getDownloadNeedDownNum() > mProgress) {//循环下载
                continue;
            } else {//下载任务完成
                // Counters are reset before onSuccess is called, and the break then ends the
                // thread.
                mProgress = 0;
                reconnect = 0;
                downloadCallback.onSuccess(taskEvent);
            }
        }
        break;
        }
    }

    /**
     * 停止任务
     */
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A running loop notices the flag on its next pass, after its two-second sleep, and exits;
        // the callback is told at once.
        mStatus = STATUS_STOP;
        downloadCallback.stop(taskEvent);
    }

    /**
     * 恢复任务
     */
    public void resume() {
        // Only resets the flag, so it takes effect only in a run() loop that has not yet exited.
        mStatus = STATUS_DOWNLOADING;
    }

    /**
     * @return 获取本次线程id
     */
    public long getThreadId() {
        // Set by the creator; DownloadTask passes the creation time in milliseconds.
        return threadId;
    }
}
