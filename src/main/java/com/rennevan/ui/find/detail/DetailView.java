/*
 * Callbacks a detail presenter uses to hand the screen its book detail and its two related-book
 * lists, along with shelf add and delete results, load failure and catalogue state.
 */
package com.rennevan.ui.find.detail;

import com.rennevan.ui.find.detail.bean.BookDetailBean;
import com.rennevan.ui.find.detail.bean.BookDetailHotBean;

import java.util.List;

/**
 * View of the book detail screen.
 */
public interface DetailView {
    void getNovelDetail(BookDetailBean bean);

    void loadFail();

    void addBook();

    void deleteBook();

    void hideDirectory();

    void setReadDatas(List<BookDetailHotBean> list);

    void setHotDatas(List<BookDetailHotBean> list);

    void setInitNewBook(boolean initialization);

    void dirReady();
}
