/*
 * Shows a saved route plan on an AMap map view: init reads the plan from the intent extra
 * "linebean", sets up the map, and builds one of two route overlays from the plan's
 * semicolon-separated "longitude,latitude" strings. The drawn-route path turns line points and
 * road names into waypoint markers between a start and an end point. The driving path passes the
 * parsed line points as a polyline and turns way points and their names into markers. The activity
 * forwards its lifecycle callbacks to the MapView, builds every marker popup itself and hides the
 * popups when the map is tapped.
 */
package com.bradevik.biz_report.activity;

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
import com.amap.api.services.core.LatLonPoint;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.R2;
import com.bradevik.biz_report.bean.ReportDetailBean;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.map.DrawRouteOverlay;
import com.bradevik.commonlib.map.DriveRouteOverLay;
import com.bradevik.commonlib.map.WayMarkerObj;

import java.util.ArrayList;
import java.util.List;

public class PreviewRecordRouteActivity extends BaseActivity implements AMap.InfoWindowAdapter, AMap.OnMapClickListener {

    @BindView(R2.id.mapview)
    MapView mapView;


    private AMap aMap;

    /**
     * Read from the intent in init; null when the extra is absent, and then both overlay builders
     * return without drawing.
     */
    ReportDetailBean.RoutePlanBean routePlanBean;

    /**
     * Set only when routePlanBean was found, and then chooses the drawn-route overlay over the
     * driving one.
     */
    private boolean isManual; //是绘制的线路

    /**
     * Kept so a rebuild can remove the previous overlay from the map before a new one is added.
     */
    DrawRouteOverlay drawRouteOverlay;

