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

    /**
     * Finishes the screen that asks: the top one not already finishing (a screen that has
     * finished stays on the stack until its onDestroy).
     */
    public void finishThis() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                activities.get(i).finish();
                return;
            }
        }
    }

    /**
     * Finishes every open screen: the app exits. Each screen leaves the stack in its own
     * onDestroy, so it is still there when Android stops it.
     */
    public void finishAllActivity() {
        for (Activity activity : new Stack<Activity>() {{ addAll(activities); }}) {
            activity.finish();
        }
    }

    /** Stops the background services the welcome screen started. */
    public void finishService() {
        Context context = MyApp.getAppContext();
        context.stopService(new Intent(context, DataProcessService.class));
        context.stopService(new Intent(context, DownloadManager.class));
    }
}
