/*
 * Holds the header of a single book list: its id, a separate z_id, name, description, author,
 * covers, counts and creation time. All of these are plain strings, set and returned unchanged.
 */
package com.rennevan.ui.booklist.tab.detail;

/**
 * Header of a book list.
 */
public class BookListInfoBean {
    private String id;
    /**
     * z_id is stored apart from id, and nothing here links the two values.
     */
    private String z_id;
    private String name;
    private String desc;
    private String author;
    private String cover;
    private String bookNum;
    private String favNum;
    /**
     * The creation time stays a string, and no date parsing or formatting is done here.
     */
    private String createAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZ_id() {
        return z_id;
    }

    public void setZ_id(String z_id) {
        this.z_id = z_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public String getBookNum() {
        return bookNum;
    }

    public void setBookNum(String bookNum) {
        this.bookNum = bookNum;
    }

    public String getFavNum() {
        return favNum;
    }

    public void setFavNum(String favNum) {
        this.favNum = favNum;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }
}
