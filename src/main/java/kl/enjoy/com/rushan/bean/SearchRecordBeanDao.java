/*
 * Maps SearchRecordBean to and from the SEARCH_RECORD_BEAN SQLite table for greenDAO. createTable
 * fixes the column order: id, then the two text columns, then the four REAL columns. The bind
 * methods, the readers and the Properties ordinals all rely on that order, so a new or moved
 * column must be changed in each of them. Inserts leave a null id unbound so SQLite picks the row
 * id, and updateKeyAfterInsert copies that id back into the entity.
 */
package kl.enjoy.com.rushan.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SearchRecordBeanDao extends AbstractDao<SearchRecordBean, Long> {

    public static final String TABLENAME = "SEARCH_RECORD_BEAN";

    public SearchRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public SearchRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so it aliases SQLite's rowid and gets a fresh value when
        // inserted as NULL. The two text columns allow NULL, and the four REAL columns do not.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RECORD_BEAN\" (" + "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"START_ADD\" TEXT," + // 1: startAdd
                "\"END_ADD\" TEXT," + // 2: endAdd
                "\"START_LAT\" REAL NOT NULL ," + // 3: startLat
                "\"END_LAT\" REAL NOT NULL ," + // 4: endLat
                "\"START_LOG\" REAL NOT NULL ," + // 5: startLog
                "\"END_LOG\" REAL NOT NULL );"); // 6: endLog
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchRecordBean entity) {
        // Clearing first matters because the statement is reused. A null id or name skips its bind
        // below, and without this clear the previous entity's value would stay bound instead of
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based, so each is the column ordinal plus one. For example,
            // startLat is ordinal 3 and binds at 4.
            stmt.bindLong(1, id);
        }

        String startAdd = entity.getStartAdd();
        if (startAdd != null) {
            stmt.bindString(2, startAdd);
        }

        String endAdd = entity.getEndAdd();
        if (endAdd != null) {
            stmt.bindString(3, endAdd);
        }
        stmt.bindDouble(4, entity.getStartLat());
        stmt.bindDouble(5, entity.getEndLat());
        stmt.bindDouble(6, entity.getStartLog());
        stmt.bindDouble(7, entity.getEndLog());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchRecordBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String startAdd = entity.getStartAdd();
        if (startAdd != null) {
            stmt.bindString(2, startAdd);
        }

        String endAdd = entity.getEndAdd();
        if (endAdd != null) {
            stmt.bindString(3, endAdd);
        }
        stmt.bindDouble(4, entity.getStartLat());
        stmt.bindDouble(5, entity.getEndLat());
        stmt.bindDouble(6, entity.getStartLog());
        stmt.bindDouble(7, entity.getEndLog());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, 0 for a plain query, and
        // the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchRecordBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+6. For example, with offset 7, endLog comes from column
        // 13. Only the nullable columns are checked with isNull, and the doubles are read directly
        // because their columns are NOT NULL.
        SearchRecordBean entity = new SearchRecordBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // startAdd
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // endAdd
                cursor.getDouble(offset + 3), // startLat
                cursor.getDouble(offset + 4), // endLat
                cursor.getDouble(offset + 5), // startLog
                cursor.getDouble(offset + 6) // endLog
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchRecordBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartAdd(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEndAdd(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartLat(cursor.getDouble(offset + 3));
        entity.setEndLat(cursor.getDouble(offset + 4));
        entity.setStartLog(cursor.getDouble(offset + 5));
        entity.setEndLog(cursor.getDouble(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchRecordBean entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Storing it on the entity lets later updates
        // and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchRecordBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchRecordBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity.
        return true;
    }

    /**
     * Properties of entity SearchRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries the column ordinal, Java type, field name, primary-key flag and
         * column name. The ordinals must equal the positions used in createTable and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartAdd = new Property(1, String.class, "startAdd", false, "START_ADD");
        public final static Property EndAdd = new Property(2, String.class, "endAdd", false, "END_ADD");
        public final static Property StartLat = new Property(3, double.class, "startLat", false, "START_LAT");
        public final static Property EndLat = new Property(4, double.class, "endLat", false, "END_LAT");
        public final static Property StartLog = new Property(5, double.class, "startLog", false, "START_LOG");
        public final static Property EndLog = new Property(6, double.class, "endLog", false, "END_LOG");
    }

}
