/*
 * Holder for one reply of taste-based recommendations: a list of books, each with its data and a
 * checked flag for selection in the list. Unlike the other reply beans it is not Serializable, so
 * it cannot be stored the way those replies are. It has getters and setters only, with no checks.
 */
package com.rennevan.ui.find.tab.bean;

import java.util.List;

/**
 * Books recommended by the reader's taste.
 */
public class ChoiceTodayBean {
    /**
     * Stays null when the reply has no list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A recommended book; checked marks it as picked in the list.
     */
    public static class ListBean {
        private String id;
        private String name;
        private String author;
        private String cover;
        private String intro;
        private String majorCateName;
        /**
         * The read and words counts are kept as text and not parsed here.
         */
        private String read;
        private String words;
        /**
         * The over and chapter fields are ints, so when the reply omits them they read 0 rather
         * than null, unlike the string fields.
         */
        private int over;
        private int chapter;
        private String siteId;
        private String lastChapter;
        /**
         * Kept as a long; its unit is not fixed here, and an absent value reads 0.
         */
        private long updateTime;
        /**
         * Local selection flag that starts as false; a list toggles it through setChecked.
         */
        private boolean checked;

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

        public int getOver() {
            return over;
        }

        public void setOver(int over) {
            this.over = over;
        }

        public int getChapter() {
            return chapter;
        }

        public void setChapter(int chapter) {
            this.chapter = chapter;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getLastChapter() {
            return lastChapter;
        }

        public void setLastChapter(String lastChapter) {
            this.lastChapter = lastChapter;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
