/*
 * Plain holder with a getter and setter for each of the three fields; it has no logic.
 */
package com.bradevik.biz_application.bean;

import com.amap.api.services.core.LatLonPoint;

/**
 * One address suggestion of the map search: name, address and point.
 */
public class SearchPoiBean {
    private String name;
    private String address;
    /**
     * The map library's point type; it stays null until setPoint is called.
     */
    private LatLonPoint point;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public void setPoint(LatLonPoint point) {
        this.point = point;
    }
}
