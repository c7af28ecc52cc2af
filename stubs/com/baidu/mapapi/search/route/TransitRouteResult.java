/* Stand-in for the Baidu Map search SDK (not served): in-city transit route result (never produced here). */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