    DriveRouteOverLay drivingRouteOverlay;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_preview_record_route;
    }

    @Override
    protected void initWithBundle(Bundle savedInstanceState) {
        super.initWithBundle(savedInstanceState);
        // The MapView gets onCreate with the saved state before its map is used; the lifecycle
        // overrides below forward onResume, onPause, onSaveInstanceState and onDestroy the same
        // way.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        initToolbar("线路规划");
        routePlanBean = getIntent().getParcelableExtra("linebean");
        if (routePlanBean != null) {
            this.isManual = true;
        }
        // The map object is fetched once and reused.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // With this activity as the adapter, getInfoWindow below builds the popup for every
        // marker.
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMapClickListener(this);

        if (isManual) {
            initDrawRouteOverlay();
        } else {
            initDrivingRouteOverlay();
        }

    }

    private void initDrawRouteOverlay(){
        if (drawRouteOverlay != null) {
            drawRouteOverlay.removeFromMap();
        }
        // Nothing is drawn when the plan or its line points are missing; any previous overlay has
        // already been removed above.
        if (routePlanBean == null || TextUtils.isEmpty(routePlanBean.getLinePoints()))
            return;
        //总图
        String lines[] = routePlanBean.getLinePoints().split(";");
        List<LatLng> lineMarkers = new ArrayList<>();
        // Each "lng,lat" pair becomes LatLng(lat, lng), so "104.06,30.67" gives latitude 30.67 and
        // longitude 104.06; entries that don't split into exactly two parts are skipped.
        for (String line : lines) {
            String pointXY[] = line.split(",");
            if (pointXY.length == 2) {
                LatLng point = new LatLng(Double.parseDouble(pointXY[1]), Double.parseDouble(pointXY[0]));
                lineMarkers.add(point);
            }
        }


        ArrayList<WayMarkerObj> wayMarkerObjs = new ArrayList<>();
        if (routePlanBean != null && !TextUtils.isEmpty(routePlanBean.getLinePoints()) && !TextUtils.isEmpty(routePlanBean.getRouteRoadName())) {
            String[] linePoints = routePlanBean.getLinePoints().split(";");
            String[] routeNames = routePlanBean.getRouteRoadName().split(";");
            // Markers are built only when there are at least as many points as names; points past
            // the last name get an empty address, so three points and two names give the third
            // marker "". With more names than points, no markers are built.
            if (linePoints.length >= routeNames.length) {
                for (int i = 0; i < linePoints.length; i++) {
                    WayMarkerObj wayMarkerObj = new WayMarkerObj();
                    String[] lineXY = linePoints[i].split(",");
                    wayMarkerObj.setLatLonPoint(new LatLonPoint(Double.parseDouble(lineXY[1]), Double.parseDouble(lineXY[0])));
                    String address = (i < routeNames.length ? routeNames[i] : "");
                    wayMarkerObj.setAddress(address);
                    wayMarkerObjs.add(wayMarkerObj);
                }
            }
        }

        // Both endpoints are required; if either is empty the method returns before any overlay is
        // created.
        if (TextUtils.isEmpty(routePlanBean.getStartPointLocation()) || TextUtils.isEmpty(routePlanBean.getEndPointLocation()))
            return;
        // Endpoints use the same longitude-first order, so index 1 is the latitude.
        LatLonPoint start = new LatLonPoint(Double.parseDouble(routePlanBean.getStartPointLocation().split(",")[1]),
                Double.parseDouble(routePlanBean.getStartPointLocation().split(",")[0]));
        LatLonPoint end = new LatLonPoint(Double.parseDouble(routePlanBean.getEndPointLocation().split(",")[1]),
                Double.parseDouble(routePlanBean.getEndPointLocation().split(",")[0]));

        // addToMap labels the endpoints with the plan's start and end names and draws in light
        // green at width 24f, and zoomToSpan is then called on the overlay.
        drawRouteOverlay = new DrawRouteOverlay(this, aMap, start, end, wayMarkerObjs, true);
        drawRouteOverlay.addToMap(routePlanBean.getStartPointName(),
                routePlanBean.getEndPointName(), true, getResources().getColor(R.color.light_line_green), 24f);
        drawRouteOverlay.zoomToSpan();
    }

    /**
     * Unlike the drawn route, this passes every parsed line point to DriveRouteOverLay, and its
     * markers come from the plan's way points and way point names.
     */
    private void initDrivingRouteOverlay() {
        if (drivingRouteOverlay != null) {
            drivingRouteOverlay.removeFromMap();
        }
        if (routePlanBean == null || TextUtils.isEmpty(routePlanBean.getLinePoints()))
            return;
        //总图
        String lines[] = routePlanBean.getLinePoints().split(";");
        List<LatLng> lineMarkers = new ArrayList<>();
        for (String line : lines) {
            String pointXY[] = line.split(",");
            if (pointXY.length == 2) {
                LatLng point = new LatLng(Double.parseDouble(pointXY[1]), Double.parseDouble(pointXY[0]));
                lineMarkers.add(point);
            }
        }
        //所有标记物,除起点终点外
        ArrayList<WayMarkerObj> wayMarkerObjs = new ArrayList<>();
        if (routePlanBean != null && !TextUtils.isEmpty(routePlanBean.getWayPoint()) && !TextUtils.isEmpty(routePlanBean.getWayPointNames())) {
            String[] wayPoints = routePlanBean.getWayPoint().split(";");
            String[] wayPointNames = routePlanBean.getWayPointNames().split(";");
            // Same pairing rule as the drawn route: names fill markers in order, and extra points
            // get an empty address.
            if (wayPoints.length >= wayPointNames.length) {
                for (int i = 0; i < wayPoints.length; i++) {
                    WayMarkerObj wayMarkerObj = new WayMarkerObj();
                    String[] wayPointXY = wayPoints[i].split(",");
                    wayMarkerObj.setLatLonPoint(new LatLonPoint(Double.parseDouble(wayPointXY[1]), Double.parseDouble(wayPointXY[0])));
                    String address = (i < wayPointNames.length ? wayPointNames[i] : "");
                    wayMarkerObj.setAddress(address);
                    wayMarkerObjs.add(wayMarkerObj);
                }
            }
        }
        drivingRouteOverlay = new DriveRouteOverLay(this, aMap, lineMarkers, wayMarkerObjs);
        drivingRouteOverlay.addToMap(routePlanBean.getStartPointName(),
                routePlanBean.getEndPointName(), true, getResources().getColor(R.color.light_line_green), 24f);
        drivingRouteOverlay.zoomToSpan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mapView.onSaveInstanceState(savedInstanceState);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Inflates view_info_window. A title containing "系统识别" is split at its first occurrence: the
     * text before it goes red, and the rest, starting with that text, goes into the grey view, so
     * "Gate 3系统识别" shows red "Gate 3". Any other title, an empty one included, shows in black with
     * the grey view hidden.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_info_window, null);
        TextView tvInfoRed = view.findViewById(R.id.tv_info_red);
        TextView tvInfoGrey = view.findViewById(R.id.tv_info_grey);
        String infoText = marker.getTitle();
        if (TextUtils.isEmpty(infoText)) {
            tvInfoRed.setText(infoText);
            tvInfoRed.setTextColor(getResources().getColor(R.color.text_black));
            tvInfoGrey.setVisibility(View.GONE);
        } else if (infoText.contains("系统识别")) {
            tvInfoRed.setText(infoText.substring(0, infoText.indexOf("系统识别")));
            tvInfoRed.setTextColor(getResources().getColor(R.color.red));
            tvInfoGrey.setVisibility(View.VISIBLE);
            tvInfoGrey.setText(infoText.substring(infoText.indexOf("系统识别")));
        } else {
            tvInfoRed.setText(infoText);
            tvInfoRed.setTextColor(getResources().getColor(R.color.text_black));
            tvInfoGrey.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Returning null leaves the whole popup to getInfoWindow.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * A tap anywhere on the map closes the info windows of all markers currently on screen.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        for (Marker marker : aMap.getMapScreenMarkers())
            marker.hideInfoWindow();
    }
}
