/*
 * Converter handed to OkGo by getRandomBookData, typed for HttpResponse<RandomReadBean>. It only
 * holds the presenter and inherits all conversion from JsonCallback.
 */
package com.rennevan.module.book.ui.random;

import com.rennevan.ui.find.tab.bean.RandomReadBean;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;

public class RandomReadPresenter$9
        extends JsonCallback<HttpResponse<RandomReadBean>> {
    final RandomReadPresenter presenter;

    RandomReadPresenter$9(RandomReadPresenter presenter) {
        this.presenter = presenter;
    }
}
