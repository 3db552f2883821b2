/*
 * Fixes JsonConvert's type argument to AdvBean so getAdv's response body arrives typed; the
 * presenter is only stored.
 */
package com.rennevan.ui.other.welcome;

import com.rennevan.ui.shelf.bean.AdvBean;
import com.rennevan.utils.okgo.converter.JsonConvert;

/**
 * 广告数据JSON转换器
 */
public class WelcomePresenter$5 extends JsonConvert<AdvBean> {
    final WelcomePresenter presenter;

    WelcomePresenter$5(WelcomePresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
