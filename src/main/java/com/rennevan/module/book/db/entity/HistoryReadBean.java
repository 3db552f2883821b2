/*
 * Plain greenDAO entity for one reading-history row, keyed by novelId so each book has at most one
 * entry. It holds display fields, a free-form lastRead string and a numeric lastReadTime. It keeps
 * no session, so it has no active delete, refresh or update of its own.
 */
package com.rennevan.module.book.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One entry of the reading history: the book and when it was last read.
 */
@Entity
public class HistoryReadBean {

    /**
     * Storing history for a book that already has an entry targets the same row, because novelId
     * is the key.
     */
    @Id
    private String novelId;
    private String title;
    private String author;
    private String cover;
    private String lastRead;
    /**
     * Numeric, unlike lastRead, so entries can be compared and sorted by it in queries.
     */
    private long lastReadTime;

    public HistoryReadBean() {
    }

    public HistoryReadBean(String novelId, String title, String author, String cover, String lastRead,
            long lastReadTime) {
        this.novelId = novelId;
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.lastRead = lastRead;
        this.lastReadTime = lastReadTime;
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

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }
}
