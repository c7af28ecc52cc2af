/*
 * Checks how RouteUtil ranks and filters transit plans, builds a plan row, formats a duration and
 * intersects two stops' lines, running under Robolectric so that Android's Parcel works. plan()
 * writes each plan into a Parcel and reads it back through the map SDK's CREATOR. result() wraps
 * those plans in a search result by setting its route list through reflection. durations() turns
 * each returned list back into durations, and these durations double as plan labels where a test
 * numbers its plans 1 to 5.
 */
package kl.enjoy.com.rushan.goingout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kl.enjoy.com.rushan.bean.TransferBusBean;
import kl.enjoy.com.rushan.util.RouteUtil;

/** The rules the four plan tabs and the plan rows rest on (util.RouteUtil). */
@RunWith(RobolectricTestRunner.class)
public class RouteUtilTest {

    private final RouteUtil util = RouteUtil.getInstance();

    /**
     * A plan as the map SDK hands it over (through its Parcelable form): legs given as "walk:metres"
     * or "bus:line:stops".
     */
    private static MassTransitRouteLine plan(int duration, String... legs) {
        // The values are written in the order the SDK's CREATOR reads them, so adding, dropping or
        // reordering a write shifts every later field and breaks the plan.
        Parcel p = Parcel.obtain();
        p.writeInt(1000);
        p.writeInt(duration);
        p.writeInt(legs.length);
        for (String leg : legs) {
            String[] f = leg.split(":");
            boolean walk = f[0].equals("walk");
            p.writeInt(1);
            p.writeInt(walk ? 0 : 1);
            p.writeInt(walk ? 0 : 1);
            if (!walk) {
                p.writeString(f[1]);
                // Only line names containing 号线 get this flag set, and the no-subway test relies
                // on exactly those names.
                p.writeInt(f[1].contains("号线") ? 1 : 0);
                p.writeString("甲站");
                p.writeString("乙站");
                p.writeInt(Integer.parseInt(f[2]));
            }
            p.writeString(leg);
            // A walk leg carries its metres from the text, while every bus leg gets a fixed 2000,
            // so only walk legs vary in distance.
            p.writeInt(walk ? Integer.parseInt(f[1]) : 2000);
            p.writeInt(60);
            p.writeInt(0);
            p.writeInt(0);
        }
        // Rewinding is required because the writes left the position at the end, and CREATOR would
        // otherwise read nothing.
        p.setDataPosition(0);
        MassTransitRouteLine line = MassTransitRouteLine.CREATOR.createFromParcel(p);
        p.recycle();
        return line;
    }

    private static MassTransitRouteResult result(MassTransitRouteLine... lines) throws Exception {
        MassTransitRouteResult r = new MassTransitRouteResult();
        Field f = MassTransitRouteResult.class.getDeclaredField("routeLines");
        f.setAccessible(true);
        // A null array leaves the route list null rather than empty, which is the case
        // noPlansAtAll needs.
        f.set(r, lines == null ? null : new ArrayList<>(Arrays.asList(lines)));
        return r;
    }

    /**
     * Lists the durations in the order the plans come back.
     */
    private static List<Integer> durations(List<MassTransitRouteLine> lines) {
        List<Integer> out = new ArrayList<>();
        for (MassTransitRouteLine l : lines) {
            out.add(l.getDuration());
        }
        return out;
    }

    @Test
    public void quickestFirstLeavesTheSearchOrderAlone() throws Exception {
        MassTransitRouteResult r = result(plan(900, "walk:100", "bus:1路:3"), plan(300, "walk:50", "bus:2路:1"),
                plan(1500, "bus:3路:8"), plan(600, "walk:400", "bus:5路:2", "walk:20"), plan(300, "bus:6路:1"));
        assertEquals(Arrays.asList(300, 300, 600, 900, 1500), durations(util.sortRoutesByDuration(r)));
        // The original list must still be in search order, so the sort has to work on a copy and
        // not in place.
        assertEquals(Arrays.asList(900, 300, 1500, 600, 300), durations(r.getRouteLines()));
    }

