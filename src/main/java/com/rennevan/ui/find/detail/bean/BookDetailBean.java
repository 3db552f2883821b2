/*
 * Holds a book's detail fields, filled through plain setters, and turns them into a CollBookBean.
 * getCollBookBean builds that bean once through createCollBookBean and keeps it in mCollBookBean,
 * so setters called afterwards do not reach the kept copy. Both conversion methods first hand the
 * call to PatchProxy.proxy. When the returned result reports isSupported, its value is returned in
 * place of the method body.
 */
package com.rennevan.ui.find.detail.bean;

import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BookDetailBean {

    /**
     * Static hook that both conversion methods pass to PatchProxy.proxy; one value is shared by
     * every instance of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String id;

    private String name;

    private String majorCate;

    private String minorName;

    private String author;

    private String cover;

    private String intro;

    private String siteId;

    private String tag;

    /**
     * Raw popularity text; createCollBookBean runs it through StringUtils.popularityConvert before
     * storing it as the popularity.
     */
    private String read;

    private String fav;

    private int chapter;

    /**
     * Kept as text; createCollBookBean converts it with StringUtils.wordNumConvert, passing an
     * empty string as the second argument.
     */
    private String words;

    /**
     * Copied unchanged into CollBookBean.setIsover.
     */
    private int over;

    private int updated;

    /**
     * Stored as a long but written to the CollBookBean as its decimal text, so 1700 becomes "1700"
     * and an unset value becomes "0".
     */
    private long updateTime;

    private String lastChapter;

    /**
     * Read and written only through getMajorCateName and setMajorCateName, never through
     * majorCate; this is the value that becomes the CollBookBean category.
     */
    private String majorName;

    /**
     * Filled lazily by getCollBookBean and null until its first call.
     */
    private CollBookBean mCollBookBean;


    /**
     * Every call after the first returns the same object, so later setter changes are not
     * reflected in it; createCollBookBean gives a fresh copy instead.
     */
    public CollBookBean getCollBookBean() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1500, new Class[0],
                CollBookBean.class);
        if (result.isSupported) {
            return (CollBookBean) result.result;
        }
        if (mCollBookBean==null){
            mCollBookBean = createCollBookBean();
        }
        return mCollBookBean;
    }

    /**
     * Builds a new CollBookBean on each call. tag, fav, updated, minorName and majorCate are not
     * copied, and the update flag is always set to false.
     */
    public CollBookBean createCollBookBean() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1501, new Class[0],
                CollBookBean.class);
        if (result.isSupported) {
            return (CollBookBean) result.result;
        }
        CollBookBean collBook = new CollBookBean();
        // String.valueOf on a null id yields the text "null" rather than null; siteId below
        // behaves the same way.
        collBook.set_id(String.valueOf(getId()));
        collBook.setTitle(getName());
        collBook.setAuthor(getAuthor());
        collBook.setSiteId(String.valueOf(getSiteId()));
        collBook.setChaptersCount(getChapter());
        collBook.setShortIntro(getIntro());
        collBook.setCover(getCover());
        collBook.setUpdate(false);
        collBook.setIsover(getOver());
        collBook.setUpdateTime(String.valueOf(getUpdateTime()));
        collBook.setLastChapter(getLastChapter());
        collBook.setWordNum(StringUtils.wordNumConvert(getWords(),""));
        collBook.setPopularity(StringUtils.popularityConvert(getRead()));
        // The category comes from majorName, not from majorCate.
        collBook.setCategory(getMajorCateName());
        return collBook;
    }

    /**
     * Despite its name, this returns majorName; setMajorCateName writes the same field.
     */
    public String getMajorCateName(){
        return majorName;
    };

    public String getMinorName() {
        return minorName;
    }

    public void setMinorName(String minorName) {
        this.minorName = minorName;
    }

    public void setMajorCateName(String majorName) {
         this.majorName = majorName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMajorCate() {
        return majorCate;
    }

    public void setMajorCate(String majorCate) {
        this.majorCate = majorCate;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public int getOver() {
        return over;
    }

    public void setOver(int over) {
        this.over = over;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
