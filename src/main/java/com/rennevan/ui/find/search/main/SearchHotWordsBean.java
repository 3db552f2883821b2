/*
 * Holds the book name of one hot search entry in a private field, read and written through its
 * getter and setter.
 */
package com.rennevan.ui.find.search.main;

/**
 * A hot search word.
 */
public class SearchHotWordsBean {
    private String bookName;

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
