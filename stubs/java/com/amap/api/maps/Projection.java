// Stand-in for the AMap 3D map SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

/**
 * Screen pixels and coordinates, by Web-Mercator arithmetic: the world is 256 * 2^zoom pixels wide,
 * the camera target sits at the centre of the map view. Tilt and bearing are not taken into account.
 */
public final class Projection {
    static final double TILE_SIZE = 256;
    private static final double MAX_LATITUDE = 85.0511287798;

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    /** Longitude to the 0..1 world x. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to the 0..1 world y, 0 at the north. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    static double worldSize(float zoom) {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    public Point toScreenLocation(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        double world = worldSize(camera.zoom);
        double dx = (x(point.longitude) - x(camera.target.longitude)) * world;
        double dy = (y(point.latitude) - y(camera.target.latitude)) * world;
        return new Point((int) Math.round(map.viewWidth() / 2.0 + dx), (int) Math.round(map.viewHeight() / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double world = worldSize(camera.zoom);
        double wx = x(camera.target.longitude) + (point.x - map.viewWidth() / 2.0) / world;
        double wy = y(camera.target.latitude) + (point.y - map.viewHeight() / 2.0) / world;
        return new LatLng(latitude(wy), longitude(wx));
    }

    public VisibleRegion getVisibleRegion() {
        int w = map.viewWidth();
        int h = map.viewHeight();
        LatLng nearLeft = fromScreenLocation(new Point(0, h));
        LatLng nearRight = fromScreenLocation(new Point(w, h));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(w, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
