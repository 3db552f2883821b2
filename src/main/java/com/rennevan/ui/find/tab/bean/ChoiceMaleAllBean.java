/*
 * Java object of the male choice-page reply: a data wrapper whose DataBean holds the banner and
 * six book sections, each a separate list. Both classes are Serializable so a cached reply can be
 * written and read back, which also needs Serializable element types. Getters return the stored
 * lists as they are, and setters replace them without checks.
 */
package com.rennevan.ui.find.tab.bean;

import com.rennevan.utils.bean.find.ChoiceBannerBean;
import com.rennevan.utils.bean.find.ChoiceBookBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the male choice page. Serializable because OkGo keeps the cached response by Java serialization.
 */
public class ChoiceMaleAllBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The banner plus one book list per section; a missing section stays null.
     */
    public static class DataBean implements Serializable {
        /**
         * Banner items of the page's top carousel.
         */
        private List<ChoiceBannerBean> banner;
        /**
         * Hot, serial, finish, city, fantasy and niche each hold one section's books with the same
         * element type, so a caller picks the section by getter.
         */
        private List<ChoiceBookBean> hot;
        private List<ChoiceBookBean> serial;
        private List<ChoiceBookBean> finish;
        private List<ChoiceBookBean> city;
        private List<ChoiceBookBean> fantasy;
        private List<ChoiceBookBean> niche;

        public List<ChoiceBannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<ChoiceBannerBean> banner) {
            this.banner = banner;
        }

        public List<ChoiceBookBean> getHot() {
            return hot;
        }

        public void setHot(List<ChoiceBookBean> hot) {
            this.hot = hot;
        }

        public List<ChoiceBookBean> getSerial() {
            return serial;
        }

        public void setSerial(List<ChoiceBookBean> serial) {
            this.serial = serial;
        }

        public List<ChoiceBookBean> getFinish() {
            return finish;
        }

        public void setFinish(List<ChoiceBookBean> finish) {
            this.finish = finish;
        }

        public List<ChoiceBookBean> getCity() {
            return city;
        }

        public void setCity(List<ChoiceBookBean> city) {
            this.city = city;
        }

        public List<ChoiceBookBean> getFantasy() {
            return fantasy;
        }

        public void setFantasy(List<ChoiceBookBean> fantasy) {
            this.fantasy = fantasy;
        }

        public List<ChoiceBookBean> getNiche() {
            return niche;
        }

        public void setNiche(List<ChoiceBookBean> niche) {
            this.niche = niche;
        }
    }
}
