/*
 * Stores ChapterDetail objects in HISTORY_RECORD_BEAN through greenDAO, one row per string key
 * taken from getChapterId. The base AbstractDao uses bindValues to fill insert and update
 * statements, and readKey or readEntity to rebuild objects from cursor rows; createTable and
 * dropTable manage the schema. Property constant names, entity property names and column names do
 * not line up one to one, so queries should use the Property constants. The constant id stands for
 * chapterId in column ID, and recordTime for timestamp in column RECORD_TIME.
 */
package mf.tingshu.xs.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import tingshu.model.bean.ChapterDetail;

/**
 * DAO for table "HISTORY_RECORD_BEAN": one listening record per book, keyed by the book id
 * (ChapterDetail.chapterId).
 */
public class HistoryRecordBeanDao extends AbstractDao<ChapterDetail, String> {

    /**
     * Must equal the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "HISTORY_RECORD_BEAN";

    /**
     * Properties of entity ChapterDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag makes chapterId, stored in column ID, the primary key. A
         * query on Properties.id therefore filters by ChapterDetail's chapterId.
         */
        public final static Property id = new Property(0, String.class, "chapterId", true, "ID");
        public final static Property volumeName = new Property(1, String.class, "volumeName", false, "VOLUME_NAME");
        public final static Property prevChapterUrl = new Property(2, String.class, "prevChapterUrl", false, "PREV_CHAPTER_URL");
        public final static Property chapterName = new Property(3, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property nextChapterUrl = new Property(4, String.class, "nextChapterUrl", false, "NEXT_CHAPTER_URL");
        public final static Property remark = new Property(5, String.class, "remark", false, "REMARK");
        /**
         * pageCount and sortOrder are ints and recordTime is a long. All three are primitives,
         * which is why their columns are NOT NULL.
         */
        public final static Property pageCount = new Property(6, int.class, "pageCount", false, "PAGE_COUNT");
        public final static Property sortOrder = new Property(7, int.class, "sortOrder", false, "SORT_ORDER");
        /**
         * The time is read back with getLong, so the full 64-bit value from getTimestamp survives
         * a round trip.
         */
        public final static Property recordTime = new Property(8, long.class, "timestamp", false, "RECORD_TIME");
    }

    public HistoryRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the Property ordinals, bind indexes 1 to 9 and cursor offsets 0
        // to 8. With ifNotExists true, a second call on an existing database does nothing.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_RECORD_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: chapterId
                "\"VOLUME_NAME\" TEXT," + // 1: volumeName
                "\"PREV_CHAPTER_URL\" TEXT," + // 2: prevChapterUrl
                "\"CHAPTER_NAME\" TEXT," + // 3: chapterName
                "\"NEXT_CHAPTER_URL\" TEXT," + // 4: nextChapterUrl
                "\"REMARK\" TEXT," + // 5: remark
                "\"PAGE_COUNT\" INTEGER NOT NULL," + // 6: pageCount
                "\"SORT_ORDER\" INTEGER NOT NULL," + // 7: sortOrder
                "\"RECORD_TIME\" INTEGER NOT NULL );"); // 8: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing false makes the statement fail when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChapterDetail entity) {
        // Null strings are skipped instead of bound, so clearing first makes them NULL rather than
        // keeping values from the statement's previous use. For example, a record with remark null
        // leaves parameter 6 NULL.
        stmt.clearBindings();

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(1, chapterId);
        }

        String volumeName = entity.getVolumeName();
        if (volumeName != null) {
            stmt.bindString(2, volumeName);
        }

        String prevChapterUrl = entity.getPrevChapterUrl();
        if (prevChapterUrl != null) {
            stmt.bindString(3, prevChapterUrl);
        }

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }

        String nextChapterUrl = entity.getNextChapterUrl();
        if (nextChapterUrl != null) {
            stmt.bindString(5, nextChapterUrl);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
        // The three numbers are bound on every call, at indexes 7, 8 and 9.
        stmt.bindLong(7, entity.getPageCount());
        stmt.bindLong(8, entity.getSortOrder());
        stmt.bindLong(9, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChapterDetail entity) {
        // Mirrors the DatabaseStatement overload for the raw Android statement; the two must stay
        // identical in index order.
        stmt.clearBindings();

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(1, chapterId);
        }

        String volumeName = entity.getVolumeName();
        if (volumeName != null) {
            stmt.bindString(2, volumeName);
        }

        String prevChapterUrl = entity.getPrevChapterUrl();
        if (prevChapterUrl != null) {
            stmt.bindString(3, prevChapterUrl);
        }

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }

        String nextChapterUrl = entity.getNextChapterUrl();
        if (nextChapterUrl != null) {
            stmt.bindString(5, nextChapterUrl);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
        stmt.bindLong(7, entity.getPageCount());
        stmt.bindLong(8, entity.getSortOrder());
        stmt.bindLong(9, entity.getTimestamp());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, so the key is read at offset
        // plus 0, and NULL yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ChapterDetail readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, with the six strings null-checked and column 8 read
        // as a long.
        ChapterDetail entity = new ChapterDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // chapterId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // volumeName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // prevChapterUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chapterName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nextChapterUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remark
            cursor.getInt(offset + 6), // pageCount
            cursor.getInt(offset + 7), // sortOrder
            cursor.getLong(offset + 8) // timestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChapterDetail entity, int offset) {
        // Overwrites every field of an existing ChapterDetail from the row, using the same offsets
        // as the constructor form.
        entity.setChapterId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVolumeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrevChapterUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNextChapterUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPageCount(cursor.getInt(offset + 6));
        entity.setSortOrder(cursor.getInt(offset + 7));
        entity.setTimestamp(cursor.getLong(offset + 8));
    }

    @Override
    protected final String updateKeyAfterInsert(ChapterDetail entity, long rowId) {
        // The key is the stored string, so the rowId SQLite reports for the insert is not used.
        return entity.getChapterId();
    }

    @Override
    public String getKey(ChapterDetail entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getChapterId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChapterDetail entity) {
        // Reads the entity with no null check, so the entity must be non-null; a record without
        // chapterId has no key.
        return entity.getChapterId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
