/*
 * Holds one site or park for a map: its name, type, outline text, a single latitude and longitude
 * point, and an address.
 */
package com.bradevik.csl.backeightrounds.bean3;

/**
 * A site or park on the map; coord is "lng,lat;lng,lat…".
 */
public class SiteListBean {
    private String name;
    /**
     * type and address have no getter, so no caller can read them through this class.
     */
    private String type;
    private String coord;
    private double latitude;
    private double longitude;
    private String address;

    public String getName() {
        return name;
    }

    public String getCoord() {
        return coord;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
