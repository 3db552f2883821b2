package com.rennevan.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Small file helpers (plain paths).
 */
public class MyFileUtils {

    public static boolean isFileExist(String path) {
        return !MyValidator.isEmpty(path) && new File(path).isFile();
    }

    /** Same as {@link #isFileExist(String)}. */
    public static boolean fileIsExists(String path) {
        return isFileExist(path);
    }

    /** Size in bytes; 0 when the file is missing. */
    public static long getFileSize(String path) {
        return isFileExist(path) ? new File(path).length() : 0;
    }

    public static void deleteFile(String path) {
        if (isFileExist(path)) {
            new File(path).delete();
        }
    }

    /** The whole file as UTF-8 text. */
    public static String readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
