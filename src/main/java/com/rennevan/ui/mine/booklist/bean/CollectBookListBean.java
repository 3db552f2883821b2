/*
 * Data holder for one collected book list, as BookListCollectView.getMineBookListDatas receives
 * it. Every field is a string with no logic, including the counts and the creation time, so
 * callers parse them themselves.
 */
package com.rennevan.ui.mine.booklist.bean;

/**
 * A collected book list; cover holds comma-separated cover URLs.
 */
public class CollectBookListBean {
    private String id;
    private String name;
    private String desc;
    /**
     * Callers split this on commas to get each URL; it is null when absent.
     */
    private String cover;
    private String bookNum;
    private String favNum;
    private String createAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
