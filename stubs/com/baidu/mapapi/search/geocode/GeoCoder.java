/* Stand-in for the Baidu Map search SDK (not served): reverse geocoding, answered from the city data in place of Baidu's servers. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import citydata.CityData;

/** Gives a point the street of the nearest place or stop (and a place's house number within 150 m). */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final ReverseGeoCodeResult result = reverse(CityData.get(), option.location);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener l = listener;
                if (!destroyed && l != null) {
                    l.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    /** RESULT_NOT_FOUND outside the city the data covers. */
    static ReverseGeoCodeResult reverse(CityData data, LatLng location) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        CityData.Address a = location == null ? null : data.addressAt(location.latitude, location.longitude);
        if (a == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = a.province;
        detail.city = a.city;
        detail.district = a.district;
        detail.street = a.street;
        detail.streetNumber = a.streetNumber;
        result.addressDetail = detail;
        result.address = a.formatted;
        result.location = location;
        return result;
    }
}
