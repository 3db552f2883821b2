package com.rennevan.ui.find.tab.more;

import com.rennevan.utils.bean.find.ChoiceBookBean;

import java.util.List;

public interface ChoiceMoreView {

    /** One page of the section's books (empty past the last page). */
    void setDatas(int page, List<ChoiceBookBean> datas);

    void requestError(int page);
}
