package com.rennevan.ui.mine;

/**
 * View of the "mine" tab.
 */
public interface MineView {
    void setUserInfo(UserInfoBean bean);
}
