/*
 * Holds one page of book lists parsed from a reply: the total page count and the lists on that
 * page. Each list has an id, a name, a description, covers and two counts, and every one of these
 * is kept as a string.
 */
package com.rennevan.ui.booklist.tab;

import java.util.List;

/**
 * One page of book lists.
 */
public class BookListBean {
    /**
     * This is the count of pages available as sent; the bean carries no number for the current
     * page.
     */
    private int totalPage;
    /**
     * Stays null until it is set, so callers must check it before they iterate.
     */
    private List<Booklist> booklist;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<Booklist> getBooklist() {
        return booklist;
    }

    public void setBooklist(List<Booklist> booklist) {
        this.booklist = booklist;
    }

    /**
     * A book list; cover holds comma-separated cover URLs.
     */
    public static class Booklist {
        private String id;
        private String name;
        private String desc;
        private String cover;
        /**
         * The book and favourite counts are strings, so any formatting or arithmetic has to parse
         * them first.
         */
        private String bookNum;
        private String favNum;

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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getBookNum() {
            return bookNum;
        }

        public void setBookNum(String bookNum) {
            this.bookNum = bookNum;
        }

        public String getFavNum() {
            return favNum;
        }

        public void setFavNum(String favNum) {
            this.favNum = favNum;
        }
    }
}
