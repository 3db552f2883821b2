/*
 * Handles bus event 28 by asking every running task to stop, whatever Boolean value arrives.
 */
package com.rennevan.module.book.service;

import io.reactivex.functions.Consumer;

class StopDownloadConsumer implements Consumer<Boolean> {


    final DownloadManager manager;

    StopDownloadConsumer(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        manager.stopDownLoad();
    }
}
