/*
 * Keeps the ids of collected book lists as one comma-joined preference string. ids() parses that
 * string into a fresh mutable list, saveBookList and removeBookList change the list, and store()
 * writes it back joined. Every public method is synchronized on the single instance, so one
 * read-modify-write cannot interleave with another through this class.
 */
package com.rennevan.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ids of the book lists the user collected, kept in preferences (newest first).
 */
public class BookListHelper {

    private static final String SP_BOOK_LIST_IDS = "book_list_collect_ids";
    private static final BookListHelper instance = new BookListHelper();

    public static BookListHelper getsInstance() {
        return instance;
    }

    /** All collected ids joined by ","; "" when none. */
    public synchronized String getBookListId() {
        return MySharedPreUtil.getInstance().getString(SP_BOOK_LIST_IDS, "");
    }

    public synchronized boolean isCollectBookList(String bookListId) {
        // An empty id is never reported as collected, and matching is by whole id, so "3" does not
        // match a stored "13".
        return !MyValidator.isEmpty(bookListId) && ids().contains(bookListId);
    }

    /** Adds the id (once). */
    public synchronized void saveBookList(String bookListId) {
        if (MyValidator.isEmpty(bookListId)) {
            return;
        }
        List<String> ids = ids();
        if (!ids.contains(bookListId)) {
            // Inserting at index 0 keeps newest first: saving 9 to "7,3" stores "9,7,3".
            ids.add(0, bookListId);
            store(ids);
        }
    }

    public synchronized void removeBookList(String bookListId) {
        List<String> ids = ids();
        // An id that is not stored leaves the preference unwritten.
        if (ids.remove(bookListId)) {
            store(ids);
        }
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        // Splitting "" gives [""], so the blank check turns an empty preference into an empty list
        // and also drops blanks left by ",,".
        for (String id : Arrays.asList(getBookListId().split(","))) {
            if (!MyValidator.isEmpty(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    private void store(List<String> ids) {
        StringBuilder joined = new StringBuilder();
        for (String id : ids) {
            // Separators go only between ids, so the stored string never starts or ends with a
            // comma.
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(id);
        }
        MySharedPreUtil.getInstance().putString(SP_BOOK_LIST_IDS, joined.toString());
    }
}
