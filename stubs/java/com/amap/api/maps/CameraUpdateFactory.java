// Stand-in for the AMap 3D map SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** Camera changes, worked out on the Web-Mercator plane of the map's Projection. */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((map, c) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((map, c) -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((map, c) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    /** Moves the centre of the screen by a number of pixels. */
    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate((map, c) -> {
            Point centre = new Point(Math.round(map.viewWidth() / 2f + xPixel), Math.round(map.viewHeight() / 2f + yPixel));
            return new CameraPosition(map.getProjection().fromScreenLocation(centre), c.zoom, c.tilt, c.bearing);
        });
    }

    /**
     * Centres the bounds and takes the largest zoom that shows them inside the padding. Null bounds
     * (an empty LatLngBounds.Builder) leave the camera where it is.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((map, c) -> {
            if (bounds == null) {
                return c;
            }
            double west = Projection.x(bounds.southwest.longitude);
            double east = Projection.x(bounds.northeast.longitude);
            double north = Projection.y(bounds.northeast.latitude);
            double south = Projection.y(bounds.southwest.latitude);
            double width = Math.max(1, map.viewWidth() - 2 * padding);
            double height = Math.max(1, map.viewHeight() - 2 * padding);
            double scale = Math.min(width / Math.max(east - west, 1e-12), height / Math.max(south - north, 1e-12));
            float zoom = (float) (Math.log(scale / Projection.TILE_SIZE) / Math.log(2));
            LatLng centre = new LatLng(Projection.latitude((north + south) / 2), Projection.longitude((west + east) / 2));
            return new CameraPosition(centre, zoom, c.tilt, c.bearing);
        });
    }
}
