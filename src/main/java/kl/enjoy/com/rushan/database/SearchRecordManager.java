/*
 * Keeps search history records in the search_db database through a greenDAO session held by one
 * lazily created instance. init must run before save, getAll or clearAll, because they all use the
 * session it sets, and each call to init replaces the session with a new one.
 */
package kl.enjoy.com.rushan.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import kl.enjoy.com.rushan.bean.DaoMaster;
import kl.enjoy.com.rushan.bean.DaoSession;
import kl.enjoy.com.rushan.bean.SearchRecordBean;

/**
 * 搜索历史记录管理类
 */
public class SearchRecordManager {

    public static SearchRecordManager instance;
    private DaoSession daoSession;

    private SearchRecordManager() {
    }

    /**
     * Creates the instance on the first call inside a lock on the class; later calls return the
     * same object.
     */
    public static SearchRecordManager getInstance() {
        if (instance == null) {
            synchronized (SearchRecordManager.class) {
                if (instance == null) {
                    instance = new SearchRecordManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化数据库
     */
    public void init(Context context) {
        // greenDAO's DevOpenHelper drops and recreates its tables when the schema version changes,
        // so stored records do not survive such an upgrade.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "search_db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * 保存一条信息
     */
    public void save(SearchRecordBean searchRecordBean) {
        // greenDAO save inserts the entity when it has no key and updates the existing row when it
        // has one.
        daoSession.getSearchRecordBeanDao().save(searchRecordBean);
    }

    /**
     * 获取所有保存的数据
     */
    public List<SearchRecordBean> getAll() {
        // Returns every stored record, with no filter and no ordering applied.
        return daoSession.getSearchRecordBeanDao().queryBuilder().list();
    }

    /**
     * 清空所有的数据
     */
    public void clearAll() {
        daoSession.getSearchRecordBeanDao().deleteAll();
    }
}
