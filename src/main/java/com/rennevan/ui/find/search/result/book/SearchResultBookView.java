package com.rennevan.ui.find.search.result.book;

import com.rennevan.ui.find.search.BookSearchListBean;

/**
 * View of the book tab of the search results (filter pop-ups, sort label, paging).
 */
public interface SearchResultBookView {
    void hidePop();

    void setSortText(String sort);

    void setPage(int page);

    void setBookList(BookSearchListBean bean);
}
