/*
 * Java object of the "guess you like" reply: a status code, a message and a data wrapper holding
 * the list of recommended books. The nested DataBean and LikeBean are Serializable like the outer
 * class, so the whole cached object graph can be written. A caller checks code before trusting
 * data.
 */
package com.rennevan.ui.find.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * "Guess you like" reply; code 0 means success, msg says why otherwise. Serializable because OkGo keeps the cached response by Java serialization.
 */
public class ChoiceGuessYouLikeBean implements Serializable {
    /**
     * Primitive int, so a reply without a code reads as 0, the same value that means success.
     */
    private int code;
    private String msg;
    /**
     * Stays null when the reply has no data object, so a caller must check it before reading the
     * list.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The recommended books.
     */
    public static class DataBean implements Serializable {
        /**
         * Stays null when the reply has no like array.
         */
        private List<LikeBean> like;

        public List<LikeBean> getLike() {
            return like;
        }

        public void setLike(List<LikeBean> like) {
            this.like = like;
        }
    }

    /**
     * A recommended book.
     */
    public static class LikeBean implements Serializable {
        /**
         * Each field is a string, even the word count, with no parsing or checks.
         */
        private String id;
        private String name;
        private String author;
        private String cover;
        private String intro;
        private String majorCateName;
        /**
         * Word count as text; unlike the other book beans, this one names it wordNum.
         */
        private String wordNum;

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

        public String getWordNum() {
            return wordNum;
        }

        public void setWordNum(String wordNum) {
            this.wordNum = wordNum;
        }
    }
}
