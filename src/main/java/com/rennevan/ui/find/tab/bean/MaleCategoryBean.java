package com.rennevan.ui.find.tab.bean;

/**
 * Holder of the category entries of the male and female choice tabs.
 */
public class MaleCategoryBean {

    /**
     * A category of the male tab.
     */
    public static class BoyBean {
    }

    /**
     * A category of the female tab.
     */
    public static class GirlBean {
    }
}
