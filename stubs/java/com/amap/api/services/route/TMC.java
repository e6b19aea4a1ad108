// Stand-in for the AMap search SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/** The traffic on a stretch of a step: a status text such as "畅通" or "未知", and its points. */
public class TMC {
    private final String status;
    private final List<LatLonPoint> polyline;

    public TMC(String status, List<LatLonPoint> polyline) {
        this.status = status;
        this.polyline = polyline;
    }

    public String getStatus() {
        return status;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
