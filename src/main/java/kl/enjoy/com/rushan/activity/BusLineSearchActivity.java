/*
 * Runs a bus-route search screen: it lists past searches from SearchRecordManager and opens
 * BusLineResultActivity for a tapped record or for the current pair of places swapped. The chosen
 * places are stored in PrefsHelper under the start_ and end_ keys, guarded by the
 * search_complete_start, search_complete_end and is_defaule_start_location flags. The labels shown
 * in BusLineSearchView are kept in Constants.appConfig, so both stores outlive this screen.
 * initView resets the prefs, registers this activity as the view's listener and loads records, and
 * onStart reloads records and labels each time the screen returns. Exchange goes from
 * onExchangeClick to resolveSearchState, then openRouteResult, then openResult.
 */
package kl.enjoy.com.rushan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.Collections;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.SearchRecordAdapter;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.bean.LocationBean;
import kl.enjoy.com.rushan.bean.SearchRecordBean;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.database.SearchRecordManager;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.widget.BusLineSearchView;

public class BusLineSearchActivity extends BaseActivity implements BusLineSearchView.BusLineSearchListener {

    @BindView(R.id.bus_line_search_view)
    BusLineSearchView mBusLineSearchView;

    @BindView(R.id.lv_search_record)
    ListView mLvSearchRecord;

    @BindView(R.id.tv_null)
    TextView mTvNull;
    /**
     * Records in display order, newest first after reversal; because of the header view, list
     * index i sits at ListView position i + 1.
     */
    private List<SearchRecordBean> searchRecords;
    private SearchRecordAdapter adapter;
    private PrefsHelper prefs;
    /**
     * Header and footer are inflated once in loadSearchRecords; refreshSearchRecords attaches them
     * only while records exist and detaches them when the list empties.
     */
    private View headerView;
    private View footerView;
    /**
     * Taken from the launching intent's "city" extra and passed on to StationSearchActivity by
     * onStartClick and onEndClick.
     */
    private String city;

    private void saveStartLocation(String address, float latitude, float longitude) {
        prefs.putString("start_addres", address);
        prefs.putFloat("start_latitude", latitude);
        prefs.putFloat("start_longitude", longitude);
    }

    /**
     * The first triple becomes the record's end and the second its start, so resolveSearchState,
     * which passes (start, end), opens the result with the two places exchanged.
     */
    private void openRouteResult(String endAddress, float endLat, float endLng, String startAddress, float startLat, float startLng) {
        SearchRecordBean searchRecordBean = new SearchRecordBean();
        searchRecordBean.setStartAdd(startAddress);
        searchRecordBean.setStartLat(startLat);
        searchRecordBean.setStartLog(startLng);
        searchRecordBean.setEndAdd(endAddress);
        searchRecordBean.setEndLat(endLat);
        searchRecordBean.setEndLog(endLng);
        openResult(searchRecordBean);
    }

