/*
 * Lets the user pick a trip start or end point by panning a Baidu map, then saves it and may open
 * the bus route results. initMap starts a location client; the first fix that gets through centers
 * the map at zoom 18 and starts a reverse geocode, and every finished pan reverse-geocodes the new
 * map center. Each successful geocode result goes through onGetReverseGeoCodeResult into
 * currentAddress and the address label. Confirm writes that point to PrefsHelper keys for the
 * chosen side and, once both sides are known, opens BusLineResultActivity with start and end
 * LocationBean extras. onStart reads the intent flags that decide the side, and initView must run
 * before onDestroy, which tears down the client, map and geocoder it creates.
 */
package kl.enjoy.com.rushan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.bean.LocationBean;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.database.SearchRecordManager;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.widget.TopNavigationBar;

public class LocationMapActivity extends BaseActivity implements OnGetGeoCoderResultListener, TopNavigationBar.ReturnClickListener {
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.top_navigation_bar)
    TopNavigationBar mTopNavigationBar;
    @BindView(R.id.tv_location_detial)
    TextView mTvLocationDetial;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    /**
     * Never changed, so every location marker is drawn with heading 0.
     */
    private int direction = 0;
    /**
     * Stays true until the first fix has moved the camera and requested its address.
     */
    boolean firstLocate = true;
    private MyLocationData myLocationData;
    private GeoCoder geoCoder = null;
    private BitmapDescriptor locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
    private LocationClient locationClient;
    /**
     * Null until the first successful reverse geocode and replaced by a new bean on each later
     * success; confirm reads it.
     */
    private LocationBean currentAddress;
    /**
     * Records the coordinates, address and city of the first fix only, guarded by isFirstFix.
     */
    private LocationBean initialLocation;
    /**
     * 0 unless onStart sees flags 33333 or 22222; with 0, confirm does nothing after its null
     * check.
     */
    private int selectType = 0;
    private boolean isFirstFix = true;
    private BaiduMap baiduMap;
    /**
     * Assigned in onViewClicked, which must happen before saveSelectedLocation and
     * openBusLineResult read it.
     */
    private PrefsHelper prefs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_map;
    }

    @Override
    public void onReturnClicked() {
        finish();
    }

    @Override
    public void initView() {
        SearchRecordManager.getInstance().init(this);
        mTopNavigationBar.setTvReturnClickListener(this);
        // Creates the geocoder, map listener and location client that onDestroy later stops and
        // releases.
        initMap();
    }

    @Override
    protected void onDestroy() {
        // Assumes initMap has run, since every field used here was created there.
        locationClient.stop();
        locationClient = null;
        baiduMap.setMyLocationEnabled(false);
        baiduMap.clear();
        baiduMap = null;
        mMapView.onDestroy();
        // With mMapView null, any location callback that still arrives returns early at the null
        // check in onReceiveLocation.
        mMapView = null;
        geoCoder.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    /**
     * Called by the geocoder for requests from the first fix and from each finished pan; only a
     * successful result hides the progress bar.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        //将地图上的地理位置转化为用户可读的地址

        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            // On failure currentAddress keeps its previous value, so confirm still saves the last
            // point that resolved, and the progress bar stays visible.
            showToast("亲，没找到该地址");
        } else {
            mProgressBar.setVisibility(View.GONE);
            LatLng location = result.getLocation();
            double latitude = location.latitude;
            double longitude = location.longitude;
            // Runs before the label is set, so currentAddress matches the point the label
            // describes.
            fillAddress(result);
            if (!TextUtils.isEmpty(result.getAddress())) {
                String address = result.getAddress();
                mTvLocationDetial.setText("地址：" + address);
            } else {
                mTvLocationDetial.setText("地址：没有找到该地方名称");
            }
        }
    }

    /**
     * Builds a new bean from the geocode result; street and number are joined with no separator,
     * so street "Main St" and number "12" give "Main St12". When the number is empty the street is
     * kept as is; a null street with a number gives "null" followed by the number, by Java string
     * concatenation.
     */
    private void fillAddress(ReverseGeoCodeResult result) {
        currentAddress = new LocationBean();
        String city = result.getAddressDetail().city;
        currentAddress.setCity(city);
        String street = result.getAddressDetail().street;
        String streetNumber = result.getAddressDetail().streetNumber;
        if (!TextUtils.isEmpty(streetNumber)) {
            street = street + streetNumber;
        }
        currentAddress.setAddrStr(street);
        currentAddress.setLongitude(result.getLocation().longitude);
        currentAddress.setLatitude(result.getLocation().latitude);
    }

    @Override
    protected void onPause() {
        // Forwards the lifecycle to the MapView before the activity pauses, as the Baidu map view
        // requires.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    /**
     * Runs each time the activity becomes visible, so the title is reapplied; a flag value other
     * than the two checked leaves selectType and the title unchanged.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        if (intent != null) {
            // 33333：选择起点，22222：选择终点
            int flags = intent.getFlags();
            if (flags == 33333) {
                selectType = flags;
                mTopNavigationBar.setTvTitle(getResources().getString(R.string.select_start));
            } else if (flags == 22222) {
                selectType = flags;
                mTopNavigationBar.setTvTitle(getResources().getString(R.string.select_end));
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Shows the progress bar when a pan starts and reverse-geocodes the map center when it ends;
     * the answer comes back through onGetReverseGeoCodeResult, which hides the bar on success.
     */
    public class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            LatLng target = mapStatus.target;
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            //将地图上的地理位置转化为用户可读的地址
            LatLng target = mapStatus.target;
            double longitude = target.longitude;
            double latitude = target.latitude;
            LatLng point = new LatLng(latitude, longitude);
            // Geocodes the point under the screen center, where the user has placed the map.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The activity is the geocoder's listener, so results reach onGetReverseGeoCodeResult; the
     * location listener is registered before start so the first fix is not missed.
     */
    private void initMap() {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener());
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new LocationReceiver());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll coordinates match the Baidu map's own coordinate system, so fixes can be drawn
        // and geocoded without conversion.
        option.setCoorType("bd09ll");
        // Asks for a fix every 1000 ms, but onReceiveLocation stops the client after its first fix
        // that passes the null check.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Handles fixes from the location client: records the first one, draws the location marker
     * and, on the first fix only, moves the camera and starts a reverse geocode.
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
        }

        @Override
        public void onReceiveLocation(BDLocation bdlocation) {
            // Skips null fixes and any fix arriving after onDestroy has cleared mMapView.
            if (bdlocation == null || mMapView == null) {
                return;
            }
            String city = bdlocation.getCity();
            String addrStr = bdlocation.getAddrStr();
            double longitude = bdlocation.getLongitude();
            double latitude = bdlocation.getLatitude();
            if (isFirstFix) {
                isFirstFix = false;
                initialLocation = new LocationBean();
                initialLocation.setLongitude(longitude);
                initialLocation.setLatitude(latitude);
                initialLocation.setAddrStr(addrStr);
                initialLocation.setCity(city);
            }
            // The fix's radius becomes the accuracy circle drawn around the marker.
            myLocationData = new MyLocationData.Builder().accuracy(bdlocation.getRadius()).direction(direction).latitude(bdlocation.getLatitude()).longitude(bdlocation.getLongitude()).build();
            baiduMap.setMyLocationData(myLocationData);
            if (firstLocate) {
                firstLocate = false;
                LatLng latLng = new LatLng(bdlocation.getLatitude(), bdlocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // Geocodes the first fix at once, so an address is shown before the user pans.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }
            // 找到地点之后停止定位
            locationClient.stop();
        }
    }

    /**
     * Before any reverse geocode has succeeded there is no address to save, so confirm only says
     * so.
     */
    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Null until a reverse geocode has succeeded.
        if (currentAddress == null) {
            showToast("亲，没找到该地址");
            return;
        }
        prefs = PrefsHelper.getInstance();
        // 22222 always opens the results after saving; 33333 opens them only when an end point is
        // already stored.
        switch (selectType) {
            case 22222://设置终点
                saveSelectedLocation(22222);
                openBusLineResult();
                finish();
                break;
            case 33333://设置起点
                prefs.putBoolean("is_defaule_start_location", false);
                // Read before saving the start; this flag is set to true by the end-point branch
                // of saveSelectedLocation.
                boolean searchCompleteEnd = prefs.getBoolean("search_complete_end", false);
                saveSelectedLocation(33333);
                if (searchCompleteEnd) {//起点和终点均被选择
                    openBusLineResult();
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field of the same name. Coordinates are narrowed to float, which
     * keeps about seven significant digits, so a longitude near 121.5 is stored to within about
     * 0.00001 degree.
     */
    private void saveSelectedLocation(int selectType) {
        switch (selectType) {
            case 22222:
                prefs.putBoolean("is_defaule_end_location", false);
                prefs.putBoolean("search_complete_end", true);
                prefs.putString("end_addres", currentAddress.getAddrStr());
                prefs.putFloat("end_latitude", (float) currentAddress.getLatitude());
                prefs.putFloat("end_longitude", (float) currentAddress.getLongitude());
                Constants.AppConfig.startStation = currentAddress.getAddrStr();
                break;
            case 33333:
                prefs.putBoolean("is_defaule_start_location", false);
                prefs.putBoolean("search_complete_start", true);
                prefs.putString("start_addres", currentAddress.getAddrStr());
                prefs.putFloat("start_latitude", (float) currentAddress.getLatitude());
                prefs.putFloat("start_longitude", (float) currentAddress.getLongitude());
                Constants.AppConfig.startStation = currentAddress.getAddrStr();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds both ends from preferences rather than from currentAddress, so the side not just
     * chosen comes from an earlier save; the stored floats are widened back to double here.
     */
    private void openBusLineResult() {
        Intent intent = new Intent(this, BusLineResultActivity.class);
        Bundle bundle = new Bundle();
        LocationBean startLocationBean = new LocationBean();
        String startName;
        double startLatitude;
        double startLongitude;
        // When the default-start flag is true the start comes from the current_* keys instead of
        // start_*.
        boolean defaultStart = prefs.getBoolean("is_defaule_start_location");
        if (!defaultStart) {
            startName = prefs.getString("start_addres");
            startLatitude = prefs.getFloat("start_latitude");
            startLongitude = prefs.getFloat("start_longitude");
        } else {
            startName = prefs.getString("current_addres");
            startLatitude = prefs.getFloat("current_latitude");
            startLongitude = prefs.getFloat("current_longitude");
        }
        startLocationBean.setName(startName);
        startLocationBean.setLatitude(startLatitude);
        startLocationBean.setLongitude(startLongitude);
        LocationBean endLocationBean = new LocationBean();
        String endName = prefs.getString("end_addres");
        double endLatitude = prefs.getFloat("end_latitude");
        double endLongitude = prefs.getFloat("end_longitude");
        endLocationBean.setName(endName);
        endLocationBean.setLatitude(endLatitude);
        endLocationBean.setLongitude(endLongitude);
        String startLabel, endLabel;
        // At most one of the two names is replaced with the "my location" label; if both are
        // empty, startLabel gets the label and endLabel stays empty.
        if (TextUtils.isEmpty(startName)) {
            startLabel = getString(R.string.me_location);
            endLabel = endName;
        } else if (TextUtils.isEmpty(endName)) {
            endLabel = getString(R.string.me_location);
            startLabel = startName;
        } else {
            startLabel = startName;
            endLabel = endName;
        }
        Constants.AppConfig.startStation = startLabel;
        Constants.AppConfig.endStation = endLabel;
        // The beans travel as Serializable extras under these keys, while the display labels go
        // through the static Constants.AppConfig fields.
        bundle.putSerializable("me_location", startLocationBean);
        bundle.putSerializable("end_location", endLocationBean);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
