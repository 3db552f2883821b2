/*
 * greenDAO entity that stores where the user stopped in a book. The String bookId is the primary
 * key, so there is at most one row per book; chapterPos is the chapter index, chapterId names the
 * chapter and pagePos the page within it.
 */
package com.rennevan.module.book.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Reading position of one book: chapter index, chapter id and page inside the chapter.
 */
@Entity
public class BookRecordBean {

    @Id
    private String bookId;
    private String chapterId;
    private int chapterPos;
    private int pagePos;

    public BookRecordBean() {
    }

    /**
     * Takes every column in one call, e.g. new BookRecordBean(id, chapterId, 3, 0) for chapter
     * index 3, page 0.
     */
    public BookRecordBean(String bookId, String chapterId, int chapterPos, int pagePos) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterPos = chapterPos;
        this.pagePos = pagePos;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public void setChapterPos(int chapterPos) {
        this.chapterPos = chapterPos;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }
}
