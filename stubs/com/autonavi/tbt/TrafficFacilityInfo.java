/* Stand-in for the AMap navigation engine (not served): a traffic facility (old form); the stand-in engine never reports one. */
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
