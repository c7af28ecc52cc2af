/*
 * Runs the going-out jobs end to end on Robolectric, starting each from the main screen. Location
 * permissions are granted, both location providers are on, the position is set through system
 * properties and the bus clock on the fake server is fixed. The before step also resets app
 * statics and the fragment factory singleton, so each test begins as a fresh launch. Private
 * helpers measure and lay out lists so their rows exist, find rows by their exact text and click
 * them as a user would. Tests then follow each started activity from screen to screen and assert
 * on visible texts, preferences, intents and the route-history database; some move the position
 * mid-run and pull to refresh.
 */
package kl.enjoy.com.rushan.goingout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;

import backend.BusApi;
import kl.enjoy.com.rushan.AppHarness;
import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.BusLineResultActivity;
import kl.enjoy.com.rushan.activity.BusLineSearchActivity;
import kl.enjoy.com.rushan.activity.BusRouteDetailActivity;
import kl.enjoy.com.rushan.activity.InputSearchBus;
import kl.enjoy.com.rushan.activity.MainActivity;
import kl.enjoy.com.rushan.activity.SearchDestinationActivity;
import kl.enjoy.com.rushan.activity.ShowThroughBusActivity;
import kl.enjoy.com.rushan.activity.StationDetailActivity;
import kl.enjoy.com.rushan.activity.StationSearchActivity;
import kl.enjoy.com.rushan.activity.TimeGroupActivity;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.widget.SearchView;

/** Jobs J7-J19 (going out), each run from the app's start. */
public class GoingOutJobsTest extends AppHarness {

    @Before
    public void device() {
        // a later run: the app was given what it asks for
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both providers are enabled, so the location-services dialog that the providers-off test
        // expects does not appear in the other tests.
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // on 健康路, by the stop 人民医院
        System.setProperty("rushan.lat", "36.9121");
        System.setProperty("rushan.lng", "121.5325");
        // Stored before any activity starts, so the first read of is_cuide already sees true.
        PrefsHelper.getInstance().putBoolean("is_cuide", true);
        // the app's statics as a fresh start has them
        kl.enjoy.com.rushan.common.Constants.AppConfig.locateStep = 1;
        kl.enjoy.com.rushan.common.Constants.AppConfig.startStation = null;
        kl.enjoy.com.rushan.common.Constants.AppConfig.endStation = null;
        // FragmentFactory keeps its instance in a private static field that lives across tests in
        // one JVM; clearing it by reflection makes the next screen build its fragments anew.
        try {
            java.lang.reflect.Field f = kl.enjoy.com.rushan.factory.FragmentFactory.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the setup loudly instead of letting a stale factory
            // leak into the test.
            throw new IllegalStateException(e);
        }
        // a weekday morning in Rushan
        server.group(BusApi.class).setClock(Clock.fixed(LocalDateTime.of(2026, 12, 14, 8, 1, 0)
                .atZone(ZoneId.of("Asia/Shanghai")).toInstant(), ZoneId.of("Asia/Shanghai")));
    }

    /** Lets the app finish what its last tap posted (ButterKnife re-enables clicks on the next loop). */
    @org.junit.After
    public void settle() {
        idle(10);
    }

