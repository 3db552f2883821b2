/*
 * Wraps one list of book entries under a recommend property; the getter and setter hand the same
 * list reference in and out. Unlike the other beans, it implements neither Serializable nor
 * Parcelable.
 */
package com.rennevan.ui.find.tab.bean;

import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ChoiceMoreBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ChoiceBookBean> recommend;

    public List<ChoiceBookBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<ChoiceBookBean> recommend) {
        this.recommend = recommend;
    }
}
