/*
 * Shows a driving route on an AMap map, either along a path that AMap's route search returned or
 * along a caller's own list of coordinates, with start, end and numbered way point markers. The
 * static plan method parses text coordinates and starts an asynchronous drive search; on success
 * it builds an overlay from the first path and hands it to a listener. addToMap turns the path
 * steps, or the raw list, into one polyline, replaces earlier markers and draws the line.
 * getLatLngBounds spans the start, end and way points, and removeFromMap runs the parent cleanup
 * and removes the way point markers. A visibility flag, set before or after drawing, decides
 * whether way point markers show.
 */
package com.bradevik.commonlib.map;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bradevik.commonlib.R;
import com.bradevik.commonlib.util.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:规划路径，路径途经点标记数字排序
 */

public class DriveRouteOverLay extends RouteOverlay {
    private PolylineOptions mPolylineOptions;
    private DrivePath drivePath;
    private List<WayMarkerObj> throughPointList;
    private boolean throughPointMarkerVisible = true;
    /**
     * Default width reported by getRouteWidth; addToMap does not read it, because its line takes
     * customWidth.
     */
    private float mWidth = 17f;
    /**
     * Holds the raw vertices when built from coordinates; after addToMap with a drive path, it
     * holds that path's points instead.
     */
    private List<LatLng> latLngList;

    public DriveRouteOverLay(
            Context context, AMap amap, DrivePath path,
            LatLonPoint start, LatLonPoint end, List<WayMarkerObj> throughPointList) {
        mContext = context;
        mAMap = amap;
        this.drivePath = path;
        startPoint = AMapUtil.convertToLatLng(start);
        endPoint = AMapUtil.convertToLatLng(end);
        this.throughPointList = throughPointList;
    }

    public DriveRouteOverLay(Context context, AMap amap, List<LatLng> latLngList,
                             List<WayMarkerObj> throughPointList) {
        mContext = context;
        mAMap = amap;
        this.latLngList = latLngList;
        // The first and last coordinates become start and end; an empty list leaves them unset
        // here.
        if (latLngList.size() > 0) {
            startPoint = latLngList.get(0);
            endPoint = latLngList.get(latLngList.size() - 1);
        }
        this.throughPointList = throughPointList;
    }

    /** Receives the overlay of a drive that {@link #plan} had AMap plan. */
    public interface OnPlannedListener {
        void onPlanned(DriveRouteOverLay overlay);
    }

