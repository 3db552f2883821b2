/*
 * Converter for thirdPartyBind's request; its type argument names HttpResponse<LoginBean> as the
 * result, and it adds nothing to JsonCallback.
 */
package com.rennevan.ui.main;

import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.user.LoginBean;

public class MainPresenter$10 extends JsonCallback<HttpResponse<LoginBean>>{
    final MainPresenter presenter;

    MainPresenter$10(MainPresenter presenter) {
        this.presenter = presenter;
    }
}
