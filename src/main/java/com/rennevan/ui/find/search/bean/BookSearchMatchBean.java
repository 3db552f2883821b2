/*
 * Holds the suggestions sent while the user types: one author string and two lists of the same k/v
 * pair type, one for categories and one for books. These lists feed the pop-up adapters, which
 * show v and hand back the whole pair.
 */
package com.rennevan.ui.find.search.bean;

import java.util.List;

/**
 * Suggestions while typing: an author, categories and books.
 */
public class BookSearchMatchBean {
    private String author;
    /**
     * Categories reuse the BooksBean type, so the meaning of k depends on which list the pair
     * comes from.
     */
    private List<BooksBean> category;
    /**
     * Both lists stay null until they are set, and SearchPopBookAdapter treats a null list as
     * empty.
     */
    private List<BooksBean> books;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public List<BooksBean> getCategory() {
        return category;
    }

    public void setCategory(List<BooksBean> category) {
        this.category = category;
    }

    public List<BooksBean> getBooks() {
        return books;
    }

    public void setBooks(List<BooksBean> books) {
        this.books = books;
    }

    /**
     * A suggestion: key k (category key or book id) and display text v.
     */
    public static class BooksBean {
        private String k;
        private String v;

        public String getK() {
            return k;
        }

        public void setK(String k) {
            this.k = k;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }
    }
}
