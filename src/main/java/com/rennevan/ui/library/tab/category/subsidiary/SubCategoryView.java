package com.rennevan.ui.library.tab.category.subsidiary;

import com.rennevan.ui.library.tab.category.subsidiary.bean.BookCategoryDetailListBean;

/**
 * View of a sub-category book list (filter pop-ups, sort label, paging).
 */
public interface SubCategoryView {
    void setClassNovel(BookCategoryDetailListBean bean, int show);

    void setSortText(String sort);

    void setPage(int page);

    void hidePop();
}
