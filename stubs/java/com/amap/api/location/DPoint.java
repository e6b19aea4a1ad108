// Stand-in for the AMap location SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.location;

/** A latitude/longitude pair of the location SDK. */
public class DPoint {
    private final double latitude;
    private final double longitude;

    public DPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
