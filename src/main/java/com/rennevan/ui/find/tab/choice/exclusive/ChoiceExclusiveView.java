package com.rennevan.ui.find.tab.choice.exclusive;

import java.util.List;

/**
 * View of the "exclusive for you" list.
 */
public interface ChoiceExclusiveView {
    void setDatas(List<ExclusiveBean> list);

    void delete(int position);
}
