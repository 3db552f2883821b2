package com.rennevan.ui.find.search.result.booklist;

import com.rennevan.ui.booklist.tab.BookListBean;

/**
 * View of the book-list tab of the search results.
 */
public interface SearchResultBookListView {
    void requestSuccess(boolean firstLoad, BookListBean bookListBean);

    void requestError(boolean firstLoad);
}
