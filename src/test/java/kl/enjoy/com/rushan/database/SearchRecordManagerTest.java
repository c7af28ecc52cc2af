/*
 * Checks the route-search history store against a Robolectric application. Records are saved and
 * read back in saving order, with their generated ids and all coordinates; clearAll removes them,
 * and a history of two hundred entries is kept whole.
 */
package kl.enjoy.com.rushan.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import kl.enjoy.com.rushan.bean.SearchRecordBean;

/** L1: the route-search history kept by greenDAO in "search_db". */
@RunWith(RobolectricTestRunner.class)
public class SearchRecordManagerTest {

    private SearchRecordManager manager;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The singleton is reset so each test initialises a new manager against this test's
        // application, and clearAll removes rows left by earlier tests.
        SearchRecordManager.instance = null;
        manager = SearchRecordManager.getInstance();
        manager.init(app);
        manager.clearAll();
    }

    /**
     * The end latitude is lat plus 0.01, so 36.7 gives the 36.71 checked below; both longitudes
     * are fixed at 121.5 and 121.6.
     */
    private static SearchRecordBean record(String start, String end, double lat) {
        SearchRecordBean bean = new SearchRecordBean();
        bean.setStartAdd(start);
        bean.setEndAdd(end);
        bean.setStartLat(lat);
        bean.setEndLat(lat + 0.01);
        bean.setStartLog(121.5);
        bean.setEndLog(121.6);
        return bean;
    }

    @Test
    public void savesListsInOrderOfSavingAndClears() {
        manager.save(record("我的位置", "乳山汽车站", 36.9));
        manager.save(record("银滩", "人民医院", 36.8));
        manager.save(record("大孤山", "乳山一中", 36.7));

        List<SearchRecordBean> all = manager.getAll();
        assertEquals(3, all.size());
        // saved order, oldest first: BusLineSearchActivity reverses it to show the newest first
        assertEquals("乳山汽车站", all.get(0).getEndAdd());
        assertEquals("大孤山", all.get(2).getStartAdd());
        assertNotNull(all.get(2).getId());
        // A later save must get a larger generated id.
        assertTrue(all.get(2).getId() > all.get(0).getId());
        assertEquals(36.71, all.get(2).getEndLat(), 1e-9);
        assertEquals(121.6, all.get(2).getEndLog(), 1e-9);

        manager.clearAll();
        assertTrue(manager.getAll().isEmpty());
    }

    @Test
    public void keepsAHistoryLongerThanOnePage() {
        for (int i = 0; i < 200; i++) {
            // Latitudes step by 0.001 from 36.000, so i = 199 gives 36.199; every record differs.
            manager.save(record("起点" + i, "终点" + i, 36.0 + i / 1000.0));
        }
        assertEquals(200, manager.getAll().size());
    }
}