    @Test
    public void fewestLegsFirstKeepsTiesInOrder() throws Exception {
        MassTransitRouteResult r = result(plan(1, "walk:100", "bus:1路:3", "walk:10"), plan(2, "bus:2路:1"),
                plan(3, "walk:1", "bus:3路:8", "walk:2", "bus:5路:2", "walk:3"), plan(4, "bus:6路:1", "walk:5"), plan(5, "bus:1路:2"));
        // The legs per plan are 3, 1, 5, 2 and 1. Plans 2 and 5 tie at one leg and keep their
        // input order, followed by 4, then 1, then 3.
        assertEquals(Arrays.asList(2, 5, 4, 1, 3), durations(util.sortRoutesBySteps(r)));
    }

    @Test
    public void leastWalkingFirstCountsEveryWalk() throws Exception {
        MassTransitRouteResult r = result(plan(1, "walk:300", "bus:1路:3"), plan(2, "walk:100", "bus:2路:1", "walk:250"),
                plan(3, "bus:3路:8"), plan(4, "walk:200", "bus:5路:2", "walk:50"));
        // walks: 300, 350, 0, 250
        assertEquals(Arrays.asList(3, 4, 1, 2), durations(util.sortRoutesByWalkDistance(r)));
    }

    @Test
    public void noSubwayDropsEveryPlanThatRidesALine() throws Exception {
        MassTransitRouteResult r = result(plan(1, "bus:1号线:3"), plan(2, "walk:5", "bus:2号线:1"), plan(3, "bus:3路:8"),
                plan(4, "bus:5路:2", "walk:9", "bus:1号线:2"), plan(5, "bus:6路:1"));
        // Plans 1, 2 and 4 each ride a 号线 line in some leg, even when it is not their first leg.
        assertEquals(Arrays.asList(3, 5), durations(util.removeSubwayRoutes(r)));
    }

    @Test
    public void noPlansAtAll() throws Exception {
        MassTransitRouteResult none = result((MassTransitRouteLine[]) null);
        assertNull(util.sortRoutesByDuration(none));
        assertNull(util.sortRoutesBySteps(none));
        assertNull(util.sortRoutesByWalkDistance(none));
        // Unlike the three sorts, which return null here, the filter returns an empty list.
        assertTrue(util.removeSubwayRoutes(none).isEmpty());
    }

    @Test
    public void aPlanRowSumsItsWalksAndNamesItsLines() {
        // The walks add up as 120 + 80 + 15 = 215, and the bus lines are named in the order they
        // are ridden.
        TransferBusBean bean = util.toTransferBusBean(plan(1000, "walk:120", "bus:1路:3", "walk:80", "bus:6路:2", "walk:15"));
        assertEquals(215, bean.getWalkTotalDistance());
        assertEquals(Arrays.asList("1路", "6路"), bean.getLineBus());
        assertEquals(1000, bean.getTotalTime());
    }

    @Test
    public void durationsReadAsMinutesOrHours() {
        // Zero gets its own form. Below an hour, whole minutes are shown with seconds dropped, so
        // 59 gives 00 and 125 gives 02. 3725 seconds is 1 h 2 min 5 s. 360000 seconds is 100
        // hours, which comes back as 99:59:59.
        assertEquals("00:00", util.formatDuration(0));
        assertEquals("00分", util.formatDuration(59));
        assertEquals("02分", util.formatDuration(125));
        assertEquals("59分", util.formatDuration(3599));
        assertEquals("01小时02分", util.formatDuration(3725));
        assertEquals("99:59:59", util.formatDuration(360000));
    }

    @Test
    public void linesBothStopsShare() {
        // The second array holds 1路 twice, yet it appears only once in the result. The order of
        // the result is not checked.
        List<String> shared = Arrays.asList(util.intersect("1路;3路;5路".split(";"), "5路;2路;1路;1路".split(";")));
        assertEquals(2, shared.size());
        assertTrue(shared.containsAll(Arrays.asList("1路", "5路")));
        // When the stops share no line, the result is an empty array, not null.
        assertEquals(0, util.intersect("1路".split(";"), "2路".split(";")).length);
    }
}
