/*
 * Converter for syncBookListFromCloud; its type argument names
 * HttpResponse<List<MineBookListBean>> as the result, with nothing added to JsonCallback.
 */
package com.rennevan.ui.main;

import com.rennevan.utils.bean.MineBookListBean;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;

import java.util.List;

public class MainPresenter$19 extends JsonCallback<HttpResponse<List<MineBookListBean>>>{
    final MainPresenter presenter;

    MainPresenter$19(MainPresenter presenter) {
        this.presenter = presenter;
    }
}
