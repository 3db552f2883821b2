package com.rennevan.utils;

import com.rennevan.base.MyApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-level state kept in preferences: first-run flags, the once-a-day reset, daily reading
 * figures, taste and reader sex, search history, shelf modes, the share address and the cached
 * "exclusive for you" ids.
 */
public class AppHelper {

    private static final String FIRST_OPEN_PERMISSIONS = "app_first_open_permissions";
    private static final String FIRST_OPEN_GUIDE = "app_first_open_guide";
    private static final String FIRST_OPEN_TASTE = "app_first_open_taste";
    private static final String DAILY_RECOMMEND_DAY = "app_daily_recommend_day";
    private static final String DAILY_READING_TIMING = "app_daily_reading_timing";
    private static final String DAILY_READING_TIMING_COUNT = "app_daily_reading_timing_count";
    private static final String READ_COUNT = "app_read_count";
    private static final String LOCAL_SEX = "app_local_sex";
    private static final String CUSTOM_DATA = "app_custom_data";
    private static final String TASTE_VALUE = "app_taste_value";
    private static final String SEARCH_HISTORY = "app_search_history";
    private static final String SHELF_SORT_MODE = "app_shelf_sort_mode";
    private static final String SHELF_LIST_MODE = "app_shelf_list_mode";
    private static final String SHARE_BOOK_DETAIL_URL = "app_share_book_detail_url";
    private static final String EXCLUSIVE_DATA = "app_exclusive_data";
    private static final String EXCLUSIVE_LOAD_DATE = "app_exclusive_load_date";
    private static final String NOVEL_UPDATE_PUSH = "app_novel_update_push";
    private static final String USER_NICKNAME = "app_user_nickname_";
    private static final String USER_SEX = "app_user_sex_";

    private static final AppHelper instance = new AppHelper();

    public static AppHelper getInstance() {
        return instance;
    }

    private MySharedPreUtil sp() {
        return MySharedPreUtil.getInstance();
    }

    // ---------- first-run flags ----------

    /** True until the permissions notice has been accepted once. */
    public boolean isFirstOpenPermissions() {
        return sp().getBoolean(FIRST_OPEN_PERMISSIONS, true);
    }

    public void setFirstOpenPermissions() {
        sp().putBoolean(FIRST_OPEN_PERMISSIONS, false);
    }

    /** True until the intro pages have been seen once. */
    public boolean isFirstOpenGuide() {
        return sp().getBoolean(FIRST_OPEN_GUIDE, true);
    }

    /** Marks the intro pages as seen (the guide screen calls this when it leaves). */
    public void setFirstOpenGuide() {
        sp().putBoolean(FIRST_OPEN_GUIDE, false);
    }

    /** True until the taste screen has been confirmed or skipped once. */
    public boolean isFirstOpenTaste() {
        return sp().getBoolean(FIRST_OPEN_TASTE, true);
    }

    public void setFirstOpenTaste() {
        sp().putBoolean(FIRST_OPEN_TASTE, false);
    }

    // ---------- once a day ----------

    /** True on the first call of each calendar day, until {@link #setDailyRecommend()} marks it done. */
    public boolean isDailyRecommend() {
        return !today().equals(sp().getString(DAILY_RECOMMEND_DAY, ""));
    }

    public void setDailyRecommend() {
        sp().putString(DAILY_RECOMMEND_DAY, today());
    }

    /** Seconds read today. */
    public long getDailyReadingTiming() {
        return sp().getInt(DAILY_READING_TIMING, 0);
    }

    public void setDailyReadingTiming(int seconds) {
        sp().putInt(DAILY_READING_TIMING, seconds);
    }

    public void setDailyReadingTimingCount(int count) {
        sp().putInt(DAILY_READING_TIMING_COUNT, count);
    }

    /** Number of books opened for the first time. */
    public int getReadCount() {
        return sp().getInt(READ_COUNT, 0);
    }

    /** Counts one more book read. */
    public void setReadCount() {
        sp().putInt(READ_COUNT, getReadCount() + 1);
    }

    // ---------- taste and sex ----------

