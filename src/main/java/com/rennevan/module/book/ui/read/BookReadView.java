/*
 * Declares the callbacks a reading screen offers: receiving chapter lists, handling empty chapter
 * content, closing itself, giving the current chapter id, stopping voice and toggling the menu.
 */
package com.rennevan.module.book.ui.read;

import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.widget.page.TxtChapter;

import java.util.List;

public interface BookReadView {
    void bookChapters(List<BookChapterBean> bookChapterBeanList, List<TxtChapter> txtChapters);

    void finishChapters();

    void chapterContentEmpty();//为空

    void finishActivity();

    String getCurrentChapterId();

    void addNovel();

    void voiceStop();

    void toggleMenu(boolean hasTts);

}
