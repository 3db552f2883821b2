package com.rennevan.ui.mine.account.password;

/**
 * View of the phone verification screen (SMS countdown).
 */
public interface VerifyPhoneView {
    void smsUnClickable();

    void smsClickable();

    void setSmsText(int count);

    void success();
}
