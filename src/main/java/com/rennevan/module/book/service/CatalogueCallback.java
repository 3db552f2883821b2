/*
 * Converter for DownloadManager's catalogue request, typed to produce HttpResponse<ChapterBean>;
 * conversion is inherited from JsonCallback and the manager is only stored.
 */
package com.rennevan.module.book.service;

import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;

class CatalogueCallback extends JsonCallback<HttpResponse<ChapterBean>> {

    final DownloadManager manager;

    CatalogueCallback(DownloadManager manager) {
        this.manager = manager;
    }
}
