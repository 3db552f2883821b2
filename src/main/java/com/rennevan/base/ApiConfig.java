package com.rennevan.base;

import com.rennevan.base.bean.ProtocolBean;
import com.rennevan.utils.MySharedPreUtil;
import com.rennevan.utils.MyValidator;

/**
 * Applies the start-up configuration. The base address is stored under
 * {@link Constants#SP_BASE_URL}, where Urls reads it when the process next builds its addresses.
 */
public class ApiConfig {

    public static void init(ProtocolBean bean) {
        if (bean == null) {
            return;
        }
        String baseUrl = bean.getBaseUrl();
        if (!MyValidator.isUrl(baseUrl)) {
            return;
        }
        // Urls appends paths that start with "/", so a trailing slash is dropped.
        while (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        MySharedPreUtil.getInstance().putString(Constants.SP_BASE_URL, baseUrl);
    }
}