    /**
     * Has AMap plan a drive from start to end ("lng,lat") through the wayPoint points
     * ("lng,lat;lng,lat"), and hands the overlay of its first path to listener. Each way point is
     * a marker named from wayPointNames when there are no more names than points; a point past the
     * last name gets "". A failed search hands nothing.
     */
    public static void plan(final Context context, final AMap amap, RouteSearch search, String start, String end,
                            String wayPoint, String wayPointNames, final OnPlannedListener listener) {
        final List<LatLonPoint> passedByPoints = AMapUtil.getLatPointList(wayPoint);
        final List<WayMarkerObj> markers = new ArrayList<>();
        // A missing or empty name string yields no names, and then no way point markers are built
        // at all, though the search still routes through the points.
        String[] names = TextUtils.isEmpty(wayPointNames) ? new String[0] : wayPointNames.split(";");
        // With three points and two names, the addresses are the two names and then an empty
        // string; three names for two points build no markers.
        if (names.length > 0 && passedByPoints.size() >= names.length) {
            for (int i = 0; i < passedByPoints.size(); i++) {
                WayMarkerObj marker = new WayMarkerObj();
                marker.setLatLonPoint(passedByPoints.get(i));
                marker.setAddress(i < names.length ? names[i] : "");
                markers.add(marker);
            }
        }
        search.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int rCode) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
                // Only the first path of a successful, non-empty result is used; any other outcome
                // calls nothing, so the listener never learns of a failure.
                if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                    // The overlay's endpoints come from the result's start and target positions,
                    // not from the input strings.
                    listener.onPlanned(new DriveRouteOverLay(context, amap, result.getPaths().get(0),
                            result.getStartPos(), result.getTargetPos(), markers));
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int rCode) {
            }
        });
        // Only the first parsed point of start and end is used. The query uses the default driving
        // strategy, routes through the way points, and passes no avoid polygons and an empty
        // avoid-road name.
        search.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(
                AMapUtil.getLatPointList(start).get(0), AMapUtil.getLatPointList(end).get(0)),
                RouteSearch.DrivingDefault, passedByPoints, null, ""));
    }

    @Override
    public float getRouteWidth() {
        return mWidth;
    }

    public void setRouteWidth(float width) {
        this.mWidth = width;
    }


    /**
     * 添加驾车路线添加到地图上显示。
     */
    public void addToMap(String startTitle, String endTitle, boolean isShowStartEndMarker, int customColor, float customWidth) {
        initPolylineOptions(customColor, customWidth);

        try {
            if (mAMap == null) {
                return;
            }

            // A drive path takes precedence; the raw list feeds the line only when no path was
            // given.
            if (latLngList != null && drivePath == null) {
                for (LatLng latLntLng : latLngList) {
                    mPolylineOptions.add(latLntLng);
                }
            }

            if (drivePath != null) {
                // Step polylines are joined in step order into one line, and latLngList is
                // replaced by a fresh list of the same points.
                latLngList = new ArrayList<>();
                List<DriveStep> drivePaths = drivePath.getSteps();
                for (DriveStep step : drivePaths) {
                    List<LatLonPoint> polylinePointList = step.getPolyline();
                    for (LatLonPoint latLonPoint : polylinePointList) {
                        mPolylineOptions.add(convertToLatLng(latLonPoint));
                        latLngList.add(convertToLatLng(latLonPoint));
                    }
                }
            }

            if (startMarker != null) {
                startMarker.remove();
                startMarker = null;
            }
            if (endMarker != null) {
                endMarker.remove();
                endMarker = null;
            }
            // Start and end markers are re-added only after the old ones are gone;
            // addThroughPointMarker replaces the way point markers itself.
            addStartAndEndMarker(startTitle, endTitle, isShowStartEndMarker);
            addThroughPointMarker();
            showPolyline();
            polylineClick();
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    private void polylineClick() {
    }

    private void initPolylineOptions(int customColor, float customWidth) {
        mPolylineOptions = null;
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions
                .color(customColor)
                .width(customWidth);
    }

    private void showPolyline() {
        addPolyLine(mPolylineOptions);
    }

    /**
     * Bounds cover the start, the end and each way point, but not the path vertices between them,
     * so a path that bends outside those points can reach past the box. Start and end must be set,
     * and every way point must have a position.
     */
    @Override
    protected LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        if (throughPointList != null && throughPointList.size() > 0) {
            for (int i = 0; i < throughPointList.size(); i++) {
                b.include(new LatLng(throughPointList.get(i).getLatLonPoint().getLatitude(),
                        throughPointList.get(i).getLatLonPoint().getLongitude()));
            }
        }
        return b.build();
    }

    /**
     * The flag is stored so that markers drawn later use it, and any markers already on the map
     * are updated now.
     */
    public void setThroughPointIconVisibility(boolean visible) {
        try {
            throughPointMarkerVisible = visible;
            if (stationMarkers != null && stationMarkers.size() > 0) {
                for (int i = 0; i < stationMarkers.size(); i++) {
                    stationMarkers.get(i).setVisible(visible);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void addThroughPointMarker() {
        // Old way point markers are removed first, so calling this again replaces them instead of
        // stacking them.
        if (stationMarkers != null) {
            for (Marker old : stationMarkers) {
                old.remove();
            }
            stationMarkers.clear();
        }
        if (throughPointList != null && throughPointList.size() > 0) {
            for (int i = 0; i < throughPointList.size(); i++) {
                WayMarkerObj latlon = throughPointList.get(i);
                LatLonPoint latLonPoint = latlon.getLatLonPoint();
                if (latLonPoint != null) {
                    // A way point without a position gets no marker, yet its index still sets the
                    // label number.
                    Marker marker = mAMap.addMarker(new MarkerOptions()
                            .position(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()))
                            .visible(throughPointMarkerVisible)
                            .icon(getThroughPointBitDes(i))
                            .title(latlon.getAddress()));
                    marker.setObject(latlon);//将该得数据结构绑定到marker上进行携带
                    stationMarkers.add(marker);
                }
            }
        }
    }


    /**
     * 获取途经点标记
     */
    private BitmapDescriptor getThroughPointBitDes(int index) {

        //通过xml文件创建View
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.routeplan_mark_byway, null);

        TextView textView = inflate.findViewById(R.id.tv_marker_byway);
        // Labels count from one, so index 2 shows 3; the inflated view is rendered into the icon
        // bitmap.
        textView.setText(String.valueOf(index + 1));
        return BitmapDescriptorFactory.fromView(inflate);
    }

    @Override
    public void removeFromMap() {
        try {
            // Parent cleanup runs first, then the way point markers are removed, all inside a
            // catch that prints and drops errors.
            super.removeFromMap();
            if (stationMarkers != null && stationMarkers.size() > 0) {
                for (int j = 0; j < stationMarkers.size(); j++) {
                    stationMarkers.get(j).remove();
                }
                stationMarkers.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
