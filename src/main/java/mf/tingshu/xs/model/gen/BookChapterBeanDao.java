/*
 * Maps BookDetail objects to rows of a five-column SQLite table and back for greenDAO's
 * AbstractDao, which calls these hooks while inserting, updating, loading and deleting. bindValues
 * copies entity fields into statement parameters 1 to 5, and readEntity and readKey read the same
 * columns from a cursor starting at a given offset. The column order in createTable, Properties,
 * the binding code and the reading code must therefore stay identical. The text id is the primary
 * key and comes from the entity, not from SQLite.
 */
package mf.tingshu.xs.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import tingshu.model.bean.BookDetail;

/**
 * DAO for table "BOOK_CHAPTER_BEAN": the downloaded chapters, keyed by the chapter id.
 */
public class BookChapterBeanDao extends AbstractDao<BookDetail, String> {

    public static final String TABLENAME = "BOOK_CHAPTER_BEAN";

    /**
     * Properties of entity BookDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match cursor positions, so order, with ordinal 4, is read from offset + 4. The
         * true flag marks id as the primary-key property.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property link = new Property(2, String.class, "link", false, "LINK");
        public final static Property bookId = new Property(3, String.class, "bookId", false, "BOOK_ID");
        /**
         * order is a primitive int, so its column is INTEGER NOT NULL and it is bound with no null
         * check.
         */
        public final static Property order = new Property(4, int.class, "order", false, "ORDER");
    }

    /**
     * DaoSession passes in its own cloned config, so the identity cache this DAO uses belongs to
     * that session.
     */
    public BookChapterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and is a no-op on
        // an existing table; with false SQLite raises an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"LINK\" TEXT," + // 2: link
                "\"BOOK_ID\" TEXT," + // 3: bookId
                "\"ORDER\" INTEGER NOT NULL );"); // 4: order
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookDetail entity) {
        // Statements are reused across entities, and a null field is simply left unbound; clearing
        // first makes that parameter NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // SQLite parameter indexes start at 1, so each index is the Property ordinal plus one.
            stmt.bindString(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(3, link);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(4, bookId);
        }
        // The int order is widened to long for bindLong.
        stmt.bindLong(5, entity.getOrder());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookDetail entity) {
        // Mirrors the DatabaseStatement overload for the raw Android statement; a column change
        // must be made in both.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(3, link);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(4, bookId);
        }
        stmt.bindLong(5, entity.getOrder());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset shifts all reads when these
        // columns sit after others in a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookDetail readEntity(Cursor cursor, int offset) {
        // Builds a new entity with constructor arguments in column order, turning SQL NULL into
        // null for the four text columns.
        BookDetail entity = new BookDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // link
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bookId
            cursor.getInt(offset + 4) // order
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookDetail entity, int offset) {
        // Fills an existing instance in place with the same column-to-field mapping as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLink(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrder(cursor.getInt(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(BookDetail entity, long rowId) {
        // The text id is the key, so rowId is ignored and the entity's own id is returned.
        return entity.getId();
    }

    @Override
    public String getKey(BookDetail entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookDetail entity) {
        // Returns false when id is null, so the entity has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update write changed fields back to an existing row.
        return true;
    }

}
