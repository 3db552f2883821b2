/*
 * Carries one cloud-shelf book as the server reply lists it: ids, text fields, cover, counts and
 * category, with one getter and setter for each and no logic. Word and reading counts are strings,
 * while chapter and isOver are ints. The update-time field and its accessors share the spelling
 * upateTime, so renaming the field changes the property name that a name-based JSON mapper looks
 * for.
 */
package com.rennevan.ui.shelf.bean;

/**
 * A book of the cloud shelf, as the server lists it.
 * upateTime is spelled as its callers read it (getUpateTime).
 */
public class NetBookBean {
    private String bookId;
    private String name;
    private String author;
    private String intro;
    private String cover;
    /**
     * An int, so a book whose reply has no chapter value reads 0.
     */
    private int chapter;
    /**
     * Kept as an int flag from the reply rather than a boolean; when absent it reads 0.
     */
    private int isOver;
    private String lastChapterName;
    /**
     * Stored as text, like readingNum, unlike chapter; a caller that needs a number has to parse
     * it.
     */
    private String wordNum;
    private String readingNum;
    private String category;
    private String miniCategory;
    private String siteId;
    /**
     * Kept as the reply's text, with no parsing into a date type here.
     */
    private String upateTime;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public String getLastChapterName() {
        return lastChapterName;
    }

    public void setLastChapterName(String lastChapterName) {
        this.lastChapterName = lastChapterName;
    }

    public String getWordNum() {
        return wordNum;
    }

    public void setWordNum(String wordNum) {
        this.wordNum = wordNum;
    }

    public String getReadingNum() {
        return readingNum;
    }

    public void setReadingNum(String readingNum) {
        this.readingNum = readingNum;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMiniCategory() {
        return miniCategory;
    }

    public void setMiniCategory(String miniCategory) {
        this.miniCategory = miniCategory;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getUpateTime() {
        return upateTime;
    }

    public void setUpateTime(String upateTime) {
        this.upateTime = upateTime;
    }
}
