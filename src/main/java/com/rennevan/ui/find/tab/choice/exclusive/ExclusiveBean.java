/*
 * Mutable holder for one book in the "exclusive for you" list. It can be built empty and filled
 * through setters, or built in one step from eight strings. Every field is a string with a plain
 * getter and setter and no checks.
 */
package com.rennevan.ui.find.tab.choice.exclusive;

/**
 * An "exclusive for you" book, from the server or built from a shelf book.
 */
public class ExclusiveBean {
    /**
     * Leaves every field null; the setters fill it in.
     */
    public ExclusiveBean() {
    }

    /**
     * The argument order differs from the field order: author comes before id, and words before
     * minorName. A call must follow this order, as in new ExclusiveBean(author, id, cover, intro,
     * name, words, minorName, majorName); swapping two arguments still compiles and silently
     * stores the wrong values.
     */
    public ExclusiveBean(String author, String id, String cover, String intro, String name, String words,
                         String minorName, String majorName) {
        this.author = author;
        this.id = id;
        this.cover = cover;
        this.intro = intro;
        this.name = name;
        this.words = words;
        this.minorName = minorName;
        this.majorName = majorName;
    }

    private String id;
    private String name;
    private String author;
    private String cover;
    private String intro;
    private String words;
    private String minorName;
    private String majorName;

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

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getMinorName() {
        return minorName;
    }

    public void setMinorName(String minorName) {
        this.minorName = minorName;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }
}
