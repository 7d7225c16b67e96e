/*
 * Persists BookListItem objects in a six-column table whose text primary key column ID holds each
 * item's title. As a result, readKey, getKey, hasKey and updateKeyAfterInsert all go through
 * getTitle. Binding and reading follow one column order: ID, COVER, AUTHOR, DESCRIPTION, TAG,
 * RECORD_TIME. The last column stores the item's createdAt long. Two items with the same title map
 * to the same key, so they address the same row.
 */
package mf.tingshu.xs.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import tingshu.model.bean.BookListItem;

/**
 * DAO for table "COLLECT_RECORD_BEAN": the collected books, keyed by the book id (BookListItem.title).
 */
public class CollectRecordBeanDao extends AbstractDao<BookListItem, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "COLLECT_RECORD_BEAN";

    /**
     * Properties of entity BookListItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Although named id, this property refers to the entity's title field and the ID column,
         * so a query condition on Properties.id compares titles.
         */
        public final static Property id = new Property(0, String.class, "title", true, "ID");
        public final static Property cover = new Property(1, String.class, "cover", false, "COVER");
        public final static Property author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property tag = new Property(4, String.class, "tag", false, "TAG");
        /**
         * recordTime refers to the createdAt field and is stored in RECORD_TIME as INTEGER NOT
         * NULL, so it is always bound and read without a null check.
         */
        public final static Property recordTime = new Property(5, long.class, "createdAt", false, "RECORD_TIME");
    }

    /**
     * Receives a session-owned clone of the config from DaoSession.
     */
    public CollectRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS so an existing table is left alone; false makes
        // creation fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_RECORD_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: title
                "\"COVER\" TEXT," + // 1: cover
                "\"AUTHOR\" TEXT," + // 2: author
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"TAG\" TEXT," + // 4: tag
                "\"RECORD_TIME\" INTEGER NOT NULL );"); // 5: createdAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true tolerates a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookListItem entity) {
        // Clearing first matters because null fields are skipped below, and an unbound parameter
        // must read as NULL rather than as the last entity's value.
        stmt.clearBindings();

        String title = entity.getTitle();
        if (title != null) {
            // Title fills parameter 1, the PRIMARY KEY NOT NULL column; a null title leaves it
            // NULL, which SQLite rejects for that column.
            stmt.bindString(1, title);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(2, cover);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(5, tag);
        }
        // createdAt is a primitive long, bound as parameter 6 with no null check.
        stmt.bindLong(6, entity.getCreatedAt());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookListItem entity) {
        // Same binding as the DatabaseStatement overload; both must change together if a column is
        // added or reordered.
        stmt.clearBindings();

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(2, cover);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(5, tag);
        }
        stmt.bindLong(6, entity.getCreatedAt());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the title from the ID column as the key, relative to offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookListItem readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order: title, cover, author, description, tag, then
        // createdAt read as a long from offset + 5.
        BookListItem entity = new BookListItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // title
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cover
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tag
            cursor.getLong(offset + 5) // createdAt
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookListItem entity, int offset) {
        // Refreshes an existing instance in place with the same mapping, title first.
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCover(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatedAt(cursor.getLong(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(BookListItem entity, long rowId) {
        // The key is the title text, so rowId is not used and getTitle is returned unchanged.
        return entity.getTitle();
    }

    @Override
    public String getKey(BookListItem entity) {
        if(entity != null) {
            // Null entity gives a null key; otherwise the title is the key.
            return entity.getTitle();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookListItem entity) {
        // An item counts as keyed only when its title is non-null.
        return entity.getTitle() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets update rewrite an existing row found by its title.
        return true;
    }

}
