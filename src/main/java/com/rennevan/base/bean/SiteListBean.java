package com.rennevan.base.bean;

import java.util.List;

/**
 * The scraping rules of every source site ({@code Urls.SITE_LIST}): {code, data:[{id, charset, rules}]}.
 */
public class SiteListBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One source site: its id, page charset and the selectors that cut the chapter text out. */
    public static class DataBean {
        private String id;
        private String charset;
        private List<String> rules;

        public String getId() {
            return id;
        }

        public String getCharset() {
            return charset;
        }

        public List<String> getRules() {
            return rules;
        }
    }
}
