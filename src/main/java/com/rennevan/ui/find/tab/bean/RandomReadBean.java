/*
 * Carries one book record between Android components through a Parcel. writeToParcel writes
 * seventeen fields, and the Parcel constructor reads them back in the same sequence with matching
 * types; the CREATOR in RandomReadBean$1 calls that constructor. No tags or lengths are written,
 * so the order and the int, long or String kind of each field make up the whole format. Adding,
 * removing or reordering a field on one side without the other shifts every later read.
 */
package com.rennevan.ui.find.tab.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RandomReadBean implements Parcelable {
    /**
     * Hot-patch hook consulted by writeToParcel; RandomReadBean$1 keeps its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String id;
    private String name;
    private int majorCate;
    private String author;
    private String cover;
    private String intro;
    private String majorName;
    private String minorName;
    /**
     * read, fav and words are held as String rather than numbers, and they travel through the
     * Parcel as strings.
     */
    private String read;
    private String fav;
    private int chapter;
    private String words;
    /**
     * No method here interprets over or updated; they are copied as plain ints.
     */
    private int over;
    private String siteId;
    private int updated;
    private String lastChapter;
    /**
     * updateTime is the only long. It must use the long Parcel calls on both sides, because an int
     * call would read the wrong width.
     */
    private long updateTime;

    /**
     * This is the only constructor, so every instance is built from a Parcel. It reads strictly in
     * writeToParcel's order, and a String field that was written as null comes back as null.
     */
    public RandomReadBean(Parcel parcel) {
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.majorCate = parcel.readInt();
        this.author = parcel.readString();
        this.cover = parcel.readString();
        this.intro = parcel.readString();
        this.majorName = parcel.readString();
        this.minorName = parcel.readString();
        this.read = parcel.readString();
        this.fav = parcel.readString();
        this.chapter = parcel.readInt();
        this.words = parcel.readString();
        this.over = parcel.readInt();
        this.siteId = parcel.readString();
        this.updated = parcel.readInt();
        this.lastChapter = parcel.readString();
        this.updateTime = parcel.readLong();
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

    public int getMajorCate() {
        return majorCate;
    }

    public void setMajorCate(int majorCate) {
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

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getMinorName() {
        return minorName;
    }

    public void setMinorName(String minorName) {
        this.minorName = minorName;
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

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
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

    /**
     * Android looks the creator up through this public static final field named CREATOR when it
     * unparcels a RandomReadBean.
     */
    public static final Creator<RandomReadBean> CREATOR = new RandomReadBean$1();

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // If a patch handles the call, the method returns before writing anything, and the Parcel
        // content is left to the patch.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 1795,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // The order here must match the constructor exactly. For example, swapping majorCate and
        // author here would make the constructor read an int where a string was written,
        // corrupting every field after it.
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeInt(majorCate);
        parcel.writeString(author);
        parcel.writeString(cover);
        parcel.writeString(intro);
        parcel.writeString(majorName);
        parcel.writeString(minorName);
        parcel.writeString(read);
        parcel.writeString(fav);
        parcel.writeInt(chapter);
        parcel.writeString(words);
        parcel.writeInt(over);
        parcel.writeString(siteId);
        parcel.writeInt(updated);
        parcel.writeString(lastChapter);
        parcel.writeLong(updateTime);
    }
}
