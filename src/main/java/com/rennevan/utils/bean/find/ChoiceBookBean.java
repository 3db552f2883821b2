/*
 * Holds one book's listing data (cover, author, intro, name, word count, completion value, reading
 * count, id and category names) and lets it travel between Android components as a Parcelable or
 * through Java serialization. Several accessors use names that differ from their fields, so check
 * which field each one touches. The Parcel constructor must read values in the same order that
 * writeToParcel writes them.
 */
package com.rennevan.utils.bean.find;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ChoiceBookBean implements Parcelable, Serializable {

    private String cover;
    private String author;
    private String intro;
    private String name;
    private String words;
    /**
     * The only int field. It is written with writeInt, so its Parcel slot differs in type from its
     * string neighbours.
     */
    private int over;
    private String read;
    private String id;
    private String majorCate;
    private String majorName;
    private String minorName;

    /**
     * Reads majorName, which is a separate field from majorCate returned by getMajorCate.
     */
    public String getMajorCateName() {
        return majorName;
    }

    public void setMajorCateName(String majorCateName) {
        majorName = majorCateName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWordNum() {
        return words;
    }

    public void setWordNum(String wordNum) {
        words = wordNum;
    }

    public int getIsOver() {
        return over;
    }

    public void setIsOver(int isOver) {
        over = isOver;
    }

    public String getReadingNum() {
        return read;
    }

    public void setReadingNum(String readingNum) {
        read = readingNum;
    }

    public String getBookId() {
        return id;
    }

    public void setBookId(String bookId) {
        id = bookId;
    }

    public String getMajorCate() {
        return majorCate;
    }

    public void setMajorCate(String majorCate) {
        this.majorCate = majorCate;
    }

    /**
     * Backed by minorName.
     */
    public String getMiniCategory() {
        return minorName;
    }

    public void setMiniCategory(String miniCategory) {
        minorName = miniCategory;
    }

    /**
     * Returns 0 because only strings and an int are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances, and it delegates to the
     * Parcel constructor.
     */
    public static final Creator<ChoiceBookBean> CREATOR = new Creator<ChoiceBookBean>() {

        @Override
        public ChoiceBookBean createFromParcel(Parcel source) {
            return new ChoiceBookBean(source);
        }

        @Override
        public ChoiceBookBean[] newArray(int size) {
            return new ChoiceBookBean[size];
        }
    };



    /**
     * Writes eleven values: ten strings, plus over as an int in sixth place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cover);
        dest.writeString(author);
        dest.writeString(intro);
        dest.writeString(name);
        dest.writeString(words);
        dest.writeInt(over);
        dest.writeString(read);
        dest.writeString(id);
        dest.writeString(majorCate);
        dest.writeString(majorName);
        dest.writeString(minorName);
    }

    /**
     * Leaves every string null and over at 0 until setters fill them.
     */
    public ChoiceBookBean() {
        super();
    }

    /**
     * Reads in the exact order of writeToParcel. Moving one read, for example swapping words and
     * over, would shift every later value into the wrong field.
     */
    public ChoiceBookBean(Parcel source) {
        cover = source.readString();
        author = source.readString();
        intro = source.readString();
        name = source.readString();
        words = source.readString();
        over = source.readInt();
        read = source.readString();
        id = source.readString();
        majorCate = source.readString();
        majorName = source.readString();
        minorName = source.readString();
    }
}
