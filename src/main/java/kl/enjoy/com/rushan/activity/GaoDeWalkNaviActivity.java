/*
 * Runs AMap walking navigation between two points passed in the launching Intent. onStart reads
 * the start and end LocationBean extras and converts them from Baidu coordinates into NaviLatLng
 * points. When the navigator reports it is ready, onInitNaviSuccess requests a walking route
 * between those points, and a successful route calculation starts guidance. The AMapNaviView's own
 * lifecycle methods are forwarded from the activity's onCreate, onResume, onPause and onDestroy.
 */
package kl.enjoy.com.rushan.activity;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.NaviActivity;
import kl.enjoy.com.rushan.bean.LocationBean;

public class GaoDeWalkNaviActivity extends NaviActivity {
    private AMapNaviView naviView;
    private LocationBean startLocation, endLocation;
    /**
     * Stay null until onStart finds both extras. onInitNaviSuccess passes them to the route
     * calculation as they are.
     */
    private NaviLatLng startPoint, endPoint;


    @Override
    public void onCalculateRouteSuccess() {
        aMapNavi.startNavi(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gao_de_walk_navi);
        naviView = (AMapNaviView) findViewById(R.id.navi_view);
        // The navigation view must receive onCreate with the saved state before use, and it gets
        // the later lifecycle calls below in the same way.
        naviView.onCreate(savedInstanceState);

        naviView.setAMapNaviViewListener(this);
    }

    /**
     * Treats the input as a Baidu coordinate and returns the same position in AMap's coordinate
     * system. This expresses both endpoints the way the navigator expects.
     */
    private LatLng convertCoordinate(LatLng sourceLatLng) {
        CoordinateConverter converter = new CoordinateConverter(this);

        converter.from(CoordinateConverter.CoordType.BAIDU);
        converter.coord(sourceLatLng);

        return converter.convert();
    }

    private void prepareRoutePoints() {
        LatLng startLatLng = new LatLng(startLocation.getLatitude(), startLocation.getLongitude());
        LatLng endLatLng = new LatLng(endLocation.getLatitude(), endLocation.getLongitude());

        LatLng convertedStart = convertCoordinate(startLatLng);
        LatLng convertedEnd = convertCoordinate(endLatLng);

        startPoint = new NaviLatLng(convertedStart.latitude, convertedStart.longitude);
        endPoint = new NaviLatLng(convertedEnd.latitude, convertedEnd.longitude);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        naviView.onDestroy();
    }

    @Override
    public void onInitNaviSuccess() {
        aMapNavi.calculateWalkRoute(startPoint, endPoint);
    }


    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        if (null != intent) {
            Bundle extras = intent.getExtras();
            if (null != extras) {
                startLocation = (LocationBean) extras.getSerializable("start_location");
                endLocation = (LocationBean) extras.getSerializable("end_location");
            }
        }

        // Points are prepared only when both locations are present. If either is missing,
        // startPoint and endPoint keep their earlier values, which are null on the first start.
        if (null != startLocation && null != endLocation) {
            prepareRoutePoints();
        }
    }
}
