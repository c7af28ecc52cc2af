/*
 * Connects the AMap navigation engine to this activity's lifecycle and implements both the engine
 * listener and the navigation view listener, mostly as empty hooks that subclasses can override.
 * onCreate gets the shared NaviHelper and AMapNavi instances, initializes the helper, and
 * registers both this activity and the helper as engine listeners. onPause stops the helper and
 * any running navigation. onDestroy stops navigation again, then destroys the engine and the
 * helper. Among the callbacks, only route failure, init failure, view loading, cancel and
 * parallel-road events do anything beyond returning.
 */
package kl.enjoy.com.rushan.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;

import kl.enjoy.com.rushan.util.navi.NaviHelper;

public class NaviActivity extends Activity implements AMapNaviListener
        ,AMapNaviViewListener{
    /**
     * Protected so subclasses can drive the engine directly; it stays null until onCreate runs.
     */
    protected AMapNavi aMapNavi;
    /**
     * Second engine listener, whose init, stop and destroy calls follow onCreate, onPause and
     * onDestroy.
     */
    protected NaviHelper naviHelper;


    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        // Must run before any content is added, so subclasses must call setContentView only after
        // super.onCreate returns; Android throws if a feature is requested after content exists.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Passing the application context means a singleton that keeps the context refers to the
        // application rather than to this activity.
        naviHelper = NaviHelper.getInstance(getApplicationContext());
        naviHelper.init();
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        aMapNavi.addAMapNaviListener(this);
        aMapNavi.addAMapNaviListener(naviHelper);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Navigation is stopped before the shared engine is destroyed, and the helper is torn down
        // last.
        aMapNavi.stopNavi();
        aMapNavi.destroy();
        naviHelper.destroy();
    }
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * Logs a pointer to the SDK's error-code reference and shows the raw numeric code in a long
     * toast; the code is not mapped to text here.
     */
    @Override
    public void onCalculateRouteFailure(int errorCode) {
        Log.e("dm", "--------------------------------------------");
        Log.i("dm", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        Log.e("dm", "--------------------------------------------");
        Toast.makeText(this, "errorInfo：" + errorCode + ",Message：", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitNaviFailure() {
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onCalculateRouteSuccess() {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Deprecated
    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {
    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] ints) {
    }

    @Override
    public void onNaviViewLoaded() {

        // Only logs; the second line warns against setting a map-loaded listener on the view's
        // map, because that would replace the SDK's own route drawing.
        Log.d("navi", "导航页面加载成功");
        Log.d("navi", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");

    }

    @Override
    public void onNaviMapMode(int i) {

    }

    /**
     * Finishing runs onPause and onDestroy, so cancelling from the view also tears down the engine
     * and the helper.
     */
    @Override
    public void onNaviCancel() {
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    /**
     * onResume does not restart the helper or navigation, so a subclass that needs navigation
     * after returning to the foreground must start it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        naviHelper.stop();
        aMapNavi.stopNavi();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Values 0, 1 and 2 each show their own short toast plus a debug log, and then stop; any other
     * value is ignored silently.
     */
    @Override
    public void notifyParallelRoad(int parallelRoadType) {
        if (parallelRoadType == 0) {
            Toast.makeText(this, "当前在主辅路过渡", Toast.LENGTH_SHORT).show();
            Log.d("navi", "当前在主辅路过渡");
            return;
        }
        if (parallelRoadType == 1) {
            Toast.makeText(this, "当前在主路", Toast.LENGTH_SHORT).show();
            Log.d("navi", "当前在主路");
            return;
        }
        if (parallelRoadType == 2) {
            Toast.makeText(this, "当前在辅路", Toast.LENGTH_SHORT).show();
            Log.d("navi", "当前在辅路");
        }

    }

    @Override
    public void onNaviSetting() {
    }

}
