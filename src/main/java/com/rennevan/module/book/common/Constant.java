package com.rennevan.module.book.common;

import android.content.Context;

import com.rennevan.base.MyApp;

import java.io.File;

/**
 * Paths of the book module.
 */
public class Constant {

    /**
     * Folder of the downloaded chapter texts, ending with a separator: one sub-folder per book
     * ({@code BOOK_CACHE_PATH + bookId}), laid out by BookManager.
     */
    public static final String BOOK_CACHE_PATH = cacheRoot() + "book_cache" + File.separator;

    private static String cacheRoot() {
        Context context = MyApp.getInstance();
        File dir = null;
        if (context != null) {
            dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
        }
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"));
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
