package com.bradevik.commonlib.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.bradevik.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the route overlays: keeps what they put on the map (start and end markers, way-point
 * markers in stationMarkers, polylines) so it can be framed by the camera and removed again.
 * Subclasses set mContext, mAMap and, where they have them, startPoint and endPoint.
 */
public class RouteOverlay {
    /** Padding in pixels around the route when the camera frames it. */
    private static final int SPAN_PADDING = 100;

    protected Context mContext;
    protected AMap mAMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    protected Marker startMarker;
    protected Marker endMarker;
    protected List<Marker> stationMarkers = new ArrayList<>();
    private final List<Polyline> allPolyLines = new ArrayList<>();

    /**
     * Adds the start and end markers at startPoint and endPoint (each only if set).
     */
    protected void addStartAndEndMarker(String startTitle, String endTitle, boolean visible) {
        if (mAMap == null) {
            return;
        }
        if (startPoint != null) {
            startMarker = mAMap.addMarker(new MarkerOptions()
                    .position(startPoint)
                    .icon(getStartBitmapDescriptor())
                    .title(startTitle)
                    .visible(visible));
        }
        if (endPoint != null) {
            endMarker = mAMap.addMarker(new MarkerOptions()
                    .position(endPoint)
                    .icon(getEndBitmapDescriptor())
                    .title(endTitle)
                    .visible(visible));
        }
    }

    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.icon_route_start);
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.icon_route_end);
    }

    /**
     * Way-point markers; subclasses add theirs to stationMarkers.
     */
    protected void addThroughPointMarker() {
    }

    protected void addPolyLine(PolylineOptions options) {
        if (mAMap == null || options == null) {
            return;
        }
        Polyline polyline = mAMap.addPolyline(options);
        if (polyline != null) {
            allPolyLines.add(polyline);
        }
    }

    public LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public float getRouteWidth() {
        return 18f;
    }

    public List<Polyline> getAllPolyLines() {
        return allPolyLines;
    }

    public List<Marker> getStationMarkers() {
        return stationMarkers;
    }

    /**
     * The area covering the start and end points, the way-point markers and every polyline
     * vertex; start or end may be unset (FenceAreaOverlay has neither). Null when there is nothing.
     */
    protected LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        boolean any = false;
        List<LatLng> points = new ArrayList<>();
        points.add(startPoint);
        points.add(endPoint);
        for (Marker marker : stationMarkers) {
            points.add(marker.getPosition());
        }
        for (Polyline polyline : allPolyLines) {
            points.addAll(polyline.getPoints());
        }
        for (LatLng point : points) {
            if (point != null) {
                builder.include(point);
                any = true;
            }
        }
        return any ? builder.build() : null;
    }

    /**
     * Moves the camera so the whole route is visible.
     */
    public void zoomToSpan() {
        if (mAMap == null) {
            return;
        }
        try {
            LatLngBounds bounds = getLatLngBounds();
            if (bounds != null) {
                mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, SPAN_PADDING));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the start and end markers and the polylines; subclasses remove their own markers.
     */
    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        for (Polyline polyline : allPolyLines) {
            polyline.remove();
        }
        allPolyLines.clear();
    }
}
