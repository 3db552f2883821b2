package com.rennevan.module.book.service;

import com.rennevan.module.book.db.entity.CollBookBean;

/**
 * Progress of a book download.
 */
public interface DownloadCallback {

    void onFailure(Exception e, CollBookBean book);

    void onSuccess(CollBookBean book);

    /**
     * @param progress    chapters done so far
     * @param total       the total the task reports
     * @param chapterName the chapter being loaded
     */
    void onProgress(CollBookBean book, int progress, long total, String chapterName);

    void stop(CollBookBean book);
}
