package com.rennevan.ui.find.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The catalogue of a book on one site. chapter is the chapter URL template;
 * its "[chapterid]" is replaced by each chapter's url.
 */
public class ChapterBean implements Serializable {
    private String siteId;
    private String chapter;
    private List<ListBean> list;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One chapter: its title and the id part of its URL.
     */
    public static class ListBean implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
