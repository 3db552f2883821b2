/*
 * Writes a chapter's text to the file that BookManager resolves from the folder, file and path
 * names, through one lazily created shared instance.
 */
package com.rennevan.module.book.utils;

import com.rennevan.module.book.manager.BookManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class BookSaveUtils {

    private volatile static BookSaveUtils sInstance;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static BookSaveUtils getInstance() {
        if (null == sInstance) {
            synchronized (BookSaveUtils.class) {
                if (null == sInstance) {
                    sInstance = new BookSaveUtils();
                }
            }
        }
        return sInstance;
    }

    public void  saveChapterInfo(String folderName, String fileName, String pathName, String content) {
        //创建文件
        File file = BookManager.getBookFile(folderName, fileName, pathName);
        BufferedWriter bw = null;
        try {
            // FileWriter without append truncates the file, so each save replaces any earlier
            // content; IO errors are printed rather than thrown.
            bw = new BufferedWriter(new FileWriter(file));
            bw.write(content);
            bw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(bw);
        }
    }
}
