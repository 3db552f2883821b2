/*
 * Holds one page of a book list's books: the total page count and the books on that page. Each
 * book has an id, display fields kept as strings, an integer status code and a local checked flag.
 */
package com.rennevan.ui.booklist.tab.detail;

import java.util.List;

/**
 * One page of the books in a book list.
 */
public class BookListDetailBean {
    private int totalPage;
    /**
     * Stays null until it is set, so a page with no books can reach callers as null instead of an
     * empty list.
     */
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A book of the list; checked means it is on the shelf.
     */
    public static class ListBean {
        private String bookId;
        private String bookName;
        private String author;
        private String cover;
        private String majorCateName;
        /**
         * The word and read counts are kept as strings, with no parsing in this class.
         */
        private String wordNum;
        private String readNum;
        private String bookReview;
        /**
         * This is a plain integer code, and no mapping to a label is done here.
         */
        private int overStatus;
        /**
         * A boolean field starts as false, so every new bean counts as off the shelf until
         * setChecked(true) is called.
         */
        private boolean checked;

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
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

        public String getMajorCateName() {
            return majorCateName;
        }

        public void setMajorCateName(String majorCateName) {
            this.majorCateName = majorCateName;
        }

        public String getWordNum() {
            return wordNum;
        }

        public void setWordNum(String wordNum) {
            this.wordNum = wordNum;
        }

        public String getReadNum() {
            return readNum;
        }

        public void setReadNum(String readNum) {
            this.readNum = readNum;
        }

        public String getBookReview() {
            return bookReview;
        }

        public void setBookReview(String bookReview) {
            this.bookReview = bookReview;
        }

        public int getOverStatus() {
            return overStatus;
        }

        public void setOverStatus(int overStatus) {
            this.overStatus = overStatus;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
