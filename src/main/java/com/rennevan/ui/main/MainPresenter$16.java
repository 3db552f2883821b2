/*
 * Converter for syncShelfFromCloud's GET request; its type argument names
 * HttpResponse<List<NetBookBean>> as the result, and it adds nothing to JsonCallback.
 */
package com.rennevan.ui.main;

import com.rennevan.ui.shelf.bean.NetBookBean;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;

import java.util.List;

public class MainPresenter$16 extends JsonCallback<HttpResponse<List<NetBookBean>>>{
    final MainPresenter presenter;

    MainPresenter$16(MainPresenter presenter) {
        this.presenter = presenter;
    }
}
