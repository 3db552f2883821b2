package com.rennevan.utils.bean.util;

/**
 * The latest app version ({@code Urls.VER_APP}): {verCode, verName, url, content, force}.
 */
public class VersionBean {

    /** Version code of the latest build, compared with the installed one. */
    private int verCode;
    private String verName;
    /** Where the new build is downloaded from. */
    private String url;
    /** What changed. */
    private String content;
    /** 1 when the update may not be postponed. */
    private int force;

    public int getVerCode() {
        return verCode;
    }

    public String getVerName() {
        return verName;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public int getForce() {
        return force;
    }
}
