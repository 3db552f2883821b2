/*
 * Pairs a stored book with a selection flag for the shelf, so a book can be marked and unmarked
 * without touching the stored book itself. Every new instance starts unselected, and the book can
 * be replaced later.
 */
package com.rennevan.ui.shelf.bean;

import com.rennevan.module.book.db.entity.CollBookBean;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 书架bean
 */
public class ShelfBookBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CollBookBean collBookBean;
    private boolean isSelect;

    public ShelfBookBean(CollBookBean collBookBean) {
        this.collBookBean = collBookBean;
        isSelect = false;
    }

    public CollBookBean getCollBookBean() {
        return collBookBean;
    }

    public void setCollBookBean(CollBookBean collBookBean) {
        this.collBookBean = collBookBean;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}
