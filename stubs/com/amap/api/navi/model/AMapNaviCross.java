/* Stand-in for the AMap navigation SDK (not served): a junction close-up image; the stand-in engine never reports one. */
package com.amap.api.navi.model;

public class AMapNaviCross {
}
