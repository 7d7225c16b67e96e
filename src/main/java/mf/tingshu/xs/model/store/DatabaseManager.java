/*
 * Singleton that opens the "FreeListenBook" SQLite database through a greenDAO
 * DaoMaster.OpenHelper on the first getInstance call, and keeps one DaoMaster and one shared
 * DaoSession. getDaoSession hands out that shared session, while newDaoSession builds a separate
 * one with its own entity cache. The database is opened synchronously in the constructor, so the
 * first caller bears that cost.
 */
package mf.tingshu.xs.model.store;

import android.database.sqlite.SQLiteDatabase;

import mf.tingshu.xs.AppApplication;
import mf.tingshu.xs.model.gen.DaoMaster;
import mf.tingshu.xs.model.gen.DaoSession;
import org.greenrobot.greendao.database.Database;

public class DatabaseManager {

    private static final String DATABASE_NAME = "FreeListenBook";

    /**
     * SQLite db
     */
    private SQLiteDatabase database;

    private DaoMaster daoMaster;

    private DaoSession daoSession;

    private static volatile DatabaseManager instance;

    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    private DatabaseManager() {
        // A schema upgrade keeps the stored tables and their rows, and creates the tables that are new.
        DaoMaster.OpenHelper openHelper = new DaoMaster.OpenHelper(AppApplication.getAppContext(), DATABASE_NAME, null) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                // The true flag creates tables only if they do not already exist.
                DaoMaster.createAllTables(db, true);
            }
        };
        // Opening here creates the file on first run and runs onUpgrade when the schema version
        // rises.
        database = openHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * A fresh session shares the database but not the shared session's cached entities.
     */
    public DaoSession newDaoSession() {
        return daoMaster.newSession();
    }
}
