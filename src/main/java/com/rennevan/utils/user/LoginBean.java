package com.rennevan.utils.user;

/**
 * Result of a login, registration or third-party bind:
 * {userId, token, nickname, avatar, mobile, gender, preference, thirdParty}.
 */
public class LoginBean {

    /** "" or "0" when a third-party account is not bound to a user yet. */
    private String userId;
    private String token;
    private String nickname;
    private String avatar;
    private String mobile;
    /** 1 male, 0 female. */
    private int gender;
    /** Comma-separated taste ids stored on the server ("" when none). */
    private String preference;
    /** 1 when signed in through QQ or WeChat, 0 otherwise. */
    private int thirdParty;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public int getGender() {
        return gender;
    }

    public String getPreference() {
        return preference == null ? "" : preference;
    }

    public boolean isThirdParty() {
        return thirdParty == 1;
    }
}
