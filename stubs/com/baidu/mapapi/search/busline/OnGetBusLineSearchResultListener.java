/* Stand-in for the Baidu Map search SDK (not served): receives bus line results. */
package com.baidu.mapapi.search.busline;

public interface OnGetBusLineSearchResultListener {
    void onGetBusLineResult(BusLineResult result);
}
