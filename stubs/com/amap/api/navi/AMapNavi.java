/* Stand-in for the AMap navigation SDK (not served): the navigation engine, here one that keeps its listeners and state and reports its steps. */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A singleton until destroy(). Each listener hears onInitNaviSuccess after it is added;
 * calculateWalkRoute reports onCalculateRouteSuccess, and startNavi onStartNavi, all on the main
 * thread. No real route is computed and no guidance is given.
 */
public class AMapNavi {
    private static AMapNavi instance;

    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NaviLatLng routeStart;
    private NaviLatLng routeEnd;
    private boolean navigating;
    private boolean destroyed;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    /** Plans a walk between two points; false when a point is missing. */
    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        if (destroyed || from == null || to == null) {
            return false;
        }
        routeStart = from;
        routeEnd = to;
        // Only success is ever posted here, unlike AMap, which reports onCalculateRouteFailure
        // when it finds no walking route.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : snapshot()) {
                    l.onCalculateRouteSuccess();
                }
            }
        });
        return true;
    }

    /** Starts guidance along the calculated route; false when there is none. */
    public boolean startNavi(final int naviType) {
        if (destroyed || routeStart == null || routeEnd == null) {
            return false;
        }
        navigating = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : snapshot()) {
                    l.onStartNavi(naviType);
                }
            }
        });
        return true;
    }

    public void stopNavi() {
        navigating = false;
    }

    public void destroy() {
        navigating = false;
        destroyed = true;
        listeners.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private List<AMapNaviListener> snapshot() {
        return destroyed ? new ArrayList<AMapNaviListener>() : new ArrayList<>(listeners);
    }
}
