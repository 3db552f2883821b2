/*
 * Callbacks through which the choice screen's view receives guess-you-like data, error signals, a
 * content-ready signal and a request to open the taste screen; ChoiceFragment implements them.
 */
package com.rennevan.ui.find.tab.choice;

import com.rennevan.ui.find.tab.bean.ChoiceGuessYouLikeBean;

import java.util.List;

public interface ChoiceView {
    void setGuessDatas(boolean isLoadMore, List<ChoiceGuessYouLikeBean.LikeBean> datas); //设置猜你喜欢数据

    void setRequestError();

    void showContent();

    void requestError();

    void gotoTasteActivity();

}
