/*
 * Shows the bus stops near the user's position, or near a city the user picked, as a
 * distance-sorted list that offers walking navigation and station details. Startup and
 * pull-to-refresh run a chain gated by the shared Constants.appConfig.locateStep counter. A
 * permission grant leads to checkLocationEnabled, which moves the counter from 1 to 2, then to
 * ensureLocationPermission, which moves it from 2 to 3 and checks the network, then to
 * restoreStations. restoreStations either reuses cached stations, searches around a saved switched
 * city, or starts Baidu locating. A location fix stops the client, reverse-geocodes the city into
 * preferences and starts a nearby POI search, whose listener refills the shared stations list and
 * renders it. Preferences keep the located city and coordinates (current_*) and any picked city
 * (switch_city_*), and several methods compare them to decide whether to show the switch-back
 * hint.
 */
package kl.enjoy.com.rushan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zaaach.citypicker.CityPickerActivity;
import com.zaaach.citypicker.model.City;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.BusLineSearchActivity;
import kl.enjoy.com.rushan.activity.GaoDeWalkNaviActivity;
import kl.enjoy.com.rushan.activity.InputSearchBus;
import kl.enjoy.com.rushan.activity.StationDetailActivity;
import kl.enjoy.com.rushan.adapter.NearbyBusAdapter;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.LocationBean;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.permission.PermissionCallback;
import kl.enjoy.com.rushan.permission.PermissionHelper;
import kl.enjoy.com.rushan.permission.Permissions;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.util.RouteUtil;
import kl.enjoy.com.rushan.util.ThreadHelper;
import kl.enjoy.com.rushan.widget.SearchBoxView;
import kl.enjoy.com.rushan.widget.WaitingView;

/**
 * 出行Fragment
 */

