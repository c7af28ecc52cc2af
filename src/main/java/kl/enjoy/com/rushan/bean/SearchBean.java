/*
 * Holds one place from the search history: its city, name, address, coordinates and uid, plus an
 * optional type set only through the longer constructor. The fields are set only by the
 * constructors and read through getters.
 */
package kl.enjoy.com.rushan.bean;

/**
 * A search-history row read from the local database. type holds a PoiInfo.POITYPE as text and is
 * null for destination history.
 */
public class SearchBean {

    private String city;
    private String name;
    private double longitude;
    private double latitude;
    private String address;
    private String uid;
    private String type;

    /**
     * Leaves type null, the form used for destination history.
     */
    public SearchBean(String city, String name, double longitude, double latitude, String address, String uid) {
        this.city = city;
        this.name = name;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
        this.uid = uid;
    }

    /**
     * Delegates to the six-argument constructor so both set the shared fields the same way, then
     * adds type.
     */
    public SearchBean(String city, String name, double longitude, double latitude, String address, String uid, String type) {
        this(city, name, longitude, latitude, address, uid);
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getAddress() {
        return address;
    }

    public String getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }
}
