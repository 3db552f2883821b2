/*
 * Plain mutable holder of one source site of a book; each field starts null or zero until its
 * setter runs, and updatedTime is kept as text with no parsing here.
 */
package com.rennevan.module.book.ui.read.res;

/**
 * A source site of a book; downloadNum is filled in from the local records.
 */
public class SourceBean {
    private int siteId;
    private String siteName;
    private String siteLastChapter;
    private String updatedTime;
    /**
     * Stays 0 until setDownloadNum is called, so a source with no local record reads as zero
     * downloads.
     */
    private int downloadNum;

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteLastChapter() {
        return siteLastChapter;
    }

    public void setSiteLastChapter(String siteLastChapter) {
        this.siteLastChapter = siteLastChapter;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public int getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }
}
