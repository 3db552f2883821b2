/*
 * Callbacks that the random-reading presenter uses to report chapter readiness or failure, hand
 * over the catalogue, and show the book and its shelf state.
 */
package com.rennevan.module.book.ui.random;

import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.CollBookBean;

import java.util.List;

public interface RandomReadView {

    void finishChapters();

    void finishActivity();

    void errorChapters();

    void bookChapters(List<BookChapterBean> beans);

    String getCurrentChapterId();

    void toggleMenu(boolean start);

    void setCollBookBean(CollBookBean bean);

    void addShelf(boolean isCollect);

}
