/*
 * Mutable holder for one book returned by an author search. It carries the id, title, author,
 * cover, intro, a category name and a word count, all as strings. There is one getter and setter
 * per field and no checks, so any field stays null until it is set.
 */
package com.rennevan.ui.find.search.result.author;

/**
 * A book by the searched author.
 */
public class AuthorBookBean {
    private String id;
    private String name;
    private String author;
    private String cover;
    private String intro;
    private String majorName;
    /**
     * Word count kept as text and not parsed here, so whatever format the reply sends passes
     * through unchanged.
     */
    private String words;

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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
