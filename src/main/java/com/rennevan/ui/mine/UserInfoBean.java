/*
 * Data holder for the user profile that MineView and UserInfoView both receive in setUserInfo.
 * Every field is a plain getter and setter pair with no checks. The qqId/qqNick and
 * weixinId/weixinNick pairs are stored as separate strings.
 */
package com.rennevan.ui.mine;

/**
 * Profile of the signed-in user; gender is the sex code.
 */
public class UserInfoBean {
    private String nickname;
    private String avatar;
    /**
     * An int, so it reads 0 when the response omits it; no mapping of the code is done here.
     */
    private int gender;
    /**
     * String fields are null when they are absent.
     */
    private String mobile;
    private String qqId;
    private String qqNick;
    private String weixinId;
    private String weixinNick;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQqId() {
        return qqId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public String getQqNick() {
        return qqNick;
    }

    public void setQqNick(String qqNick) {
        this.qqNick = qqNick;
    }

    public String getWeixinId() {
        return weixinId;
    }

    public void setWeixinId(String weixinId) {
        this.weixinId = weixinId;
    }

    public String getWeixinNick() {
        return weixinNick;
    }

    public void setWeixinNick(String weixinNick) {
        this.weixinNick = weixinNick;
    }
}
