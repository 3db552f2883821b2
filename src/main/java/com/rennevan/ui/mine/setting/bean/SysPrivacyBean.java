package com.rennevan.ui.mine.setting.bean;

import java.io.Serializable;

/**
 * Statement or privacy text reply. Serializable because OkGo keeps the cached response by Java serialization.
 */
public class SysPrivacyBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The text, as HTML.
     */
    public static class DataBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
