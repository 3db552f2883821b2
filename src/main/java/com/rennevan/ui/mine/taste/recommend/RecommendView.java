package com.rennevan.ui.mine.taste.recommend;

import com.rennevan.ui.find.tab.bean.ChoiceTodayBean;

import java.util.List;

/**
 * View of the taste-based recommendation screen.
 */
public interface RecommendView {
    void getRecommedDatas(List<ChoiceTodayBean.ListBean> mDatas);
}
