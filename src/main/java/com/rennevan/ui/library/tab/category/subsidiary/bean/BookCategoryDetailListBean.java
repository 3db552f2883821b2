/*
 * Data holder for one page of a sub-category's books: totalPage gives the page count and list
 * holds this page's ListBean books. It is the bean that SubCategoryView.setClassNovel receives,
 * and it has no logic.
 */
package com.rennevan.ui.library.tab.category.subsidiary.bean;

import java.util.List;

/**
 * One page of the books of a sub-category.
 */
public class BookCategoryDetailListBean {
    /**
     * Page count reported by the response; compare it with the requested page to know whether more
     * pages remain.
     */
    private int totalPage;
    /**
     * May be null when the response carries no list, so check before iterating.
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
     * A book.
     */
    public static class ListBean {
        /**
         * The book id is a string, unlike the int page count above.
         */
        private String id;
        private String name;
        private String author;
        private String cover;
        private String intro;
        /**
         * These values are strings, not numbers; parse them before any comparison or arithmetic.
         */
        private String read;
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

        public String getRead() {
            return read;
        }

        public void setRead(String read) {
            this.read = read;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }
}
