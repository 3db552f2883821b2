/*
 * Callbacks the presenter uses to show the selected count and finish.
 */
package com.rennevan.ui.mine.taste;

public interface AdjustTasteView {
    public void setCount(int count);
    public void confirmResult();
    public void back();
}
