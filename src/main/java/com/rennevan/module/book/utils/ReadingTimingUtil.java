/*
 * Times reading spans on the monotonic elapsedRealtime clock: timingStart sets a start mark unless
 * one is already set, and timingStop adds the elapsed whole seconds to the total held through
 * AppHelper's getDailyReadingTiming and setDailyReadingTiming, then clears the mark.
 */
package com.rennevan.module.book.utils;

import android.os.SystemClock;

import com.rennevan.utils.AppHelper;

/**
 * Counts reading time: each start/stop span is added to today's reading seconds.
 */
public class ReadingTimingUtil {
    private static volatile ReadingTimingUtil sInstance;

    /** Start of the running span (elapsedRealtime), or -1 when stopped. */
    private long startTime = -1;

    public static ReadingTimingUtil getInstance() {
        if (sInstance == null) {
            synchronized (ReadingTimingUtil.class) {
                if (sInstance == null) {
                    sInstance = new ReadingTimingUtil();
                }
            }
        }
        return sInstance;
    }

    public synchronized void timingStart() {
        if (startTime < 0) {
            startTime = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void timingStop() {
        if (startTime < 0) {
            return;
        }
        // Integer division drops the remainder, so 2999 ms counts as 2 seconds and a span under
        // one second adds nothing.
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        startTime = -1;
        if (seconds > 0) {
            AppHelper helper = AppHelper.getInstance();
            helper.setDailyReadingTiming((int) (helper.getDailyReadingTiming() + seconds));
        }
    }
}
