/* Stand-in for the Baidu Map search SDK (not served): public-transport route plans between two ends. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.TransitResultNode;

import java.util.List;

public class MassTransitRouteResult extends SearchResult {
    List<MassTransitRouteLine> routeLines;
    TransitResultNode origin;

    /** The plans in order of recommendation; null when there are none. */
    public List<MassTransitRouteLine> getRouteLines() {
        return routeLines;
    }

    public TransitResultNode getOrigin() {
        return origin;
    }
}
