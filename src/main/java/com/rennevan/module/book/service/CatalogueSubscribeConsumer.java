/*
 * Hooked into the catalogue request through doOnSubscribe, so accept receives that request's
 * Disposable when it is subscribed; the manager is only stored.
 */
package com.rennevan.module.book.service;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class CatalogueSubscribeConsumer implements Consumer<Disposable> {

    final DownloadManager manager;

    CatalogueSubscribeConsumer(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {

    }
}
