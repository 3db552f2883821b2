package com.rennevan.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.rennevan.module.book.db.entity.UserBean;
import com.rennevan.module.book.db.helper.DaoDbHelper;
import com.rennevan.utils.crash.CrashHandler;
import com.rennevan.utils.user.LoginHelper;

/**
 * The application: the screens' stack, the logged-in user, and the start of the libraries the
 * code relies on.
 */
public class MyApp extends Application {

    private static MyApp instance;

    /** Who is logged in; a blank user when nobody is. */
    public static UserBean user = new UserBean();

    private final ActivityManager activityManager = new ActivityManager();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        CrashHandler.getInstance().init(this);
        OkGo.getInstance().init(this);
        DaoDbHelper.getInstance();
        initLoginData();
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    /** The screen on top: inside BaseActivity.onCreate, the one being created. */
    public static Activity getActivity() {
        return instance.activityManager.currentActivity();
    }

    public ActivityManager getActivityManager() {
        return activityManager;
    }

    /** Reads the login kept by LoginHelper into {@link #user}, after a login and after a logout. */
    public void initLoginData() {
        user = LoginHelper.getInstance().getUser();
    }

    /** Reads the profile kept by LoginHelper into {@link #user}. */
    public void initUserInfo() {
        user = LoginHelper.getInstance().getUser();
    }
}
