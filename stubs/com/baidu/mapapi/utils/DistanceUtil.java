/* Stand-in for the Baidu Map SDK (not served): distance between two points. */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

import citydata.CityData;

public class DistanceUtil {
    /** Great-circle distance in metres; -1 when a point is missing. */
    public static double getDistance(LatLng p1, LatLng p2) {
        if (p1 == null || p2 == null) {
            return -1;
        }
        return CityData.distance(p1.latitude, p1.longitude, p2.latitude, p2.longitude);
    }
}
