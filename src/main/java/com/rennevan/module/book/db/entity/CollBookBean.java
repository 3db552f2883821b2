package com.rennevan.module.book.db.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennevan.module.book.db.gen.BookChapterBeanDao;
import com.rennevan.module.book.db.gen.BookResourceBeanDao;
import com.rennevan.module.book.db.gen.CollBookBeanDao;
import com.rennevan.module.book.db.gen.DaoSession;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinProperty;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.Transient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A known book: on the shelf (isShelf), read once, or a local TXT file (isLocal, _id = file path).
 * The chapter list is stored as JSON text (bookChapter) and the per-chapter cache status as a JSON
 * map (bookChaptersStatus, key "bookId_siteId_chapterId"); the object forms are rebuilt from the
 * text on first access and written back to the text when the row is saved.
 */
@Entity
public class CollBookBean {

    @Transient
    private static final Gson GSON = new Gson();

    @Id
    private String _id;
    private String title;
    private String author;
    private String shortIntro;
    private String cover;
    /** Server update time (millis as text); the shelf sorts on it. */
    private String updated;
    private int chaptersCount;
    private String lastChapter;
    /** Has an update the user has not read yet. */
    private boolean isUpdate;
    private boolean isLocal;
    private boolean isShelf;
    /** Pinned to the top of the shelf. */
    private boolean isAttention;
    /** 1 = finished. */
    private int isover;
    private String lastRead;
    /** Millis as text; the shelf sorts on it. */
    private String lastReadDate;
    private int lastReadIndex;
    private String siteId;
    private String wordNum;
    private String popularity;
    private String category;
    /** JSON of the chapter list. */
    private String bookChapter;
    /** JSON of the chapter status map. */
    private String bookChaptersStatus;
    /** 0 none, 1 downloading, 2 queued, 3 done, 4 failed. */
    private int bookState;
    private int downloadNeedDownNum;
    private int downloadCurrentChapter;
    private int downloadProgress;
    private int downloalLastChapter;
    private int cacheNum;

    @ToMany(joinProperties = {
            @JoinProperty(name = "_id", referencedName = "bookId")
    })
    private List<BookResourceBean> bookResourceList;

    @Transient
    private List<BookChapterBean> bookChapterList;
    /** The chapter list was set as objects and the JSON text is not yet in step. */
    @Transient
    private boolean chaptersChanged;
    @Transient
    private Map<String, String> chaptersStatusMap;
    @Transient
    private boolean statusChanged;

    private transient DaoSession daoSession;
    private transient CollBookBeanDao myDao;

    public CollBookBean() {
    }

