package com.rennevan.utils.crash;

import android.content.Context;
import android.os.Build;

import com.rennevan.base.manager.StorageManager;
import com.rennevan.utils.MyDateUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes every uncaught exception to the day's log, {@code <getGlobalpath()>crash-yyyy-MM-dd.log},
 * then lets the system handler end the app. The data service uploads yesterday's log.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return instance;
    }

    /** Directory of the crash logs, ending with a separator. */
    public static String getGlobalpath() {
        return StorageManager.getCrashDir();
    }

    /** Installs this handler in front of the current default handler. */
    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /** Set while this thread is in here, so a handler chain that leads back here ends. */
    private final ThreadLocal<Boolean> handling = new ThreadLocal<>();

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (handling.get() != null) {
            return;
        }
        handling.set(Boolean.TRUE);
        try {
            try {
                saveCrashLog(thread, ex);
            } catch (Throwable ignored) {
            }
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        } finally {
            handling.remove();
        }
    }

    private void saveCrashLog(Thread thread, Throwable ex) throws Exception {
        File dir = new File(getGlobalpath());
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        File file = new File(dir, "crash-" + MyDateUtil.getOtherDay(0) + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(MyDateUtil.getDateMinuteFormate(System.currentTimeMillis())
                    + " " + Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                    + " thread=" + thread.getName() + "\n");
            writer.write(trace.toString());
            writer.write("\n");
        }
    }
}
