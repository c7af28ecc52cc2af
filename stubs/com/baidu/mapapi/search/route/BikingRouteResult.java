/* Stand-in for the Baidu Map search SDK (not served): cycling route result (never produced here). */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
