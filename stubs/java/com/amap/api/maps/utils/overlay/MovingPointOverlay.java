// Stand-in for the AMap 3D map SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves a marker along a line at an even speed over a total duration, in steps on the main Looper,
 * telling the MoveListener the distance still to go (metres) as a move starts and after each step.
 */
public class MovingPointOverlay {
    private static final long STEP_MS = 100;

    public interface MoveListener {
        void move(double distance);
    }

    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private final List<Double> distances = new ArrayList<>();
    private long totalDurationMs = 10000;
    private long elapsedMs;
    private long startedAt;
    private MoveListener listener;
    private boolean moving;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            long elapsed = elapsedMs + SystemClock.uptimeMillis() - startedAt;
            double total = distances.isEmpty() ? 0 : distances.get(distances.size() - 1);
            double travelled = elapsed <= 0 ? 0 : totalDurationMs <= 0 ? total : total * Math.min(1.0, (double) elapsed / totalDurationMs);
            marker.setPosition(pointAt(travelled));
            if (listener != null) {
                listener.move(total - travelled);
            }
            if (travelled < total) {
                handler.postDelayed(this, STEP_MS);
            } else {
                moving = false;
                elapsedMs = 0;
            }
        }
    };

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    public void setPoints(List<LatLng> points) {
        stopMove();
        elapsedMs = 0;
        this.points.clear();
        this.points.addAll(points);
        distances.clear();
        double sum = 0;
        for (int i = 0; i < this.points.size(); i++) {
            if (i > 0) {
                sum += distance(this.points.get(i - 1), this.points.get(i));
            }
            distances.add(sum);
        }
        if (!this.points.isEmpty()) {
            marker.setPosition(this.points.get(0));
        }
    }

    /** The time the whole line takes, in seconds. */
    public void setTotalDuration(int seconds) {
        totalDurationMs = seconds * 1000L;
    }

    public void setMoveListener(MoveListener listener) {
        this.listener = listener;
    }

    /** Starts, or goes on from where stopMove left off. */
    public void startSmoothMove() {
        if (!moving && points.size() > 1) {
            moving = true;
            startedAt = SystemClock.uptimeMillis();
            step.run();
        }
    }

    public void stopMove() {
        if (moving) {
            moving = false;
            elapsedMs += SystemClock.uptimeMillis() - startedAt;
            handler.removeCallbacks(step);
        }
    }

    public void setPosition(LatLng position) {
        marker.setPosition(position);
    }

    public void setRotate(float rotate) {
        marker.setRotateAngle(rotate);
    }

    public void setVisible(boolean visible) {
        marker.setVisible(visible);
    }

    public void removeMarker() {
        stopMove();
        marker.remove();
    }

    /** Stops the move for good: no step reaches the listener after this. */
    public void destroy() {
        stopMove();
        listener = null;
    }

    private LatLng pointAt(double travelled) {
        for (int i = 1; i < points.size(); i++) {
            if (travelled <= distances.get(i)) {
                double length = distances.get(i) - distances.get(i - 1);
                double t = length == 0 ? 1 : (travelled - distances.get(i - 1)) / length;
                LatLng a = points.get(i - 1);
                LatLng b = points.get(i);
                return new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
            }
        }
        return points.get(points.size() - 1);
    }

    /** Great-circle distance in metres (haversine). */
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
