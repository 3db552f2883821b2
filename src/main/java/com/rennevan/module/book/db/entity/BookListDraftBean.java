package com.rennevan.module.book.db.entity;

import com.rennevan.module.book.db.gen.BookListCreateBeanDao;
import com.rennevan.module.book.db.gen.BookListDraftBeanDao;
import com.rennevan.module.book.db.gen.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinProperty;
import org.greenrobot.greendao.annotation.ToMany;

/**
 * 成员变量前面不能加 static 和 final 关键字
 */

@Entity
public class BookListDraftBean {

    @Id
    private Long _id;
    private String title;
    private String cover;
    private String coverLeft;
    private String coverRight;
    private String author;
    private String summary;
    private String bookNum;
    private String uid;
    private long createTime = 0; //关联草稿箱中书籍的字段


    @ToMany(joinProperties = {
            @JoinProperty(name = "createTime", referencedName = "createTime")
    })
    public List<BookListCreateBean> bookList;

    @Generated(hash = 1880655348)
    public BookListDraftBean(Long _id, String title, String cover, String coverLeft,
            String coverRight, String author, String summary, String bookNum,
            String uid, long createTime) {
        this._id = _id;
        this.title = title;
        this.cover = cover;
        this.coverLeft = coverLeft;
        this.coverRight = coverRight;
        this.author = author;
        this.summary = summary;
        this.bookNum = bookNum;
        this.uid = uid;
        this.createTime = createTime;
    }

    @Generated(hash = 1582710000)
    public BookListDraftBean() {
    }


    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getBookNum() {
        return bookNum;
    }

    public void setBookNum(String bookNum) {
        this.bookNum = bookNum;
    }


    public void setBookList(List<BookListCreateBean> bookList) {
        this.bookList = bookList;
    }


    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverLeft() {
        return coverLeft;
    }

    public void setCoverLeft(String coverLeft) {
        this.coverLeft = coverLeft;
    }

    public String getCoverRight() {
        return coverRight;
    }

    public void setCoverRight(String coverRight) {
        this.coverRight = coverRight;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     *  未关联数据库时返回内存中的书籍列表，否则从数据库加载草稿箱对应的书籍
     */
    public List<BookListCreateBean> getBook() {
        if (daoSession == null) {
            return bookList;
        } else {
            return getBookList();
        }
    }

    @Generated(hash = 635344671)
    private transient DaoSession daoSession;

    @Generated(hash = 1108961930)
    private transient BookListDraftBeanDao myDao;

    /**
    * To-many relationship, resolved on first access (and after reset).
    * Changes to to-many relations are not persisted, make changes to the target entity.
    */
    @Generated(hash = 896053222)
    public List<BookListCreateBean> getBookList() {
        if (bookList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BookListCreateBeanDao targetDao = daoSession.getBookListCreateBeanDao();
            List<BookListCreateBean> bookListNew = targetDao
                    ._queryBookListDraftBean_BookList(createTime);
            synchronized (this) {
                if (bookList == null) {
                    bookList = bookListNew;
                }
            }
        }
        return bookList;
    }

    /**
    * Resets a to-many relationship, making the next get call to query for a fresh result.
    */
    @Generated(hash = 1367239184)
    public synchronized void resetBookList() {
        bookList = null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
    * Entity must attached to an entity context.
    */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /*** Used for active entity operations. */
    @Generated(hash = 617464304)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getBookListDraftBeanDao() : null;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
