/*
 * Holds the current book, its id, its chapter list and its parsed text chapters in one
 * process-wide instance so screens can share them. Callers store state with getBookId, saveDir,
 * setBookId and setmTxtChapters and read it back later. The book is loaded through CollBookHelper
 * only when none is cached.
 */
package com.rennevan.module.book.utils;

import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.widget.page.TxtChapter;
import com.rennevan.utils.MyValidator;

import java.util.ArrayList;
import java.util.List;

public class BookUtils {

    private volatile static BookUtils sInstance;

    public static BookUtils getInstance() {
        if (null == sInstance) {
            synchronized (BookUtils.class) {
                if (null == sInstance) {
                    sInstance = new BookUtils();
                }
            }
        }

        return sInstance;
    }

    private CollBookBean mCollBook; // 备选书籍
    private String bookId;
    private List<BookChapterBean> chapters;
    private List<TxtChapter> mTxtChapters;

    /**
     * Caches the given book as the current one and returns its id, or an empty string when
     * MyValidator reports the id as empty.
     */
    public String getBookId(CollBookBean maybeBook) {
        mCollBook = maybeBook;
        this.bookId = maybeBook.get_id();
        if (MyValidator.isEmpty(bookId)) {
            bookId = "";
        }

        return bookId;
    }

    /**
     * Records the id but queries the database only when no book is cached; once a book is held, it
     * is returned whatever id is passed.
     */
    public CollBookBean getBook(String bookId) {
        this.bookId = bookId;
        if (null == mCollBook) {
            this.mCollBook = CollBookHelper.getsInstance().findBookById(this.bookId);
        }
        return mCollBook;
    }

    public CollBookBean getBook() {
        if (null == mCollBook) {
            this.mCollBook = CollBookHelper.getsInstance().findBookById(bookId);
        }
        return mCollBook;
    }

    /**
     * Copies the chapters into one list that is kept and reused, so references obtained earlier
     * from getDir see the new contents.
     */
    public void saveDir (List<BookChapterBean> bookChapters) {
        if (null == chapters) {
            chapters = new ArrayList<>();
        } else {
            chapters.clear();
        }

        chapters.addAll(bookChapters);
    }

    /**
     * Returns the stored list itself, not a copy, creating an empty one on first use.
     */
    public List<BookChapterBean> getDir() {
        if (null == chapters) {
            chapters = new ArrayList<>();
        }
        return chapters;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public List<TxtChapter> getmTxtChapters() {
        if (null == mTxtChapters) {
            mTxtChapters = new ArrayList<>();
        }
        return mTxtChapters;
    }

    /**
     * Stores the given reference as is; passing null makes the getter start over with an empty
     * list.
     */
    public void setmTxtChapters(List<TxtChapter> mTxtChapters) {
        this.mTxtChapters = mTxtChapters;
    }
}
