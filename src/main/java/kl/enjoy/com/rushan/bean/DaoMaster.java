/*
 * greenDAO entry point for a schema with one entity, SearchRecordBean. It creates or drops that
 * table, opens the database through OpenHelper or DevOpenHelper, and hands out DaoSession objects
 * built from its registered DAO configuration. newDevSession opens a writable database and returns
 * a session in one call.
 */
package kl.enjoy.com.rushan.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to every helper and to the master; raising it makes onUpgrade run on databases
     * created with the old value.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        kl.enjoy.com.rushan.bean.SearchRecordBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        kl.enjoy.com.rushan.bean.SearchRecordBeanDao.dropTable(db, ifExists);
    }

    /**
     * Creates the tables when a database is first created but adds no upgrade logic of its own.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // With false, a plain CREATE TABLE is issued, which is fine here because onCreate only
            // runs on a new, empty database.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // For example, moving from version 1 to 2 deletes every stored search record before an
            // empty table is recreated.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration builds the DaoConfig that every new DaoSession clones.
        registerDaoClass(SearchRecordBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope means that loading the same row twice within one session returns the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static DaoSession newDevSession(Context context,String dbName){
        // Each call builds a new helper and opens a writable database; because this is
        // DevOpenHelper, any schema version bump wipes the data.
        Database db = new DevOpenHelper(context,dbName).getWritableDb();
        return new DaoMaster(db).newSession();
    }

}
