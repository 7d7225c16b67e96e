/*
 * Keeps OrderInfo objects, each a keyword with a long timestamp, in SEARCH_RECORD_BEAN through
 * greenDAO. The keyword is the primary key, so each keyword occurs once. A plain insert of an
 * existing keyword fails on the key constraint, while insertOrReplace overwrites its time. The
 * base DAO calls bindValues on writes and readKey or readEntity on reads, with the keyword at
 * position 0 and the time at position 1 throughout.
 */
package mf.tingshu.xs.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import tingshu.model.bean.OrderInfo;

/**
 * DAO for table "SEARCH_RECORD_BEAN": the search keywords, keyed by the keyword.
 */
public class SearchRecordBeanDao extends AbstractDao<OrderInfo, String> {

    public static final String TABLENAME = "SEARCH_RECORD_BEAN";

    /**
     * Properties of entity OrderInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property searchContent maps the entity's keyword to column SEARCH_CONTENT, and time maps
         * timestamp to column TIME.
         */
        public final static Property searchContent = new Property(0, String.class, "keyword", true, "SEARCH_CONTENT");
        public final static Property time = new Property(1, long.class, "timestamp", false, "TIME");
    }

    public SearchRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true an existing table is left alone instead of causing an error.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RECORD_BEAN\" (" + //
                "\"SEARCH_CONTENT\" TEXT PRIMARY KEY NOT NULL," + // 0: keyword
                "\"TIME\" INTEGER NOT NULL );"); // 1: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderInfo entity) {
        // Clearing first makes a null keyword NULL rather than a prior value. The time is bound at
        // index 2 on every call.
        stmt.clearBindings();

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }
        stmt.bindLong(2, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderInfo entity) {
        // Same two bindings as the DatabaseStatement overload, in the same order.
        stmt.clearBindings();

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }
        stmt.bindLong(2, entity.getTimestamp());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public OrderInfo readEntity(Cursor cursor, int offset) {
        // The keyword column is null-checked; TIME is NOT NULL and read directly as a long.
        OrderInfo entity = new OrderInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // keyword
            cursor.getLong(offset + 1) // timestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OrderInfo entity, int offset) {
        entity.setKeyword(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTimestamp(cursor.getLong(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(OrderInfo entity, long rowId) {
        // The key is the keyword itself, so the rowId from the insert is ignored.
        return entity.getKeyword();
    }

    @Override
    public String getKey(OrderInfo entity) {
        if(entity != null) {
            return entity.getKeyword();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderInfo entity) {
        // Needs a non-null entity; a null keyword counts as no key.
        return entity.getKeyword() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
