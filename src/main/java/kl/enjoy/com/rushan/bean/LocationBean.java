package kl.enjoy.com.rushan.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * A place (station, POI or the user's position) passed between the route screens in bundles.
 * Instances sort by distance in ascending order.
 */
public class LocationBean implements Serializable, Comparable<LocationBean> {

    private String name;
    private String city;
    private String addrStr;
    private String uid;
    private double latitude;
    private double longitude;
    /**
     * Whole metres from the current position; only set before sorting.
     */
    private int distance;

    @Override
    public int compareTo(@NonNull LocationBean bean) {
        // Integer.compare is used rather than subtraction, which cannot overflow for extreme
        // values.
        return Integer.compare(this.distance, bean.distance);
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getUid() {
        return uid;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Only needed before sorting; other uses ignore it.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }
}