    public CollBookBean(String _id, String title, String author, String shortIntro, String cover,
            String updated, int chaptersCount, String lastChapter, boolean isUpdate, boolean isLocal,
            boolean isShelf, boolean isAttention, int isover, String lastRead, String lastReadDate,
            int lastReadIndex, String siteId, String wordNum, String popularity, String category,
            String bookChapter, String bookChaptersStatus, int bookState, int downloadNeedDownNum,
            int downloadCurrentChapter, int downloadProgress, int downloalLastChapter, int cacheNum) {
        this._id = _id;
        this.title = title;
        this.author = author;
        this.shortIntro = shortIntro;
        this.cover = cover;
        this.updated = updated;
        this.chaptersCount = chaptersCount;
        this.lastChapter = lastChapter;
        this.isUpdate = isUpdate;
        this.isLocal = isLocal;
        this.isShelf = isShelf;
        this.isAttention = isAttention;
        this.isover = isover;
        this.lastRead = lastRead;
        this.lastReadDate = lastReadDate;
        this.lastReadIndex = lastReadIndex;
        this.siteId = siteId;
        this.wordNum = wordNum;
        this.popularity = popularity;
        this.category = category;
        this.bookChapter = bookChapter;
        this.bookChaptersStatus = bookChaptersStatus;
        this.bookState = bookState;
        this.downloadNeedDownNum = downloadNeedDownNum;
        this.downloadCurrentChapter = downloadCurrentChapter;
        this.downloadProgress = downloadProgress;
        this.downloalLastChapter = downloalLastChapter;
        this.cacheNum = cacheNum;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getShortIntro() {
        return shortIntro;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUpdateTime() {
        return updated;
    }

    public void setUpdateTime(String updateTime) {
        this.updated = updateTime;
    }

    public int getChaptersCount() {
        return chaptersCount;
    }

    public void setChaptersCount(int chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        this.isUpdate = update;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean getIsLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        this.isLocal = local;
    }

    public boolean getIsShelf() {
        return isShelf;
    }

    public void setIsShelf(boolean isShelf) {
        this.isShelf = isShelf;
    }

    public boolean getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public int getIsover() {
        return isover;
    }

    public void setIsover(int isover) {
        this.isover = isover;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public String getLastReadDate() {
        return lastReadDate;
    }

    public void setLastReadDate(String lastReadDate) {
        this.lastReadDate = lastReadDate;
    }

    public int getLastReadIndex() {
        return lastReadIndex;
    }

    public void setLastReadIndex(int lastReadIndex) {
        this.lastReadIndex = lastReadIndex;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getWordNum() {
        return wordNum;
    }

    public void setWordNum(String wordNum) {
        this.wordNum = wordNum;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getBookState() {
        return bookState;
    }

    public void setBookState(int bookState) {
        this.bookState = bookState;
    }

    public int getDownloadNeedDownNum() {
        return downloadNeedDownNum;
    }

    public void setDownloadNeedDownNum(int downloadNeedDownNum) {
        this.downloadNeedDownNum = downloadNeedDownNum;
    }

    public int getDownloadCurrentChapter() {
        return downloadCurrentChapter;
    }

    public void setDownloadCurrentChapter(int downloadCurrentChapter) {
        this.downloadCurrentChapter = downloadCurrentChapter;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public int getDownloalLastChapter() {
        return downloalLastChapter;
    }

    public void setDownloalLastChapter(int downloalLastChapter) {
        this.downloalLastChapter = downloalLastChapter;
    }

    public int getCacheNum() {
        return cacheNum;
    }

    public void setCacheNum(int cacheNum) {
        this.cacheNum = cacheNum;
    }

    // ---- chapter list: objects and JSON text ----

    /** JSON text of the chapter list, as stored in the row. */
    public synchronized String getBookChapter() {
        if (chaptersChanged) {
            bookChapter = bookChapterList == null ? null : GSON.toJson(bookChapterList);
            chaptersChanged = false;
        }
        return bookChapter;
    }

    /** Sets the JSON text; the object list is rebuilt from it on the next read. */
    public synchronized void setBookChapter(String bookChapter) {
        this.bookChapter = bookChapter;
        this.bookChapterList = null;
        this.chaptersChanged = false;
    }

    public synchronized List<BookChapterBean> getBookChapters() {
        if (bookChapterList == null && !chaptersChanged && bookChapter != null && !bookChapter.isEmpty()) {
            bookChapterList = GSON.fromJson(bookChapter, new TypeToken<List<BookChapterBean>>() {
            }.getType());
        }
        if (bookChapterList == null && !chaptersChanged && daoSession != null) {
            // No JSON copy: fall back to the chapter rows stored for this book.
            List<BookChapterBean> rows = daoSession.getBookChapterBeanDao().queryBuilder()
                    .where(BookChapterBeanDao.Properties.BookId.eq(_id))
                    .orderAsc(BookChapterBeanDao.Properties._id)
                    .list();
            if (!rows.isEmpty()) {
                bookChapterList = new ArrayList<>(rows);
            }
        }
        return bookChapterList;
    }

    public synchronized void setBookChapters(List<BookChapterBean> bookChapters) {
        this.bookChapterList = bookChapters;
        this.chaptersChanged = true;
    }

    public List<BookChapterBean> getBookChaptersList() {
        return getBookChapters();
    }

    public List<BookChapterBean> getBookChapterList() {
        return getBookChapters();
    }

    public void setBookChapterList(List<BookChapterBean> bookChapterList) {
        setBookChapters(bookChapterList);
    }

    // ---- chapter status map: objects and JSON text ----

    /** JSON text of the chapter status map, as stored in the row. */
    public synchronized String getBookChaptersStatus() {
        if (statusChanged) {
            bookChaptersStatus = chaptersStatusMap == null ? null : GSON.toJson(chaptersStatusMap);
            statusChanged = false;
        }
        return bookChaptersStatus;
    }

    public synchronized void setBookChaptersStatus(String bookChaptersStatus) {
        this.bookChaptersStatus = bookChaptersStatus;
        this.chaptersStatusMap = null;
        this.statusChanged = false;
    }

    /** The status map, never null; changes to it are saved once set back or saved with the row. */
    public synchronized Map<String, String> getBookChaptersStatuss() {
        if (chaptersStatusMap == null) {
            Map<String, String> map = null;
            if (bookChaptersStatus != null && !bookChaptersStatus.isEmpty()) {
                map = GSON.fromJson(bookChaptersStatus, new TypeToken<HashMap<String, String>>() {
                }.getType());
            }
            chaptersStatusMap = map != null ? map : new HashMap<String, String>();
            // The map is handed out for changes, so its text is rebuilt when the row is saved.
            statusChanged = true;
        }
        return chaptersStatusMap;
    }

    public synchronized void setBookChaptersStatuss(Map<String, String> map) {
        this.chaptersStatusMap = map;
        this.statusChanged = true;
    }

    // ---- greenDAO relation and active-entity members ----

    /**
     * To-many relationship to the per-site resource rows, resolved on first access. A book that
     * was never stored gets an empty list.
     */
    public List<BookResourceBean> getBookResourceList() {
        if (bookResourceList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                bookResourceList = new ArrayList<>();
                return bookResourceList;
            }
            BookResourceBeanDao targetDao = daoSession.getBookResourceBeanDao();
            List<BookResourceBean> bookResourceListNew = targetDao._queryCollBookBean_BookResourceList(_id);
            synchronized (this) {
                if (bookResourceList == null) {
                    bookResourceList = bookResourceListNew;
                }
            }
        }
        return bookResourceList;
    }

    public void setBookResourceList(List<BookResourceBean> bookResourceList) {
        this.bookResourceList = bookResourceList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetBookResourceList() {
        bookResourceList = null;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Used for active entity operations. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCollBookBeanDao() : null;
    }
}
