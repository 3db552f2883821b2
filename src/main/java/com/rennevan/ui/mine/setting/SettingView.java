/*
 * Callback the settings presenter uses to reset cache text after clearing.
 */
package com.rennevan.ui.mine.setting;

public interface SettingView {
    void clearNetCacheText();
}
