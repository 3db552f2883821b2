package com.rennevan.utils.bean;

/**
 * A book list the user collected, as listed by {@code Urls.BOOKLIST_USER}.
 */
public class MineBookListBean {

    private String id;

    public String getId() {
        return id;
    }
}
