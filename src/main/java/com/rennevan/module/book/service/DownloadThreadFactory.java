/*
 * Supplies threads for the pool in DownloadManager.executorService(); each is a new non-daemon
 * thread running the given task, and the manager is only stored.
 */
package com.rennevan.module.book.service;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

class DownloadThreadFactory implements ThreadFactory {

    final DownloadManager manager;

    DownloadThreadFactory(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        Thread result = new Thread(r);
        result.setDaemon(false); // 非守护线程
        return result;
    }
}
