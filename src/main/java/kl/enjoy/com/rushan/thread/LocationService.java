/*
 * A started service that starts the Baidu location client, writes the first location it reports
 * into prefs and then stops itself. onCreate makes and configures the client, onStartCommand
 * starts it, and onDestroy unregisters the listener and stops the client.
 */
package kl.enjoy.com.rushan.thread;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import kl.enjoy.com.rushan.util.PrefsHelper;

/**
 * Takes one location fix at start-up and saves it as the current position (prefs current_latitude,
 * current_longitude, current_addres, current_city), then stops.
 */
public class LocationService extends Service {

    private LocationClient locationClient;

    private final BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix writes nothing but still stops the service, so the previously saved
            // position stays in prefs.
            if (bdLocation != null) {
                PrefsHelper prefs = PrefsHelper.getInstance();
                prefs.putFloat("current_latitude", (float) bdLocation.getLatitude());
                prefs.putFloat("current_longitude", (float) bdLocation.getLongitude());
                prefs.putString("current_addres", bdLocation.getAddrStr());
                // Latitude, longitude and address are overwritten on every fix, but the city is
                // replaced only when known, so an empty city keeps the last saved one.
                if (!TextUtils.isEmpty(bdLocation.getCity())) {
                    prefs.putString("current_city", bdLocation.getCity());
                }
            }
            stopSelf();
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Made once per service instance in onCreate; onStartCommand only starts it.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll gives Baidu-system latitude and longitude in degrees, the values saved above.
        option.setCoorType("bd09ll");
        // Asks for a fix every 1000 ms, but the listener stops the service on the first one.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        locationClient.start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Releases the listener and client made in onCreate, so no further fixes are delivered
        // once the service is gone.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
