/*
 * Persistent greenDAO entity for one chapter-download job, keyed by its task name, with the target
 * book, progress counters and a size. Its chapter list is loaded lazily from BookChapterBeanDao
 * once a DaoSession has been attached through __setDaoSession; until then getBookChapters hands
 * back a new empty list each time. delete, refresh and update forward to the DownloadTaskBeanDao
 * taken from that same session. They therefore need __setDaoSession to have run with a non-null
 * session first.
 */
package com.rennevan.module.book.db.entity;

import com.rennevan.module.book.db.gen.BookChapterBeanDao;
import com.rennevan.module.book.db.gen.DaoSession;
import com.rennevan.module.book.db.gen.DownloadTaskBeanDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.ArrayList;
import java.util.List;

/**
 * A queued download of a book's chapters. Its chapters are the BookChapterBean rows with the same
 * taskName. status 1 = downloading, 2 = waiting.
 */
@Entity
public class DownloadTaskBean {

    /**
     * The task name is the primary key, so it must be unique among stored tasks. It is also the
     * value chapters carry in TASK_NAME to belong to this task.
     */
    @Id
    private String taskName;
    private String bookName;
    private String bookId;
    private boolean complete;
    private boolean downAll;
    private int currentChapter;
    private int lastChapter;
    private int needDownNum;
    private int progress;
    private int status;
    private long size;
    private String siteId;

    /**
     * Filled on demand by getBookChapters by matching BookChapterBean.taskName against this task's
     * key; null means not loaded yet.
     */
    @ToMany(referencedJoinProperty = "taskName")
    private List<BookChapterBean> bookChapters;

    /**
     * Transient, so neither is persisted; both stay null until __setDaoSession is given a session.
     */
    private transient DaoSession daoSession;
    private transient DownloadTaskBeanDao myDao;

    public DownloadTaskBean() {
    }

    public DownloadTaskBean(String taskName, String bookName, String bookId, boolean complete,
            boolean downAll, int currentChapter, int lastChapter, int needDownNum, int progress,
            int status, long size, String siteId) {
        this.taskName = taskName;
        this.bookName = bookName;
        this.bookId = bookId;
        this.complete = complete;
        this.downAll = downAll;
        this.currentChapter = currentChapter;
        this.lastChapter = lastChapter;
        this.needDownNum = needDownNum;
        this.progress = progress;
        this.status = status;
        this.size = size;
        this.siteId = siteId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public boolean getComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean getDownAll() {
        return downAll;
    }

    public void setDownAll(boolean downAll) {
        this.downAll = downAll;
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public int getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(int lastChapter) {
        this.lastChapter = lastChapter;
    }

    public int getNeedDownNum() {
        return needDownNum;
    }

    public void setNeedDownNum(int needDownNum) {
        this.needDownNum = needDownNum;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). A task that was never
     * stored has no chapters.
     */
    public List<BookChapterBean> getBookChapters() {
        // Double-checked load: the query runs outside the lock, and the lock only decides which
        // result is kept if two threads race, so the first list stored wins.
        if (bookChapters == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // The empty list is not cached, so a call made after a session is attached still
                // runs the query.
                return new ArrayList<>();
            }
            BookChapterBeanDao targetDao = daoSession.getBookChapterBeanDao();
            List<BookChapterBean> bookChaptersNew = targetDao._queryDownloadTaskBean_BookChapters(taskName);
            synchronized (this) {
                if (bookChapters == null) {
                    bookChapters = bookChaptersNew;
                }
            }
        }
        return bookChapters;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetBookChapters() {
        // Uses the same lock that getBookChapters uses to publish its list.
        bookChapters = null;
    }

    public void delete() {
        // A bean made with new and never attached has no DAO, so this throws DaoException instead
        // of touching the database.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Overwrites this bean's fields from its stored row, found by taskName.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Writes all fields back to the row keyed by taskName.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Used for active entity operations. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the bean: delete, refresh and update then throw, and
        // getBookChapters returns an empty list unless a list is already cached.
        myDao = daoSession != null ? daoSession.getDownloadTaskBeanDao() : null;
    }

    @Override
    public String toString() {
        // bookChapters and the session fields are left out, so printing a task never runs the
        // chapter query.
        return "DownloadTaskBean{" +
                "taskName='" + taskName + '\'' +
                ", bookName='" + bookName + '\'' +
                ", bookId='" + bookId + '\'' +
                ", complete=" + complete +
                ", downAll=" + downAll +
                ", currentChapter=" + currentChapter +
                ", lastChapter=" + lastChapter +
                ", needDownNum=" + needDownNum +
                ", progress=" + progress +
                ", status=" + status +
                ", size=" + size +
                ", siteId='" + siteId + '\'' +
                '}';
    }
}
