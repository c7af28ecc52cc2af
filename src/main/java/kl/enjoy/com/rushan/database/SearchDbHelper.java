/*
 * Opens or creates the SearchRecord.db SQLite file at version 1 and, on first creation, makes two
 * history tables. Search_Line allows each name only once, and Search_destination allows each
 * address only once. The DAO classes create a new instance of this helper for every call.
 */
package kl.enjoy.com.rushan.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库存储工具类
 */
public class SearchDbHelper extends SQLiteOpenHelper {

    public SearchDbHelper(Context context) {
        super(context, "SearchRecord.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because of the unique constraint, inserting a name that already exists fails;
        // SearchLineDao.insert then returns false.
        String searchLine = "create table Search_Line(_id integer primary key autoincrement,city varchar,name varchar unique, longitude varchar,latitude varchar,address varchar,uid varchar,type varchar )";
        db.execSQL(searchLine);
        String searchDestination = "create table Search_destination(_id integer primary key autoincrement,city varchar,name varchar,longitude varchar,latitude varchar,address varchar unique,uid varchar )";
        db.execSQL(searchDestination);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
