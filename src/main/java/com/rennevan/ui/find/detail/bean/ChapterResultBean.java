package com.rennevan.ui.find.detail.bean;

import java.io.Serializable;

/**
 * Whole catalogue reply; data is the catalogue. Serializable because OkGo keeps the cached response by Java serialization.
 */
public class ChapterResultBean implements Serializable {
    private ChapterBean data;

    public ChapterBean getData() {
        return data;
    }

    public void setData(ChapterBean data) {
        this.data = data;
    }
}
