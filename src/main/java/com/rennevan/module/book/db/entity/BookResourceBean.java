/*
 * greenDAO entity for one source site of a book and the number of that site's chapters downloaded.
 * Several rows can share a bookId; CollBookBean's to-many relation joins its _id to bookId and
 * lists these rows as its bookResourceList.
 */
package com.rennevan.module.book.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One source site of a book and how many of its chapters are downloaded.
 */
@Entity
public class BookResourceBean {

    /**
     * An autoincrement Long key: a row built with a null _id gets its id from the database when
     * inserted.
     */
    @Id(autoincrement = true)
    private Long _id;
    private String bookId;
    private String siteId;
    private String siteKey;
    /**
     * Count of downloaded chapters for this book and site.
     */
    private int downloadNum;

    public BookResourceBean() {
    }

    public BookResourceBean(Long _id, String bookId, String siteId, String siteKey, int downloadNum) {
        this._id = _id;
        this.bookId = bookId;
        this.siteId = siteId;
        this.siteKey = siteKey;
        this.downloadNum = downloadNum;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteKey() {
        return siteKey;
    }

    public void setSiteKey(String siteKey) {
        this.siteKey = siteKey;
    }

    public int getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }
}
