/* Stand-in for the AMap navigation SDK (not served): lane information; the stand-in engine never reports one. */
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
