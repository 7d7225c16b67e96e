/*
 * Persists BookSummary objects in a table of seven text columns keyed by the id. Every field is a
 * String, so each one is null-checked when bound and turned from SQL NULL back into null when
 * read. Only the ID column carries a NOT NULL constraint. bindValues, readEntity and readKey share
 * the column order ID, TITLE, AUTHOR, LONG_INTRO, LATELY_FOLLOWER, COVER, UPDATED. Any column
 * change must be made in Properties, createTable, both bindValues overloads and both readEntity
 * methods together.
 */
package mf.tingshu.xs.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import tingshu.model.bean.BookSummary;

/**
 * DAO for table "DOWNLOAD_RECORD_BEAN": the books with downloaded chapters, keyed by the book id.
 */
public class DownloadRecordBeanDao extends AbstractDao<BookSummary, String> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "DOWNLOAD_RECORD_BEAN";

    /**
     * Properties of entity BookSummary.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor position relative to offset; id, at 0, is the primary key.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property longIntro = new Property(3, String.class, "longIntro", false, "LONG_INTRO");
        /**
         * Stored as TEXT like every other column here, including latelyFollower and updated.
         */
        public final static Property latelyFollower = new Property(4, String.class, "latelyFollower", false, "LATELY_FOLLOWER");
        public final static Property cover = new Property(5, String.class, "cover", false, "COVER");
        /**
         * updated is kept as text, so ordering by it compares strings, not numbers.
         */
        public final static Property updated = new Property(6, String.class, "updated", false, "UPDATED");
    }

    /**
     * Receives the config DaoSession cloned for its own identity scope.
     */
    public DownloadRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes creation a no-op on an existing table; false makes SQLite raise
        // an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_RECORD_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"AUTHOR\" TEXT," + // 2: author
                "\"LONG_INTRO\" TEXT," + // 3: longIntro
                "\"LATELY_FOLLOWER\" TEXT," + // 4: latelyFollower
                "\"COVER\" TEXT," + // 5: cover
                "\"UPDATED\" TEXT );"); // 6: updated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true tolerates an absent table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookSummary entity) {
        // Clearing is needed because a null field leaves its parameter unbound, which must then
        // read as NULL rather than as the previous entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, which the PRIMARY KEY NOT NULL column rejects.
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

        String longIntro = entity.getLongIntro();
        if (longIntro != null) {
            stmt.bindString(4, longIntro);
        }

        String latelyFollower = entity.getLatelyFollower();
        if (latelyFollower != null) {
            stmt.bindString(5, latelyFollower);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }

        String updated = entity.getUpdated();
        if (updated != null) {
            // updated is parameter 7, the last. With no primitive field, an entity with only an id
            // set binds one parameter and leaves six as NULL.
            stmt.bindString(7, updated);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookSummary entity) {
        // Same binding as the DatabaseStatement overload, for the raw Android statement.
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

        String longIntro = entity.getLongIntro();
        if (longIntro != null) {
            stmt.bindString(4, longIntro);
        }

        String latelyFollower = entity.getLatelyFollower();
        if (latelyFollower != null) {
            stmt.bindString(5, latelyFollower);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }

        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(7, updated);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from the first column after offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookSummary readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, each mapping SQL NULL to null.
        BookSummary entity = new BookSummary( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // longIntro
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // latelyFollower
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cover
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // updated
        );
        // Returns a new instance; the overload below fills an existing one.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookSummary entity, int offset) {
        // Overwrites all seven fields of the given instance, including ones that become null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLongIntro(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatelyFollower(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCover(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdated(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(BookSummary entity, long rowId) {
        // The key is the entity's own text id, so rowId is ignored.
        return entity.getId();
    }

    @Override
    public String getKey(BookSummary entity) {
        if(entity != null) {
            // A null entity yields a null key.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookSummary entity) {
        // Returns false for an entity whose id is null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update to rewrite the row found by the entity's id.
        return true;
    }

}
