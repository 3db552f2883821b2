package com.rennevan.module.book.manager;

import com.rennevan.module.book.common.Constant;
import com.rennevan.module.book.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Chapter texts on disk: {@code Constant.BOOK_CACHE_PATH/<bookId>/<siteId>/<chapterId>.nb}.
 */
public class BookManager {
    public static final String SUFFIX_NB = ".nb";

    private static File chapterFile(String bookId, String siteId, String chapterId) {
        return new File(Constant.BOOK_CACHE_PATH + bookId + File.separator + siteId
                + File.separator + chapterId + SUFFIX_NB);
    }

    /**
     * The file of one chapter, created (with its folders) when missing.
     *
     * @param folderName book id
     * @param fileName   site id
     * @param pathName   chapter id
     */
    public static File getBookFile(String folderName, String fileName, String pathName) {
        File file = chapterFile(folderName, fileName, pathName);
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static boolean isChapterCached(String bookId, String siteId, String chapterId) {
        File file = chapterFile(bookId, siteId, chapterId);
        return file.exists() && file.length() > 0;
    }

    public static void deleteChapterCache(String bookId, String siteId, String chapterId) {
        File file = chapterFile(bookId, siteId, chapterId);
        if (file.exists()) {
            file.delete();
        }
    }

    /** Number of chapters of the book cached from this site. */
    public static int getBookChapterNum(String bookId, String siteId) {
        File[] files = new File(Constant.BOOK_CACHE_PATH + bookId + File.separator + siteId).listFiles();
        if (files == null) {
            return 0;
        }
        int count = 0;
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(SUFFIX_NB) && file.length() > 0) {
                count++;
            }
        }
        return count;
    }

    /** Bytes the book's cached chapters take. */
    public static long getBookSize(String bookId) {
        return FileUtils.getLength(new File(Constant.BOOK_CACHE_PATH + bookId));
    }
}
