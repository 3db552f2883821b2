package com.rennevan.ui.mine.setting.pwd;

/**
 * View of the reset-password screen.
 */
public interface ResetPwdView {
    void success();
}
