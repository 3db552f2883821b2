// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): the analytics service is not rebuilt, so nothing is recorded.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
