/*
 * Typed JSON converter that lets OkGo parse the rank list response body into a RankDetailBean.
 */
package com.rennevan.ui.library.tab.ranking;

import com.rennevan.utils.okgo.converter.JsonConvert;

public class RankingFragment$7 extends JsonConvert<RankDetailBean> {
    final RankingFragment fragment;

    RankingFragment$7(RankingFragment fragment) {
        super();

        this.fragment = fragment;
    }
}
