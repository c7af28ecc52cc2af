/* Stand-in for the Baidu Map search SDK (not served): indoor route result (never produced here). */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
