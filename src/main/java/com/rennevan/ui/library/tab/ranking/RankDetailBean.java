/*
 * Data holder for one ranking's response: data is a list of DataBean books whose fields are all
 * strings. There is no logic. The nested class is Serializable too, because serializing the outer
 * list also serializes its elements.
 */
package com.rennevan.ui.library.tab.ranking;

import java.io.Serializable;
import java.util.List;

/**
 * The books of one ranking. Serializable because OkGo keeps the cached response by Java serialization.
 */
public class RankDetailBean implements Serializable {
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
     * A ranked book.
     */
    public static class DataBean implements Serializable {
        /**
         * This field is named bookId here, while the category beans use id, so read the right
         * getter when passing a book on.
         */
        private String bookId;
        private String name;
        private String author;
        private String cover;
        private String major;
        /**
         * Kept as a string; parse it before any arithmetic.
         */
        private String words;
        private String tag;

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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
