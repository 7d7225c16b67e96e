/*
 * Maps DownloadTask objects to rows of the DOWNLOAD_TASK SQLite table through greenDAO, with the
 * string from getBookId as primary key. createTable and dropTable manage the schema. The base
 * AbstractDao calls bindValues to fill insert and update statements, and readKey or readEntity to
 * turn cursor rows back into objects. Four things share one column order: the Properties ordinals,
 * the CREATE TABLE list, the 1-based bind indexes and the cursor offsets. A column change must be
 * made in all four together.
 */
package mf.tingshu.xs.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import tingshu.model.bean.DownloadTask;

/**
 * DAO for table "DOWNLOAD_TASK": the chapter downloads on the shelf, keyed by the chapter id
 * (DownloadTask.bookId).
 */
public class DownloadTaskDao extends AbstractDao<DownloadTask, String> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DOWNLOAD_TASK";

    /**
     * Properties of entity DownloadTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag makes bookId the primary key. Each ordinal is the column's
         * position in the table and its bind index minus one.
         */
        public final static Property bookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property url = new Property(1, String.class, "url", false, "URL");
        public final static Property bookName = new Property(2, String.class, "bookName", false, "BOOK_NAME");
        public final static Property filePath = new Property(3, String.class, "filePath", false, "FILE_PATH");
        /**
         * The four int fields are primitives, which matches their NOT NULL INTEGER columns. They
         * are bound and read without null checks.
         */
        public final static Property chapterIndex = new Property(4, int.class, "chapterIndex", false, "CHAPTER_INDEX");
        public final static Property status = new Property(5, int.class, "status", false, "STATUS");
        public final static Property totalBytes = new Property(6, int.class, "totalBytes", false, "TOTAL_BYTES");
        public final static Property downloadedBytes = new Property(7, int.class, "downloadedBytes", false, "DOWNLOADED_BYTES");
    }

    public DownloadTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "DOWNLOAD_TASK" (...),
        // so a call on an existing database does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_TASK\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: bookId
                "\"URL\" TEXT," + // 1: url
                "\"BOOK_NAME\" TEXT," + // 2: bookName
                "\"FILE_PATH\" TEXT," + // 3: filePath
                "\"CHAPTER_INDEX\" INTEGER NOT NULL," + // 4: chapterIndex
                "\"STATUS\" INTEGER NOT NULL," + // 5: status
                "\"TOTAL_BYTES\" INTEGER NOT NULL," + // 6: totalBytes
                "\"DOWNLOADED_BYTES\" INTEGER NOT NULL );"); // 7: downloadedBytes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false SQLite fails when the table is absent; true makes a missing table
        // harmless.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadTask entity) {
        // Null strings are skipped rather than bound, so clearing first makes them NULL instead of
        // keeping a value from the statement's last use. For example, a task with url null leaves
        // parameter 2 NULL.
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
        stmt.bindLong(5, entity.getChapterIndex());
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getTotalBytes());
        stmt.bindLong(8, entity.getDownloadedBytes());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadTask entity) {
        // Same binding as the DatabaseStatement overload, for the raw Android statement; both must
        // keep the same index order.
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
        stmt.bindLong(5, entity.getChapterIndex());
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getTotalBytes());
        stmt.bindLong(8, entity.getDownloadedBytes());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, so the key sits at offset plus
        // 0; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DownloadTask readEntity(Cursor cursor, int offset) {
        // The constructor's argument order must follow the column order. String columns map NULL
        // to null, and int columns are NOT NULL and read directly.
        DownloadTask entity = new DownloadTask( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filePath
            cursor.getInt(offset + 4), // chapterIndex
            cursor.getInt(offset + 5), // status
            cursor.getInt(offset + 6), // totalBytes
            cursor.getInt(offset + 7) // downloadedBytes
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadTask entity, int offset) {
        // Refills an existing object in place through its setters, using the same offsets as the
        // constructor form.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapterIndex(cursor.getInt(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setTotalBytes(cursor.getInt(offset + 6));
        entity.setDownloadedBytes(cursor.getInt(offset + 7));
    }

    @Override
    protected final String updateKeyAfterInsert(DownloadTask entity, long rowId) {
        // The key is the caller-set string, so the SQLite rowId of the insert is not used.
        return entity.getBookId();
    }

    @Override
    public String getKey(DownloadTask entity) {
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadTask entity) {
        // Unlike getKey, this reads the entity with no null check, so it expects a non-null
        // entity; a task without bookId counts as having no key.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
