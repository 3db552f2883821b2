/*
 * Holds one shelf announcement as a status code, a title and a content text, with plain getters
 * and setters.
 */
package com.rennevan.ui.shelf.bean;

/**
 * Shelf announcement; status 1 means it is shown.
 */
public class AnnouncementBean {
    /**
     * An int field that the reply leaves unset reads 0, which is not the shown value 1.
     */
    private int status;
    private String title;
    private String content;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
