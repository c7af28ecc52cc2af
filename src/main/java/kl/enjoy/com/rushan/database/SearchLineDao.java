/*
 * Stores and reads line search history in the Search_Line table in the same way as the destination
 * DAO, with an extra type column. Rows are unique by name, so inserting a repeated name returns
 * false. Each method opens and closes its own connection, and loadSearchBeans returns either all
 * rows or the newest num rows.
 */
package kl.enjoy.com.rushan.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;

import kl.enjoy.com.rushan.bean.SearchBean;

public class SearchLineDao {
    public static ArrayList<SearchBean> loadSearchBeans(Context context, int num) {
        ArrayList<SearchBean> searchBeans = new ArrayList<>();
        // The count is read on its own connection, which is closed before this method opens
        // another.
        long count = count(context);
        SearchDbHelper dbHelper = new SearchDbHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A request larger than the table returns every row; for example, count 3 and num 10 give
        // all 3 rows.
        if ( num > count) {
            Cursor cursor = db.query("Search_Line", null, null, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String city = cursor.getString(cursor.getColumnIndex("city"));
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                    double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                    String address = cursor.getString(cursor.getColumnIndex("address"));
                    String uid = cursor.getString(cursor.getColumnIndex("uid"));
                    String type = cursor.getString(cursor.getColumnIndex("type"));
                    SearchBean searchBean = new SearchBean(city, name, longitude,
                            latitude, address, uid,type);
                    searchBeans.add(searchBean);
                }
                cursor.close();
            }
        } else {
            // This window holds the newest num rows in insertion order; for example, count 4 and
            // num 4 give limit 4 offset 0, which is all four rows.
            String sql = "select city,name,longitude,latitude,address,uid,type from Search_Line limit " + num + " offset " + (count(context) - num);
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String city = cursor.getString(cursor.getColumnIndex("city"));
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                    double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                    String address = cursor.getString(cursor.getColumnIndex("address"));
                    String uid = cursor.getString(cursor.getColumnIndex("uid"));
                    String type = cursor.getString(cursor.getColumnIndex("type"));
                    SearchBean searchBean = new SearchBean(city, name, longitude,
                            latitude, address, uid,type);
                    searchBeans.add(searchBean);
                }
                cursor.close();
            }
        }
        db.close();
        return searchBeans;
    }

    /**
     * Returns true only if at least one row was removed.
     */
    public static boolean clearAll(Context context) {
        SearchDbHelper dbHelper = new SearchDbHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int delRes = db.delete("Search_Line", null, null);
        db.close();
        return delRes > 0;
    }

    public static boolean insert(Context context, PoiInfo poiInfo) {
        SearchDbHelper dbHelper = new SearchDbHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("city", poiInfo.city);
        values.put("name", poiInfo.name);
        // Coordinates are written only when a location is present; otherwise both columns stay
        // null in the row.
        if (poiInfo.location!=null){
            values.put("longitude", poiInfo.location.longitude);
            values.put("latitude", poiInfo.location.latitude);
        }
        values.put("address", poiInfo.address);
        values.put("uid", poiInfo.uid);
        // type is stored in its string form through concatenation, so a null type is saved as the
        // text "null".
        values.put("type", poiInfo.type+"");
        long insertId = db.insert("Search_Line", null, values);
        db.close();
        // A unique-name conflict or any other insert failure returns -1, which becomes false here.
        if (insertId == -1) {
            return false;
        }
        return true;
    }

    /**
     * Reads the single count(*) row and closes both the cursor and the database before returning.
     */
    public static long count(Context context) {
        SearchDbHelper dbHelper = new SearchDbHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select count(*) from Search_Line", null);
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        db.close();
        return count;
    }
}
