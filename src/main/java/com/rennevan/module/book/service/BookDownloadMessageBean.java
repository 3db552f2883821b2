/*
 * Carries one download progress update as six plain fields, filled through the constructor and
 * changed through the setters; nothing here checks or converts a value, so the object fields may
 * be null and status holds whatever number the sender chose.
 */
package com.rennevan.module.book.service;

/**
 * Progress of the running download, posted to the screens that show it.
 */
public class BookDownloadMessageBean {
    private String bookName;
    private String bookId;
    private int status;
    private String tip;
    private String progressTip;
    private boolean downAll;

    /**
     * Fields are stored exactly as passed, and equals is not overridden, so two updates built from
     * the same values are still different objects.
     */
    public BookDownloadMessageBean(String bookName, String bookId, int status, String tip,
            String progressTip, boolean downAll) {
        this.bookName = bookName;
        this.bookId = bookId;
        this.status = status;
        this.tip = tip;
        this.progressTip = progressTip;
        this.downAll = downAll;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getProgressTip() {
        return progressTip;
    }

    public void setProgressTip(String progressTip) {
        this.progressTip = progressTip;
    }

    public boolean isDownAll() {
        return downAll;
    }

    public void setDownAll(boolean downAll) {
        this.downAll = downAll;
    }
}
