/* Stand-in for the Baidu Map search SDK (not served): the bus taken on one step of a route. */
package com.baidu.mapapi.search.core;

public class BusInfo {
    private String name;
    private int type;
    private String departureStation;
    private String arriveStation;
    private int stopNum;

    /** Line name, e.g. "1路". */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** 0 bus, 1 subway. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Boarding stop, named with a trailing "站". */
    public String getDepartureStation() {
        return departureStation;
    }

    public void setDepartureStation(String departureStation) {
        this.departureStation = departureStation;
    }

    public String getArriveStation() {
        return arriveStation;
    }

    public void setArriveStation(String arriveStation) {
        this.arriveStation = arriveStation;
    }

    /** Stops ridden: alighting index minus boarding index. */
    public int getStopNum() {
        return stopNum;
    }

    public void setStopNum(int stopNum) {
        this.stopNum = stopNum;
    }
}
