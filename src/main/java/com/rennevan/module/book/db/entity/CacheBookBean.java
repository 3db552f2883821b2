/*
 * greenDAO entity for a book that has chapters cached on disk, keyed by novelId so each book has
 * at most one row. It keeps the title, author and cover shown for the book, and lastChapter as a
 * number.
 */
package com.rennevan.module.book.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A book that has chapters cached on disk (listed in the cache settings screen).
 */
@Entity
public class CacheBookBean {

    /**
     * The key is a String supplied by the caller, not generated by the database as
     * BookResourceBean's key is.
     */
    @Id
    private String novelId;
    private String title;
    private String author;
    private String cover;
    private int lastChapter;

    public CacheBookBean() {
    }

    /**
     * Fills every column in one call, so a cached book can be recorded with its id, display fields
     * and last chapter together.
     */
    public CacheBookBean(String novelId, String title, String author, String cover, int lastChapter) {
        this.novelId = novelId;
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.lastChapter = lastChapter;
    }

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(int lastChapter) {
        this.lastChapter = lastChapter;
    }
}
