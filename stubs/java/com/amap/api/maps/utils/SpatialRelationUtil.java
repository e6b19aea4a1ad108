// Stand-in for the AMap 3D map SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/** Geometry on a line of points. */
public final class SpatialRelationUtil {
    private SpatialRelationUtil() {
    }

    /**
     * The point of the line nearest to the given point, with the index of the line point where its
     * segment starts. Worked on a local plane (longitude scaled by the cosine of the latitude).
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> line, LatLng point) {
        if (line == null || line.isEmpty() || point == null) {
            return null;
        }
        double scale = Math.cos(Math.toRadians(point.latitude));
        int bestIndex = 0;
        LatLng best = line.get(0);
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < line.size(); i++) {
            LatLng a = line.get(i);
            LatLng b = i + 1 < line.size() ? line.get(i + 1) : a;
            double ax = a.longitude * scale;
            double bx = b.longitude * scale;
            double px = point.longitude * scale;
            double dx = bx - ax;
            double dy = b.latitude - a.latitude;
            double lengthSquared = dx * dx + dy * dy;
            double t = lengthSquared == 0 ? 0
                    : Math.max(0, Math.min(1, ((px - ax) * dx + (point.latitude - a.latitude) * dy) / lengthSquared));
            double nx = ax + t * dx;
            double ny = a.latitude + t * dy;
            double distance = (px - nx) * (px - nx) + (point.latitude - ny) * (point.latitude - ny);
            if (distance < bestDistance) {
                bestDistance = distance;
                bestIndex = i;
                best = t == 0 ? a : t == 1 ? b : new LatLng(ny, nx / scale);
            }
        }
        return new Pair<>(bestIndex, best);
    }
}
