package com.rennevan.module.book.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File helpers of the book cache.
 */
public class FileUtils {

    /** Deletes a file, or a folder with everything in it. A missing path is ignored. */
    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        if (file.exists()) {
            file.delete();
        }
    }

    /** Total bytes of a file, or of all files in a folder. */
    public static long getLength(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getLength(child);
            }
        }
        return size;
    }

    /** A byte count for display, e.g. 0B, 512B, 1.5KB, 2.35MB. */
    public static String getFileSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = (int) (Math.log10(size) / Math.log10(1024));
        if (group >= units.length) {
            group = units.length - 1;
        }
        return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, group)) + units[group];
    }
}