    /** The app as it opens on a later run, switched to the going-out tab once its nearby stops show. */
    private MainActivity goingOut() throws Exception {
        // Waits until the nearby list has rows, then idles 100 ms more, so work posted after the
        // first fill has run before tests read the list.
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.going_out).performClick();
        waitFor("nearby stops", () -> {
            RecyclerView list = main.findViewById(R.id.going_out_content);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        idle(100);
        return main;
    }

    private static RecyclerView nearby(Activity main) {
        RecyclerView list = main.findViewById(R.id.going_out_content);
        // A RecyclerView creates child views only for the space it is laid out in; measuring and
        // laying out at 1080 by 4000 pixels gives room for all the rows these tests expect, so
        // getChildCount and texts see them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Returns the first laid-out row whose texts include stop as a whole entry; on failure it
     * prints the whole list's texts, so the message shows what was there.
     */
    private static View nearbyRow(Activity main, String stop) {
        RecyclerView list = nearby(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(stop)) {
                return row;
            }
        }
        throw new AssertionError("no nearby stop " + stop + " in " + texts(list));
    }

    private static void type(Activity activity, String text) {
        SearchView search = activity.findViewById(R.id.search_view);
        EditText et = search.getEt();
        // Setting the text fires the search box's watchers; the 200 ms idle lets the work they
        // post run before callers read the results.
        et.setText(text);
        idle(200);
    }

    /** Clicks the row of the list that shows the text. */
    private static void clickRow(ListView list, String text) {
        // Rows are built from the adapter at each position rather than taken from the list's
        // children, so positions below the visible area are found too; the click passes the same
        // position and id the list itself would.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the text shown in the view tree. */
    private static void tapText(View view, String text) {
        // A match needs the TextView's whole text to equal text. The walk is depth-first and goes
        // on after a match, so every TextView with that exact text gets clicked.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            view.performClick();
            return;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                tapText(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Each row becomes its texts joined by single spaces: a plan row with A, 步行542米, 14分 and 3路
     * becomes "A 步行542米 14分 3路", the form the plan lists are compared in.
     */
    private static List<String> rows(ListView list) {
        java.util.ArrayList<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(String.join(" ", texts(list.getAdapter().getView(i, null, list))));
        }
        return out;
    }

    /** Opens a line's detail from the line search (J12), as a person would. */
    private BusRouteDetailActivity lineDetail(String line) throws Exception {
        MainActivity main = goingOut();
        main.findViewById(R.id.et_search_view).performClick();
        InputSearchBus search = follow(main);
        ListView results = search.findViewById(R.id.lv_search);
        // Five lines is the full list the empty search shows, so reaching that count means the
        // line list has loaded.
        waitFor("all lines", () -> results.getAdapter() != null && results.getAdapter().getCount() == 5);
        clickRow(results, line);
        BusRouteDetailActivity detail = follow(search);
        // The wait accepts either fare text, so it serves every line these tests open; the detail
        // counts as ready once a full-route fare shows.
        waitFor("stations", () -> screenTexts(detail).contains("全程票价 1元") || screenTexts(detail).contains("全程票价 3元"));
        return detail;
    }

    @Test
    public void j7NearbyStopsNearestFirstWithDistances() throws Exception {
        // The six nearby stops come nearest first, each as its name, its distance and the
        // walk-navigation label; the city found from the fix is shown and stored with its
        // latitude.
        MainActivity main = goingOut();
        List<String> texts = texts(nearby(main));
        assertEquals("[人民医院, 45m, 步行导航, 商业街, 487m, 步行导航, 府前路口, 507m, 步行导航, 文化广场, 541m, 步行导航, "
                + "市政府, 740m, 步行导航, 中医院, 935m, 步行导航]", texts.toString());
        assertTrue(screenTexts(main).contains("乳山市"));
        assertEquals("乳山市", PrefsHelper.getInstance().getString("current_city"));
        assertEquals(36.9121, PrefsHelper.getInstance().getFloat("current_latitude"), 1e-4);

        // pull to refresh after walking to 市政府: the list is located again
        System.setProperty("rushan.lat", "36.9152");
        System.setProperty("rushan.lng", "121.5398");
        android.support.v4.widget.SwipeRefreshLayout refresh = main.findViewById(R.id.SwipeRefreshLayout);
        // The pull makes the app locate again before it reloads, so the wait ends only when 市政府
        // heads the list.
        PullToRefresh.refresh(refresh);
        waitFor("refreshed", () -> texts(nearby(main)).get(0).equals("市政府"));
        assertEquals("[市政府, 28m]", texts(nearby(main)).subList(0, 2).toString());   // measured from the new fix
        // The refresh spinner must be stopped once the new list is in.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void j8SwitchCityThenBackToTheLocatedOne() throws Exception {
        MainActivity main = goingOut();
        main.findViewById(R.id.tv_location).performClick();
        // The city tap starts the picker for a result. The picker is then run by hand with that
        // intent, and its result is handed back to main as the system would hand it back.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        Activity picker = start(com.zaaach.citypicker.CityPickerActivity.class, asked.intent);
        // The city list is reached by position, as the second child of the picker's root layout,
        // not by an id.
        ListView cities = (ListView) ((android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        clickRow(cities, "海阳市");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The chosen city has no stops in the fake data, so the wait ends on the not-found toast,
        // and only then is the switch-back hint checked.
        waitFor("海阳's stops", () -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screenTexts(main).contains("当前定位城市为：乳山市！是否切换回定位城市"));
        assertEquals("海阳市", PrefsHelper.getInstance().getString("switch_city_name"));
        // The switched city is stored by name, and its coordinates as a single
        // "latitude,longitude" string.
        assertEquals("36.782825,121.170617", PrefsHelper.getInstance().getString("switch_city_lalong"));

        // a tap on 返回当前城市 lands on the hint bar it sits in
        main.findViewById(R.id.ll_hint).performClick();
        // Going back shows the nearby list again headed by 人民医院, hides the hint and empties the
        // stored switch city.
        waitFor("Rushan again", () -> main.findViewById(R.id.going_out_content).getVisibility() == View.VISIBLE);
        assertEquals("人民医院", texts(nearby(main)).get(0));
        assertEquals(View.GONE, main.findViewById(R.id.ll_hint).getVisibility());
        assertTrue(android.text.TextUtils.isEmpty(PrefsHelper.getInstance().getString("switch_city_name")));
    }

    @Test
    public void j9WalkNavigationToANearbyStop() throws Exception {
        final List<String> heard = new java.util.ArrayList<>();
        MainActivity main = goingOut();
        nearbyRow(main, "商业街").findViewById(R.id.tv_walk_navigation).performClick();
        // peek leaves the intent on the queue, so follow(main) below can still start the
        // navigation screen from it.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        kl.enjoy.com.rushan.bean.LocationBean end = (kl.enjoy.com.rushan.bean.LocationBean) intent.getSerializableExtra("end_location");
        kl.enjoy.com.rushan.bean.LocationBean startAt = (kl.enjoy.com.rushan.bean.LocationBean) intent.getSerializableExtra("start_location");
        assertEquals("商业街", end.getName());
        assertEquals(36.9121, startAt.getLatitude(), 1e-9);
        // listen to the navigation engine as the screen does
        com.amap.api.navi.AMapNavi.getInstance(app).addAMapNaviListener((com.amap.api.navi.AMapNaviListener) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{com.amap.api.navi.AMapNaviListener.class}, (proxy, method, args) -> {
                    heard.add(method.getName() + (args == null ? "" : java.util.Arrays.toString(args)));
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                }));
        Activity navi = follow(main);
        idle(100);
        // onStartNavi[1] is the start call as Arrays.toString prints its single argument; the
        // recorded calls are included in the failure message.
        assertTrue(heard.toString(), heard.contains("onCalculateRouteSuccess") && heard.contains("onStartNavi[1]"));
        assertNotNull(navi.findViewById(R.id.navi_view));
    }

    @Test
    public void j10LinesOfAStop() throws Exception {
        MainActivity main = goingOut();
        // A tap on the row body, not on its walk button, opens the stop's detail with the lines
        // that serve it.
        nearbyRow(main, "商业街").findViewById(R.id.navigation_item).performClick();
        StationDetailActivity detail = follow(main);
        ListView lines = detail.findViewById(R.id.Lv_station_list);
        waitFor("lines", () -> lines.getAdapter() != null);
        assertEquals("[1路, 2路]", rows(lines).toString());
        assertTrue(screenTexts(detail).contains("商业街"));
        clickRow(lines, "2路");
        // The clicked line's name is passed on to the next screen as the name extra.
        assertEquals("2路", shadowOf(detail).getNextStartedActivity().getStringExtra("name"));
    }

    @Test
    public void j11DestinationStopAndTheLinesBothShare() throws Exception {
        MainActivity main = goingOut();
        nearbyRow(main, "商业街").findViewById(R.id.navigation_item).performClick();
        StationDetailActivity detail = follow(main);
        detail.findViewById(R.id.tv_input_station).performClick();
        SearchDestinationActivity where = follow(detail);
        type(where, "火车");
        ListView found = where.findViewById(R.id.lv_search);
        // The results are read only once the list is both filled and visible, since it is hidden
        // while the search history shows.
        waitFor("stops", () -> found.getAdapter() != null && found.getVisibility() == View.VISIBLE);
        // stops only: not the places 乳山火车站 nor a line
        assertEquals("[火车站]", rows(found).toString());
        clickRow(found, "火车站");
        ShowThroughBusActivity through = follow(where);
        ListView shared = through.findViewById(R.id.Lv_station_list);
        assertEquals("[1路]", rows(shared).toString());
        clickRow(shared, "1路");
        BusRouteDetailActivity line = follow(through);
        waitFor("1路's stations", () -> screenTexts(line).contains("全程票价 1元"));
        assertTrue(screenTexts(line).contains("1路"));
        // The line screen is opened with the stop the user came from passed as start.
        assertEquals("商业街", line.getIntent().getStringExtra("start"));

        // no line joins 商业街 and 银滩: plan a trip instead
        detail.findViewById(R.id.tv_input_station).performClick();
        SearchDestinationActivity again = follow(detail);
        ListView history = again.findViewById(R.id.list_view);
        // The history already holds 火车站 from the first search on this screen.
        assertTrue(rows(history).toString(), rows(history).toString().contains("火车站"));
        // The footer row clears the history, so the search below is the only entry afterwards.
        clickRow(history, "清除历史记录");
        type(again, "银滩");
        ListView found2 = again.findViewById(R.id.lv_search);
        waitFor("银滩", () -> found2.getAdapter() != null && rows(found2).contains("银滩"));
        clickRow(found2, "银滩");
        ShowThroughBusActivity none = follow(again);
        // With no line shared between the stops, the empty view shows, and its button plans a trip
        // instead.
        assertEquals(View.VISIBLE, none.findViewById(R.id.rl_search_destination_null).getVisibility());
        none.findViewById(R.id.btn_destination).performClick();
        BusLineResultActivity plans = follow(none);
        // The progress bar hides once the planning request has returned; the plan list is awaited
        // separately after that.
        waitFor("plans", () -> plans.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        ListView quickest = plans.findViewById(R.id.lv_line_result_time_first);
        waitFor("plans listed", () -> quickest.getAdapter() != null && quickest.getAdapter().getCount() > 0);
        assertTrue(rows(quickest).get(0), rows(quickest).get(0).contains("6路"));
        // back in the box: the new history lists 银滩 under its header again, and a tap opens it
        again.onFocusChange(again.<SearchView>findViewById(R.id.search_view).getEt(), true);
        // history is the same list view read before the clear; the click must open the destination
        // with 银滩 as location_bean.
        clickRow(history, "银滩");
        Intent opened = shadowOf(again).getNextStartedActivity();
        assertEquals("银滩", ((kl.enjoy.com.rushan.bean.LocationBean) opened.getSerializableExtra("location_bean")).getName());
    }

    @Test
    public void j12LineSearchByNumberWithItsHistory() throws Exception {
        MainActivity main = goingOut();
        main.findViewById(R.id.et_search_view).performClick();
        InputSearchBus search = follow(main);
        ListView results = search.findViewById(R.id.lv_search);
        waitFor("all lines", () -> results.getAdapter() != null && results.getAdapter().getCount() == 5);
        // The empty box lists every line in number order.
        assertEquals("[1路, 2路, 3路, 5路, 6路]", rows(results).toString());
        // Typing a number narrows the list to the lines with that number; typing a stop name lists
        // the lines through that stop.
        type(search, "5");
        waitFor("line 5", () -> rows(results).size() == 1);
        assertEquals("[5路]", rows(results).toString());
        type(search, "金岭广场");
        waitFor("lines at 金岭广场", () -> rows(results).size() == 2);
        assertEquals("[3路, 5路]", rows(results).toString());
        clickRow(results, "3路");
        // The clicked line is passed on as the name extra, just as in the stop detail.
        assertEquals("3路", shadowOf(search).getNextStartedActivity().getStringExtra("name"));
        // back in the box, the history (there was none when the screen opened) lists it
        search.onFocusChange(search.<SearchView>findViewById(R.id.search_view).getEt(), true);
        ListView first = search.findViewById(R.id.list_view);
        assertTrue(rows(first).toString(), rows(first).toString().contains("3路"));

        // the next search shows it in the history, newest first
        main.findViewById(R.id.et_search_view).performClick();
        InputSearchBus next = follow(main);
        ListView history = next.findViewById(R.id.list_view);
        assertTrue(rows(history).toString(), rows(history).toString().contains("3路"));

        // cleared from its footer, the history lists the next line searched under its header again
        clickRow(history, "清除历史记录");
        type(next, "5");
        ListView results2 = next.findViewById(R.id.lv_search);
        waitFor("line 5", () -> rows(results2).size() == 1);
        clickRow(results2, "5路");
        // This start is taken off the queue, so the later getNextStartedActivity returns the one
        // from the history click and not this one.
        shadowOf(next).getNextStartedActivity();
        next.onFocusChange(next.<SearchView>findViewById(R.id.search_view).getEt(), true);
        clickRow(history, "5路");
        assertEquals("5路", shadowOf(next).getNextStartedActivity().getStringExtra("name"));
    }

    @Test
    public void j13LineStationsTimesFareBothDirections() throws Exception {
        BusRouteDetailActivity detail = lineDetail("1路");
        RecyclerView grid = detail.findViewById(R.id.rv_bus_route_content);
        // Laid out so the station grid's item views exist before texts are read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        List<String> texts = screenTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("1路", "首 06:00", "末 19:00", "全程票价 1元", "汽车站", "火车站", "城北小区")));
        assertEquals("汽车站", ((android.widget.TextView) detail.findViewById(R.id.tv_start_toute)).getText().toString());
        assertEquals("火车站", ((android.widget.TextView) detail.findViewById(R.id.tv_end_toute)).getText().toString());

        // The swap shows a dialog while the other direction loads; the 1000 ms idle and the wait
        // cover that load.
        detail.findViewById(R.id.iv_exchange).performClick();
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        idle(1000);
        waitFor("other direction", () -> "火车站".equals(((android.widget.TextView) detail.findViewById(R.id.tv_start_toute)).getText().toString()));
        // In the other direction the first bus is 06:30 rather than 06:00, and the ends are
        // swapped.
        assertTrue(screenTexts(detail).contains("首 06:30"));
        assertEquals("汽车站", ((android.widget.TextView) detail.findViewById(R.id.tv_end_toute)).getText().toString());
    }

    @Test
    public void j14RealTimeBusesAtAChosenStation() throws Exception {
        BusRouteDetailActivity detail = lineDetail("1路");
        RecyclerView grid = detail.findViewById(R.id.rv_bus_route_content);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        // Tapping a station name asks for the buses coming to that station.
        tapText(grid, "火车站");
        android.widget.LinearLayout buses = detail.findViewById(R.id.lin_bus_info);
        waitFor("buses", () -> buses.getChildCount() > 0);
        // at 08:01 the 07:45 bus is 600 m short of 火车站, the 08:00 one has just left 汽车站
        assertEquals("[1站/鲁K10104, 1, 分, 7站/鲁K10101, 10, 分]", texts(buses).toString().replaceAll(", 已到站", ""));

        // the other direction keeps the station I chose
        tapText(grid, "商业街");
        detail.findViewById(R.id.iv_exchange).performClick();
        idle(1000);
        waitFor("other direction", () -> "火车站".equals(((android.widget.TextView) detail.findViewById(R.id.tv_start_toute)).getText().toString()));
        // Laid out again because the swap rebinds the grid's rows.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        String chosen = null;
        // The chosen station is the row whose location marker is visible; if more than one marker
        // showed, the loop would keep the later row's name.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.img_location).getVisibility() == View.VISIBLE) {
                chosen = ((android.widget.TextView) grid.getChildAt(i).findViewById(R.id.tv_bus_name)).getText().toString();
            }
        }
        assertEquals("商业街", chosen);
    }

    @Test
    public void j15Timetable() throws Exception {
        BusRouteDetailActivity detail = lineDetail("6路");
        detail.findViewById(R.id.tv_timegroup).performClick();
        TimeGroupActivity table = follow(detail);
        List<String> texts = screenTexts(table);
        assertTrue(texts.toString(), texts.contains("发车时刻表"));
        // 6路 leaves every 30 minutes from 07:00 to 17:30, which is 22 departures on one line of
        // text.
        assertTrue(texts.toString(), texts.contains("汽车站：07:00 07:30 08:00 08:30 09:00 09:30 10:00 10:30 11:00 11:30 12:00 12:30 13:00 "
                + "13:30 14:00 14:30 15:00 15:30 16:00 16:30 17:00 17:30"));
    }

    /**
     * Kept by planTo so a test can go back to the route search screen after the result screen has
     * opened.
     */
    private BusLineSearchActivity lastSearch;

    /** Route planning from the app's start: to the end picked by name, from my location. */
    private BusLineResultActivity planTo(String keyword, String pick) throws Exception {
        MainActivity main = goingOut();
        main.findViewById(R.id.iv_start_search).performClick();
        BusLineSearchActivity search = follow(main);
        // Saved before the end is picked, so the search screen is kept even though the test holds
        // only the result screen.
        lastSearch = search;
        search.findViewById(R.id.tv_end).performClick();
        StationSearchActivity end = follow(search);
        type(end, keyword);
        ListView found = end.findViewById(R.id.lv_search);
        waitFor("places", () -> found.getAdapter() != null && found.getVisibility() == View.VISIBLE);
        // pick is matched as a whole row text, so "开发区管委" is chosen among the places the keyword
        // finds.
        clickRow(found, pick);
        BusLineResultActivity result = follow(end);
        waitFor("plans", () -> result.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return result;
    }

    @Test
    public void j16RoutePlansInFourOrders() throws Exception {
        BusLineResultActivity result = planTo("开发区", "开发区管委");
        assertTrue(screenTexts(result).contains("乘坐方式"));
        ListView time = result.findViewById(R.id.lv_line_result_time_first);
        waitFor("plans listed", () -> time.getAdapter() != null && time.getAdapter().getCount() > 0);
        // Fastest first: 14, 16, 17 and 22 minutes.
        assertEquals("[A 步行542米 14分 3路, B 步行46米 16分 1路 6路, C 步行46米 17分 1路 2路, D 步行487米 22分 2路]", rows(time).toString());
        // a row the list reuses shows only its own route's lines
        View reused = time.getAdapter().getView(1, time.getAdapter().getView(0, null, time), time);
        assertEquals("B 步行46米 16分 1路 6路", String.join(" ", texts(reused)));
        result.findViewById(R.id.tv_transfer_first).performClick();
        idle(10);
        ListView transfer = result.findViewById(R.id.lv_line_result_transfer_first);
        // Fewest changes first: the one-line plans 3路 and 2路 come before the two-line ones, and
        // within each group the quicker plan leads.
        assertEquals("[A 步行542米 14分 3路, B 步行487米 22分 2路, C 步行46米 16分 1路 6路, D 步行46米 17分 1路 2路]", rows(transfer).toString());
        result.findViewById(R.id.tv_walk_first).performClick();
        idle(10);
        ListView walk = result.findViewById(R.id.lv_line_result_walk_first);
        // Least walking first: 46, 46, 487 and 542 metres, with 16 minutes before 17 between the
        // two equal walks.
        assertEquals("[A 步行46米 16分 1路 6路, B 步行46米 17分 1路 2路, C 步行487米 22分 2路, D 步行542米 14分 3路]", rows(walk).toString());
        result.findViewById(R.id.tv_no_subway).performClick();
        idle(10);
        // The fourth tab is page 3 of the pager; its list holds the same four plans.
        assertEquals(3, ((ViewPager) result.findViewById(R.id.view_pager)).getCurrentItem());
        ListView noSubway = result.findViewById(R.id.lv_line_result_no_subway);
        assertEquals(4, noSubway.getAdapter().getCount());
        // L1: the search is kept in the route history, from my location
        List<kl.enjoy.com.rushan.bean.SearchRecordBean> saved = kl.enjoy.com.rushan.database.SearchRecordManager.getInstance().getAll();
        // A single saved record shows this planning was stored once.
        assertEquals(1, saved.size());
        assertEquals("我的位置", saved.get(0).getStartAdd());
        assertEquals("开发区管委", saved.get(0).getEndAdd());
    }

    @Test
    public void j17PlanDetailsWithTheStopsInBetweenAndTheWalks() throws Exception {
        BusLineResultActivity result = planTo("开发区", "开发区管委");
        ListView time = result.findViewById(R.id.lv_line_result_time_first);
        waitFor("plans listed", () -> time.getAdapter() != null && time.getAdapter().getCount() > 0);
        // texts(row).contains matches a whole text, so this picks B, the first plan with a 1路
        // segment.
        clickRow(time, "1路");
        Activity detail = follow(result);
        idle(200);
        // The plan screen's step list is found by walking its views rather than by id.
        RecyclerView steps = findRecycler(detail);
        steps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        steps.layout(0, 0, 1080, 6000);
        List<String> texts = screenTexts(detail);
        assertTrue(texts.toString(), texts.contains("1路 > 6路"));
        // The summary line carries plan B's 16 minutes and 46 m walk.
        assertTrue(texts.toString(), texts.contains("16分 . 5千米 . 步行46米"));
        assertTrue(texts.toString(), texts.contains("乘坐1路(开往汽车站方向)，经过3站，到达汽车站"));
        // open the 1路 ride: the stops between 人民医院 and 汽车站, in riding order
        View ride = steps.getChildAt(1);
        ride.findViewById(R.id.iv_group_xiabiao).performClick();
        waitFor("stops in between", () -> texts(ride).contains("滨河公园"));
        List<String> shown = texts(ride);
        // 府前路口 must come before 滨河公园, which checks the riding order, and 商业街 must be absent from
        // this ride.
        assertTrue(shown.toString(), shown.indexOf("府前路口") < shown.indexOf("滨河公园") && !shown.contains("商业街"));
        // the same row reused for the 6路 ride shows that ride's stops, and back on 1路 its own again
        RecyclerView.ViewHolder holder = steps.getChildViewHolder(ride);
        // Binding position 2 into the same holder makes it show the 6路 step, as a recycled row
        // would.
        steps.getAdapter().bindViewHolder(holder, 2);
        // Clicked twice so the expander ends open again after the rebind; the check then expects
        // only the newly bound ride's stops.
        ride.findViewById(R.id.iv_group_xiabiao).performClick();
        ride.findViewById(R.id.iv_group_xiabiao).performClick();
        idle(200);
        assertTrue(texts(ride).toString(), texts(ride).contains("青山路") && !texts(ride).contains("滨河公园"));
        steps.getAdapter().bindViewHolder(holder, 1);
        ride.findViewById(R.id.iv_group_xiabiao).performClick();
        ride.findViewById(R.id.iv_group_xiabiao).performClick();
        idle(200);
        // Bound back to position 1, the row must show exactly the texts it showed first.
        assertEquals(shown, texts(ride));

        // the first walk opens walking navigation from my location to the stop
        steps.getChildAt(0).findViewById(R.id.iv_xingzouren).performClick();
        // Read from the application's started-activity queue.
        Intent walk = shadowOf(app).getNextStartedActivity();
        assertEquals("kl.enjoy.com.rushan.activity.GaoDeWalkNaviActivity", walk.getComponent().getClassName());
        kl.enjoy.com.rushan.bean.LocationBean to = (kl.enjoy.com.rushan.bean.LocationBean) walk.getSerializableExtra("end_location");
        // The walk ends at the boarding stop, 36.912, 121.532, about 45 m from the fix at 36.9121,
        // 121.5325.
        assertEquals(36.912, to.getLatitude(), 1e-9);
        assertEquals(121.532, to.getLongitude(), 1e-9);

        // the system recreates the plan's screen (say on rotation): it shows the plan again
        org.robolectric.android.controller.ActivityController<? extends Activity> turned =
                org.robolectric.Robolectric.buildActivity(detail.getClass(), detail.getIntent()).setup();
        // A new controller is built from the plan screen's own intent, set up and then recreated;
        // the plan header must show again afterwards.
        turned.recreate();
        assertTrue(screenTexts(turned.get()).contains("1路 > 6路"));
    }

    /**
     * Breadth-first from the decor view, so the shown RecyclerView nearest the root wins over one
     * nested deeper; lists that are not shown are skipped.
     */
    private static RecyclerView findRecycler(Activity activity) {
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(activity.getWindow().getDecorView());
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof RecyclerView && v.isShown()) {
                return (RecyclerView) v;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    queue.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no list");
    }

    @Test
    public void j18MyLocationAsTheEndOrAPointPickedOnTheMap() throws Exception {
        MainActivity main = goingOut();
        main.findViewById(R.id.iv_start_search).performClick();
        BusLineSearchActivity search = follow(main);
        // start: the stop 火车站, searched by name
        search.findViewById(R.id.tv_start).performClick();
        StationSearchActivity start = follow(search);
        type(start, "火车站");
        ListView found = start.findViewById(R.id.lv_search);
        waitFor("places", () -> found.getAdapter() != null && found.getVisibility() == View.VISIBLE);
        clickRow(found, "火车站");
        // Picking a start closes the place search and returns to the route search.
        assertTrue(start.isFinishing());
        // end: my location, the bar's left button
        search.findViewById(R.id.tv_end).performClick();
        StationSearchActivity end = follow(search);
        // The end search offers my location and a map pick as its two bar buttons before anything
        // is typed.
        assertTrue(screenTexts(end).containsAll(java.util.Arrays.asList("我的位置", "地图选点")));
        end.findViewById(R.id.tv_left).performClick();
        BusLineResultActivity toMe = follow(end);
        waitFor("plans", () -> toMe.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        ListView plans = toMe.findViewById(R.id.lv_line_result_time_first);
        waitFor("plans listed", () -> plans.getAdapter() != null && plans.getAdapter().getCount() > 0);
        // The quickest plan from 火车站 back to my location uses 1路.
        assertTrue(rows(plans).get(0), rows(plans).get(0).contains("1路"));

        // end: a point on the map near 银滩
        search.findViewById(R.id.tv_end).performClick();
        StationSearchActivity end2 = follow(search);
        end2.findViewById(R.id.tv_right).performClick();
        Activity map = follow(end2);
        assertTrue(screenTexts(map).contains("选择终点"));
        // The map first shows the address at the fix.
        waitFor("my address", () -> screenTexts(map).contains("地址：山东省威海市乳山市健康路6号"));
        com.baidu.mapapi.map.MapView mapView = map.findViewById(R.id.map_view);
        // out of town: nothing there
        mapView.getMap().animateMapStatus(com.baidu.mapapi.map.MapStatusUpdateFactory.newMapStatus(
                new com.baidu.mapapi.map.MapStatus.Builder().target(new com.baidu.mapapi.model.LatLng(36.07, 120.39)).build()));
        // Moving the map where no address is known gives the not-found toast instead of an
        // address.
        waitFor("not found", () -> "亲，没找到该地址".equals(ShadowToast.getTextOfLatestToast()));
        mapView.getMap().animateMapStatus(com.baidu.mapapi.map.MapStatusUpdateFactory.newMapStatus(
                new com.baidu.mapapi.map.MapStatus.Builder().target(new com.baidu.mapapi.model.LatLng(36.8801, 121.6502)).build()));
        waitFor("银滩's address", () -> screenTexts(map).contains("地址：山东省威海市乳山市银滩路1号"));
        map.findViewById(R.id.tv_confirm).performClick();
        BusLineResultActivity toBeach = follow(map);
        // The picked point is passed as end_location, while me_location keeps the 火车站 start chosen
        // earlier.
        assertEquals(36.8801, ((kl.enjoy.com.rushan.bean.LocationBean) toBeach.getIntent().getSerializableExtra("end_location")).getLatitude(), 1e-4);
        assertEquals("火车站", ((kl.enjoy.com.rushan.bean.LocationBean) toBeach.getIntent().getSerializableExtra("me_location")).getName());
        ListView beach = toBeach.findViewById(R.id.lv_line_result_time_first);
        waitFor("plans to the beach", () -> beach.getAdapter() != null && beach.getAdapter().getCount() > 0);
        assertTrue(rows(beach).get(0), rows(beach).get(0).contains("6路"));

        // in Qingdao the map finds no address for me: confirm has nothing to save and stays
        System.setProperty("rushan.lat", "36.07");
        System.setProperty("rushan.lng", "120.39");
        search.findViewById(R.id.tv_end).performClick();
        StationSearchActivity end3 = follow(search);
        end3.findViewById(R.id.tv_right).performClick();
        Activity away = follow(end3);
        idle(100);
        away.findViewById(R.id.tv_confirm).performClick();
        // Confirm with no address neither closes the map nor starts a screen.
        assertFalse(away.isFinishing());
        assertEquals(null, shadowOf(away).getNextStartedActivity());
    }

    @Test
    public void j19SwapStartAndEnd() throws Exception {
        planTo("开发区", "开发区管委");
        BusLineSearchActivity search = lastSearch;
        // The swap comes after a trip is planned, so both ends are real places.
        search.findViewById(R.id.iv_exchange).performClick();
        Intent swapped = shadowOf(search).getNextStartedActivity();
        kl.enjoy.com.rushan.bean.LocationBean from = (kl.enjoy.com.rushan.bean.LocationBean) swapped.getSerializableExtra("me_location");
        kl.enjoy.com.rushan.bean.LocationBean to = (kl.enjoy.com.rushan.bean.LocationBean) swapped.getSerializableExtra("end_location");
        // The old end becomes the start, and the fix 36.9121, 121.5325 becomes the end; the same
        // swap is written to preferences under start_addres and end_latitude.
        assertEquals("开发区管委", from.getName());
        assertEquals(36.9121, to.getLatitude(), 1e-4);
        assertEquals(121.5325, to.getLongitude(), 1e-4);
        assertEquals("开发区管委", PrefsHelper.getInstance().getString("start_addres"));
        assertEquals(36.9121, PrefsHelper.getInstance().getFloat("end_latitude"), 1e-4);
        // The swap only queues the next screen, so the test starts it by hand with the swapped
        // intent.
        BusLineResultActivity back = start(BusLineResultActivity.class, swapped);
        ListView plans = back.findViewById(R.id.lv_line_result_time_first);
        waitFor("plans back", () -> plans.getAdapter() != null && plans.getAdapter().getCount() > 0);
        // The reverse trip's quickest plan uses 3路, the line of plan A outbound.
        assertTrue(rows(plans).toString(), rows(plans).get(0).contains("3路"));
    }

    /** Swapping before either end is chosen swaps the prompts: my location becomes the end. */
    @Test
    public void swapBeforeEitherEndIsChosen() throws Exception {
        MainActivity main = goingOut();
        main.findViewById(R.id.iv_start_search).performClick();
        BusLineSearchActivity search = follow(main);
        android.widget.TextView from = search.findViewById(R.id.tv_start);
        android.widget.TextView to = search.findViewById(R.id.tv_end);
        // Before anything is chosen, the start shows my location and the end shows its prompt.
        assertEquals("我的位置 选择终点", from.getText() + " " + to.getText());
        search.findViewById(R.id.iv_exchange).performClick();
        assertEquals("选择起点 我的位置", from.getText() + " " + to.getText());
        // After the swap my location is no longer the default start; its latitude is stored as
        // end_latitude, and no screen opens.
        assertFalse(PrefsHelper.getInstance().getBoolean("is_defaule_start_location"));
        assertEquals(36.9121, PrefsHelper.getInstance().getFloat("end_latitude"), 1e-4);
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    /** Equal ends: my location as the end while the start is my location too finds nothing, nor does swapping them. */
    @Test
    public void equalEndsFindNothing() throws Exception {
        MainActivity main = goingOut();
        main.findViewById(R.id.iv_start_search).performClick();
        BusLineSearchActivity search = follow(main);
        search.findViewById(R.id.tv_end).performClick();
        StationSearchActivity end = follow(search);
        end.findViewById(R.id.tv_left).performClick();
        // My location as the end while the start is also my location gives the no-result toast and
        // closes the place search.
        assertEquals("没有搜索到结果", ShadowToast.getTextOfLatestToast());
        assertTrue(end.isFinishing());
        // The toast record is reset, so the next check sees only a toast raised by the swap.
        ShadowToast.reset();
        search.findViewById(R.id.iv_exchange).performClick();
        assertEquals("没有搜索到结果", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(search).getNextStartedActivity();
        // Any started intent is turned into text, so a failure shows what was launched.
        assertEquals(null, next == null ? null : next.toString());
    }


    // ---- the rules the jobs rest on ----

    /** Picking the city I am in from the picker's list is no switch: no hint, the stops around me stay. */
    @Test
    public void pickingTheLocatedCityIsNoSwitch() throws Exception {
        MainActivity main = goingOut();
        main.findViewById(R.id.tv_location).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        Activity picker = start(com.zaaach.citypicker.CityPickerActivity.class, asked.intent);
        ListView cities = (ListView) ((android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        List<String> names = rows(cities);
        int last = names.size() - 1;                    // Rushan's row among all cities, not the located one
        // The loop walks up from the bottom and stops at the first name starting with 乳山, so it
        // takes the lowest such row.
        while (!names.get(last).startsWith("乳山")) {
            last--;
        }
        // The click passes the row's position as both position and id.
        cities.performItemClick(cities.getAdapter().getView(last, null, cities), last, last);
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle(100);
        // The located city chosen again leaves the hint hidden, stores no switch city and keeps
        // 人民医院 at 45m heading the list.
        assertEquals(View.GONE, main.findViewById(R.id.ll_hint).getVisibility());
        assertTrue(android.text.TextUtils.isEmpty(PrefsHelper.getInstance().getString("switch_city_name")));
        assertEquals("[人民医院, 45m]", texts(nearby(main)).subList(0, 2).toString());
    }

    /** A destination in another city: no shared line, and no trip planned across cities. */
    @Test
    public void crossCityDestination() throws Exception {
        kl.enjoy.com.rushan.bean.LocationBean here = new kl.enjoy.com.rushan.bean.LocationBean();
        here.setName("商业街");
        here.setCity("乳山市");
        // The lines serving a stop are given in addrStr, separated by semicolons.
        here.setAddrStr("1路;2路");
        kl.enjoy.com.rushan.bean.LocationBean there = new kl.enjoy.com.rushan.bean.LocationBean();
        there.setName("威海站");
        there.setCity("威海市");
        there.setAddrStr("1路;12路");
        there.setLatitude(37.5);
        there.setLongitude(122.1);
        Intent intent = new Intent(app, ShowThroughBusActivity.class);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("start_location", here);
        bundle.putSerializable("location_bean", there);
        intent.putExtras(bundle);
        ShowThroughBusActivity through = start(ShowThroughBusActivity.class, intent);
        // Rushan's 1路 is not Weihai's 1路 only by name: the lists share it
        assertEquals("[1路]", rows((ListView) through.findViewById(R.id.Lv_station_list)).toString());

        there.setAddrStr("12路");
        // With 12路 only, the stops share no line, so the empty view shows.
        ShowThroughBusActivity none = start(ShowThroughBusActivity.class, intent);
        assertEquals(View.VISIBLE, none.findViewById(R.id.rl_search_destination_null).getVisibility());
        none.findViewById(R.id.btn_destination).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The trip button on a stop in another city shows a refusal dialog and starts no screen.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("暂不支持跨城公交"));
        assertEquals(null, shadowOf(none).getNextStartedActivity());
    }

    /** Real-time buses move with the clock: a bus within 120 m of the stop has arrived; none run at night. */
    @Test
    public void realTimeBusesFollowTheTimetableAndTheClock() throws Exception {
        ZoneId zone = ZoneId.of("Asia/Shanghai");
        BusApi buses = server.group(BusApi.class);
        // 08:01:50: the 08:00 bus is 52 m short of 滨河公园
        buses.setClock(Clock.fixed(LocalDateTime.of(2026, 12, 14, 8, 1, 50).atZone(zone).toInstant(), zone));
        BusRouteDetailActivity detail = lineDetail("1路");
        RecyclerView grid = detail.findViewById(R.id.rv_bus_route_content);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        tapText(grid, "滨河公园");
        android.widget.LinearLayout shown = detail.findViewById(R.id.lin_bus_info);
        // A bus 52 m short of the stop is within the 120 m arrival distance, so it shows as
        // arrived at 滨河公园, and it is the only bus listed.
        waitFor("arrived", () -> texts(shown).contains("鲁K10101\n已到站"));
        assertEquals(1, shown.getChildCount());

        // eight seconds on the app asks again; by 23:00 the last bus is in
        buses.setClock(Clock.fixed(LocalDateTime.of(2026, 12, 14, 23, 0, 0).atZone(zone).toInstant(), zone));
        idle(8000);
        waitFor("no buses", () -> shown.getChildCount() == 0);
        // When the list has emptied, the no-bus text takes its place.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_none_bus).getVisibility());
    }

    /** Location services off: the app asks for them and sends me to the settings; with network location on, a pull locates me. */
    @Test
    public void locationServicesOffThenOnInTheSettings() throws Exception {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are off, so opening the going-out tab brings up the location-services
        // dialog instead of locating.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.going_out).performClick();
        idle(200);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<String> texts = texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("请开启位置服务", "为了成功获取您周边的公交站信息，请先请开启位置服务", "设置", "取消")));
        ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals("打开后直接点击返回键即可，若不打开返回下次将再次出现", ShadowToast.getTextOfLatestToast());
        // The settings screen is started for a result, so coming back from it is played out with
        // receiveResult.
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());

        // back without switching anything on
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals("尚未开启位置服务", ShadowToast.getTextOfLatestToast());

        // network location switched on later, then a pull on the list
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        PullToRefresh.refresh(main.findViewById(R.id.SwipeRefreshLayout));
        // With only the network provider on, the pull first warns that GPS is off, then finds the
        // nearby stops.
        assertEquals("当前为网络定位，如果想获取更精确的位置信息，请打开GPS", ShadowToast.getTextOfLatestToast());
        waitFor("stops", () -> {
            RecyclerView list = main.findViewById(R.id.going_out_content);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        assertEquals("人民医院", texts(nearby(main)).get(0));
    }

    /** A name nothing in town answers to. */
    @Test
    public void aPlaceNotFound() throws Exception {
        MainActivity main = goingOut();
        main.findViewById(R.id.iv_start_search).performClick();
        BusLineSearchActivity search = follow(main);
        search.findViewById(R.id.tv_start).performClick();
        StationSearchActivity start = follow(search);
        type(start, "月球基地");
        // The toast is read right after typing, relying on the idle inside type for the search to
        // answer.
        assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
    }

    /** A trip to the stop I stand by (45 m) is too short to plan: no result, not an empty page. */
    @Test
    public void aTripTooShortFindsNothing() throws Exception {
        BusLineResultActivity result = planTo("人民医院", "人民医院");
        assertEquals("没有搜索到结果", ShadowToast.getTextOfLatestToast());
        // The view pager gets no adapter at all, so no empty pages exist.
        assertEquals(null, ((ViewPager) result.findViewById(R.id.view_pager)).getAdapter());
    }

    /** Each pull locates me again and names my city; a fix outside any known city keeps the last one. */
    @Test
    public void aPullLocatesAgainAndKeepsTheCity() throws Exception {
        MainActivity main = goingOut();
        // The stored city is removed first, so the wait shows this pull wrote it again.
        PrefsHelper.getInstance().remove("current_city");
        PullToRefresh.refresh(main.findViewById(R.id.SwipeRefreshLayout));
        waitFor("my city", () -> "乳山市".equals(PrefsHelper.getInstance().getString("current_city")));
        // in Qingdao, which the map knows no address for
        System.setProperty("rushan.lat", "36.07");
        System.setProperty("rushan.lng", "120.39");
        PullToRefresh.refresh(main.findViewById(R.id.SwipeRefreshLayout));
        // The 500 ms idle gives the second pull time to finish before the stored city is read.
        idle(500);
        assertEquals("乳山市", PrefsHelper.getInstance().getString("current_city"));
    }
}
