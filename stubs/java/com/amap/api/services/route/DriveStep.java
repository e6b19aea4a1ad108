// Stand-in for the AMap search SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/** One stretch of a drive path: its road name, its points and its traffic. */
public class DriveStep {
    private final String road;
    private final float distance;
    private final List<LatLonPoint> polyline;
    private final List<TMC> tmcs;

    public DriveStep(String road, float distance, List<LatLonPoint> polyline, List<TMC> tmcs) {
        this.road = road;
        this.distance = distance;
        this.polyline = polyline;
        this.tmcs = tmcs;
    }

    public String getRoad() {
        return road;
    }

    public float getDistance() {
        return distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public List<TMC> getTMCs() {
        return tmcs;
    }
}