public class GoingOutFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, SearchBoxView.SearchBoxListener {
    @BindView(R.id.search_box_view)
    SearchBoxView mSearchBoxView;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.going_out_content)
    RecyclerView mGoingOutContent;
    /**
     * Empty-state text, shown whenever no stations can be listed or the location service reports
     * an error.
     */
    @BindView(R.id.tv_null)
    TextView mTvNull;
    /**
     * Shows locationCityHint inside the mLlHint bar while a picked city differs from the located
     * one.
     */
    @BindView(R.id.ll_hint_tv_city)
    TextView mLlHintCity;
    @BindView(R.id.progress_bar)
    WaitingView mProgressBar;
    @BindView(R.id.ll_hint)
    LinearLayout mLlHint;
    private LatLng currentLatLng;
    /**
     * Shared list: the POI listener fills it, showStations hands it to NearbyBusAdapter, and the
     * item click listener indexes it by position. For that reason it is cleared and refilled in
     * place when it already exists.
     */
    private List<LocationBean> stations;
    private PrefsHelper prefs;
    /**
     * Text of the switch-back bar, built from the stored current_city in initData and rebuilt each
     * time reverse geocoding returns a city.
     */
    private String locationCityHint;
    private LocationManager locationManager;
    private NearbyBusAdapter busAdapter;
    private GeoCoder geoCoder;  //地理编译器，用于逆地理编码
    //百度定位客户端
    private LocationClient locationClient = null;
    private int pageNum = 0;  //搜索位置的起始页
    /**
     * Radius in meters for the nearby search. With pageCapacity 50 and pageNum 0, only the first
     * page of up to 50 stops within 1 km is requested.
     */
    private int searchRadius = 1000;
    private int pageCapacity = 50;
    private PoiSearch poiSearch = null;
    /**
     * Passed to the host activity's startActivityForResult, so the navigation result is delivered
     * to the activity rather than to this fragment's onActivityResult.
     */
    private int naviRequestCode = 1;

    /**
     * Center of every nearby search. It is filled from a location fix, a picked city, a saved
     * switched city or the stored position, and stays null until one of those runs.
     */
    private LocationBean currentLocation = null;  //当前位置坐标
    /**
     * Once a pull-to-refresh has happened this stays true, so later calls to startLocating show
     * the swipe spinner instead of the progress bar.
     */
    private boolean refreshRequested = false;
    /**
     * 接收定位信息并更新UI
     */
    private Handler locationHandler = new Handler() {
        // Runs on the looper of the thread that constructed the fragment, so the view updates for
        // a fix happen here and not in the location callback.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mProgressBar.setVisibility(View.GONE);
                    Bundle bundle = msg.getData();
                    BDLocation bdLocation = bundle.getParcelable("bdLocation");
                    // A fix whose type description reports an offline failure counts as a service
                    // error: the empty text stays and no city is shown. Otherwise the city label
                    // is turned on with the fixed city.
                    if (bdLocation.getLocTypeDescription().contains("Offline location failed")) { //服务错误
                        mTvNull.setVisibility(View.VISIBLE);
                        showToast(activity.getString(R.string.service_error));
                    } else {
                        mTvNull.setVisibility(View.GONE);
                        mSearchBoxView.setCityVisiblity(true);
                        mSearchBoxView.setCity(bdLocation.getCity());
                    }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 地理编码监听
     */
    private OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        // Only reverse geocoding is requested by this fragment, and a forward result with an error
        // is ignored.
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            if (geoCodeResult != null) {
                if (geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {  //获取失败的处理
                }
            }
        }

        //逆地理编码结果
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // A result carrying an error leaves current_city and the hint text unchanged.
            if (reverseGeoCodeResult != null) {
                if (reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
            }
            //保存逆地理编码得到的城市
            String city = reverseGeoCodeResult.getAddressDetail().city;
            // Saving the city under current_city is what later lets handleCityPicked and
            // restoreStations recognise a pick of the located city and drop the switched-city
            // keys.
            prefs.putString("current_city", city);
            locationCityHint = "当前定位城市为：" + city + "！是否切换回定位城市";
        }
    };

    /**
     * 百度定位监听
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // The fix travels to locationHandler in a message, and the view changes are made
            // there. The remaining steps (stop, geocode, store, search) run directly in this
            // callback.
            Message msg = new Message();
            msg.what = 1;
            Bundle bundle = new Bundle();
            bundle.putParcelable("bdLocation", bdLocation);
            msg.setData(bundle);
            locationHandler.sendMessage(msg);
            // Stopping after the first fix means each startLocating call yields a single fix, even
            // though the scan span is 1000 ms.
            locationClient.stop();  //执行一次定位就停止
            reverseGeocodeLocation(bdLocation);  //逆地理编码
            // Must run before searchNearbyStations, which reads currentLocation's coordinates. It
            // also persists them, and the POI listener reads them back to compute distances.
            updateCurrentLocation(bdLocation);
            searchNearbyStations();
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    };

    /**
     * 获取周围公交站
     */
    private OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // The spinner stops for every result. Errors other than RESULT_NOT_FOUND change
            // nothing else on screen.
            mSwipeRefreshLayout.setRefreshing(false);
            if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                Toast.makeText(getActivity(), "未找到结果", Toast.LENGTH_LONG).show();
                mProgressBar.setVisibility(View.GONE);
                mGoingOutContent.setVisibility(View.GONE);
                mTvNull.setVisibility(View.VISIBLE);
                return;
            }
            if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                // Counts successful nearby searches in the shared app config.
                Constants.appConfig.nearbySearchCount++;
                List<PoiInfo> poiInfos = poiResult.getAllPoi();  //获取所有的站点信息
                // The first result creates the list, and later results clear and refill the same
                // object, which the adapter was built on.
                if (stations == null) {
                    stations = RouteUtil.getInstance().toLocationBeans(poiInfos);
                } else {
                    stations.clear();
                    stations.addAll(RouteUtil.getInstance().toLocationBeans(poiInfos));
                }

                // Distances are measured from the stored located position (floats read from
                // preferences), not from currentLocation. After a city switch they therefore still
                // give the distance from the last fix.
                LatLng startLatLng = new LatLng(PrefsHelper.getInstance().getFloat("current_latitude"), PrefsHelper.getInstance().getFloat("current_longitude"));
                //重新计算站点与当前位置的距离，并进行排序
                for (LocationBean bean : stations) {
                    // DistanceUtil gives meters as a double, and the cast truncates: 352.8 becomes
                    // 352.
                    bean.setDistance((int) DistanceUtil.getDistance(startLatLng, new LatLng(bean.getLatitude(), bean.getLongitude())));  //设置距离值

                }
                //给List进行排序
                Collections.sort(stations);
                // View work is pushed to the UI thread. currentLocation is non-null here because
                // every search is started from it.
                ThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSearchBoxView.setCity(currentLocation.getCity());
                        showStations(stations);
                    }
                });
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };


    /**
     * 搜索附近公交站
     */
    private void searchNearbyStations() {
        //搜索周边公交站
        currentLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());  //定位的经纬度
        // Asks Baidu for the keyword 公交站 around currentLatLng, nearest first, with the radius,
        // page size and page fields. Results arrive asynchronously in poiListener.
        PoiNearbySearchOption option = new PoiNearbySearchOption()
                .keyword("公交站")
                .sortType(PoiSortType.distance_from_near_to_far)
                .location(currentLatLng)
                .pageCapacity(pageCapacity)
                .radius(searchRadius)
                .pageNum(pageNum);
        poiSearch.searchNearby(option);
    }

    /**
     * locateStep acts as a one-shot step counter. This method only proceeds when it is 1 and
     * advances it to 2, so repeated calls do nothing until refreshLocation resets it to 1. Any
     * other value just shows the empty-state text.
     */
    private void checkLocationEnabled() {
        if (Constants.appConfig.locateStep == 1) {
            Constants.appConfig.locateStep++;
            // Either provider counts as enabled. Network-only still proceeds, but warns that GPS
            // would be more precise.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {  //位置服务已开启
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showToast("当前为网络定位，如果想获取更精确的位置信息，请打开GPS");
                }
                ensureLocationPermission();
            } else { //位置服务关闭
                // With both providers off the chain stops here. Settings open with code 666, and
                // onActivityResult starts locating directly if a provider is then on, bypassing
                // the step counter.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("请打开GPS连接");
                builder.setTitle("请开启位置服务");
                builder.setMessage("为了成功获取您周边的公交站信息，请先请开启位置服务");
                builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //转到手机设置界面，用户设置GPS
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        Toast.makeText(activity, "打开后直接点击返回键即可，若不打开返回下次将再次出现", Toast.LENGTH_LONG).show();
                        startActivityForResult(intent, 666);
                    }
                });
                builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancelling also ends a pull-to-refresh spinner, which would otherwise
                        // keep turning.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
                builder.show();
            }
        } else {
            // Reached whenever locateStep is not 1, for example on a later permission grant after
            // the chain has already advanced.
            mTvNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理获取的城市
     */
    private void handleCityPicked(Intent data) {
        // Created on demand because a city can be picked before any fix has arrived.
        if (currentLocation == null) {
            currentLocation = new LocationBean();
        }
        City city = (City) data.getSerializableExtra("picked_city");
        String cityName = city.getName();
        LogUtil.error("cityName====" + cityName);
        if (!TextUtils.isEmpty(cityName)) { //非空判断
            // Picking the located city returns to the stored coordinates and drops the
            // switched-city keys. Any other city becomes the search center and is remembered under
            // switch_city_name and switch_city_lalong for restoreStations.
            if (cityName.equals(prefs.getString("current_city"))) {
                useCurrentCity();
                mLlHint.setVisibility(View.GONE);
                clearSwitchedCity();
            } else {
                mLlHint.setVisibility(View.VISIBLE);
                mLlHintCity.setText(locationCityHint);
                String latLong = city.getLatLng();  //城市的经纬度
                String[] latLongs = latLong.split(",");
                currentLocation.setCity(cityName);
                // The string is parsed latitude first, the same order onLocationClick writes:
                // "37.1,121.5" gives latitude 37.1 and longitude 121.5.
                currentLocation.setLatitude(Double.parseDouble(latLongs[0]));
                currentLocation.setLongitude(Double.parseDouble(latLongs[1]));
                prefs.putString("switch_city_name", cityName);
                prefs.putString("switch_city_lalong", latLong);
            }
        }
        // Also runs for an empty name, in which case it searches again around whatever
        // currentLocation already holds.
        searchNearbyStations();
    }

    /**
     * 对定位结果进行逆地理编码
     */
    private void reverseGeocodeLocation(BDLocation bdLocation) {
        // The address arrives later in geoCoderListener, independently of the POI search that
        // onReceiveLocation starts right after this call.
        double lat = bdLocation.getLatitude();
        double lon = bdLocation.getLongitude();
        LatLng latLng = new LatLng(lat, lon);
        //编译得到当前位置的地址，参数为位置信息
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * 展示站点列表
     */
    private void showStations(List<LocationBean> stations) {
        // Both loading indicators are cleared first, so every path into this method ends loading.
        mProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        if (stations != null && stations.size() > 0) {  //获取站点列表
            mGoingOutContent.setVisibility(View.VISIBLE);
            // Falls back to the first station's city when the current location has no city name.
            if (TextUtils.isEmpty(currentLocation.getCity())) {
                mSearchBoxView.setCity(stations.get(0).getCity());
            } else {
                mSearchBoxView.setCity(currentLocation.getCity());
            }
            mTvNull.setVisibility(View.GONE);
            // A null adapter (first display, or after onStop dropped it) is built on the current
            // list and attached with new listeners. Otherwise the existing adapter is told that
            // the shared list changed.
            if (busAdapter == null) {
                busAdapter = new NearbyBusAdapter(getContext(), stations);
                setupRecycler();
            } else {
                busAdapter.notifyDataSetChanged();
            }
        } else {
            mGoingOutContent.setVisibility(View.GONE);
            mTvNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新当前位置信息
     */
    private void updateCurrentLocation(BDLocation bdLocation) {
        if (currentLocation == null) {
            currentLocation = new LocationBean();
        }
        currentLocation.setCity(bdLocation.getCity());
        currentLocation.setLatitude(bdLocation.getLatitude());
        currentLocation.setLongitude(bdLocation.getLongitude());
        // Persisting here supplies the coordinates that the POI listener's distance calculation
        // and useCurrentCity read back.
        persistCurrentLocation();
    }

    // 申请定位权限
    private void requestLocationPermission() {
        // Starts with an empty list, so the in-place clearing in refreshLocation and in the POI
        // listener has a list to work on.
        stations = new ArrayList<>();
        PermissionHelper.withFragment(this)
                .setPermissions(Permissions.LOCATION)
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        checkLocationEnabled();
                    }

                    @Override
                    public void onDenied() {
                        Log.e("onDenied", "申请权限失败");
                        showToast("位置权限被禁止，将无法获取周边公交站信息");
                    }
                })
                .request();
    }

    /**
     * 下拉刷新
     */
    private void refreshLocation() {
        refreshRequested = true;
        // Resetting the step to 1 reopens the chain. Clearing stations makes restoreStations take
        // its empty branch, which locates again or searches the saved switched city, instead of
        // showing the old list.
        Constants.appConfig.locateStep = 1;
        stations.clear();
        checkLocationEnabled();
    }

    /**
     * 初始化状态
     */
    private void initState() {
        mSearchBoxView.disableInput();
        initLocationClient();
        // Assigned after initListeners. That order works because the listeners only read prefs
        // once results come back.
        prefs = PrefsHelper.getInstance();
    }

    //初始化百度定位的客户端
    private void initLocationClient() {
        // The listener is registered once, and each start() afterwards delivers fixes to
        // locationListener.
        locationClient = new LocationClient(getActivity());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll is Baidu's latitude/longitude system, the same one the POI search and geocoder
        // receive.
        option.setCoorType("bd09ll"); //设置坐标类型
        // Requests a fix every 1000 ms, but locationListener stops the client after the first fix.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
    }

    /**
     * 开始定位
     */
    private void startLocating() {
        locationClient.start();
        // The indicator depends on how locating was reached: the swipe spinner after a pull, the
        // center progress bar otherwise.
        if (refreshRequested) {
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        // Both search objects are created once and reused for the fragment's life, and onDestroy
        // releases them.
        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance();
        }
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
        }
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
        poiSearch.setOnGetPoiSearchResultListener(poiListener);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSearchBoxView.setSearchBoxViewOnClickListeer(this);
    }

    /**
     * 检查网络后加载站点
     */
    private void ensureLocationPermission() {
        // Only the call made at step 2 advances to 3 and checks the network. Later calls just
        // redisplay the current list.
        if (Constants.appConfig.locateStep == 2) {
            Constants.appConfig.locateStep++;
            // When checkNetwork returns false nothing loads here. Its request code 111 brings the
            // outcome to onActivityResult, which calls restoreStations.
            if (checkNetwork(activity, 111)) {
                restoreStations();
            }
        } else {
            showStations(stations);
        }
    }

    /**
     * 恢复站点信息
     */
    private void restoreStations() {
        // With an empty list, a missing switched city means locating afresh. A saved one means
        // searching around it without locating.
        if (stations == null || stations.size() <= 0) { //站点列表为空
            String switchCityName = prefs.getString("switch_city_name");
            String switchCityLatLong = prefs.getString("switch_city_lalong");
            if (TextUtils.isEmpty(switchCityName) && TextUtils.isEmpty(switchCityLatLong)) {  //切换城市标记为空
                startLocating();  //开始定位
            } else {
                if (currentLocation == null) {
                    currentLocation = new LocationBean();
                }
                mLlHint.setVisibility(View.VISIBLE);
                mLlHintCity.setText(locationCityHint);
                //初始化当前的location信息
                String[] latlong = switchCityLatLong.split(",");
                currentLocation.setCity(switchCityName);
                currentLocation.setLatitude(Double.parseDouble(latlong[0]));
                currentLocation.setLongitude(Double.parseDouble(latlong[1]));
                searchNearbyStations(); //获取周边公交站信息
            }
        } else {
            // With a non-empty list, this only reconciles the hint with the saved switched city
            // and then redisplays the cached stations.
            String switchCityName = prefs.getString("switch_city_name");
            if (!TextUtils.isEmpty(switchCityName)) {
                if (switchCityName.equals(prefs.getString("current_city"))) {
                    useCurrentCity();
                    mLlHint.setVisibility(View.GONE);
                    clearSwitchedCity(); //清除切换城市的缓存
                } else {
                    mLlHint.setVisibility(View.VISIBLE);
                    mLlHintCity.setText(locationCityHint);
                }
            }
            mProgressBar.setVisibility(View.GONE);
            mTvNull.setVisibility(View.GONE);
            mGoingOutContent.setVisibility(View.VISIBLE);
            mSearchBoxView.setCity(stations.get(0).getCity());
            showStations(stations);
        }
    }

    /**
     * Hides the keyboard using the decor view's window token, so it closes whichever view holds
     * focus.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            //软键盘消失
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Removing both keys is what makes restoreStations choose locating over a saved city.
     */
    private void clearSwitchedCity() {
        prefs.remove("switch_city_name");
        prefs.remove("switch_city_lalong");
    }

    /**
     * 使用当前城市
     */
    private void useCurrentCity() {
        // Requires currentLocation to be non-null. The coordinates come back as the floats
        // persistCurrentLocation wrote, so they carry float precision.
        mLlHint.setVisibility(View.GONE);
        //当前位置信息数据
        String city = prefs.getString("current_city");
        mSearchBoxView.setCity(city);
        currentLocation.setCity(prefs.getString("current_city"));
        currentLocation.setLatitude(prefs.getFloat("current_latitude"));
        currentLocation.setLongitude(prefs.getFloat("current_longitude"));
        clearSwitchedCity();  //清除切换城市的标记
    }

    /**
     * 设置RecyclerView的相关操作
     */
    private void setupRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mGoingOutContent.setLayoutManager(linearLayoutManager);
        mGoingOutContent.setAdapter(busAdapter);
        setupAdapterListeners();  //adapter的监听器
    }

    /**
     * 适配器的监听器
     */
    private void setupAdapterListeners() {
        // Navigation needs both ends. currentLocation is null only until a fix or city has been
        // set.
        busAdapter.setNavigateListener(new NearbyBusAdapter.NavigateListener() {
            @Override
            public void onNavigate(LocationBean res, int pos) {
                if (currentLocation != null && res != null) {  //起始结束位置都不能空
                    Intent intent = new Intent(getActivity(), GaoDeWalkNaviActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("start_location", currentLocation);
                    bundle.putSerializable("end_location", res);
                    intent.putExtras(bundle);
                    getActivity().startActivityForResult(intent, naviRequestCode);
                } else {
                    showToast("获取位置失败，无法进行导航");
                }
            }
        });
        busAdapter.setItemClickListener(new NearbyBusAdapter.ItemClickListener() {
            @Override
            public void onItemClick(LocationBean bean, int position) {
                Intent intent = new Intent(getActivity(), StationDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("poiInfo", bean);
                // The station name is read from stations at the clicked position, so the list must
                // still match what the adapter shows.
                bundle.putString("stationName", stations.get(position).getName());
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 持久化当前位置信息
     */
    private void persistCurrentLocation() {
        // The doubles are stored as floats, keeping about seven significant digits.
        prefs.putFloat("current_latitude", (float) currentLocation.getLatitude());
        prefs.putFloat("current_longitude", (float) currentLocation.getLongitude());
        prefs.putString("current_addres", currentLocation.getAddrStr());
    }

    /**
     * 跳转到城市选择界面
     */
    @Override
    public void onLocationClick() {
        // The picker opens only when checkNetwork passes. It receives the located city with a
        // "lat,lng" string in the order handleCityPicked parses.
        if (checkNetwork(activity, 111)) {
            City city = new City();
            city.setName(prefs.getString("current_city"));
            city.setLatLng(prefs.getFloat("current_latitude") + "," + prefs.getFloat("current_longitude"));
            Intent intent = new Intent(getActivity(), CityPickerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("city", city);
            intent.putExtras(bundle);
            // Code 233 brings the picked city back to onActivityResult.
            startActivityForResult(intent, 233);  //跳转到选择城市界面，并等待返回值
        }
    }

    /**
     * 搜索框查询文本改变事件
     */
    @Override
    public void onSearchTextChanged(String query) {
    }

    /**
     * 公交
     */
    @Override
    public void onSearchClick() {
        //查询公交
        Intent intent = new Intent(getActivity(), BusLineSearchActivity.class);
        // The city extra is added only when a location exists, otherwise the bus search gets no
        // city.
        if (currentLocation != null) {
            intent.putExtra("city", currentLocation.getCity());
        }
        startActivity(intent);
    }

    /**
     * 搜索
     */
    @Override
    public void onEditClick() {
        //点击搜索框搜索
        Intent intent = new Intent(getActivity(), InputSearchBus.class);
        if (currentLocation != null) {
            intent.putExtra("city", currentLocation.getCity());
        }
        startActivity(intent);
    }

    /**
     * Puts the list into its empty state and stops the spinner. It does not search again.
     */
    public void onRetry() {
        mSwipeRefreshLayout.setRefreshing(false);
        mGoingOutContent.setVisibility(View.GONE);
        mTvNull.setVisibility(View.VISIBLE);
    }

    /**
     * 返回值处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code matches a screen opened here: 233 is the city picker, 666 the location
        // settings, 111 the network check.
        if (requestCode == 233 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                handleCityPicked(data);  //获取城市信息
            }
        } else if (requestCode == 666) {  //手机设置的返回值
            // Returning from settings starts locating directly when either provider is now on.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                startLocating();
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showToast("请开启GPS，获取更精确的站点信息");
                }
            } else {
                showToast("尚未开启位置服务");
            }
        } else if (requestCode == 111) {
            restoreStations();
        }
    }

    /**
     * Detaches and stops the location client and releases both search objects, so no callback
     * reaches this fragment afterwards.
     */
    @Override
    public void onDestroy() {
        if (locationClient != null) {
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
                locationClient.stop();
            }
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        // The geocoder serves every location fix (each pull locates again) until here.
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
        super.onDestroy();
    }

    /**
     * Fragment中RefreshLayout下拉刷新
     */
    @Override
    public void onRefresh() {
        // Location permission is requested again on every pull. A denial stops the spinner, and a
        // grant runs refreshLocation.
        PermissionHelper.withFragment(this)
                .setPermissions(Permissions.LOCATION)
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        refreshLocation();
                    }

                    @Override
                    public void onDenied() {
                        Log.e("onDenied", "申请权限失败");
                        mSwipeRefreshLayout.setRefreshing(false);
                        showToast("位置权限被禁止，将无法获取周边公交站信息");
                    }
                })
                .request();
    }

    @Override
    public void onResume() {
        super.onResume();
        //隐藏软键盘
        hideSoftInput();
    }

    @Override
    public void onStop() {
        // Dropping the adapter makes the next showStations build a new one and attach it with its
        // listeners.
        super.onStop();
        if (busAdapter != null) {
            busAdapter = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.going_out_fragment;
    }

    @Override
    protected void initData() {
        // Built from the stored city until reverse geocoding replaces it with the city of a new
        // fix.
        locationCityHint = "当前定位城市为：" + PrefsHelper.getInstance().getString("current_city") + "！是否切换回定位城市";
        if (locationManager == null) {
            locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        }
        styleRefreshLayout(mSwipeRefreshLayout);
        initListeners();
        initState();
        //获取列表数据
        if (stations == null || stations.size() <= 0) {
            // Only an empty list starts the permission and locating chain. A list this fragment
            // instance still holds is redisplayed directly.
            requestLocationPermission();
        } else {
            showStations(stations);
        }
    }


    /**
     * 点击返回城市
     */
    @OnClick(R.id.tv)
    public void onViewClicked() {
        // Switches back to the located city from the hint bar and searches around its stored
        // coordinates.
        useCurrentCity();
        mLlHint.setVisibility(View.GONE);
        searchNearbyStations();
    }
}
