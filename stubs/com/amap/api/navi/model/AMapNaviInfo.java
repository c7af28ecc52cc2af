/* Stand-in for the AMap navigation SDK (not served): navigation progress (old form); the stand-in engine never reports one. */
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
