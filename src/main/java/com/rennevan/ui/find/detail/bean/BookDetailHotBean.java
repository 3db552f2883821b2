/*
 * Carries one related book for the detail screen's lists: its id, name, author, cover and a read
 * value. All five are strings that are set one field at a time.
 */
package com.rennevan.ui.find.detail.bean;

/**
 * A book of the "same type hot" and "others also read" lists.
 */
public class BookDetailHotBean {
    private String id;
    private String name;
    private String author;
    private String cover;
    /**
     * The read value stays a string, so a caller that needs a number has to parse it.
     */
    private String read;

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

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }
}
