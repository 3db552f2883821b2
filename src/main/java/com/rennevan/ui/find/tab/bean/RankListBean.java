package com.rennevan.ui.find.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The rankings of one gender. Serializable because OkGo keeps the cached response by Java serialization.
 */
public class RankListBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One ranking; checked marks the selected one.
     */
    public static class DataBean implements Serializable {
        private String rankId;
        private String rankName;
        private boolean checked;

        public String getRankId() {
            return rankId;
        }

        public void setRankId(String rankId) {
            this.rankId = rankId;
        }

        public String getRankName() {
            return rankName;
        }

        public void setRankName(String rankName) {
            this.rankName = rankName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
