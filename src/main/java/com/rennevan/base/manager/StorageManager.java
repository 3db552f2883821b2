package com.rennevan.base.manager;

import android.content.Context;
import android.os.Environment;

import com.rennevan.base.MyApp;

import java.io.File;

/**
 * Where the app keeps its files: crash logs (with the downloaded ad images below them) and book
 * covers, all under the app's own storage directory.
 */
public class StorageManager {

    /** The app's storage root, ending with a separator. */
    public static String getRootDir() {
        File dir = null;
        Context context = MyApp.getInstance() == null ? null : MyApp.getAppContext();
        if (context != null) {
            dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
        }
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory(), "rennevan");
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** Directory of the crash logs, ending with a separator; the ad images sit in a sub-directory. */
    public static String getCrashDir() {
        return getRootDir() + "crash" + File.separator;
    }
}
