/* Stand-in for the Baidu Map search SDK (not served): one direction of a bus line with its stops. */
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class BusLineResult extends SearchResult {
    public static class BusStation {
        private final String title;

        BusStation(String title) {
            this.title = title;
        }

        /** The stop's name. */
        public String getTitle() {
            return title;
        }
    }

    List<BusStation> stations;

    /** Stops in riding order; null when nothing was found. */
    public List<BusStation> getStations() {
        return stations;
    }
}
