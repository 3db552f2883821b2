package com.rennevan.ui.mine.account.login;

/**
 * View of the login screen.
 */
public interface LoginView {
    void loginFinish();

    void loginError();

    void thirdPartyLogin(ThirdPartyBean thirdPartyBean);
}
