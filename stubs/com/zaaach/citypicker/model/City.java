/* Stand-in for the (modified) zaaach CityPicker library (not served): a city with its name, pinyin and "latitude,longitude" location. */
package com.zaaach.citypicker.model;

import java.io.Serializable;

public class City implements Serializable {
    private String name;
    private String pinyin;
    private String location;

    public City() {
    }

    public City(String name, String pinyin, String location) {
        this.name = name;
        this.pinyin = pinyin;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /** "latitude,longitude", e.g. "36.925660,121.550935". */
    public String getLatLng() {
        return location;
    }

    public void setLatLng(String location) {
        this.location = location;
    }
}
