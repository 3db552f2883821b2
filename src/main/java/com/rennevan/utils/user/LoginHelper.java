package com.rennevan.utils.user;

import android.content.Context;
import android.widget.ImageView;

import com.rennevan.module.book.db.entity.UserBean;
import com.rennevan.ui.mine.UserInfoBean;
import com.rennevan.utils.MySharedPreUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.glide.MyGlideLoadUtil;
import com.rennevan.utils.rxbus.RxBus;

/**
 * Login state, kept in preferences. MyApp turns it into {@code MyApp.user} through
 * {@link #getUser()} after every login, profile refresh and logout.
 */
public class LoginHelper {

    private static final String USER_ID = "login_user_id";
    private static final String TOKEN = "login_token";
    private static final String NAME = "login_name";
    private static final String AVATAR = "login_avatar";
    private static final String MOBILE = "login_mobile";
    private static final String SEX = "login_sex";
    private static final String THIRD_PARTY = "login_third_party";
    private static final String JPUSH_ALIAS = "jpush_alias";

    private static final LoginHelper instance = new LoginHelper();

    public static LoginHelper getInstance() {
        return instance;
    }

    private MySharedPreUtil sp() {
        return MySharedPreUtil.getInstance();
    }

    /** Whether a user is logged in (an id other than "" and "0" is stored). */
    public boolean isLogin() {
        String userId = getUserId();
        return !MyValidator.isEmpty(userId) && !"0".equals(userId);
    }

    public String getUserId() {
        return sp().getString(USER_ID, "");
    }

    /** The session token of the logged-in user; "" when logged out. */
    public String getToken() {
        return sp().getString(TOKEN, "");
    }

    /** Whether the current account signed in through QQ or WeChat. */
    public boolean isThirdParty() {
        return sp().getBoolean(THIRD_PARTY, false);
    }

    /**
     * Stores a login, and posts RxBus 12 so that the screens and services pull the account's
     * cloud shelf and collected book lists before the next upload.
     */
    public void initLoginData(LoginBean bean) {
        if (bean == null) {
            return;
        }
        MySharedPreUtil sp = sp();
        sp.putString(USER_ID, nonNull(bean.getUserId()));
        sp.putString(TOKEN, nonNull(bean.getToken()));
        sp.putString(NAME, nonNull(bean.getNickname()));
        sp.putString(AVATAR, nonNull(bean.getAvatar()));
        sp.putString(MOBILE, nonNull(bean.getMobile()));
        sp.putInt(SEX, bean.getGender());
        sp.putBoolean(THIRD_PARTY, bean.isThirdParty());
        RxBus.$().post(12, true);
    }

    /** Stores a freshly fetched profile. */
    public void initUserInfo(UserInfoBean bean) {
        if (bean == null) {
            return;
        }
        MySharedPreUtil sp = sp();
        sp.putString(NAME, nonNull(bean.getNickname()));
        sp.putString(AVATAR, nonNull(bean.getAvatar()));
        sp.putString(MOBILE, nonNull(bean.getMobile()));
        sp.putInt(SEX, bean.getGender());
    }

    public void setAvatar(String avatar) {
        sp().putString(AVATAR, nonNull(avatar));
    }

    /** Logs out: forgets the user and the token. */
    public void clearUserInfo() {
        MySharedPreUtil sp = sp();
        sp.remove(USER_ID);
        sp.remove(TOKEN);
        sp.remove(NAME);
        sp.remove(AVATAR);
        sp.remove(MOBILE);
        sp.remove(SEX);
        sp.remove(THIRD_PARTY);
    }

    /** The stored login as a user; a blank user (no id) when logged out. */
    public UserBean getUser() {
        UserBean user = new UserBean();
        if (!isLogin()) {
            return user;
        }
        MySharedPreUtil sp = sp();
        user.setUserId(getUserId());
        user.setToken(getToken());
        user.setName(sp.getString(NAME, ""));
        user.setAvatar(sp.getString(AVATAR, ""));
        user.setMobile(sp.getString(MOBILE, ""));
        user.setSex(sp.getInt(SEX, 0));
        user.setThirdParty(isThirdParty());
        return user;
    }

    /** Shows the user's avatar, or the default picture when there is none. */
    public void setUserAvatar(Context context, String url, ImageView imageView) {
        MyGlideLoadUtil.getInstance().glideLoadAvatar(context, url, imageView);
    }

    /**
     * Keeps the push alias (the device id). No push service is built in, so it is only stored,
     * for a push client to register when one is added.
     */
    public void setJPushAlias(String alias) {
        sp().putString(JPUSH_ALIAS, nonNull(alias));
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
