/*
 * Data holder for the option groups of a category filter: six lists of KeyBean, one list per
 * group. KeyBean carries a mutable checked flag, so the same objects can record which tags are
 * selected while the filter screen is in use.
 */
package com.rennevan.ui.library.tab.category.subsidiary.bean;

import java.util.List;

/**
 * Filter and sort options of a category list.
 */
public class SubBookCategoryBean {
    /**
     * Any group may be null if the response leaves it out.
     */
    private List<KeyBean> male;
    private List<KeyBean> female;
    private List<KeyBean> minors;
    private List<KeyBean> status;
    private List<KeyBean> words;
    private List<KeyBean> sorted;

    public List<KeyBean> getMale() {
        return male;
    }

    public void setMale(List<KeyBean> male) {
        this.male = male;
    }

    public List<KeyBean> getFemale() {
        return female;
    }

    public void setFemale(List<KeyBean> female) {
        this.female = female;
    }

    public List<KeyBean> getMinors() {
        return minors;
    }

    public void setMinors(List<KeyBean> minors) {
        this.minors = minors;
    }

    public List<KeyBean> getStatus() {
        return status;
    }

    public void setStatus(List<KeyBean> status) {
        this.status = status;
    }

    public List<KeyBean> getWords() {
        return words;
    }

    public void setWords(List<KeyBean> words) {
        this.words = words;
    }

    public List<KeyBean> getSorted() {
        return sorted;
    }

    public void setSorted(List<KeyBean> sorted) {
        this.sorted = sorted;
    }

    /**
     * A filter tag: id goes into filter params, key is the sort key; checked is the selection.
     */
    public static class KeyBean {
        private String id;
        private String name;
        private String key;
        /**
         * Defaults to false. setChecked changes the bean in place, so every holder of this KeyBean
         * sees the selection. Nothing here unchecks the other tags in a group; the caller has to
         * do that itself.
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

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
