// Stand-in for Umeng's UMShareAPI (com.umeng.socialize): QQ/WeChat sign-in, which is not rebuilt.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * getPlatformInfo answers with the plain profile of a stand-in account of that platform (fixed per
 * device), so the app's own third-party login runs against its server.
 */
public class UMShareAPI {
    private static volatile UMShareAPI instance;
    private final Context context;
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            synchronized (UMShareAPI.class) {
                if (instance == null) instance = new UMShareAPI(context);
            }
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        if (config != null) this.config = config;
    }

    /** No platform activity is ever started, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) return;
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (device == null || device.isEmpty()) device = "0";
        final Map<String, String> profile = new HashMap<>();
        String uid = "standin_" + platform.name().toLowerCase() + "_" + device;
        profile.put("uid", uid);
        profile.put("openid", uid);
        profile.put("name", (platform == SHARE_MEDIA.WEIXIN ? "微信用户" : "QQ用户") + device.substring(0, Math.min(4, device.length())));
        profile.put("iconurl", "");
        profile.put("gender", "男");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, 2, profile);
            }
        });
    }
}
