/*
 * Java object of the whole choice-page reply: a data wrapper whose nested DataBean holds the
 * banner and five lists. Both classes are Serializable so the cached reply can be stored and read
 * back, and their element types must be Serializable too for that to succeed. Fields are read and
 * written only through getters and setters, with no checks.
 */
package com.rennevan.ui.find.tab.bean;

import com.rennevan.utils.bean.find.ChoiceBannerBean;
import com.rennevan.utils.bean.find.ChoiceBookBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the whole choice page. Serializable because OkGo keeps the cached response by Java serialization.
 */
public class ChoiceAll implements Serializable {
    /**
     * Stays null when the reply carries no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The banner and the book sections of the choice page; a missing section stays null.
     */
    public static class DataBean implements Serializable {
        /**
         * Banner entries use their own bean type, unlike the sections below.
         */
        private List<ChoiceBannerBean> banner;
        private List<ChoiceBookBean> god;
        private List<ChoiceBookBean> recommend;
        private List<ChoiceBookBean> best;
        private List<ChoiceBookBean> classic;
        /**
         * Holds book-list cards rather than single books, unlike god, recommend, best and classic.
         */
        private List<ChoiceBookListBean> bookList;

        public List<ChoiceBannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<ChoiceBannerBean> banner) {
            this.banner = banner;
        }

        public List<ChoiceBookBean> getGod() {
            return god;
        }

        public void setGod(List<ChoiceBookBean> god) {
            this.god = god;
        }

        public List<ChoiceBookBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<ChoiceBookBean> recommend) {
            this.recommend = recommend;
        }

        public List<ChoiceBookBean> getBest() {
            return best;
        }

        public void setBest(List<ChoiceBookBean> best) {
            this.best = best;
        }

        public List<ChoiceBookBean> getClassic() {
            return classic;
        }

        public void setClassic(List<ChoiceBookBean> classic) {
            this.classic = classic;
        }

        public List<ChoiceBookListBean> getBookList() {
            return bookList;
        }

        public void setBookList(List<ChoiceBookListBean> bookList) {
            this.bookList = bookList;
        }
    }
}
