package com.bradevik.biz_station_patrol.bean;

import java.util.List;

/**
 * Body of gisservice/v1/geometry/search/site: fences of the given types within distance metres of a point.
 */
public class GeometryRequest {
    private int distance;
    private double latitude;
    private double longitude;
    private List<String> type;
    private int valid;

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }
}
