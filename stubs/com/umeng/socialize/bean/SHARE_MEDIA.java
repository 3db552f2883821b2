// Stand-in for Umeng's SHARE_MEDIA (com.umeng.socialize.bean): the share / sign-in platforms the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