    /**
     * Turns a record into two LocationBeans passed as the "me_location" and "end_location" extras.
     * An empty address falls back to R.string.me_location only for the appConfig label; the
     * LocationBean keeps the empty name.
     */
    private void openResult(SearchRecordBean searchRecordBean) {
        Intent intent = new Intent(BusLineSearchActivity.this, BusLineResultActivity.class);
        Bundle bundle = new Bundle();
        LocationBean startLocation = new LocationBean();
        startLocation.setName(searchRecordBean.getStartAdd());
        startLocation.setLatitude(searchRecordBean.getStartLat());
        startLocation.setLongitude(searchRecordBean.getStartLog());
        LocationBean endLocation = new LocationBean();
        endLocation.setName(searchRecordBean.getEndAdd());
        endLocation.setLatitude(searchRecordBean.getEndLat());
        endLocation.setLongitude(searchRecordBean.getEndLog());
        String startLabel = searchRecordBean.getStartAdd();
        String endLabel = searchRecordBean.getEndAdd();
        LogUtil.error("222addres====" + searchRecordBean.getStartAdd());
        LogUtil.error("222lat====" + searchRecordBean.getStartLat());
        LogUtil.error("222log====" + searchRecordBean.getStartLog());
        LogUtil.error("222eadd====" + searchRecordBean.getEndAdd());
        LogUtil.error("222elat====" + searchRecordBean.getEndLat());
        LogUtil.error("222elog====" + searchRecordBean.getEndLog());
        if (TextUtils.isEmpty(startLabel)) startLabel = getString(R.string.me_location);
        if (TextUtils.isEmpty(endLabel)) endLabel = getString(R.string.me_location);
        // The start and end labels are kept in Constants.appConfig.startStation and endStation;
        // restoreStations and onExchangeClick read them back from there.
        Constants.appConfig.startStation = startLabel;
        Constants.appConfig.endStation = endLabel;
        bundle.putSerializable("me_location", startLocation);
        bundle.putSerializable("end_location", endLocation);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void saveEndLocation(String address, float latitude, float longitude) {
        prefs.putString("end_addres", address);
        prefs.putFloat("end_latitude", latitude);
        prefs.putFloat("end_longitude", longitude);
    }

    /**
     * Runs on every creation from initView, so a fresh screen starts with neither place chosen,
     * with the start defaulting to the current location and no start_ or end_ keys left over;
     * prefs must be assigned before the clear helpers use it.
     */
    private void initPrefs() {
        prefs = PrefsHelper.getInstance();
        prefs.putBoolean("search_complete_start", false);
        prefs.putBoolean("is_defaule_start_location", true);
        clearStartLocation();
        prefs.putBoolean("search_complete_end", false);
        clearEndLocation();
    }

    private void clearEndLocation() {
        prefs.remove("end_addres");
        prefs.remove("end_latitude");
        prefs.remove("end_longitude");
    }

    private void clearStartLocation() {
        prefs.remove("start_addres");
        prefs.remove("start_latitude");
        prefs.remove("start_longitude");
    }

    /**
     * Called from both initView and onStart. Both views are inflated only while both are still
     * null. If getAll throws, the trace is printed and searchRecords keeps its earlier value,
     * possibly null. The adapter is built once from the first list; later lists reach it through
     * refreshSearchRecords.
     */
    private void loadSearchRecords() {
        if (headerView == null && footerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.adapter_bus_line_serach_header, null);
            footerView = LayoutInflater.from(this).inflate(R.layout.adapter_bus_line_serach_footer, null);
        }
        try {
            searchRecords = SearchRecordManager.getInstance().getAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Records are shown newest first, so the list from the manager is reversed; a missing list
        // or one of zero or one entries is left as is.
        if (searchRecords != null && searchRecords.size() > 1) {
            Collections.reverse(searchRecords);
        }
        if (adapter == null) {
            adapter = new SearchRecordAdapter(this, searchRecords);
        }

        if (searchRecords == null || searchRecords.isEmpty()) {
            mTvNull.setVisibility(View.VISIBLE);
            mLvSearchRecord.setVisibility(View.GONE);
        } else {
            mTvNull.setVisibility(View.GONE);
            mLvSearchRecord.setVisibility(View.VISIBLE);
            // refreshSearchRecords fetches from the manager again and reverses the fresh list, so
            // the adapter gets newest-first data independent of the list reversed above.
            refreshSearchRecords();
            bindListView();
        }
    }

    private void bindListView() {
        mLvSearchRecord.setAdapter(adapter);
        mLvSearchRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header and is ignored. Positions 1 through adapter.getCount()
                // are records; any other position clears the history. With 3 records, positions
                // 1–3 open records and position 4, the footer, calls clearAll.
                if (position != 0) {
                    if (position > 0 && position < adapter.getCount() + 1) {
                        SearchRecordBean searchRecordBean = searchRecords.get(position - 1);
                        prefs.putBoolean("search_complete_start", true);
                        prefs.putBoolean("search_complete_end", true);
                        // A start that is empty or equals the literal "我的位置" marks the start as
                        // the default, so resolveSearchState reads the current_ keys instead of
                        // start_ for it.
                        if (TextUtils.isEmpty(searchRecordBean.getStartAdd()) || "我的位置".equals(searchRecordBean.getStartAdd()))
                            prefs.putBoolean("is_defaule_start_location", true);
                        else
                            prefs.putBoolean("is_defaule_start_location", false);
                        // Storing both places with their flags set to true lets a later exchange
                        // on this screen swap this record's places.
                        saveStartLocation(searchRecordBean.getStartAdd(), (float) searchRecordBean.getStartLat(), (float) searchRecordBean.getStartLog());
                        saveEndLocation(searchRecordBean.getEndAdd(), (float) searchRecordBean.getEndLat(), (float) searchRecordBean.getEndLog());
                        openResult(searchRecordBean);
                    } else {
                        // After clearAll the refresh finds no records, hides the list, shows
                        // mTvNull and detaches the header and footer.
                        SearchRecordManager.getInstance().clearAll();
                        refreshSearchRecords();
                    }
                }
            }
        });
    }

    /**
     * The header and footer are added only when neither is attached, so repeated refreshes never
     * stack duplicates.
     */
    private void refreshSearchRecords() {
        searchRecords = SearchRecordManager.getInstance().getAll();
        if (searchRecords == null || searchRecords.isEmpty()) {
            mTvNull.setVisibility(View.VISIBLE);
            mLvSearchRecord.removeFooterView(footerView);
            mLvSearchRecord.removeHeaderView(headerView);
            mLvSearchRecord.setVisibility(View.GONE);
        } else {
            mTvNull.setVisibility(View.GONE);
            mLvSearchRecord.setVisibility(View.VISIBLE);
            if (mLvSearchRecord.getHeaderViewsCount() < 1 && mLvSearchRecord.getFooterViewsCount() < 1) {
                mLvSearchRecord.addHeaderView(headerView);
                mLvSearchRecord.addFooterView(footerView);
            }
            if (searchRecords.size() > 1) {
                Collections.reverse(searchRecords);
            }
            adapter.setRecords(searchRecords);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Both labels empty means nothing has set them yet, so the defaults me_location and select_end
     * are stored first. Otherwise the stored labels are shown, such as those openResult wrote
     * before opening a result.
     */
    private void restoreStations() {
        //如果是全新的搜索页面
        if (TextUtils.isEmpty(Constants.appConfig.startStation) && TextUtils.isEmpty(Constants.appConfig.endStation)) {
            Constants.appConfig.startStation = getResources().getString(R.string.me_location);
            Constants.appConfig.endStation = getResources().getString(R.string.select_end);
            mBusLineSearchView.setStartStation(Constants.appConfig.startStation);
            mBusLineSearchView.setEndStation(Constants.appConfig.endStation);
        }
        //如果不是全新的搜索页面
        else {
            mBusLineSearchView.setStartStation(Constants.appConfig.startStation);
            mBusLineSearchView.setEndStation(Constants.appConfig.endStation);
        }
    }

    private void bindSearchViewListener() {
        mBusLineSearchView.setBusLineSearchViewListerner(this);
    }

    /**
     * Swaps the stored start and end according to the two completion flags. The old start's place
     * is written to the end_ keys and the old end's to the start_ keys. A side not chosen is
     * filled from the current_ keys. Example: start A and end B both chosen leaves start_ = B and
     * end_ = A, and the result opens from B to A. If neither side is chosen, nothing opens.
     */
    private void resolveSearchState() {
        boolean startChosen = prefs.getBoolean("search_complete_start");
        boolean endChosen = prefs.getBoolean("search_complete_end");
        if (startChosen && endChosen) {
            String start_addres;
            float start_latitude;
            float start_longitude;
            // When the start is the default, its place comes from the current_ keys and its label
            // is reset to me_location.
            if (prefs.getBoolean("is_defaule_start_location")) {
                start_addres = prefs.getString("current_addres");
                start_latitude = prefs.getFloat("current_latitude");
                start_longitude = prefs.getFloat("current_longitude");
                Constants.appConfig.startStation = getResources().getString(R.string.me_location);
            } else {
                start_addres = prefs.getString("start_addres");
                start_latitude = prefs.getFloat("start_latitude");
                start_longitude = prefs.getFloat("start_longitude");
            }
            String end_addres = prefs.getString("end_addres");
            float end_latitude = prefs.getFloat("end_latitude");
            float end_longitude = prefs.getFloat("end_longitude");
            saveStartLocation(end_addres, end_latitude, end_longitude);

            prefs.putBoolean("search_complete_start", true);
            prefs.putBoolean("is_defaule_start_location", prefs.getBoolean("is_defaule_start_location"));
            saveEndLocation(start_addres, start_latitude, start_longitude);

            prefs.putBoolean("search_complete_end", true);
            openRouteResult(start_addres, start_latitude, start_longitude, end_addres, end_latitude, end_longitude);

        } else {
            // With only the start chosen, the old start becomes the end and the current location
            // becomes the start. The flags end as start not chosen but default, and end chosen,
            // which matches the new stored layout.
            if (startChosen && !endChosen) {
                String start_addres;
                float start_latitude;
                float start_longitude;
                if (prefs.getBoolean("is_defaule_start_location")) {
                    start_addres = prefs.getString("current_addres");
                    start_latitude = prefs.getFloat("current_latitude");
                    start_longitude = prefs.getFloat("current_longitude");
                } else {
                    start_addres = prefs.getString("start_addres");
                    start_latitude = prefs.getFloat("start_latitude");
                    start_longitude = prefs.getFloat("start_longitude");
                }
                clearStartLocation();

                prefs.putBoolean("search_complete_start", false);
                prefs.putBoolean("is_defaule_start_location", true);
                saveEndLocation(start_addres, start_latitude, start_longitude);
                //把没有来得及选择的地点填充为当前位置
                String end_addres = prefs.getString("current_addres");
                float end_latitude = prefs.getFloat("current_latitude");
                float end_longitude = prefs.getFloat("current_longitude");
                saveStartLocation(end_addres, end_latitude, end_longitude);

                prefs.putBoolean("search_complete_end", true);
                prefs.putBoolean("is_defaule_end_location", true);
                openRouteResult(start_addres, start_latitude, start_longitude, end_addres, end_latitude, end_longitude);
            } else {
                // With only the end chosen, the old end becomes the start and the current location
                // becomes the end. The flags end as start chosen and not default, and end not
                // chosen.
                if (!startChosen && endChosen) {//只有终点
                    String end_addres = prefs.getString("end_addres");
                    float end_latitude = prefs.getFloat("end_latitude");
                    float end_longitude = prefs.getFloat("end_longitude");
                    clearEndLocation();
                    prefs.putBoolean("search_complete_end", false);
                    saveStartLocation(end_addres, end_latitude, end_longitude);
                    //把没有来得及选择的地点填充为当前位置
                    prefs.putBoolean("search_complete_start", true);
                    prefs.putBoolean("is_defaule_start_location", false);
                    String start_addres = prefs.getString("current_addres");
                    float start_latitude = prefs.getFloat("current_latitude");
                    float start_longitude = prefs.getFloat("current_longitude");
                    saveEndLocation(start_addres, start_latitude, start_longitude);
                    prefs.putBoolean("is_defaule_start_location", prefs.getBoolean("is_defaule_start_location"));
                    openRouteResult(start_addres, start_latitude, start_longitude, end_addres, end_latitude, end_longitude);
                } else {
                    // Neither chosen: the current location is copied into the end_ keys, both
                    // flags stay false, is_defaule_start_location is inverted, and no result
                    // screen opens.
                    if (!startChosen && !endChosen) {
                        String start_addres = prefs.getString("current_addres");
                        float start_latitude = prefs.getFloat("current_latitude");
                        float start_longitude = prefs.getFloat("current_longitude");
                        clearStartLocation();
                        prefs.putBoolean("search_complete_start", false);
                        saveEndLocation(start_addres, start_latitude, start_longitude);
                        prefs.putBoolean("search_complete_end", false);
                        prefs.putBoolean("is_defaule_start_location", !prefs.getBoolean("is_defaule_start_location"));
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_line_serach;
    }

    @Override
    public void onBackClick() {
        Constants.appConfig.startStation = getResources().getString(R.string.me_location);
        Constants.appConfig.endStation = getResources().getString(R.string.select_end);
        finish();
    }

    @Override
    public void initView() {
        // The order matters: the manager must be initialised before loadSearchRecords calls
        // getAll, and prefs must exist before any listener callback reads it.
        city = getIntent().getStringExtra("city");
        SearchRecordManager.getInstance().init(this);
        initPrefs();
        bindSearchViewListener();
        loadSearchRecords();
    }

    @Override
    public void onExchangeClick() {
        //点交换前保存两个站点值的状态
        String station_start = Constants.appConfig.startStation;
        String station_end = Constants.appConfig.endStation;

        if ("选择终点".equals(station_end)) {
            station_end = getString(R.string.select_start);
        }
        if ("选择起点".equals(station_start)) {
            station_start = getString(R.string.select_end);
        }

        mBusLineSearchView.setStartStation(station_end);
        mBusLineSearchView.setEndStation(station_start);
        //先判断一下算不上交换
        if (Constants.appConfig.startStation.equals(Constants.appConfig.endStation)) {
            showToast("没有搜索到结果");
        } else {
            Constants.appConfig.startStation = station_end;
            Constants.appConfig.endStation = station_start;
            resolveSearchState();
        }
    }

    @Override
    public void onStartClick() {
        // Opens StationSearchActivity with the city; onEndClick differs only in the number given
        // to setFlags, the same numbers onActivityResult compares as request codes.
        Intent intent = new Intent(BusLineSearchActivity.this, StationSearchActivity.class);
        intent.putExtra("city", city);
        intent.setFlags(33333);
        startActivity(intent);
    }

    @Override
    public void onEndClick() {
        Intent intent = new Intent(BusLineSearchActivity.this, StationSearchActivity.class);
        intent.putExtra("city", city);
        intent.setFlags(22222);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the view's label is reset to me_location here; Constants.appConfig is left as it
        // was, and restoreStations overwrites the view again on the next onStart.
        if (requestCode == 33333) {
            mBusLineSearchView.setStartStation(getResources().getString(R.string.me_location));
        } else if (requestCode == 22222) {
            mBusLineSearchView.setEndStation(getResources().getString(R.string.me_location));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on each return to the screen, so records saved and labels written while another
        // activity was in front appear here.
        loadSearchRecords();
        restoreStations();
    }
}
