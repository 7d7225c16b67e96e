/*
 * Maps BookBean objects to rows of BOOK_BEAN for greenDAO's AbstractDao, which calls these methods
 * to create the table, bind an entity into insert or update statements and build entities from
 * query cursors. The column order is fixed by the Properties ordinals: createTable lists the
 * columns in that order, bindValues binds property n at statement index n+1, and readEntity reads
 * property n at cursor column offset+n. The key is the string id itself, not the SQLite row id.
 */
package mf.tingshu.xs.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import tingshu.model.bean.BookBean;

/**
 * DAO for table "BOOK_BEAN": the details of each downloaded book, keyed by the book id.
 */
public class BookBeanDao extends AbstractDao<BookBean, String> {

    /**
     * Table name for the DAO; createTable and dropTable spell the same name out again in their
     * SQL.
     */
    public static final String TABLENAME = "BOOK_BEAN";

    /**
     * Properties of entity BookBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make id the key column. The ordinals must stay in
         * step with createTable, bindValues and readEntity.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property authorDesc = new Property(3, String.class, "authorDesc", false, "AUTHOR_DESC");
        public final static Property originalAuthor = new Property(4, String.class, "originalAuthor", false, "ORIGINAL_AUTHOR");
        public final static Property longIntro = new Property(5, String.class, "longIntro", false, "LONG_INTRO");
        public final static Property majorCate = new Property(6, String.class, "majorCate", false, "MAJOR_CATE");
        public final static Property minorCate = new Property(7, String.class, "minorCate", false, "MINOR_CATE");
        /**
         * A primitive boolean, so its column is NOT NULL and it is stored as the integer 1 or 0.
         */
        public final static Property serial = new Property(8, boolean.class, "serial", false, "SERIAL");
        /**
         * A primitive int, also NOT NULL, so it is never read back as null.
         */
        public final static Property chaptersCount = new Property(9, int.class, "chaptersCount", false, "CHAPTERS_COUNT");
        public final static Property lastChapter = new Property(10, String.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property latelyFollower = new Property(11, String.class, "latelyFollower", false, "LATELY_FOLLOWER");
        /**
         * Stored as given, so any scheme prefix added by callers is kept.
         */
        public final static Property cover = new Property(12, String.class, "cover", false, "COVER");
        public final static Property updated = new Property(13, String.class, "updated", false, "UPDATED");
    }

    public BookBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement is skipped on an existing table instead of failing,
        // so a second call does no harm.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names must match the Property column names. A null id cannot be stored, because
        // ID is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"AUTHOR\" TEXT," + // 2: author
                "\"AUTHOR_DESC\" TEXT," + // 3: authorDesc
                "\"ORIGINAL_AUTHOR\" TEXT," + // 4: originalAuthor
                "\"LONG_INTRO\" TEXT," + // 5: longIntro
                "\"MAJOR_CATE\" TEXT," + // 6: majorCate
                "\"MINOR_CATE\" TEXT," + // 7: minorCate
                "\"SERIAL\" INTEGER NOT NULL," + // 8: serial
                "\"CHAPTERS_COUNT\" INTEGER NOT NULL," + // 9: chaptersCount
                "\"LAST_CHAPTER\" TEXT," + // 10: lastChapter
                "\"LATELY_FOLLOWER\" TEXT," + // 11: latelyFollower
                "\"COVER\" TEXT," + // 12: cover
                "\"UPDATED\" TEXT );"); // 13: updated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists avoids an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookBean entity) {
        // Statements are reused, so bindings are cleared first. A null field is then left unbound
        // and written as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // The index is the ordinal plus one, e.g. id (ordinal 0) binds at 1 and updated
            // (ordinal 13) at 14.
            stmt.bindString(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String authorDesc = entity.getAuthorDesc();
        if (authorDesc != null) {
            stmt.bindString(4, authorDesc);
        }

        String originalAuthor = entity.getOriginalAuthor();
        if (originalAuthor != null) {
            stmt.bindString(5, originalAuthor);
        }

        String longIntro = entity.getLongIntro();
        if (longIntro != null) {
            stmt.bindString(6, longIntro);
        }

        String majorCate = entity.getMajorCate();
        if (majorCate != null) {
            stmt.bindString(7, majorCate);
        }

        String minorCate = entity.getMinorCate();
        if (minorCate != null) {
            stmt.bindString(8, minorCate);
        }
        // true binds 1 and false binds 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(9, entity.isSerial() ? 1L: 0L);
        // Bound unconditionally, since an int has no null.
        stmt.bindLong(10, entity.getChaptersCount());

        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(11, lastChapter);
        }

        String latelyFollower = entity.getLatelyFollower();
        if (latelyFollower != null) {
            stmt.bindString(12, latelyFollower);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(13, cover);
        }

        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(14, updated);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookBean entity) {
        // Same bindings as the DatabaseStatement overload, but for the platform SQLiteStatement;
        // the two must be changed together.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String authorDesc = entity.getAuthorDesc();
        if (authorDesc != null) {
            stmt.bindString(4, authorDesc);
        }

        String originalAuthor = entity.getOriginalAuthor();
        if (originalAuthor != null) {
            stmt.bindString(5, originalAuthor);
        }

        String longIntro = entity.getLongIntro();
        if (longIntro != null) {
            stmt.bindString(6, longIntro);
        }

        String majorCate = entity.getMajorCate();
        if (majorCate != null) {
            stmt.bindString(7, majorCate);
        }

        String minorCate = entity.getMinorCate();
        if (minorCate != null) {
            stmt.bindString(8, minorCate);
        }
        // Same 1 or 0 encoding as in the other overload.
        stmt.bindLong(9, entity.isSerial() ? 1L: 0L);
        stmt.bindLong(10, entity.getChaptersCount());

        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(11, lastChapter);
        }

        String latelyFollower = entity.getLatelyFollower();
        if (latelyFollower != null) {
            stmt.bindString(12, latelyFollower);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(13, cover);
        }

        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(14, updated);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, at offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, e.g. with offset 3, id is
        // read from column 3 and serial from column 11. Nullable text columns turn SQL NULL into
        // null.
        BookBean entity = new BookBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // authorDesc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // originalAuthor
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // longIntro
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // majorCate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // minorCate
            cursor.getShort(offset + 8) != 0, // serial
            cursor.getInt(offset + 9), // chaptersCount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lastChapter
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // latelyFollower
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cover
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // updated
        );
        return entity;
    }

    /**
     * Fills an existing BookBean in place from the same cursor block, so its column mapping must
     * match the constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, BookBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthorDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOriginalAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLongIntro(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMajorCate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMinorCate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Same non-zero test as the constructor form.
        entity.setSerial(cursor.getShort(offset + 8) != 0);
        // getInt reads a NOT NULL column, so no null check is needed.
        entity.setChaptersCount(cursor.getInt(offset + 9));
        entity.setLastChapter(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLatelyFollower(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCover(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpdated(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    /**
     * rowId is ignored: the key is the string id the entity already carries, so it is returned
     * unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(BookBean entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(BookBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookBean entity) {
        // An entity counts as keyed only when its id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
