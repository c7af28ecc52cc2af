/*
 * Stores and reads destination search history in the Search_destination table. Each method opens
 * its own helper, runs one statement and closes the database. loadSearchBeans calls count first,
 * then returns either every row or the newest num rows as SearchBean objects. insert copies fields
 * from a Baidu map PoiInfo; a repeated address is rejected by the unique column and reported as
 * false.
 */
package kl.enjoy.com.rushan.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;

import kl.enjoy.com.rushan.bean.SearchBean;

/**
 * Dao工具类
 */
public class SearchDestinationDao {

    /**
     * @param context
     * @param num     需要加载的个数
     */
    public static ArrayList<SearchBean> loadSearchBeans(Context context, int num) {
        // When num is greater than the row count, every row is read in table order; otherwise only
        // the newest num rows are read. When num equals count, the else branch runs with offset 0.
        ArrayList<SearchBean> searchBeans = new ArrayList<>();
        // count opens and closes its own connection before this method opens another.
        long count = count(context);
        SearchDbHelper dbHelper = new SearchDbHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (num > count) {
            Cursor cursor = db.query("Search_destination", null, null, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String city = cursor.getString(cursor.getColumnIndex("city"));
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    // Coordinates are written as doubles into varchar columns, which SQLite stores
                    // as text; getDouble parses them back.
                    double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                    double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                    String address = cursor.getString(cursor.getColumnIndex("address"));
                    String uid = cursor.getString(cursor.getColumnIndex("uid"));
                    SearchBean searchBean = new SearchBean(city, name, longitude,
                            latitude, address, uid);
                    searchBeans.add(searchBean);
                }
                cursor.close();
            }
        } else {
            // Returns the last num rows by insertion order, e.g. count 12, num 5 gives limit 5
            // offset 7. count is queried again, so a concurrent insert can shift the window. A
            // negative num gives a negative limit, which SQLite treats as no limit.
            String sql = "select city,name,longitude,latitude,address,uid from Search_destination limit " + num + " offset " + (count(context) - num);
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String city = cursor.getString(cursor.getColumnIndex("city"));
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                    double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                    String address = cursor.getString(cursor.getColumnIndex("address"));
                    String uid = cursor.getString(cursor.getColumnIndex("uid"));
                    SearchBean searchBean = new SearchBean(city, name, longitude,
                            latitude, address, uid);
                    searchBeans.add(searchBean);
                }
                cursor.close();
            }
        }
        // The database is closed only after the cursor is closed.
        db.close();
        return searchBeans;
    }

    /**
     * Returns true only if at least one row was deleted, so clearing an already empty table
     * returns false.
     */
    public static boolean clearAll(Context context) {
        SearchDbHelper dbHelper = new SearchDbHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int delRes = db.delete("Search_destination", null, null);
        db.close();
        return delRes > 0;
    }

    public static boolean insert(Context context, PoiInfo poiInfo) {
        SearchDbHelper dbHelper = new SearchDbHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("city", poiInfo.city);
        values.put("name", poiInfo.name);
        values.put("longitude", poiInfo.location.longitude);
        values.put("latitude", poiInfo.location.latitude);
        values.put("address", poiInfo.address);
        values.put("uid", poiInfo.uid);
        long insertId = db.insert("Search_destination", null, values);
        db.close();
        // SQLiteDatabase.insert returns -1 on failure, including a conflict on the unique address,
        // and that becomes false here.
        if (insertId == -1) {
            return false;
        }
        return true;
    }

    /**
     * count(*) always yields exactly one row, so moveToFirst followed by getLong(0) reads the
     * total.
     */
    public static long count(Context context) {
        SearchDbHelper dbHelper = new SearchDbHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select count(*) from Search_destination", null);
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        db.close();
        return count;
    }
}
