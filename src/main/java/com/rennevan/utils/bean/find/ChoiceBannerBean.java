package com.rennevan.utils.bean.find;

import java.io.Serializable;

/**
 * One banner item: {image, type, data, title}. type picks the target of a tap (book detail, book
 * list or web page) and data is the book id, list id or address.
 */
public class ChoiceBannerBean implements Serializable {

    private String image;
    private int type;
    private String data;
    private String title;

    /** The image address shown by the banner. */
    public String getXBannerUrl() {
        return image;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }
}
