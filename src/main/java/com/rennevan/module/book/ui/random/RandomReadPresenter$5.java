/*
 * Converter handed to OkGo by loadChapters, typed for HttpResponse<ChapterBean>. It only holds the
 * presenter and inherits all conversion from JsonCallback.
 */
package com.rennevan.module.book.ui.random;

import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;

public class RandomReadPresenter$5
        extends JsonCallback<HttpResponse<ChapterBean>> {
    final RandomReadPresenter presenter;

    RandomReadPresenter$5(RandomReadPresenter presenter) {
        this.presenter = presenter;
    }
}
