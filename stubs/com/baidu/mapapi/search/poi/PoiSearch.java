/* Stand-in for the Baidu Map search SDK (not served): POI search, answered from the city data in place of Baidu's servers. */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import citydata.CityData;

/**
 * Keyword search over the city's stops (BUS_STATION), line directions (BUS_LINE) and places
 * (POINT), in a city or around a point. Results reach the listener on the main thread.
 */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        // The search runs synchronously on the calling thread, and only the delivery is posted.
        // The SDK instead sends the request to Baidu's servers and returns at once.
        deliver(inCity(CityData.get(), option.city, option.keyword, option.pageCapacity, option.pageNum));
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        deliver(nearby(CityData.get(), option.keyword, option.location, option.radius, option.sortType, option.pageCapacity, option.pageNum));
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private void deliver(final PoiResult result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnGetPoiSearchResultListener l = listener;
                if (!destroyed && l != null) {
                    l.onGetPoiResult(result);
                }
            }
        });
    }

    static PoiResult inCity(CityData data, String city, String keyword, int pageCapacity, int pageNum) {
        List<PoiInfo> all = new ArrayList<>();
        // A city other than the data's own yields an empty page with RESULT_NOT_FOUND. The SDK can
        // search any city it serves.
        if (data.isCity(city)) {
            for (CityData.Hit hit : data.search(keyword)) {
                all.add(toPoi(data, hit));
            }
        }
        return page(all, pageCapacity, pageNum);
    }

    static PoiResult nearby(final CityData data, String keyword, final LatLng center, int radius, PoiSortType sortType,
                            int pageCapacity, int pageNum) {
        List<CityData.Hit> hits = new ArrayList<>();
        if (center != null) {
            for (CityData.Hit hit : data.search(keyword)) {
                if (hit.point != null && CityData.distance(center.latitude, center.longitude, hit.point.lat, hit.point.lng) <= radius) {
                    hits.add(hit);
                }
            }
        }
        // With comprehensive order, hits keep the order that CityData.search returns them in, not
        // a server-side ranking.
        if (sortType == PoiSortType.distance_from_near_to_far) {
            Collections.sort(hits, (a, b) -> Double.compare(
                    CityData.distance(center.latitude, center.longitude, a.point.lat, a.point.lng),
                    CityData.distance(center.latitude, center.longitude, b.point.lat, b.point.lng)));
        }
        List<PoiInfo> all = new ArrayList<>();
        for (CityData.Hit hit : hits) {
            all.add(toPoi(data, hit));
        }
        return page(all, pageCapacity, pageNum);
    }

    private static PoiResult page(List<PoiInfo> all, int pageCapacity, int pageNum) {
        PoiResult result = new PoiResult();
        int size = pageCapacity > 0 ? pageCapacity : 10;
        int from = Math.max(0, pageNum) * size;
        if (from >= all.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        result.pois = new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        return result;
    }

    private static PoiInfo toPoi(CityData data, CityData.Hit hit) {
        PoiInfo poi = new PoiInfo();
        poi.city = data.city;
        if (hit.kind == CityData.Hit.LINE) {
            CityData.Direction d = hit.direction;
            CityData.Stop first = data.findStop(d.firstStop());
            poi.type = PoiInfo.POITYPE.BUS_LINE;
            poi.name = d.getLine().name;
            poi.uid = d.uid;
            poi.address = d.firstStop() + "-" + d.lastStop();
            poi.location = new LatLng(first.lat, first.lng);
        } else if (hit.kind == CityData.Hit.STOP) {
            StringBuilder lines = new StringBuilder();
            for (CityData.Line l : data.linesAtStop(hit.point.name)) {
                if (lines.length() > 0) {
                    lines.append(';');
                }
                lines.append(l.name);
            }
            poi.type = PoiInfo.POITYPE.BUS_STATION;
            poi.name = hit.point.name;
            poi.uid = hit.point.uid;
            poi.address = lines.toString();
            poi.location = new LatLng(hit.point.lat, hit.point.lng);
        } else {
            CityData.Place p = (CityData.Place) hit.point;
            poi.type = PoiInfo.POITYPE.POINT;
            poi.name = p.name;
            poi.uid = p.uid;
            poi.address = p.street + p.streetNumber;
            poi.location = new LatLng(p.lat, p.lng);
        }
        return poi;
    }
}
