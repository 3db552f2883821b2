/*
 * Serializable holder for one book-list card of the choice page, storing every field as a string
 * with a plain getter and setter and no checks.
 */
package com.rennevan.ui.find.tab.bean;

import java.io.Serializable;

/**
 * A book-list card of the choice page; cover holds comma-separated cover URLs.
 */
public class ChoiceBookListBean implements Serializable {
    private String bookListId;
    private String name;
    private String desc;
    private String cover;
    /**
     * The book and favourite counts are kept as text and never parsed here, so a non-numeric value
     * passes through unchanged.
     */
    private String bookNum;
    private String favNum;

    public String getBookListId() {
        return bookListId;
    }

    public void setBookListId(String bookListId) {
        this.bookListId = bookListId;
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
}
