/*
 * Maps BookListCreateBean objects to and from rows of the BOOK_LIST_CREATE_BEAN SQLite table for
 * greenDAO. The static createTable and dropTable methods issue DDL. The two bindValues overloads
 * write an entity's fields into a statement, and readKey and readEntity rebuild keys and entities
 * from cursor rows. The Properties ordinals, the column order in createTable, the 1-based bind
 * positions and the 0-based cursor offsets all describe the same fourteen columns, so they must
 * change together. Every method except isEntityUpdateable first asks PatchProxy whether it handles
 * the call; if so, that result is returned and the body below is skipped.
 */
package com.rennevan.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennevan.module.book.db.entity.BookListCreateBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "BOOK_LIST_CREATE_BEAN".
*/
public class BookListCreateBeanDao extends AbstractDao<BookListCreateBean, Long> {

    public static final String TABLENAME = "BOOK_LIST_CREATE_BEAN";

    /**
     * Shared by all methods here: every PatchProxy.proxy call receives it along with the
     * arguments, a per-method constant and the parameter and return types, so one assignment
     * affects every method at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity BookListCreateBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is the only key property (fourth argument true). It is a boxed Long so it can be
         * null before the row is inserted. Ordinal 0 matches cursor offset 0 and bind position 1.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * createTime and addBtn are primitives, so their columns are NOT NULL and are always bound
         * and read without a null check.
         */
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property AddBtn = new Property(2, boolean.class, "addBtn", false, "ADD_BTN");
        /**
         * The remaining ten properties are nullable String columns. Ordinal n is read from cursor
         * offset n and bound at position n + 1; for example, Title is ordinal 4, cursor offset 4
         * and bind position 5.
         */
        public final static Property Novelid = new Property(3, String.class, "novelid", false, "NOVELID");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Cover = new Property(5, String.class, "cover", false, "COVER");
        public final static Property Author = new Property(6, String.class, "author", false, "AUTHOR");
        public final static Property Category = new Property(7, String.class, "category", false, "CATEGORY");
        public final static Property Mini_category = new Property(8, String.class, "mini_category", false, "MINI_CATEGORY");
        public final static Property Intro = new Property(9, String.class, "intro", false, "INTRO");
        public final static Property Reading_num = new Property(10, String.class, "reading_num", false, "READING_NUM");
        public final static Property Word_number = new Property(11, String.class, "word_number", false, "WORD_NUMBER");
        public final static Property Is_over = new Property(12, String.class, "is_over", false, "IS_OVER");
        public final static Property Book_review = new Property(13, String.class, "book_review", false, "BOOK_REVIEW");
    }

    /**
     * Built lazily on first use by _queryBookListDraftBean_BookList and reused afterwards; the
     * build is guarded by synchronizing on this DAO.
     */
    private Query<BookListCreateBean> bookListDraftBean_BookListQuery;

    public BookListCreateBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookListCreateBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Static methods pass null as the target and true as the static flag; the boolean argument
        // is boxed as a Byte of 1 or 0 for the proxy call.
        if(PatchProxy.proxy(new Object[]{db,new Byte(ifNotExists?(byte)1:(byte)0)},null,changeQuickRedirect,true,208,new Class[]{Database.class,boolean.class},Void.TYPE).isSupported){
            return;
        }
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a new
        // row id, and SQLite never reuses the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_LIST_CREATE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"ADD_BTN\" INTEGER NOT NULL ," + // 2: addBtn
                "\"NOVELID\" TEXT," + // 3: novelid
                "\"TITLE\" TEXT," + // 4: title
                "\"COVER\" TEXT," + // 5: cover
                "\"AUTHOR\" TEXT," + // 6: author
                "\"CATEGORY\" TEXT," + // 7: category
                "\"MINI_CATEGORY\" TEXT," + // 8: mini_category
                "\"INTRO\" TEXT," + // 9: intro
                "\"READING_NUM\" TEXT," + // 10: reading_num
                "\"WORD_NUMBER\" TEXT," + // 11: word_number
                "\"IS_OVER\" TEXT," + // 12: is_over
                "\"BOOK_REVIEW\" TEXT);"); // 13: book_review
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if(PatchProxy.proxy(new Object[]{db,new Byte(ifExists?(byte)1:(byte)0)},null,changeQuickRedirect,true,209,new Class[]{Database.class,boolean.class},Void.TYPE).isSupported){
            return;
        }
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_LIST_CREATE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BookListCreateBean entity) {
        if(PatchProxy.proxy(new Object[]{stmt,entity},this,changeQuickRedirect,false,210,new Class[]{DatabaseStatement.class,BookListCreateBean.class},Void.TYPE).isSupported){
            return;
        }
        // Clearing first matters because a statement is reused across entities. A null field is
        // simply not bound below; without this call it would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id leaves position 1 as NULL, so the AUTOINCREMENT column assigns the id on
        // insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getCreateTime());
        // SQLite has no boolean type, so addBtn is stored as 1 for true and 0 for false;
        // readEntity turns any non-zero value back into true.
        stmt.bindLong(3, entity.getAddBtn() ? 1L: 0L);
 
        // Each nullable string follows the same pattern: it is bound only when non-null and
        // otherwise stays NULL after clearBindings.
        String novelid = entity.getNovelid();
        if (novelid != null) {
            stmt.bindString(4, novelid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(7, author);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(8, category);
        }
 
        String mini_category = entity.getMini_category();
        if (mini_category != null) {
            stmt.bindString(9, mini_category);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(10, intro);
        }
 
        String reading_num = entity.getReading_num();
        if (reading_num != null) {
            stmt.bindString(11, reading_num);
        }
 
        String word_number = entity.getWord_number();
        if (word_number != null) {
            stmt.bindString(12, word_number);
        }
 
        String is_over = entity.getIs_over();
        if (is_over != null) {
            stmt.bindString(13, is_over);
        }
 
        String book_review = entity.getBook_review();
        if (book_review != null) {
            stmt.bindString(14, book_review);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement. Both
     * overloads must be kept in step when a column changes.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BookListCreateBean entity) {
        if(PatchProxy.proxy(new Object[]{stmt,entity},this,changeQuickRedirect,false,211,new Class[]{SQLiteStatement.class,BookListCreateBean.class},Void.TYPE).isSupported){
            return;
        }
        // Required for the same reason as in the other overload: unbound positions must read as
        // NULL, not as the previous entity's values.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getAddBtn() ? 1L: 0L);
 
        String novelid = entity.getNovelid();
        if (novelid != null) {
            stmt.bindString(4, novelid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(7, author);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(8, category);
        }
 
        String mini_category = entity.getMini_category();
        if (mini_category != null) {
            stmt.bindString(9, mini_category);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(10, intro);
        }
 
        String reading_num = entity.getReading_num();
        if (reading_num != null) {
            stmt.bindString(11, reading_num);
        }
 
        String word_number = entity.getWord_number();
        if (word_number != null) {
            stmt.bindString(12, word_number);
        }
 
        String is_over = entity.getIs_over();
        if (is_over != null) {
            stmt.bindString(13, is_over);
        }
 
        String book_review = entity.getBook_review();
        if (book_review != null) {
            stmt.bindString(14, book_review);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
// Non-static methods pass this as the target; when the call is handled, the result is cast to the
// declared return type.
PatchProxyResult localPatchProxyResult=PatchProxy.proxy(new Object[]{cursor,new Integer(offset)},this,changeQuickRedirect,false,212,new Class[]{Cursor.class,int.class},Long.class);
if(localPatchProxyResult.isSupported){
return(Long)localPatchProxyResult.result;
}
        // The key is the first column of the row slice that starts at offset. A NULL _id yields
        // null instead of going through getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public BookListCreateBean readEntity(Cursor cursor, int offset) {
     PatchProxyResult localPatchProxyResult=PatchProxy.proxy(new Object[]{cursor,new Integer(offset)},this,changeQuickRedirect,false,213,new Class[]{Cursor.class,int.class},BookListCreateBean.class);
if(localPatchProxyResult.isSupported){
return(BookListCreateBean)localPatchProxyResult.result;
}
        // The constructor argument order must match the column order; for example, with offset 0,
        // cursor column 4 supplies title. createTime and addBtn have no null check because their
        // columns are NOT NULL.
        BookListCreateBean entity = new BookListCreateBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // createTime
            cursor.getShort(offset + 2) != 0, // addBtn
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // novelid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cover
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // author
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // category
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mini_category
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // intro
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // reading_num
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // word_number
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // is_over
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // book_review
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookListCreateBean entity, int offset) {
      // Overwrites every field of an existing entity in place, including setting _id to null when
      // that column is NULL.
      if(PatchProxy.proxy(new Object[]{cursor,entity,new Integer(offset)},this,changeQuickRedirect,false,214,new Class[]{Cursor.class,BookListCreateBean.class,int.class},Void.TYPE).isSupported){
          return;
      }
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        // Reads the 0 or 1 written by bindValues; for example, a stored 1 gives true.
        entity.setAddBtn(cursor.getShort(offset + 2) != 0);
        entity.setNovelid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCover(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAuthor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCategory(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMini_category(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIntro(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReading_num(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWord_number(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIs_over(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBook_review(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(BookListCreateBean entity, long rowId) {
        PatchProxyResult localPatchProxyResult=PatchProxy.proxy(new Object[]{entity,new Long(rowId)},this,changeQuickRedirect,false,215,new Class[]{BookListCreateBean.class,long.class},Long.class);
if(localPatchProxyResult.isSupported){
return(Long)localPatchProxyResult.result;
}
        // Writes the SQLite row id back into the entity, so later updates and deletes that go
        // through getKey find the inserted row.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BookListCreateBean entity) {
   
     PatchProxyResult localPatchProxyResult=PatchProxy.proxy(new Object[]{entity},this,changeQuickRedirect,false,216,new Class[]{BookListCreateBean.class},Long.class);
if(localPatchProxyResult.isSupported){
return(Long)localPatchProxyResult.result;
}
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BookListCreateBean entity) {
   
     PatchProxyResult localPatchProxyResult=PatchProxy.proxy(new Object[]{entity},this,changeQuickRedirect,false,217,new Class[]{BookListCreateBean.class},boolean.class);
if(localPatchProxyResult.isSupported){
return(Boolean)localPatchProxyResult.result;
}
        // False while _id is null, that is, until a row id has been set, for example by
        // updateKeyAfterInsert.
        return entity.get_id() != null;
    }

    /**
     * Returning true tells greenDAO that entities of this type may be updated in place.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "bookListDraftBean_BookList" to-many relationship. */
    public List<BookListCreateBean> _queryBookListDraftBean_BookList(long createTime) {
 
     PatchProxyResult localPatchProxyResult=PatchProxy.proxy(new Object[]{new Long(createTime)},this,changeQuickRedirect,false,218,new Class[]{long.class},List.class);
if(localPatchProxyResult.isSupported){
return(List)localPatchProxyResult.result;
}
        // Synchronizing on the DAO means only one thread builds and stores the shared query, and
        // later calls find it already set.
        synchronized (this) {
            if (bookListDraftBean_BookListQuery == null) {
                QueryBuilder<BookListCreateBean> queryBuilder = queryBuilder();
                // eq(null) reserves parameter slot 0 in the built query rather than matching NULL;
                // setParameter fills that slot on each call.
                queryBuilder.where(Properties.CreateTime.eq(null));
                bookListDraftBean_BookListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting the
        // parameter here does not disturb other threads using the same cached query.
        Query<BookListCreateBean> query = bookListDraftBean_BookListQuery.forCurrentThread();
        query.setParameter(0, createTime);
        // Returns every row whose CREATE_TIME equals createTime; for example, passing 5 lists all
        // entities with createTime 5, or an empty list if none match.
        return query.list();
    }

}
