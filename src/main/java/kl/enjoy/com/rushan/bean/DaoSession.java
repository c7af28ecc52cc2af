/*
 * Per-session holder of the single SearchRecordBeanDao, built from a clone of the master's config
 * so that its identity cache belongs to this session alone.
 */
package kl.enjoy.com.rushan.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchRecordBeanDaoConfig;

    private final SearchRecordBeanDao searchRecordBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps other sessions' caches separate; if SearchRecordBeanDao was never
        // registered, get returns null and this line throws.
        searchRecordBeanDaoConfig = daoConfigMap.get(SearchRecordBeanDao.class).clone();
        searchRecordBeanDaoConfig.initIdentityScope(type);

        searchRecordBeanDao = new SearchRecordBeanDao(searchRecordBeanDaoConfig, this);

        registerDao(SearchRecordBean.class, searchRecordBeanDao);
    }

    public void clear() {
        // Empties only the in-memory cache; rows in the database are untouched.
        searchRecordBeanDaoConfig.clearIdentityScope();
    }

    public SearchRecordBeanDao getSearchRecordBeanDao() {
        return searchRecordBeanDao;
    }

}
