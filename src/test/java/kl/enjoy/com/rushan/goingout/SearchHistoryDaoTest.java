package kl.enjoy.com.rushan.goingout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.bean.SearchBean;
import kl.enjoy.com.rushan.database.SearchDestinationDao;
import kl.enjoy.com.rushan.database.SearchLineDao;

/** L2 and L3: the line/stop search history and the destination-stop history in "SearchRecord.db". */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDaoTest {

    /**
     * Each test gets a new Robolectric application, so the database file starts empty for both
     * tests below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * City and uid are filled so read-back can be checked; the uid follows the name, so equal
     * names also give equal uids.
     */
    private static PoiInfo poi(String name, String address, PoiInfo.POITYPE type, LatLng at) {
        PoiInfo p = new PoiInfo();
        p.name = name;
        p.address = address;
        p.city = "乳山市";
        p.uid = "u-" + name;
        p.type = type;
        p.location = at;
        return p;
    }

    private static List<String> names(List<SearchBean> beans) {
        List<String> out = new ArrayList<>();
        for (SearchBean b : beans) {
            out.add(b.getName());
        }
        return out;
    }

    /** L2: a line picked in the search is kept once by name; the 10 newest come back, oldest first; the footer clears them. */
    @Test
    public void lineHistoryKeepsTenNewestOncePerName() {
        for (int i = 1; i <= 12; i++) {
            assertTrue(SearchLineDao.insert(app, poi(i + "路", null, PoiInfo.POITYPE.BUS_LINE, null)));
        }
        // 5路 is already stored, so it is refused and keeps its old place: 5路 still sits between 4路
        // and 6路 below.
        assertFalse(SearchLineDao.insert(app, poi("5路", null, PoiInfo.POITYPE.BUS_LINE, null)));
        assertTrue(SearchLineDao.insert(app, poi("商业街", "1路;2路", PoiInfo.POITYPE.BUS_STATION, new LatLng(36.913, 121.536))));

        List<SearchBean> newest = SearchLineDao.loadSearchBeans(app, 10);
        // 12 lines plus 1 stop make 13 rows. The 10 newest drop 1路 to 3路 and come back oldest
        // first.
        assertEquals("[4路, 5路, 6路, 7路, 8路, 9路, 10路, 11路, 12路, 商业街]", names(newest).toString());
        SearchBean stop = newest.get(9);
        assertEquals("BUS_STATION", stop.getType());
        assertEquals("1路;2路", stop.getAddress());
        assertEquals(36.913, stop.getLatitude(), 1e-9);
        // a line saved from the server's answer has no place: its type still opens the line again
        assertEquals("BUS_LINE", newest.get(0).getType());
        // With no location the coordinates read back as 0.0, not null.
        assertEquals(0.0, newest.get(0).getLongitude(), 0);

        // A limit above the row count returns all 13, which shows the refused 5路 added no row.
        assertEquals(13, SearchLineDao.loadSearchBeans(app, 20).size());
        assertTrue(SearchLineDao.clearAll(app));
        assertTrue(SearchLineDao.loadSearchBeans(app, 10).isEmpty());
    }

    /** L3: destinations are kept once per address (for a stop, the lines serving it); the 10 newest come back; the footer clears them. */
    @Test
    public void destinationHistoryKeepsTenNewestOncePerAddress() {
        assertTrue(SearchDestinationDao.insert(app, poi("火车站", "1路;3路", PoiInfo.POITYPE.BUS_STATION, new LatLng(36.933, 121.515))));
        assertTrue(SearchDestinationDao.insert(app, poi("银滩", "6路", PoiInfo.POITYPE.BUS_STATION, new LatLng(36.879, 121.65))));
        // 大乳山 is served by 6路 alone too: same address, not kept
        assertFalse(SearchDestinationDao.insert(app, poi("大乳山", "6路", PoiInfo.POITYPE.BUS_STATION, new LatLng(36.885, 121.605))));
        // Nine more distinct addresses, 20路 to 28路, make 11 kept rows. The 10 newest drop 火车站, the
        // oldest.
        for (int i = 0; i < 9; i++) {
            assertTrue(SearchDestinationDao.insert(app, poi("站" + i, (20 + i) + "路", PoiInfo.POITYPE.BUS_STATION, new LatLng(36.9, 121.5 + i / 100.0))));
        }
        List<SearchBean> newest = SearchDestinationDao.loadSearchBeans(app, 10);
        assertEquals(10, newest.size());
        // Oldest first: 银滩 leads and the last insert, 站8, ends the list.
        assertEquals("银滩", newest.get(0).getName());
        assertEquals("站8", newest.get(9).getName());
        assertEquals(121.65, newest.get(0).getLongitude(), 1e-9);
        assertEquals("乳山市", newest.get(0).getCity());

        assertTrue(SearchDestinationDao.clearAll(app));
        assertTrue(SearchDestinationDao.loadSearchBeans(app, 10).isEmpty());
    }
}
