/*
 * Copies a link to the system clipboard through the application context, so callers need no
 * Activity.
 */
package com.rennevan.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.rennevan.base.MyApp;

/**
 * Clipboard access.
 */
public class ClipboarHelper {

    private static final ClipboarHelper instance = new ClipboarHelper();

    public static ClipboarHelper getInstance() {
        return instance;
    }

    /** Puts the share link on the clipboard. */
    public void copyShareLink(String url) {
        ClipboardManager manager = (ClipboardManager) MyApp.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // If the clipboard service is unavailable, the copy is silently skipped.
        if (manager != null) {
            // "share_link" is only the clip's label; a null url is copied as empty text.
            manager.setPrimaryClip(ClipData.newPlainText("share_link", url == null ? "" : url));
        }
    }
}
