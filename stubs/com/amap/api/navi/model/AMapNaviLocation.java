/* Stand-in for the AMap navigation SDK (not served): a navigation position fix; the stand-in engine never reports one. */
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
