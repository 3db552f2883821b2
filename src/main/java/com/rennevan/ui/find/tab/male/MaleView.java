package com.rennevan.ui.find.tab.male;

import com.rennevan.utils.bean.find.ChoiceBannerBean;
import com.rennevan.utils.bean.find.ChoiceBookBean;

import java.util.List;

/**
 * View contract for the male tab: one setter per book section, plus the error and loaded states.
 */
public interface MaleView {
    void setBannerDatas(List<ChoiceBannerBean> data);

    void setHotDatas(List<ChoiceBookBean> data);

    void setContinue(List<ChoiceBookBean> data);

    void setEnd(List<ChoiceBookBean> data);

    void setCity(List<ChoiceBookBean> data);

    void setFantasy(List<ChoiceBookBean> data);

    void setMinority(List<ChoiceBookBean> data);

    void setRequestError();

    void showContent();
}
