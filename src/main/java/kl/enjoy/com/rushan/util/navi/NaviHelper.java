/*
 * Speaks navigation guidance through one shared instance. getInstance creates it, init starts an
 * asynchronous TextToSpeech engine, and speak stays silent until that engine reports success. The
 * only callback that does anything is onGetNavigationText, which queues the text. destroy shuts
 * the engine down and clears the shared instance, so a later getInstance and init start over.
 */
package kl.enjoy.com.rushan.util.navi;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNaviListener;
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

import java.util.Locale;

/**
 * Voice guidance for AMap navigation: registered as a navigation listener, it speaks the guidance
 * texts the engine sends (onGetNavigationText) with the system TextToSpeech. init() before use,
 * stop() silences it, destroy() releases the engine.
 */
public class NaviHelper implements AMapNaviListener {

    /**
     * Shared instance; getInstance reads and writes it under the class lock, and destroy clears it
     * under the same lock.
     */
    private static NaviHelper instance;

    private final Context context;
    private TextToSpeech tts;
    private boolean ttsReady;

    private NaviHelper(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to the
        // activity that created it.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; contexts passed later are ignored until destroy
     * clears the instance.
     */
    public static synchronized NaviHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NaviHelper(context);
        }
        return instance;
    }

    public void init() {
        // Calling init again while an engine exists does nothing, so repeated calls do not start a
        // second engine.
        if (tts != null) {
            return;
        }
        ttsReady = false;
        // The engine becomes usable only when onInit runs, so ttsReady stays false until then.
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The tts check skips setup when destroy has already cleared the engine before its
                // initialisation finished.
                if (status == TextToSpeech.SUCCESS && tts != null) {
                    tts.setLanguage(Locale.CHINA);
                    ttsReady = true;
                }
            }
        });
    }

    /** Stops the sentence being spoken and drops the queued ones. */
    public void stop() {
        if (tts != null) {
            tts.stop();
        }
    }

    /**
     * Stops speech, releases the engine and drops the singleton; reusing this object needs init
     * again.
     */
    public void destroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        ttsReady = false;
        synchronized (NaviHelper.class) {
            // Clears the field only if it still points to this object, so a newer instance is left
            // in place.
            if (instance == this) {
                instance = null;
            }
        }
    }

    private void speak(String text) {
        // Text that arrives before the engine is ready, or text that is null or empty, is dropped
        // rather than queued.
        if (ttsReady && tts != null && text != null && text.length() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // QUEUE_ADD plays each prompt after the one being spoken instead of cutting it
                // off. From API 21 the four-argument overload is used, with no params and no
                // utterance id.
                tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
            } else {
                tts.speak(text, TextToSpeech.QUEUE_ADD, null);
            }
        }
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        speak(text);
    }

    /**
     * This and the callbacks below are required by AMapNaviListener and are left empty.
     */
    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onCalculateRouteSuccess() {
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int wayID) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] infos) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] routeIds) {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
    }

    @Override
    public void onPlayRing(int type) {
    }
}
