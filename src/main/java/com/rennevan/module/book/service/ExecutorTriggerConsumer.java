/*
 * Forwards each Boolean from the RxBusBook stream subscribed in onStartCommand to
 * DownloadManager.addToExecutor, on the main thread.
 */
package com.rennevan.module.book.service;

import io.reactivex.functions.Consumer;

class ExecutorTriggerConsumer implements Consumer<Boolean> {
    final DownloadManager manager;

    ExecutorTriggerConsumer(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Boolean aBoolean) {
        manager.addToExecutor(aBoolean);
    }
}
