package com.rennevan.ui.find.search.main;

import java.util.List;

/**
 * View of the search start page (history and hot words).
 */
public interface SearchMainView {
    void setHotDatas(List<SearchHotWordsBean> data);

    void setSearch(String text);
}
