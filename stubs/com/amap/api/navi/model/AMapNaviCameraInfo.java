/* Stand-in for the AMap navigation SDK (not served): a traffic camera on the route; the stand-in engine never reports one. */
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
