/*
 * Mutable record of one bus relative to a station: lat and lon as strings, speed, next stop name,
 * a run flag, site, arrival count, road and direction numbers, and two distances. compareTo orders
 * cars by totalLen, so sorting a list puts the smallest totalLen first.
 */
package kl.enjoy.com.rushan.bean;

import android.support.annotation.NonNull;

public class CarForStation implements Comparable<CarForStation>{
    private String lat;
    private String lon;
    private String busNo;
    private double speed;
    private String nextSiteName;
    private boolean run;
    private int site;
    private int arriveNum;
    private int roadNo;

    /**
     * Uses Double.compare on totalLen, so 120.5 sorts before 300.0 and NaN sorts after every
     * number. Two cars with equal totalLen compare as 0 while equals stays identity-based, so a
     * TreeSet or TreeMap keeps only one of them.
     */
    @Override
    public int compareTo(@NonNull CarForStation station) {
        return Double.compare(this.getTotalLen(), station.getTotalLen());
    }
    public double getTotalLen() {
        return totalLen;
    }

    public void setTotalLen(double totalLen) {
        this.totalLen = totalLen;
    }

    /**
     * Sort key read by compareTo; it is 0.0 until setTotalLen is called, so unset cars sort ahead
     * of any positive distance.
     */
    private double totalLen;

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    private int direct;

    public int getRoadNo() {
        return roadNo;
    }

    public void setRoadNo(int roadNo) {
        this.roadNo = roadNo;
    }




    public double getWillDistance() {
        return willDistance;
    }

    public void setWillDistance(double willDistance) {
        this.willDistance = willDistance;
    }

    private double willDistance;

    public int getArriveNum() {
        return arriveNum;
    }

    public void setArriveNum(int arriveNum) {
        this.arriveNum = arriveNum;
    }



    public int getSite() {
        return site;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean run) {
        this.run = run;
    }

    public String getNextSiteName() {
        return nextSiteName;
    }

    public void setNextSiteName(String nextSiteName) {
        this.nextSiteName = nextSiteName;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public String getBusNo() {
        return busNo;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
