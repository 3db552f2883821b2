/*
 * Data holder for a parsed category response: a list of DataBean entries, each with id, name,
 * cover and counts as strings. Neither class has logic. The nested class has to be Serializable as
 * well, because serializing the outer object also serializes the elements of its list.
 */
package com.rennevan.ui.library.tab.category;

import java.io.Serializable;
import java.util.List;

/**
 * The categories of one gender. Serializable because OkGo keeps the cached response by Java serialization.
 */
public class BookCategoryBean implements Serializable {
    /**
     * Null until it is set or filled from the response.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A category with its cover and book count.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String cover;
        /**
         * The book count is kept as text, so parse it before doing any arithmetic.
         */
        private String counts;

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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCounts() {
            return counts;
        }

        public void setCounts(String counts) {
            this.counts = counts;
        }
    }
}
