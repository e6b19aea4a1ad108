// Stand-in for the AMap location SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.location;

/** Coordinate arithmetic of the location SDK. */
public class CoordinateConverter {
    /** Great-circle distance in metres (haversine on a sphere of radius 6371 km). */
    public static float calculateLineDistance(DPoint a, DPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
