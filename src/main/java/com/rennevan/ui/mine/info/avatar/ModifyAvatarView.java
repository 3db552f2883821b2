package com.rennevan.ui.mine.info.avatar;

public interface ModifyAvatarView {

    /** The new avatar was uploaded. */
    void uploadSuccess();
}
