/*
 * Maps a chapter id to its index in a chapter list by linear search and falls back to a default
 * when nothing matches.
 */
package com.rennevan.module.book.utils;

import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.widget.page.TxtChapter;

import java.util.List;

public class ChapterUtils {
    /**
     * Returns the first index whose chapter id equals chapterId, or 0 when none does, so a miss
     * reads as the first chapter.
     */
    public static int getChapterPos(String chapterId, List<BookChapterBean> chapters) {
        int position = -1;
        for (int i = 0; i < chapters.size(); i++) {
            if (chapterId.equals(chapters.get(i).getChapterId())) {
                position = i;
                break;
            }
        }

        return -1 == position ? 0 : position;
    }

    /**
     * Compares the decimal text of curChapterPos with each chapter id, e.g. 12 matches id "12",
     * and returns that list index, or lastChapterPos when no id matches.
     */
    public static int getChapterPos2(int curChapterPos, int lastChapterPos, List<TxtChapter> mChapters) {
        int ret = -1;
        for (int i = 0; i < mChapters.size(); i++) {
            TxtChapter chapter = mChapters.get(i);
            if (String.valueOf(curChapterPos).equals(chapter.getChapterId())) {
                ret = i;
                break;
            }
        }

        return ret != -1 ? ret : lastChapterPos;
    }
}
