/*
 * Displays a saved route plan, read from the "linebean" extra, on an AMap map. A manual plan is
 * drawn as one DrawRouteOverlay per ";;"-separated segment, and tapping a line recolors the lines
 * and sets which overlay's station markers show. Any other plan is drawn as a single
 * DriveRouteOverLay polyline with waypoint markers. The activity also builds its own marker info
 * windows, splitting a title at "系统识别", and closes the on-screen info windows on a map tap. It
 * forwards the activity lifecycle calls to the MapView.
 */
package com.bradevik.routeplan;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.LatLonPoint;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.bean.CertDetailBean;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.map.DrawRouteOverlay;
import com.bradevik.commonlib.map.DriveRouteOverLay;
import com.bradevik.commonlib.map.WayMarkerObj;
import com.bradevik.commonlib.util.LoggerUtil;

import java.util.ArrayList;
import java.util.List;

public class ZJRouteScanActivity extends BaseActivity implements AMap.InfoWindowAdapter, AMap.OnMapClickListener {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_zjroute_scan;
    }

    AMap aMap;
    @BindView(R2.id.mapview)
    MapView mapView;
    CertDetailBean.RoutePlanBean routePlanBean;

    /**
     * One overlay per drawn segment of a manual route; initDrawRouteOverlay clears and refills it,
     * and the polyline click listener searches it to match the tapped line.
     */
    List<DrawRouteOverlay> drawRouteOverlayList = new ArrayList<>();

    @Override
    protected void initWithBundle(Bundle savedInstanceState) {
        super.initWithBundle(savedInstanceState);
        // The MapView needs onCreate with the saved state before it can render.
        mapView.onCreate(savedInstanceState);
    }

    private boolean isManual;

    @Override
    protected void init() {
        initToolbar("线路规划");
        routePlanBean = getIntent().getParcelableExtra("linebean");
        // Without a plan, isManual stays false and the driving branch draws nothing, because it
        // also requires a plan.
        if (null != routePlanBean) isManual = routePlanBean.isManual();
        if (null == aMap) {
            aMap = mapView.getMap();
        }
        // Rotation is turned off for this map.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMapClickListener(this);
        if (isManual) {
            initDrawRouteOverlay();
        } else {
            initDrivingRouteOverlay();
        }
    }

    private void initDrawRouteOverlay() {
        // Removes lines from an earlier draw so that calling this again does not stack duplicate
        // overlays.
        for (DrawRouteOverlay drawRouteOverlay : drawRouteOverlayList) {
            drawRouteOverlay.removeFromMap();
        }
        drawRouteOverlayList.clear();
        if (null != routePlanBean) {
            String points = routePlanBean.getLinePoints();
            String roadNames = routePlanBean.getRouteRoadName();
            if (TextUtils.isEmpty(points) || !points.contains(";;")) {
                //只有一条线路
                initOneDrawRoute(points, roadNames, true);
            } else {
                String[] pointsArr = points.split(";;");
                // Segments pair with road-name groups by index. For "a;b;;c;d" the segments are
                // "a;b" and "c;d"; the first is the main one, drawn dark green, and a segment
                // without a matching name group gets null.
                String[] roadNamesArr = TextUtils.isEmpty(roadNames) ? new String[0] : roadNames.split(";;");
                for (int i = 0; i < pointsArr.length; i++) {
                    initOneDrawRoute(pointsArr[i], i < roadNamesArr.length ? roadNamesArr[i] : null, i == 0);
                }
            }
        }
        // The listener is set even when nothing was drawn; with an empty overlay list a tap
        // changes nothing.
        aMap.setOnPolylineClickListener(new AMap.OnPolylineClickListener() {
            @Override
            public void onPolylineClick(Polyline polyline) {
                LoggerUtil.d(TAG, "line clicked: " + polyline.getId());
                // polylineList gathers the lines of every overlay so the recoloring below compares
                // them all with the tapped line's id.
                List<Polyline> polylineList = new ArrayList<>();
                for (DrawRouteOverlay drawRouteOverlay : drawRouteOverlayList) {
                    List<Polyline> polylines = drawRouteOverlay.getAllPolyLines();
                    polylineList.addAll(polylines);
                    boolean match = false;
                    //只显示被点击路线的站点marker
                    for (Polyline line1 : polylines) {
                        if (TextUtils.equals(polyline.getId(), line1.getId())) {
                            match = true;
                            break;
                        }
                    }
                    List<Marker> stationMarkers = drawRouteOverlay.getStationMarkers();
                    for (Marker marker : stationMarkers) {
                        marker.setVisible(match);
                    }
                }
                // Colors are set on each line separately, so a segment whose overlay holds several
                // polylines changes as a whole only if the tapped id matches each of them.
                for (Polyline line1 : polylineList) {
                    LoggerUtil.d(TAG, "polyline id: " + polyline.getId() + " ,line id: " + line1.getId());
                    //被点击的线路深绿，其它的浅绿
                    if (TextUtils.equals(polyline.getId(), line1.getId())) {
                        line1.setColor(getResources().getColor(R.color.dark_line_green));
                    } else {
                        line1.setColor(getResources().getColor(R.color.light_line_green));
                    }
                }
            }
        });
    }

    /**
     * Draws one segment. Points are "lon,lat" pairs separated by ";" and road names are matched to
     * them by index; for example "120.1,30.2" becomes LatLonPoint(30.2, 120.1). Points without a
     * name get an empty address. Start and end come from the plan, not the segment, so every
     * segment shares them.
     */
    private void initOneDrawRoute(String points, String roadNames, boolean main) {
        if (TextUtils.isEmpty(points)) return;
        ArrayList<WayMarkerObj> wayMarkerObjList = new ArrayList<>();
        if (!TextUtils.isEmpty(points) && !TextUtils.isEmpty(roadNames)) {
            String[] lonlats = points.split(";");
            String[] names = roadNames.split(";");
            // If there are more names than points, no markers are built and the overlay receives
            // an empty marker list.
            if (lonlats.length >= names.length) {
                for (int i = 0; i < lonlats.length; i++) {
                    WayMarkerObj wayMarkerObj = new WayMarkerObj();
                    String lonlat = lonlats[i];
                    String[] lonlatNums = lonlat.split(",");
                    wayMarkerObj.setLatLonPoint(new LatLonPoint(Double.parseDouble(lonlatNums[1]), Double.parseDouble(lonlatNums[0])));
                    String name = i < names.length ? names[i] : "";
                    wayMarkerObj.setAddress(name);
                    wayMarkerObjList.add(wayMarkerObj);
                }
            }
        }
        // Both start and end locations are needed; if either is empty the segment is skipped
        // entirely and is never added to drawRouteOverlayList.
        if (TextUtils.isEmpty(routePlanBean.getStartPointLocation()) || TextUtils.isEmpty(routePlanBean.getEndPointLocation())) {
            return;
        }
        LatLonPoint startLatlonPoint = new LatLonPoint(Double.parseDouble(routePlanBean.getStartPointLocation().split(",")[1]),
                Double.parseDouble(routePlanBean.getStartPointLocation().split(",")[0]));
        LatLonPoint endLatlonPoint = new LatLonPoint(Double.parseDouble(routePlanBean.getEndPointLocation().split(",")[1]),
                Double.parseDouble(routePlanBean.getEndPointLocation().split(",")[0]));
        DrawRouteOverlay drawRouteOverlay = new DrawRouteOverlay(this, aMap, startLatlonPoint, endLatlonPoint, wayMarkerObjList, main);
        int color = getResources().getColor(main ? R.color.dark_line_green : R.color.light_line_green);
        // Manual lines are drawn 24 wide in the green chosen above; driving routes use 20.
        drawRouteOverlay.addToMap(routePlanBean.getStartPointName(), routePlanBean.getEndPointName(), true, color, 24);
        drawRouteOverlay.zoomToSpan();
        drawRouteOverlayList.add(drawRouteOverlay);
    }

    /**
     * Replaces any earlier driving overlay. Pairs that do not split into exactly two parts are
     * skipped, so "120.1,30.2;bad" yields a single LatLng(30.2, 120.1).
     */
    private void initDrivingRouteOverlay() {
        if (null != drivingRouteOverlay)
            drivingRouteOverlay.removeFromMap();
        if (null != routePlanBean && !TextUtils.isEmpty(routePlanBean.getLinePoints())) {
            ArrayList<LatLng> linePoints = new ArrayList<>();
            String[] ps = routePlanBean.getLinePoints().split(";");
            for (String p : ps) {
                String[] lonlat = p.split(",");
                if (lonlat.length == 2) {
                    linePoints.add(new LatLng(Double.parseDouble(lonlat[1]), Double.parseDouble(lonlat[0])));
                }
            }
            ArrayList<WayMarkerObj> wayMarkerObjList = new ArrayList<>();
            // Waypoints come from the separate wayPoint and wayPointNames fields and are paired by
            // index as in initOneDrawRoute; extra points get empty names, and extra names stop
            // markers from being built at all.
            if (!TextUtils.isEmpty(routePlanBean.getWayPoint()) && !TextUtils.isEmpty(routePlanBean.getWayPointNames())) {
                String[] lonlats = routePlanBean.getWayPoint().split(";");
                String[] names = routePlanBean.getWayPointNames().split(";");
                if (lonlats.length >= names.length) {
                    for (int i = 0; i < lonlats.length; i++) {
                        WayMarkerObj wayMarkerObj = new WayMarkerObj();
                        String lonlat = lonlats[i];
                        String[] lonlatNums = lonlat.split(",");
                        wayMarkerObj.setLatLonPoint(new LatLonPoint(Double.parseDouble(lonlatNums[1]), Double.parseDouble(lonlatNums[0])));
                        String name = i < names.length ? names[i] : "";
                        wayMarkerObj.setAddress(name);
                        wayMarkerObjList.add(wayMarkerObj);
                    }
                }
            }
            drivingRouteOverlay = new DriveRouteOverLay(this, aMap, linePoints, wayMarkerObjList);
            drivingRouteOverlay.addToMap(routePlanBean.getStartPointName(), routePlanBean.getEndPointName(), true, Color.parseColor("#06C37A"), 20);
            drivingRouteOverlay.zoomToSpan();
        }
    }

    /**
     * Null until a driving route has been drawn; initDrivingRouteOverlay checks it so a redraw
     * removes the old overlay first.
     */
    DriveRouteOverLay drivingRouteOverlay;

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive resume, pause, save and destroy along with the activity to
        // render and release its resources.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated for each marker. A title containing "系统识别" is split at it; for
        // example "Road A系统识别" shows "Road A" in red and "系统识别" in the second view. Any other
        // title shows in black, with the second view hidden.
        View infoWindow = LayoutInflater.from(this).inflate(R.layout.view_info_window, null);
        TextView tvRed = infoWindow.findViewById(R.id.tv_info_red);
        TextView tvBlack = infoWindow.findViewById(R.id.tv_info_grey);
        String text = marker.getTitle();
        if (TextUtils.isEmpty(text)) {
            tvRed.setText(text);
            tvRed.setTextColor(getResources().getColor(R.color.text_black));
            tvBlack.setVisibility(View.GONE);
        } else if (text.contains("系统识别")) {
            tvRed.setText(text.substring(0, text.indexOf("系统识别")));
            tvRed.setTextColor(getResources().getColor(R.color.red));
            tvBlack.setVisibility(View.VISIBLE);
            tvBlack.setText(text.substring(text.indexOf("系统识别")));
        } else {
            tvRed.setText(text);
            tvRed.setTextColor(getResources().getColor(R.color.text_black));
            tvBlack.setVisibility(View.GONE);
        }
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // AMap uses this only when getInfoWindow returns null, which it never does here.
        return null;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Only markers currently on screen have their info windows closed.
        List<Marker> markers = aMap.getMapScreenMarkers();
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
    }
}
