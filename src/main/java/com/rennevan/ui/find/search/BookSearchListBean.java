/*
 * Holds the result of a search: one author string, a list of category key/name pairs and a list of
 * found books. Each book has an id, name, author, cover, intro and main category name. The
 * category rows are shown by SearchPopCategoryResultAdapter, which puts a prefix before each name
 * and colours the keyword.
 */
package com.rennevan.ui.find.search;

import java.util.List;

/**
 * Search results: the matching author, matching categories and books.
 */
public class BookSearchListBean {
    /**
     * This is a single string rather than a list, so one result can carry at most one matching
     * author.
     */
    private String author;
    /**
     * Both lists stay null until they are set, so they need a null check before iterating.
     */
    private List<CategoryBean> category;
    private List<ListBean> list;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A matching category: key k and display name v.
     */
    public static class CategoryBean {
        /**
         * The k key is stored next to the name shown, and only v is displayed by the result
         * adapter.
         */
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

    /**
     * A found book.
     */
    public static class ListBean {
        private String id;
        private String name;
        private String author;
        private String cover;
        private String intro;
        /**
         * The main category name is stored as plain text next to the other book fields.
         */
        private String majorCateName;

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

        public String getMajorCateName() {
            return majorCateName;
        }

        public void setMajorCateName(String majorCateName) {
            this.majorCateName = majorCateName;
        }
    }
}
