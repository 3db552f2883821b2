package com.rennevan.module.book.db.entity;

import com.rennevan.utils.MyValidator;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

@Entity
public class BookChapterBean implements Serializable{

    private static final long serialVersionUID = 56423411313L;

    private String link;  //调取书籍内容的接口
    private String title;
    @Id
    private Long _id;
    private String index;
    private int cid;  //用于调取章节的id
    private String siteKey;
    private String url;
    private String siteId;
    private String taskName;
    private String bookId;
    private boolean unreadble;
    private boolean isCache = false;
    private boolean isReaded = false;


    @Generated(hash = 1311065742)
    public BookChapterBean() {
    }

    @Generated(hash = 1471527495)
    public BookChapterBean(String link, String title, Long _id, String index, int cid,
            String siteKey, String url, String siteId, String taskName, String bookId,
            boolean unreadble, boolean isCache, boolean isReaded) {
        this.link = link;
        this.title = title;
        this._id = _id;
        this.index = index;
        this.cid = cid;
        this.siteKey = siteKey;
        this.url = url;
        this.siteId = siteId;
        this.taskName = taskName;
        this.bookId = bookId;
        this.unreadble = unreadble;
        this.isCache = isCache;
        this.isReaded = isReaded;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSiteId() {
        return link;
    }

    public void setSiteId(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return title;
    }

    public void setName(String title) {
        this.title = title;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public boolean isUnreadble() {
        return unreadble;
    }

    /**
     * 接收传进来的int
     * @param isNull 为 1 时表示章节内容为空
     */
    public void setContentIsNull(int isNull) {
        if (MyValidator.isEmpty(isNull)) {
            this.unreadble = false;
            return;
        }
        if (isNull == 1) {
            this.unreadble = true;
        } else {
            this.unreadble = false;
        }
    }

    /**
     * 获取章节内容是否为空
     */
    public boolean getContentIsNull() {
        return unreadble;
    }

    @Override
    public String toString() {
        return "BookChapterBean{" +
                "link='" + link + '\'' +
                ", title='" + title + '\'' +
                ", taskName='" + taskName + '\'' +
                ", bookId='" + bookId + '\'' +
                ", unreadble=" + unreadble +
                '}';
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setSort(int sort) {
        this.index = String.valueOf(sort);
    }

    public boolean getIsCache() {
        return isCache;
    }

    public void setIsCache(boolean isCache) {
        this.isCache = isCache;
    }

    public boolean getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(boolean isReaded) {
        this.isReaded = isReaded;
    }

    public int getCid() {
        return this.cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }
    public int getSort() {
        return 0;
    }

    public String getChapterId() {
        return String.valueOf(cid);
    }

    public void setChapterId(String chapterId) {
        this.cid = Integer.parseInt(chapterId);
    }
    public Long get_id() {
        return this._id;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }
    public boolean getUnreadble() {
        return this.unreadble;
    }
    public void setUnreadble(boolean unreadble) {
        this.unreadble = unreadble;
    }
    public String getSiteKey() {
        return this.siteKey;
    }
    public void setSiteKey(String siteKey) {
        this.siteKey = siteKey;
    }
    public String getUrl() {
        return this.url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
}
