/*
 * greenDAO entity for the account, with an auto-incremented row id kept apart from the server-side
 * userId, plus profile fields, a token and a third-party flag. getDefault_avatar has no backing
 * field and returns a fixed drawable resource id, whatever the stored fields hold.
 */
package com.rennevan.module.book.db.entity;

import com.rennevan.R;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The signed-in user (MyApp.user). A blank bean (no userId) stands for "nobody signed in".
 */
@Entity
public class UserBean {

    /**
     * Boxed Long so a new bean has a null id and the database assigns one on insert; the row id is
     * unrelated to userId.
     */
    @Id(autoincrement = true)
    private Long _id;
    private String userId;
    private String name;
    private String avatar;
    private String mobile;
    /**
     * Stored as a plain int; nothing in this class maps its values to meanings.
     */
    private int sex;
    private String token;
    /** Signed in through QQ or WeChat. */
    private boolean thirdParty;

    public UserBean() {
    }

    public UserBean(Long _id, String userId, String name, String avatar, String mobile, int sex,
            String token, boolean thirdParty) {
        this._id = _id;
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
        this.mobile = mobile;
        this.sex = sex;
        this.token = token;
        this.thirdParty = thirdParty;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean getThirdParty() {
        return thirdParty;
    }

    public void setThirdParty(boolean thirdParty) {
        this.thirdParty = thirdParty;
    }

    /** Drawable shown while the user has no avatar (not stored: resource ids change per build). */
    public int getDefault_avatar() {
        // The same resource id for every bean, regardless of avatar or any other field.
        return R.drawable.shape_bg_circle_gray;
    }
}
