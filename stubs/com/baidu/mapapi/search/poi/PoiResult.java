/* Stand-in for the Baidu Map search SDK (not served): one page of POI search results. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    List<PoiInfo> pois;

    /** The page's POIs; null when nothing was found. */
    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
