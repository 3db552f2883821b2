package com.rennevan.ui.mine.info;

import com.rennevan.ui.mine.UserInfoBean;

/**
 * View of the profile screen.
 */
public interface UserInfoView {
    void setUserInfo(UserInfoBean bean);
}
