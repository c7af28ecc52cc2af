/* Stand-in for the Baidu Map search SDK (not served): one point of interest (place, bus stop or bus line). */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public enum POITYPE {
        POINT,
        BUS_STATION,
        BUS_LINE,
        SUBWAY_STATION,
        SUBWAY_LINE
    }

    public String name;
    public String uid;
    /** For a bus stop, the lines that serve it joined by ";". */
    public String address;
    public String city;
    public LatLng location;
    public POITYPE type;
}
