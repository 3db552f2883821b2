package com.rennevan.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rennevan.module.book.service.DownloadManager;
import com.rennevan.services.DataProcessService;

import java.util.Stack;

/**
 * The stack of open screens: each BaseActivity pushes itself when created and pops itself when
 * destroyed, so the top is the current screen.
 */
public class ActivityManager {

    private final Stack<Activity> activities = new Stack<>();

    public void pushActivity(Activity activity) {
        activities.push(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }

    /** Finishes the top screen. */
    public void finishThis() {
        Activity activity = currentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** Finishes every open screen: the app exits. */
    public void finishAllActivity() {
        for (Activity activity : new Stack<Activity>() {{ addAll(activities); }}) {
            activity.finish();
        }
        activities.clear();
    }

    /** Stops the background services the welcome screen started. */
    public void finishService() {
        Context context = MyApp.getAppContext();
        context.stopService(new Intent(context, DataProcessService.class));
        context.stopService(new Intent(context, DownloadManager.class));
    }
}
