package com.rennevan.ui.find.tab.bean;

import com.rennevan.utils.bean.find.ChoiceBookBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the finished-books list. Serializable because OkGo keeps the cached response by Java serialization.
 */
public class ChoiceFinishBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One page of finished books.
     */
    public static class DataBean implements Serializable {
        private List<ChoiceBookBean> list;

        public List<ChoiceBookBean> getList() {
            return list;
        }

        public void setList(List<ChoiceBookBean> list) {
            this.list = list;
        }
    }
}
