package com.rennevan.ui.booklist.tab;

/**
 * View of a book-list tab: one page of lists arrived, or the request failed.
 */
public interface TabView {
    void requestSuccess(boolean isShowDialog, BookListBean bookListBean);

    void requestError(boolean isShowDialog);
}
