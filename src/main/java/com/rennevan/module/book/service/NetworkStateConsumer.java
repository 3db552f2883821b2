/*
 * Applies network event 25 to the manager: loss records it, clears isLoad and stops tasks if the
 * queue has books; return rebuilds the queue and starts the next book.
 */
package com.rennevan.module.book.service;

import io.reactivex.functions.Consumer;

class NetworkStateConsumer implements Consumer<Boolean> {

    final DownloadManager manager;

    NetworkStateConsumer(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        manager.network = aBoolean;
        if (!aBoolean) {
            manager.isLoad = false;
            if (!manager.mDownloadTaskQueue.isEmpty()) {
                manager.stopDownLoad();
            }
        } else {
            manager.startDownload();
        }
    }
}
