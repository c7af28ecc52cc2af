/*
 * Shows one bus line's stations in a six-column serpentine grid, along with live buses approaching
 * a chosen station. loadRouteInfo fetches the stations for the current direction, pads them and
 * reverses every other row. showRouteContent and setupRouteView then build the grid and pick a
 * station. loadCarsForStation requests buses for that station and restarts an 8-second timer that
 * repeats the same request. Each reply keeps at most two buses; updateBusPositions marks their
 * grid cells and computes stops remaining, and refreshBusList renders the list under the grid.
 * Swapping direction toggles roundTrip and reloads, and roundSelectIndex lets the previously
 * chosen station be picked again.
 */
package kl.enjoy.com.rushan.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.BusRouteDetailNewAdapter;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.bean.CarForStation;
import kl.enjoy.com.rushan.bean.CopyBusStation;
import kl.enjoy.com.rushan.bean.GetStationInfo;
import kl.enjoy.com.rushan.bean.GetStations;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.RouteUtil;
import kl.enjoy.com.rushan.util.TimerManager;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.widget.WaitingView;
import kl.enjoy.com.rushan.widget.LineReversDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the listener for the POI and bus line searchers and for clicks in the
 * station grid adapter.
 */
public class BusRouteDetailActivity extends BaseActivity
        implements OnGetBusLineSearchResultListener, OnGetPoiSearchResultListener, BusRouteDetailNewAdapter.OnItemClickListener {

    @BindView(R.id.tv_title_bus)
    TextView tv_title_bus;

    private PoiSearch poiSearch = null;
    /**
     * Collects the uids of bus and subway line POIs from onGetPoiResult; resetPoiUids clears it.
     */
    private List<String> poiUids = null;
    private int intentFlags;
    /**
     * Optional "start" extra; when present, setupRouteView passes it to the adapter's
     * four-argument constructor.
     */
    private String startStation;
    /**
     * Stays -1 until the first grid is built; afterwards it is non-negative, which makes
     * setupRouteView reselect by name.
     */
    private int roundSelectIndex=-1;
    private int poiPage = 0;
    private boolean routeLoaded = false;
    private BusLineSearch busLineSearch = null;
    private BusRouteDetailNewAdapter routeAdapter;
    /**
     * Stations in grid order: padded with stationNo -1 entries to a multiple of six, with every
     * odd row reversed.
     */
    private List<GetStations> stations;
    /**
     * Holds at most two buses from the latest reply, after sorting.
     */
    private List<CarForStation> arrivingBuses;
    /**
     * Set by startPolling; loadCarsForStation checks it to cancel the running timer before it
     * schedules a new one.
     */
    private boolean polling;
    private String lineName;
    /**
     * Direction sent to the server: 1 or 2, toggled by the exchange button and passed to
     * TimeGroupActivity.
     */
    private int roundTrip;
    private String selectedStationName;
    private int selectedStationNo;
    private LineReversDialog loadingDialog;
    /**
     * Static, so its value outlives this activity instance; setupRouteView resets it to 0 only
     * when no station name is held yet.
     */
    public static int selectedIndex;
    /**
     * One item per entry of stations, in the same order, so a grid position indexes both lists
     * alike.
     */
    private List<CopyBusStation> stationItems;

    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;

    @BindView(R.id.tv_end_toute)
    TextView mTvEndToute;
    @BindView(R.id.progress_bar)
    WaitingView mProgressBar;

    @BindView(R.id.tv_null)
    TextView mTvNull;

    @BindView(R.id.tv_price)
    TextView mTvPrice;

    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;

    @BindView(R.id.tv_start_toute)
    TextView mTvStartToute;
    @BindView(R.id.rv_bus_route_content)
    RecyclerView mRvBusRouteContent;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.lin_bus_info)
    LinearLayout lin_bus_info;

    @BindView(R.id.tv_none_bus)
    TextView tv_none_bus;

    /**
     * Comma-joined names of the real stations, without padding, sent as startStation with each bus
     * request.
     */
    private String stationNames;
    /**
     * Stays empty unless the route reply has a go station; the timetable button checks for empty.
     */
    private String goTimetable = "";
    private String backTimetable = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_route_detail;
    }

    @Override
    public void onItemClick(int position) {
        // Stored as its distance from the padded station count (with 12 slots, a click on position
        // 3 gives 9); being non-negative, it makes a swap select this station again.
        roundSelectIndex=position-stations.size();
        roundSelectIndex=  Math.abs(roundSelectIndex);
       LogUtil.error("roundSelectIndex===="+roundSelectIndex);
        LogUtil.error("getStationNo===="+stations.get(position).getStationNo());
        // Read by updateBusPositions to compute how many stops each bus still has to travel.
        selectedStationNo=stations.get(position).getStationNo();
            selectedIndex = position;
            selectedStationName = stations.get(position).getStationName();
            routeAdapter.notifyDataSetChanged();
            // The key is the station number, an underscore and the name, e.g. "4_" followed by the
            // name.
            loadCarsForStation(lineName, stations.get(position).getStationNo() + "_" + selectedStationName);

    }

    @Override
    public void initView() {
        // The line name serves as the title and as the key of both server requests.
        lineName = getIntent().getStringExtra("name");
        tv_title_bus.setText(lineName);
        roundTrip = 1;
        loadingDialog = new LineReversDialog(this);
        // Asynchronous; its reply builds the grid and starts the first bus request.
        loadRouteInfo();
        initSearchers();
        initViews();
        initIntentData();
    }

    private void initViews() {

    }




    private void loadCarsForStation(String lineName, String stationKey) {
        // Cancelling first keeps a single timer under id 3, so each new selection restarts the
        // 8-second cycle.
        if (polling) {
            stopPolling();
        }
        startPolling();
        mProgressBar.setVisibility(View.VISIBLE);
        JSONObject object = new JSONObject();
        try {
            // Fixed codes sent with every bus request.
            object.put("cityCode", "123");
            object.put("companyCode", "009191");
            object.put("lineName", lineName);
            object.put("stationName", stationKey);
            // Filled by joinStationNames when the route loads.
            object.put("startStation", this.stationNames);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpLoader.getInstance(activity).post(UrlBuilder.buildUrl("busApi/getCarForStation"), object.toString(),
                new ChildResponseCallback<LzyResponse<List<CarForStation>>>(activity) {


                    @Override
                    public void onSucess(LzyResponse<List<CarForStation>> response) {

                        mProgressBar.setVisibility(View.GONE);
                        // Cleared even when data is null, so an empty reply shows no buses.
                        arrivingBuses.clear();
                        if (response.data != null) {
                            List<CarForStation> buses = new ArrayList<>();
                            buses.addAll(response.data);
                            // Sorted by CarForStation's own ordering; only the first two survive
                            // the step below.
                            Collections.sort(buses);
                            if (buses.size() > 2) {
                                arrivingBuses.add(buses.get(0));
                                arrivingBuses.add(buses.get(1));
                            } else {
                                for (CarForStation bus : buses) {
                                    arrivingBuses.add(bus);
                                }
                            }
                        }
                        LogUtil.error("公交车数量===" + arrivingBuses.size());
                        // This first call renders before arriveNum is recomputed;
                        // updateBusPositions ends with a second call that shows the new counts.
                        refreshBusList();
                        updateBusPositions();
                    }

                    @Override
                    public void onError(LzyResponse<List<CarForStation>> response) {
                        mProgressBar.setVisibility(View.GONE);
                        // A failed request stops the timer; the next station click or route load
                        // starts it again.
                        stopPolling();
                        showToast(response.msg);
                    }

                    @Override
                    public void onFilure(String msg) {
                        mProgressBar.setVisibility(View.GONE);
                        stopPolling();
                        showToast(msg);
                    }

                });
    }

    /**
     * 设置底部的站点View
     *
     * @param busStations
     */
    private void setupRouteView(List<GetStations> busStations) {
        // A non-negative roundSelectIndex (a station was selected before the direction was
        // swapped) picks that station again by name, or the first station if this direction does
        // not stop there. Otherwise the selection falls back to the first station.
        if(roundSelectIndex>=0){
            selectedIndex = RouteUtil.getInstance().indexOfStation(busStations, selectedStationName);
            selectedStationName = busStations.get(selectedIndex).getStationName();
            selectedStationNo = busStations.get(selectedIndex).getStationNo();
        }else {
           // With no name held yet, index 0 is chosen, and the loop below then takes the first
           // station's name.
           if(selectedStationName == null){
               selectedIndex = 0;
           }
            for (int i = 0; i < busStations.size(); i++) {
                if (selectedIndex == i) {
                    selectedStationName = busStations.get(0).getStationName();
                }
            }
        }
        // Non-negative from here on, so the same station is chosen again after the direction is
        // swapped.
        roundSelectIndex=selectedIndex-stations.size();
        roundSelectIndex=  Math.abs(roundSelectIndex);
        LogUtil.error("roundSelectIndexxxxxxxxx===="+roundSelectIndex);
        // Padding entries become items too, with busNo -1, so the adapter fills every cell of the
        // last row.
        for (GetStations station : busStations) {
            CopyBusStation item = new CopyBusStation();
            item.setTitle(station.getStationName());
            item.setType(0);
            item.setBusNo(station.getStationNo());
            item.setIsStartEnd(station.getIsStartEnd());
            item.setIsRevers(station.getIsRevers());
            stationItems.add(item);
        }
        // The constructor is chosen by whether the "start" extra was given.
        if (TextUtils.isEmpty(startStation)) {

            routeAdapter = new BusRouteDetailNewAdapter(this,selectedIndex, stationItems);
        } else {

            routeAdapter = new BusRouteDetailNewAdapter(this,selectedIndex,startStation, stationItems);
        }
        // Six columns match the padding and row reversal done in loadRouteInfo.
        mRvBusRouteContent.setLayoutManager(new GridLayoutManager(this, 6));
        mRvBusRouteContent.setAdapter(routeAdapter);
        routeAdapter.setOnItemClickListener(this);
        int jumpTo = RouteUtil.getInstance().indexOfStation(busStations, selectedStationName);
        mRvBusRouteContent.scrollToPosition(jumpTo - 1);

        // Starts the first live bus request for the selected station, which also starts the timer.
        loadCarsForStation(lineName, stationItems.get(selectedIndex).getBusNo()+"_" + selectedStationName);


    }

    /**
     * 初始化传入的值
     * start:起点站
     */
    private void initIntentData() {

        Intent intent = getIntent();
        if (intent != null) {
            // Read by resetPoiUids.
            intentFlags = intent.getFlags();
            startStation = intent.getStringExtra("start");
            resetPoiUids();
        }
    }

    private void initSearchers() {
        poiUids = new ArrayList<>();
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        busLineSearch = BusLineSearch.newInstance();
        busLineSearch.setOnGetBusLineSearchResultListener(this);
    }

    public void resetPoiUids() {
        poiUids.clear();
        // Only the default case exists, so a call just leaves the list empty.
        switch (intentFlags) {
            default:
                return;
        }
    }

    public void onPoiListReady() {
    }


    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            poiUids.clear();

            for (PoiInfo pi : poiResult.getAllPoi()) {
                // Only bus line and subway line POIs are kept; other result types are ignored.
                if (pi.type == PoiInfo.POITYPE.BUS_LINE || pi.type == PoiInfo.POITYPE.SUBWAY_LINE) {
                    poiUids.add(pi.uid);
                }
            }
            onPoiListReady();
        } else {
            showNoData();
        }
    }


    private void showRouteContent() {
        mFlContent.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mTvNull.setVisibility(View.GONE);
        arrivingBuses = new ArrayList<>();
        stationItems = new ArrayList<>();

        setupRouteView(stations);
    }

    private void showNoData() {
        mProgressBar.setVisibility(View.GONE);
        mTvNull.setVisibility(View.VISIBLE);
    }


    @Override
    public void onGetBusLineResult(BusLineResult busLineResult) {
        // A missing or failed result shows the empty view; a successful one changes nothing here.
        if (busLineResult == null || busLineResult.error != SearchResult.ERRORNO.NO_ERROR) {
            showNoData();
            return;
        }

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    protected void onDestroy() {
        // Searchers are released and the timer under id 3 is cancelled, so no request fires after
        // the activity closes.
        poiSearch.destroy();
        busLineSearch.destroy();
        stopPolling();
        super.onDestroy();
    }


    /**
     * Example: names A and B give ",A,B", and dropping the first character yields "A,B"; an empty
     * list gives "".
     */
    private String joinStationNames() {
        StringBuffer sb = new StringBuffer();
        for (GetStations station : stations) {
            sb.append("," + station.getStationName());
        }
        return sb.toString().length() > 1 ? sb.toString().substring(1) : "";
    }

    private void updateBusPositions() {

        // Every cell is reset first, so a bus that has moved on leaves no stale marks.
        for (CopyBusStation item : stationItems) {
            item.setRepeatNum(0);
            item.setType(0);
            item.setOver(false);
            item.setTvColorIsRed(false);
            item.setBusImageVisi(false);
        }
        routeAdapter.notifyDataSetChanged();
        for (int i = 0; i < arrivingBuses.size(); i++) {
            for (int j = 0; j < stationItems.size(); j++) {
                // A bus matches the cell whose station number is one less than its roadNo, e.g.
                // roadNo 6 matches station number 5.
                if (arrivingBuses.get(i).getRoadNo() == stationItems.get(j).getBusNo()+1) {
                    // Example: with selectedStationNo 10 and site 7, a bus under 120 away gets 3
                    // stops and a farther one gets 4.
                    if (arrivingBuses.get(i).getWillDistance() < 120) {       // 距离小于120
                        arrivingBuses.get(i).setArriveNum(selectedStationNo - arrivingBuses.get(i).getSite());
                    } else {
                        arrivingBuses.get(i).setArriveNum(selectedStationNo - arrivingBuses.get(i).getSite() + 1);
                    }

                    // (roadNo - 1) / 6 gives the bus's row; odd rows were reversed in
                    // loadRouteInfo, so the next station sits one cell to the left, at j - 1.
                    if ((arrivingBuses.get(i).getRoadNo() - 1) / 6 % 2 != 0) {
                        stationItems.get(j - 1).setBusImageVisi(true);
                        stationItems.get(j - 1).setTvColorIsRed(true);

                    } else {
                        stationItems.get(j).setBusImageVisi(true);

                        if (j + 1 <=  stationItems.size()) {
                            int which;
                            // A roadNo divisible by six is the last cell of a forward row, e.g. j
                            // = 5 with roadNo 6 gives which = 11, the rightmost cell of the
                            // reversed row below.
                            if(arrivingBuses.get(i).getRoadNo() % 6==0){
                                if(j>=5){
                                    which=j+6;
                                }else {
                                    which=j+1;
                                }
                            }else {
                                // Otherwise the next station is the cell to the right.
                                which=j+1;
                            }
                            // The last cell of the final row has no next cell.
                            if (which < stationItems.size()) {
                                stationItems.get(which).setTvColorIsRed(true);
                            }
                        }
                    }
                }
            }
        }
        // Refreshes the grid with the new marks, then rebuilds the bus list with the new arriveNum
        // values.
        routeAdapter.notifyDataSetChanged();
        refreshBusList();
    }


    private void startPolling() {
        polling = true;
        // Timer id 3 is the one stopPolling cancels; it fires first after 8 seconds and then every
        // 8 seconds.
        TimerManager.getInstance().schedule(3, 8 * 1000L, 8 * 1000L, new TimerManager.TimerCallback() {
            @Override
            public void onTimer() {
                LogUtil.error("请求实时公交-------------");
                // Reads selectedIndex and selectedStationName when the timer fires, so the current
                // selection is used.
                loadCarsForStation(lineName, stations.get(selectedIndex).getStationNo() + "_" + selectedStationName);
            }
        });
    }

    private void stopPolling() {
        TimerManager.getInstance().cancelTimer(3);
    }

    private void refreshBusList() {
        View view = null;
        lin_bus_info.removeAllViews();
        // This check counts all buses, not only the rows added below, so buses that have passed
        // still hide the empty label.
        if (arrivingBuses.size() == 0) {
            tv_none_bus.setVisibility(View.VISIBLE);
        } else {
            tv_none_bus.setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < arrivingBuses.size(); i++) {
            view = LayoutInflater.from(BusRouteDetailActivity.this).inflate(R.layout.item_bus_info, null);
            LinearLayout lin_big = (LinearLayout) view.findViewById(R.id.lin_big);
            LinearLayout lin_binfo = (LinearLayout) view.findViewById(R.id.lin_binfo);
            TextView tv_bus_info = (TextView) view.findViewById(R.id.tv_bus_info);
            TextView tv_min_sec = (TextView) view.findViewById(R.id.tv_min_sec);
            TextView tv_min = (TextView) view.findViewById(R.id.tv_min);
            TextView tv_arriving = (TextView) view.findViewById(R.id.tv_arriving);
            ImageView img_anima = (ImageView) view.findViewById(R.id.img_anima);
            img_anima.setImageResource(R.drawable.voice_anima_list);
            AnimationDrawable animationDrawable = (AnimationDrawable) img_anima.getDrawable();
            animationDrawable.start();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            lin_big.setLayoutParams(layoutParams);
            // A count of 0 replaces the stop and minute block with the arrival label and the bus
            // number.
            if (arrivingBuses.get(i).getArriveNum() == 0) {
                lin_binfo.setVisibility(View.GONE);
                tv_arriving.setVisibility(View.VISIBLE);
                tv_arriving.setText(arrivingBuses.get(i).getBusNo()+"\n已到站");
            } else {
                lin_binfo.setVisibility(View.VISIBLE);
                tv_arriving.setVisibility(View.GONE);
            }
            tv_bus_info.setText(arrivingBuses.get(i).getArriveNum()<0?"已过站":arrivingBuses.get(i).getArriveNum() + "站/" + arrivingBuses.get(i).getBusNo());
            // Estimates 1.5 minutes per stop, truncated: 3 stops give 4.5, shown as 4.
            int min = (int) (arrivingBuses.get(i).getArriveNum() * 1.5);
            tv_min_sec.setText("分");
            tv_min.setText(min + "");
            // Rows for buses with a negative count are built but never added.
            if (arrivingBuses.get(i).getArriveNum() >= 0) {
                lin_bus_info.addView(view);
            }
        }
    }

    private void loadRouteInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("lineName", lineName);
            object.put("roundTrip", roundTrip);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpLoader.getInstance(activity).post(UrlBuilder.buildUrl("busApi/getstationInfo"), object.toString(), new ChildResponseCallback<LzyResponse<GetStationInfo>>(activity) {


            @Override
            public void onSucess(LzyResponse<GetStationInfo> response) {
                // The dialog shown on a direction swap is closed on every reply path.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A missing start time is treated as the line having no station data; the grid is
                // left as it was.
                if (response.data.getStartingTime() == null) {
                    showToast("暂无该线路下的站点信息");
                } else {
                    // Keeps the first five characters of the time, e.g. "06:30:00" becomes
                    // "06:30".
                    mTvStartTime.setText("首 " + response.data.getStartingTime().substring(0, 5));
                    mTvEndTime.setText("末 " + response.data.getLastTime().substring(0, 5));
                    mTvPrice.setText("全程票价 " + response.data.getReceivedAmount() + "元");
                    // A fresh list per load, so swapping direction replaces the stations rather
                    // than adding to them.
                    stations = new ArrayList<>();
                    stations.clear();
                    stations.addAll(response.data.getStations());
                    if (stations.size() > 0) {
                        // Joined before padding, so no nameless entries reach the request.
                        stationNames = joinStationNames();
                        // Both ends are flagged before padding, so the last real station gets flag
                        // 2 and not a padding entry.
                        stations.get(0).setIsStartEnd(1);
                        stations.get(stations.size() - 1).setIsStartEnd(2);
                        mTvStartToute.setText(stations.get(0).getStationName());
                        mTvEndToute.setText(stations.get(stations.size() - 1).getStationName());
                        // Example: 14 stations get four entries with stationNo -1 and become 18,
                        // three rows of six.
                        while (stations.size() % 6 != 0) {//补充站点
                            GetStations padding = new GetStations();
                            padding.setStationNo(-1);
                            stations.add(padding);
                        }
                        int max = stations.size() / 6;//最大跑道数
                        // Reverses each odd row so the grid reads as a snake. After padding, size
                        // % 6 is 0, so the i == max case gets base 0 and does nothing.
                        for (int i = 1; i <= max; i += 2) {
                            int base = 0;//每条跑道底下个数
                            if (i == max) {
                                base = stations.size() % 6 / 2;
                            } else {
                                base = 3;
                            }
                            LogUtil.error("base==" + base);
                            for (int q = 0; q < base; q++) {
                                int atIndex;
                                if (i == max) {
                                    atIndex = stations.size() - 1 - q;
                                } else {
                                    // For row i, q = 0..2 swaps cells i*6+q and (i+1)*6-1-q; with
                                    // i = 1 that swaps 6↔11, 7↔10 and 8↔9.
                                    atIndex = (i + 1) * 6 - 1 - q;
                                }
                                LogUtil.error("atIndex==" + atIndex);
                                Collections.swap(stations, i * 6 + q, atIndex);
                                // Both swapped cells are flagged so the adapter can tell they sit
                                // in a reversed row.
                                stations.get(i * 6 + q).setIsRevers(1);
                                stations.get(atIndex).setIsRevers(1);
                            }

                        }
                        for (GetStations s : stations) {
                            LogUtil.error("ss======" + s.getStationNo());
                        }
                        if (response.data.getDeparturetimetable() != null) {
                            if (response.data.getDeparturetimetable().getGoStation() != null) {
                                // Built as station name, a full-width colon and the times, then
                                // handed to TimeGroupActivity.
                                goTimetable = response.data.getDeparturetimetable().getGoStation() + "：" + response.data.getDeparturetimetable().getGoTimes();
                            }
                            if (response.data.getDeparturetimetable().getBackStation() != null) {
                                backTimetable = response.data.getDeparturetimetable().getBackStation() + "：" + response.data.getDeparturetimetable().getBackTimes();
                            }
                        }


                        // Builds new item lists and the grid, which triggers the first bus
                        // request.
                        showRouteContent();
                    }
                }
            }

            @Override
            public void onError(LzyResponse<GetStationInfo> response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                mProgressBar.setVisibility(View.GONE);
                // A rejected route request also stops any running timer.
                stopPolling();
                showToast(response.msg);
            }

            @Override
            public void onFilure(String msg) {
                // Unlike onError, this path leaves any running timer as it is.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                mProgressBar.setVisibility(View.GONE);
                showToast(msg);
            }
        });
    }


    @OnClick({R.id.img_bac, R.id.iv_exchange, R.id.tv_timegroup})
    public void onViewClicked(View view) {
        Intent intent ;
        switch (view.getId()) {
            case R.id.img_bac:
                finish();
                break;
            case R.id.iv_exchange:
                // Toggles between direction 1 and direction 2.
                if (roundTrip == 1) {
                    roundTrip = 2;
                } else {
                    roundTrip = 1;
                }

                loadingDialog.show();
                // Reloads after 1000 ms; by then roundSelectIndex is non-negative, so
                // setupRouteView reselects the same station by name.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadRouteInfo();
                    }
                }, 1000);


                break;
            case R.id.tv_timegroup:
                // Empty means the route reply had no go station, so there is no timetable to open.
                if (goTimetable.equals("")) {
                    showToast("该线路暂无发车时刻表");
                } else {
                    // Passes both timetable strings and the current direction to the timetable
                    // screen.
                    intent = new Intent(activity, TimeGroupActivity.class).putExtra("timeGroupGo", goTimetable).putExtra("timeGroupBack", backTimetable).putExtra("roundTrip", roundTrip);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.error("onStart-----------");
    }
}
