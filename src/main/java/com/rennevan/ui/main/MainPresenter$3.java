/*
 * Converter for syncReadingRecords's request, typed to a plain HttpResponse and adding nothing to
 * JsonCallback.
 */
package com.rennevan.ui.main;

import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;

public class MainPresenter$3 extends JsonCallback<HttpResponse>{
    final MainPresenter presenter;

    MainPresenter$3(MainPresenter presenter) {
        this.presenter = presenter;
    }
}
