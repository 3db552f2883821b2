/*
 * Turns the catalogue fetched by DownloadManager.updateNovelDirectory into a book's chapter list,
 * delivered on the main thread. A non-empty list is saved, the stored book's download counters are
 * reset and it is marked state 2. A DownloadTask then starts only if the manager's runningTasks
 * deque is empty. An empty or null list and a request error both end in DownloadManager.onFailure
 * with a "No directory" message, which stores state 4 and moves to the next queued book.
 */
package com.rennevan.module.book.service;

import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookChapterHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class CatalogueObserver implements Observer<HttpResponse<ChapterBean>> {

    final DownloadManager manager;
    final String bookId;
    final DownloadCallback callback;
    /**
     * Used only on failure; success works on a copy reloaded from the database by bookId.
     */
    final CollBookBean bean;

    CatalogueObserver(DownloadManager manager, String _id, DownloadCallback callback, CollBookBean bean) {
        this.manager = manager;
        bookId = _id;
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(HttpResponse<ChapterBean> httpResponse) {
        List<BookChapterBean> mBookChapters = new ArrayList<>();
        if (httpResponse.data.getList() != null) {
            for (ChapterBean.ListBean bean : httpResponse.data.getList()) {
                BookChapterBean mBookChapter = new BookChapterBean();
                mBookChapter.setBookId(bookId);
                mBookChapter.setName(bean.getName());
                mBookChapter.setSiteId(httpResponse.data.getSiteId());
                mBookChapter.setChapterId(bean.getUrl());
                mBookChapter.setSiteKey(httpResponse.data.getSiteId());
                // The item's url is the chapter id and replaces the [chapterid] placeholder in the
                // response's template: template "a/[chapterid]" with url "7" gives "a/7".
                mBookChapter.setUrl(httpResponse.data.getChapter().replace("[chapterid]", bean.getUrl()));
                mBookChapters.add(mBookChapter);
            }
        }

        if (!mBookChapters.isEmpty()) {
            BookChapterHelper.getsInstance().saveBookChaptersWithAsync(mBookChapters);

            // Reloaded by id, so the stored record, not the passed-in bean, is what gets updated.
            CollBookBean mBean = CollBookHelper.getsInstance().findBookById(bookId);
            mBean.setSiteId(mBookChapters.get(0).getLink());
            mBean.setBookChapters(mBookChapters);
            mBean.setBookChapter(new Gson().toJson(mBookChapters));
            // With 120 chapters, count, needed and last chapter are all 120 and progress is 0, so
            // DownloadManager.onProgress sets state 3 when progress reaches 120.
            mBean.setChaptersCount(mBookChapters.size());
            mBean.setDownloadNeedDownNum(mBookChapters.size());
            mBean.setDownloadCurrentChapter(0);
            mBean.setDownloadProgress(0);
            mBean.setDownloalLastChapter(mBookChapters.size());
            mBean.setBookState(2);

            CollBookHelper.getsInstance().updataBook(mBean);

            // If a task already runs, the chapters stay saved but no task starts here.
            if (manager.runningTasks.isEmpty()) {
                DownloadTask task = new DownloadTask(mBookChapters, mBean, 1, 1L, callback);
                task.init();
                manager.runningTasks.add(task);
            }

        } else {
            manager.onFailure(new IOException("No directory"), this.bean);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        OkGoUtil.exception(e, false);
        manager.onFailure(new IOException("No directory"), bean);
    }

    @Override
    public void onComplete() {

    }
}
