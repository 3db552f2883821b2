package com.rennevan.ui.find.tab.choice.end;

import com.rennevan.utils.bean.find.ChoiceBookBean;

import java.util.List;

/**
 * View of the finished-books list.
 */
public interface ChoiceEndView {
    void setDatas(List<ChoiceBookBean> datas);
}
