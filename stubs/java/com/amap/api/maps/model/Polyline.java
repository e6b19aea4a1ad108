// Stand-in for the AMap 3D map SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

/** A line through points on the map. */
public final class Polyline {
    private static int nextId;

    private final AMap map;
    private final String id = "Polyline" + (++nextId);
    private final PolylineOptions options;
    private boolean removed;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.options = options.copy();
    }

    public String getId() {
        return id;
    }

    /** A copy of what the line is drawn with now. */
    public PolylineOptions getOptions() {
        return options.copy();
    }

    public List<LatLng> getPoints() {
        return options.copy().points;
    }

    public int getColor() {
        return options.color;
    }

    public void setColor(int color) {
        options.color = color;
        map.redraw();
    }

    public float getWidth() {
        return options.width;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            map.removeOverlay(this);
        }
    }
}
