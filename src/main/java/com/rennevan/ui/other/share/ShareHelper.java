/*
 * Tracks, per feature (download and read-aloud), whether the user has shared, by storing a share
 * timestamp under a preference key. isAlreadyShare reads the timestamp and opens ShareActivity
 * when none is stored. setShare records the current time. initData clears timestamps that are a
 * week or more old, so a share only counts for a limited time. Each method first asks PatchProxy
 * whether a patch replaces it, and returns the patched result when isSupported is true.
 */
package com.rennevan.ui.other.share;

import android.content.Context;
import android.content.Intent;

import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.MySharedPreUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 分享帮助类
 */
public class ShareHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Type codes for isAlreadyShare and setShare; getKey matches the literals 1 and 2, so these
     * values must stay in step with it.
     */
    public int TYPE_DOWNLOAD = 1; //下载
    public int TYPE_READ_VOICE = 2; //语音朗读

    private String SP_SHARE_FOR_DOWNLOAD = "share_for_download";
    private String SP_SHARE_FOR_READ_VOICE = "share_for_read_voice";

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ShareHelper ourInstance;


    public static ShareHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2801, new Class[0],
                ShareHelper.class);
        if (result.isSupported)
            return (ShareHelper) result.result;

        if (ourInstance == null) {
            synchronized (ShareHelper.class) {
                if (ourInstance == null)
                    ourInstance = new ShareHelper();
            }
        }
        return ourInstance;
    }

    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2802, new Class[0], void.class).isSupported)
            return;

        long curTime = MyDateUtil.getCurTimeMillis();
        long downShare = getShare(SP_SHARE_FOR_DOWNLOAD);
        long readShare = getShare(SP_SHARE_FOR_READ_VOICE);

        // Zero means not shared and is skipped. A share at least 7 days old by MyDateUtil's day
        // count is reset to 0: 6 days is kept, 7 is cleared.
        if (downShare != 0 && MyDateUtil.differentDaysByMillisecond(downShare, curTime) >= 7) {
            MySharedPreUtil.getInstance().putLong(SP_SHARE_FOR_DOWNLOAD, 0);
        }

        if (readShare != 0 && MyDateUtil.differentDaysByMillisecond(readShare, curTime) >= 7) {
            MySharedPreUtil.getInstance().putLong(SP_SHARE_FOR_READ_VOICE, 0);
        }
    }

    public boolean isAlreadyShare(Context context, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(type)}, this, changeQuickRedirect,
                false, 2803, new Class[]{Context.class, int.class}, boolean.class);
        if (result.isSupported)
            return (Boolean) result.result;

        // Any non-zero timestamp counts as shared; otherwise the share screen is opened with the
        // type and false is returned.
        if (getShare(getKey(type)) != 0)
            return true;

        Intent shareIntent = new Intent(context, ShareActivity.class);
        shareIntent.putExtra("type", type);
        context.startActivity(shareIntent);
        return false;
    }

    private String getKey(int type) {
        // Types other than 1 and 2 fall through and yield the empty key.
        String key = "";
        switch (type) {
            case 1:
                key = SP_SHARE_FOR_DOWNLOAD;
                break;
            case 2:
                key = SP_SHARE_FOR_READ_VOICE;
                break;
        }

        return key;
    }

    private long getShare(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2804,
                new Class[]{String.class}, long.class);
        if (result.isSupported)
            return (Long) result.result;

        long share;
        try {
            share = MySharedPreUtil.getInstance().getLong(key, 0);
        } catch (Exception e) {
            // If reading the key as a long throws, it is read again as an int and widened, with 0
            // when absent.
            share = MySharedPreUtil.getInstance().getInt(key, 0);
        }
        return share;
    }

    public void setShare(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 2805,
                new Class[]{int.class}, void.class).isSupported)
            return;

        String key = getKey(type);
        long curTime = MyDateUtil.getCurTimeMillis();
        MySharedPreUtil.getInstance().putLong(key, curTime);
    }
}