    /** Reader sex: 0 female, 1 male, -1 not chosen yet. */
    public int getLocalSex() {
        return sp().getInt(LOCAL_SEX, -1);
    }

    public void setLocalSex(int sex) {
        sp().putInt(LOCAL_SEX, sex);
    }

    /** Comma-separated ids of the chosen taste tags ("" when none). */
    public String getCustomData() {
        return sp().getString(CUSTOM_DATA, "");
    }

    /** Display names of the chosen taste tags ("" when none). */
    public String getTasteValue() {
        return sp().getString(TASTE_VALUE, "");
    }

    public void setCustomData(String ids, String names) {
        sp().putString(CUSTOM_DATA, ids == null ? "" : ids);
        sp().putString(TASTE_VALUE, names == null ? "" : names);
    }

    /** Whether this user already used the one nickname change. */
    public boolean isUserNickname(String userId) {
        return sp().getBoolean(USER_NICKNAME + userId, false);
    }

    public void setUserNickname(String userId) {
        sp().putBoolean(USER_NICKNAME + userId, true);
    }

    /** Whether this user already used the one sex change. */
    public boolean isUserIdSex(String userId) {
        return sp().getBoolean(USER_SEX + userId, false);
    }

    public void setUserIdSex(String userId) {
        sp().putBoolean(USER_SEX + userId, true);
    }

    // ---------- search and shelf ----------

    /** Search history, newest first, entries joined by "####". */
    public String getSearchHistory() {
        return sp().getString(SEARCH_HISTORY, "");
    }

    public void setSearchHistory(String history) {
        sp().putString(SEARCH_HISTORY, history == null ? "" : history);
    }

    /** Shelf order: 1 by last read, 2 by update time. */
    public int getShelfSortMode() {
        return sp().getInt(SHELF_SORT_MODE, 1);
    }

    public void setShelfSortMode(int mode) {
        sp().putInt(SHELF_SORT_MODE, mode);
    }

    /** Shelf layout: 0 list, 1 grid. */
    public int getShelfListMode() {
        return sp().getInt(SHELF_LIST_MODE, 0);
    }

    public void setShelfListMode(int mode) {
        sp().putInt(SHELF_LIST_MODE, mode);
    }

    public boolean getNovelUpdatePush() {
        return sp().getBoolean(NOVEL_UPDATE_PUSH, true);
    }

    public void setNovelUpdatePush(boolean push) {
        sp().putBoolean(NOVEL_UPDATE_PUSH, push);
    }

    // ---------- share address ----------

    /** Stores the share page address the server hands out. */
    public void setShareBookDetailUrl(String url) {
        sp().putString(SHARE_BOOK_DETAIL_URL, url == null ? "" : url);
    }

    /**
     * The share link of one item, e.g. {@code <share url>?type=book&id=12}; "" while no share
     * address is known.
     */
    public String getShareBookDetailUrl(String type, String id) {
        String url = sp().getString(SHARE_BOOK_DETAIL_URL, "");
        if (MyValidator.isEmpty(url)) {
            return "";
        }
        return url + (url.contains("?") ? "&" : "?") + "type=" + type + "&id=" + id;
    }

    // ---------- exclusive recommendations ----------

    /** Comma-separated ids of the cached "exclusive for you" books. */
    public String getExclusiveData() {
        return sp().getString(EXCLUSIVE_DATA, "");
    }

    public void setExclusiveData(String ids) {
        sp().putString(EXCLUSIVE_DATA, ids == null ? "" : ids);
    }

    /** When the exclusive ids were loaded, in seconds; 0 when never. */
    public long getExclusiveLoadDate() {
        return sp().getLong(EXCLUSIVE_LOAD_DATE, 0);
    }

    public void setExclusiveLoadDate() {
        sp().putLong(EXCLUSIVE_LOAD_DATE, System.currentTimeMillis() / 1000);
    }

    // ---------- app ----------

    public String getPackageVersionName() {
        try {
            String name = MyApp.getAppContext().getPackageManager()
                    .getPackageInfo(MyApp.getAppContext().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
