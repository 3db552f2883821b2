package com.rennevan.module.book.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 成员变量前面不能加 static 和 final 关键字
 */

@Entity
public class BookListCreateBean implements Parcelable {

    @Id
    private Long _id;
    private long createTime; //与所属草稿 BookListDraftBean 的 createTime 关联


    /*以下为单个
     * 数据使用Bean*/
    private boolean addBtn; //是否显示新增按钮
    private String novelid;
    private String title;
    private String cover;
    private String author;
    private String category;
    private String mini_category;
    private String intro;
    private String reading_num;
    private String word_number;
    private String is_over;
    private String book_review;

    public BookListCreateBean(boolean addBtn) {
        this.addBtn = addBtn;
    }

    public BookListCreateBean(String novelid, String title, String author, String cover, String book_review) {
        this.addBtn = false;
        this.novelid = novelid;
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.book_review = book_review;
    }



    @Generated(hash = 607120960)
    public BookListCreateBean(Long _id, long createTime, boolean addBtn, String novelid,
            String title, String cover, String author, String category,
            String mini_category, String intro, String reading_num, String word_number,
            String is_over, String book_review) {
        this._id = _id;
        this.createTime = createTime;
        this.addBtn = addBtn;
        this.novelid = novelid;
        this.title = title;
        this.cover = cover;
        this.author = author;
        this.category = category;
        this.mini_category = mini_category;
        this.intro = intro;
        this.reading_num = reading_num;
        this.word_number = word_number;
        this.is_over = is_over;
        this.book_review = book_review;
    }

    @Generated(hash = 685119371)
    public BookListCreateBean() {
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public boolean isAddBtn() {
        return addBtn;
    }

    public void setAddBtn(boolean addBtn) {
        this.addBtn = addBtn;
    }

    public String getBookId() {
        return novelid;
    }

    public void setBookId(String novelid) {
        this.novelid = novelid;
    }

    public String getBookName() {
        return title;
    }

    public void setBookName(String title) {
        this.title = title;
    }

    public String getReview() {
        return book_review;
    }

    public void setReview(String book_review) {
        this.book_review = book_review;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMini_category() {
        return mini_category;
    }

    public void setMini_category(String mini_category) {
        this.mini_category = mini_category;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getReading_num() {
        return reading_num;
    }

    public void setReading_num(String reading_num) {
        this.reading_num = reading_num;
    }

    public String getWord_number() {
        return word_number;
    }

    public void setWord_number(String word_number) {
        this.word_number = word_number;
    }

    public String getIs_over() {
        return is_over;
    }

    public void setIs_over(String is_over) {
        this.is_over = is_over;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this._id);
        dest.writeLong(this.createTime);
        dest.writeByte(this.addBtn ? (byte) 1 : (byte) 0);
        dest.writeString(this.novelid);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeString(this.author);
        dest.writeString(this.category);
        dest.writeString(this.mini_category);
        dest.writeString(this.intro);
        dest.writeString(this.reading_num);
        dest.writeString(this.word_number);
        dest.writeString(this.is_over);
        dest.writeString(this.book_review);
    }


    public boolean getAddBtn() {
        return this.addBtn;
    }

    public String getNovelid() {
        return this.novelid;
    }

    public void setNovelid(String novelid) {
        this.novelid = novelid;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBook_review() {
        return this.book_review;
    }

    public void setBook_review(String book_review) {
        this.book_review = book_review;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public BookListCreateBean(Parcel in) {
        this._id = (Long) in.readValue(Long.class.getClassLoader());
        this.createTime = in.readLong();
        this.addBtn = in.readByte() != 0;
        this.novelid = in.readString();
        this.title = in.readString();
        this.cover = in.readString();
        this.author = in.readString();
        this.category = in.readString();
        this.mini_category = in.readString();
        this.intro = in.readString();
        this.reading_num = in.readString();
        this.word_number = in.readString();
        this.is_over = in.readString();
        this.book_review = in.readString();
    }

    public static final Parcelable.Creator<BookListCreateBean> CREATOR = new Parcelable.Creator<BookListCreateBean>() {
        @Override
        public BookListCreateBean createFromParcel(Parcel source) {
            return new BookListCreateBean(source);
        }

        @Override
        public BookListCreateBean[] newArray(int size) {
            return new BookListCreateBean[size];
        }
    };
}
