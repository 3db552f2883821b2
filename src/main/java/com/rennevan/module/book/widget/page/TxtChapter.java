package com.rennevan.module.book.widget.page;

/**
 * One chapter entry of the reader. It mirrors BookChapterBean (book, site, chapter id, url, sort,
 * read/cache flags) and adds the reader-only flags: select (current entry in the directory) and
 * cover (the leading pseudo-chapter that shows the book cover).
 */
public class TxtChapter {
    private String bookId;
    private String name;
    private String siteId;
    private String chapterId;
    private String url;
    private int sort;
    private boolean readed;
    private boolean cache;
    /**
     * 1 when the chapter's content is empty, 0 otherwise.
     */
    private int contentIsNull;
    private boolean select;
    private boolean cover;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public int getContentIsNull() {
        return contentIsNull;
    }

    public void setContentIsNull(int contentIsNull) {
        this.contentIsNull = contentIsNull;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isCover() {
        return cover;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }
}
