/* Stand-in for the Baidu Map search SDK (not served): an end of a transit route result. */
package com.baidu.mapapi.search.core;

public class TransitResultNode {
    private final String cityName;

    public TransitResultNode(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
