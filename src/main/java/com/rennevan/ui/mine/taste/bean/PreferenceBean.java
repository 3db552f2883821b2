/*
 * Holds two lists of taste categories, one under male and one under female, with only getters and
 * setters. Each category's checked flag is plain mutable state, so a screen can mark picks
 * directly on these objects.
 */
package com.rennevan.ui.mine.taste.bean;

import java.util.List;

/**
 * Taste categories for each gender.
 */
public class PreferenceBean {
    private List<ListBean> male;
    private List<ListBean> female;

    public List<ListBean> getMale() {
        return male;
    }

    public void setMale(List<ListBean> male) {
        this.male = male;
    }

    public List<ListBean> getFemale() {
        return female;
    }

    public void setFemale(List<ListBean> female) {
        this.female = female;
    }

    /**
     * A taste category; checked marks it as picked.
     */
    public static class ListBean {
        private String id;
        private String name;
        /**
         * False on a new object, so a category starts unpicked unless the reply or setChecked sets
         * it.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
