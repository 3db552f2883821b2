package com.rennevan.ui.shelf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Ad list reply (splash, book detail and reading ads). Serializable because OkGo keeps the cached response by Java serialization.
 */
public class AdvBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One ad: image URL, target link (code) and ad id.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String image;
        private String code;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
