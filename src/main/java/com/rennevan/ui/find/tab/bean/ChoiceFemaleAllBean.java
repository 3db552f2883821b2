/*
 * Holds a response envelope with a message, a numeric code and a payload whose lists carry banner
 * entries and six groups of book entries. Both classes are plain holders with getters and setters
 * and no logic, so whatever fills them decides which lists are null or empty. Both implement
 * Serializable, so Java serialization of a whole response succeeds only if the element types in
 * every list are serializable too.
 */
package com.rennevan.ui.find.tab.bean;

import com.rennevan.utils.bean.find.ChoiceBannerBean;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class ChoiceFemaleAllBean implements Serializable{
    /**
     * Static hook slot for the hot-patch proxy; no method of this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * msg and code are stored as given; nothing here checks code or interprets its values.
     */
    private String msg;
    private int code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each getter returns the stored list itself, so a caller that modifies it changes this bean's
     * state. A list that was never set comes back as null rather than empty.
     */
    public static class DataBean implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Banner entries use their own element type, while the six book lists below all share one.
         */
        private List<ChoiceBannerBean> banner;
        private List<ChoiceBookBean> hot;
        private List<ChoiceBookBean> serial;
        private List<ChoiceBookBean> finish;
        private List<ChoiceBookBean> modern;
        private List<ChoiceBookBean> fantasy;
        private List<ChoiceBookBean> ancient;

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

        public List<ChoiceBookBean> getModern() {
            return modern;
        }

        public void setModern(List<ChoiceBookBean> modern) {
            this.modern = modern;
        }

        public List<ChoiceBookBean> getFantasy() {
            return fantasy;
        }

        public void setFantasy(List<ChoiceBookBean> fantasy) {
            this.fantasy = fantasy;
        }

        public List<ChoiceBookBean> getAncient() {
            return ancient;
        }

        public void setAncient(List<ChoiceBookBean> ancient) {
            this.ancient = ancient;
        }
    }
}
