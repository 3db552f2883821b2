package com.rennevan.module.book.ui.read.dialog.setting;

/**
 * A reader background choice: its colour resource and whether it is the current one.
 */
public class ReadBgBean {
    private int bgColor;
    private boolean select;

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
