/* Stand-in for the Baidu Location SDK (not served): the device's position comes from the system properties rushan.lat / rushan.lng. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import citydata.CityData;

/**
 * Each start() reports one fix to the registered listeners on the main thread. The position is
 * read from the system properties rushan.lat and rushan.lng (bd09ll), by default a point in central
 * Rushan; the address is that of the nearest place or stop in the city data.
 */
public class LocationClient {
    public static final String PROP_LAT = "rushan.lat";
    public static final String PROP_LNG = "rushan.lng";
    /** 胜利街, near the city government. */
    static final double DEFAULT_LAT = 36.9152;
    static final double DEFAULT_LNG = 121.5398;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * The option is kept but never read, so each start() gives one bd09ll fix; Baidu repeats per
     * scanSpan and converts to coorType.
     */
    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation fix = currentFix();
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    static BDLocation currentFix() {
        double lat = property(PROP_LAT, DEFAULT_LAT);
        double lng = property(PROP_LNG, DEFAULT_LNG);
        CityData.Address address = CityData.get().addressAt(lat, lng);
        String addr = address == null ? null : "中国" + address.formatted;
        return new BDLocation(lat, lng, 40f, "乳山市", addr, "NetWork location successful!");
    }

    private static double property(String name, double fallback) {
        String value = System.getProperty(name);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
