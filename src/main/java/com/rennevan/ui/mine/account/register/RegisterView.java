/*
 * Callbacks through which the registration presenter updates countdown, send control, outcome.
 */
package com.rennevan.ui.mine.account.register;

public interface RegisterView {
    void setSmsText(int second);

    void smsClickable();

    void smsUnClickable();

    void success();
}
