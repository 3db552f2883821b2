package com.rennevan.ui.booklist.tab.detail;

/**
 * View of the book-list detail screen.
 */
public interface BookListDetailView {
    void setDetailData(BookListDetailBean bean);

    void setBookListInfo(BookListInfoBean data);

    void deleteBookList();

    void collectBookList();
}
