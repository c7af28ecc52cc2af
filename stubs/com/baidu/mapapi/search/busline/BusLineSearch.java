/* Stand-in for the Baidu Map search SDK (not served): bus line look-up by uid, answered from the city data in place of Baidu's servers. */
package com.baidu.mapapi.search.busline;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

import citydata.CityData;

public class BusLineSearch {
    private OnGetBusLineSearchResultListener listener;
    private boolean destroyed;

    private BusLineSearch() {
    }

    public static BusLineSearch newInstance() {
        return new BusLineSearch();
    }

    public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchBusLine(BusLineSearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final BusLineResult result = lookUp(CityData.get(), option.city, option.uid);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnGetBusLineSearchResultListener l = listener;
                if (!destroyed && l != null) {
                    l.onGetBusLineResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    /** The stops of the line direction with this uid (a BUS_LINE PoiInfo's uid); RESULT_NOT_FOUND for another city or an unknown uid. */
    static BusLineResult lookUp(CityData data, String city, String uid) {
        BusLineResult result = new BusLineResult();
        CityData.Direction d = data.isCity(city) && uid != null ? data.findDirection(uid) : null;
        if (d == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        result.stations = new ArrayList<>();
        for (String stop : d.stops) {
            result.stations.add(new BusLineResult.BusStation(stop));
        }
        return result;
    }
}
