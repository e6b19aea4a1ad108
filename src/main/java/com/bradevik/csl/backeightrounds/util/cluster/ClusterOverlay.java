package com.bradevik.csl.backeightrounds.util.cluster;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows vehicles on the map, merging those whose markers lie within clusterSize pixels of a
 * cluster's first vehicle into one marker with their count. It becomes the map's camera and
 * marker listener: every finished camera move merges again (and is passed on to the camera
 * listener set here), and a tap on one of its markers calls the cluster click listener. With
 * clustering off (setOpenCluster(false)) every vehicle gets its own marker.
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    public interface OnCameraChangeListener {
        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    private final AMap aMap;
    private final List<ClusterItem> items;
    private final int clusterSize;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private boolean openCluster;
    private ClusterRender clusterRender;
    private ClusterClickListener clusterClickListener;
    private OnCameraChangeListener cameraChangeListener;

    /**
     * The markers are first drawn once the calling code has returned (on the main looper), so the
     * renderer set right after construction is used.
     */
    public ClusterOverlay(AMap aMap, List<ClusterItem> items, int clusterSize, Context context, boolean openCluster) {
        this.aMap = aMap;
        this.items = items;
        this.clusterSize = clusterSize;
        this.openCluster = openCluster;
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        handler.post(this::assignClusters);
    }

    public void setClusterRenderer(ClusterRender render) {
        clusterRender = render;
    }

    public void setOnClusterClickListener(ClusterClickListener listener) {
        clusterClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /**
     * Turns merging on or off and redraws the markers.
     */
    public void setOpenCluster(boolean openCluster) {
        if (this.openCluster != openCluster) {
            this.openCluster = openCluster;
            assignClusters();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        assignClusters();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!(marker.getObject() instanceof Cluster)) {
            return false;
        }
        if (clusterClickListener != null) {
            clusterClickListener.onClick(marker, ((Cluster) marker.getObject()).items);
        }
        return true;
    }

    /**
     * Replaces the markers with one per cluster at the current zoom.
     */
    private void assignClusters() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        Projection projection = aMap.getProjection();
        List<Cluster> clusters = new ArrayList<>();
        for (ClusterItem item : items) {
            Point point = projection.toScreenLocation(item.getPosition());
            Cluster found = null;
            if (openCluster) {
                for (Cluster cluster : clusters) {
                    double distance = Math.hypot(point.x - cluster.point.x, point.y - cluster.point.y);
                    if (distance <= clusterSize) {
                        found = cluster;
                        break;
                    }
                }
            }
            if (found == null) {
                found = new Cluster(item.getPosition(), point);
                clusters.add(found);
            }
            found.items.add(item);
        }
        for (Cluster cluster : clusters) {
            MarkerOptions options = new MarkerOptions().anchor(0.5f, 0.5f).position(cluster.position);
            if (clusterRender != null) {
                ClusterItem first = cluster.items.get(0);
                options.icon(BitmapDescriptorFactory.fromView(cluster.items.size() == 1
                        ? clusterRender.getSingleClusterView(first.getState(), first.getHeading(), first.getLicenseNum())
                        : clusterRender.getMulClusterView(cluster.items.size())));
            }
            Marker marker = aMap.addMarker(options);
            marker.setObject(cluster);
            markers.add(marker);
        }
    }

    /**
     * Vehicles shown as one marker at the first one's position.
     */
    private static class Cluster {
        final LatLng position;
        final Point point;
        final List<ClusterItem> items = new ArrayList<>();

        Cluster(LatLng position, Point point) {
            this.position = position;
            this.point = point;
        }
    }
}
