package com.rennevan.base;

import com.rennevan.base.manager.StorageManager;

/**
 * App-wide constants: preference keys, limits and storage paths.
 */
public class Constants {

    /**
     * Preference key (in {@link com.rennevan.utils.MySharedPreUtil}) of the API base address. Urls
     * reads it once per process, so storing another address takes effect at the next start.
     */
    public static final String SP_BASE_URL = "sp_base_url";

    /**
     * Preference key of the address the welcome screen fetches its start-up config from; the
     * config bucket's address when none is stored.
     */
    public static final String SP_CONFIG_URL = "sp_config_url";

    /** Most search-history entries kept (the oldest one is dropped first). */
    public static final int SP_HISTORY_NUM = 10;

    /** Sub-directory of {@link StorageManager#getCrashDir()} that holds the downloaded ad images. */
    public static final String AD_IMAGE_PATH = "adv/";

    /** Directory of the cached book covers, named {@code <bookId>.jpg}. */
    public static final String BOOK_COVER_PATH = StorageManager.getRootDir() + "cover/";
}
