package com.rennevan.ui.mine.info.bind;

/**
 * View of the bind-phone screen (SMS countdown).
 */
public interface BindPhoneView {
    void smsUnClickable();

    void smsClickable();

    void setSmsText(int seconds);

    void success();
}
