/* Stand-in for the AMap navigation SDK (not served): congestion in cruise mode; the stand-in engine never reports one. */
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}
