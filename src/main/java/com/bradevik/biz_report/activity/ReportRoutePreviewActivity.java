/*
 * Shows two routes on an AMap map: the inspection plan route passed in the intent and a
 * certificate route fetched from the server by certId. init reads the intent extras, then
 * initWithBundle prepares the map and draws the plan route at once while the certificate query
 * runs. The response is kept in certRouteBean and drawn by showCertRoute, either as a drawn route
 * or as a planned drive route. The two tabs flip isSchedule, which wipes the map and redraws both
 * routes so that the selected one is dark green and the other light green. The detail buttons pass
 * a copy of the plan route and the certificate route to RouteDetailActivity, and the activity's
 * lifecycle steps are forwarded to the MapView.
 */
package com.bradevik.biz_report.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.R2;
import com.bradevik.biz_report.bean.CertRouteBean;
import com.bradevik.biz_report.bean.ReportDetailBean;
import com.bradevik.biz_report.bean.ReportSaveBean;
import com.bradevik.biz_report.net.ReportApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.map.DrawRouteOverlay;
import com.bradevik.commonlib.map.DriveRouteOverLay;
import com.bradevik.commonlib.map.WayMarkerObj;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReportRoutePreviewActivity extends BaseActivity {

    @BindView(R2.id.mapview)
    MapView mapView;
    @BindView(R2.id.tv_schedule_route)
    TextView tvScheduleRoute;
    @BindView(R2.id.tv_cert_route)
    TextView tvCertRoute;
    private String certId;
    /**
     * Plan route from the intent. If it is null or its linePoints are empty, no plan route is
     * drawn and the detail buttons do nothing.
     */
    private ReportDetailBean.RoutePlanBean routePlanBean;
    private com.bradevik.commonlib.map.DrawRouteOverlay scheduleOverlay;
    private DrawRouteOverlay certOverlay;
    /**
     * Certificate route overlay built from linePoints or from an AMap drive search. It is kept so
     * that a searched route can be drawn again after aMap.clear() without a new search.
     */
    private DriveRouteOverLay certPlanOverlay;
    private AMap aMap;
    private RouteSearch routeSearch;
    /**
     * True while the plan-route tab is selected. It decides which route is drawn dark green as the
     * selected one and which light green; it starts true, so the plan route is first.
     */
    private boolean isSchedule = true;
    private CertRouteBean certRouteBean;
    private boolean isManual;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_route_preview;
    }

    /**
     * One handler serves all four clickable views. The two tabs only set isSchedule and redraw,
     * and the detail text and icon share the last branch.
     */
    @OnClick({R2.id.tv_schedule_route, R2.id.tv_cert_route, R2.id.tv_cert_detail, R2.id.imv_open_detail})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.tv_schedule_route) {
            isSchedule = true;
            changeRouteType();
        } else if (view.getId() == R.id.tv_cert_route) {
            isSchedule = false;
            changeRouteType();
        } else if (view.getId() == R.id.tv_cert_detail || view.getId() == R.id.imv_open_detail) {
            // Details need a plan route with line points, otherwise the click is ignored.
            // certRouteBean is passed as it is and may still be null if the query has not
            // answered.
            if (routePlanBean == null || TextUtils.isEmpty(routePlanBean.getLinePoints())) {
                return;
            }
            Intent intent = new Intent(this, RouteDetailActivity.class);
            intent.putExtra("linebean", getSaveRoute(routePlanBean));
            intent.putExtra("certRouteBean", certRouteBean);
            intent.putExtra("isCommitShow", false);
            // 101 is the request code that identifies this call when RouteDetailActivity returns.
            startActivityForResult(intent, 101);
        }
    }

    /**
     * Copies the plan route field by field into the save bean type that RouteDetailActivity
     * receives as "linebean". A null input gives a null result, and each field keeps the
     * original's value, whether null or empty.
     */
    private ReportSaveBean.RoutePlanBean getSaveRoute(ReportDetailBean.RoutePlanBean originBean) {
        ReportSaveBean.RoutePlanBean routePlanBean;
        if (originBean != null) {
            routePlanBean = new ReportSaveBean.RoutePlanBean();
            routePlanBean.setId(originBean.getId());
            routePlanBean.setCertId(originBean.getCertId());
            routePlanBean.setEndPointLocation(originBean.getEndPointLocation());
            routePlanBean.setEndPointName(originBean.getEndPointName());
            routePlanBean.setStartPointLocation(originBean.getStartPointLocation());
            routePlanBean.setStartPointName(originBean.getStartPointName());
            routePlanBean.setWayPointNames(originBean.getWayPointNames());
            routePlanBean.setSpeedLimitValue(originBean.getSpeedLimitValue());
            routePlanBean.setRouteRoadName(originBean.getRouteRoadName());
            routePlanBean.setObjectType(originBean.getObjectType());
            routePlanBean.setPolygonId(originBean.getPolygonId());
            routePlanBean.setObjectId(originBean.getObjectId());
            routePlanBean.setName(originBean.getName());
            routePlanBean.setLineWidthValue(originBean.getLineWidthValue());
            routePlanBean.setLinePoints(originBean.getLinePoints());
        } else {
            routePlanBean = null;
        }
        return routePlanBean;
    }

    @Override
    protected void init() {
        initToolbar("线路规划");
        // These extras must be read before initWithBundle runs, because showRouteLine and
        // queryCertRoute use routePlanBean and certId at once.
        certId = getIntent().getStringExtra("certId");
        routePlanBean = getIntent().getParcelableExtra("routePlanBean");
        isManual = getIntent().getBooleanExtra("isManual", false);
    }

    @Override
    protected void initWithBundle(Bundle savedInstanceState) {
        super.initWithBundle(savedInstanceState);
        // AMap needs the MapView to get onCreate, with the saved state, before getMap is used; the
        // other lifecycle calls are forwarded at the end of the class.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Zoom buttons, tilt and rotation are turned off, so the map stays flat and unrotated and
        // is zoomed by pinch gestures.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // A single RouteSearch is made here and reused by certRoutePlan for every drive search.
        routeSearch = new RouteSearch(this);
        // The plan route is drawn right away. The certificate route is drawn only after the query
        // below answers.
        showRouteLine();
        queryCertRoute();
    }

    //切换规划路线
    private void changeRouteType() {
        // The selected tab's text takes main_color and the other tab's text takes text_black.
        if (isSchedule) {
            tvScheduleRoute.setTextColor(getResources().getColor(R.color.main_color));
            tvCertRoute.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            tvScheduleRoute.setTextColor(getResources().getColor(R.color.text_black));
            tvCertRoute.setTextColor(getResources().getColor(R.color.main_color));
        }
        // clear removes every overlay and marker, so both routes are drawn again in colours that
        // match the new isSchedule. showCertRoute does nothing while certRouteBean is still null.
        aMap.clear();
        showCertRoute();
        showRouteLine();
    }

    //巡检计划路线规划
    private void showRouteLine() {
        // The earlier plan overlay is removed first so that redraws never stack on each other.
        if (scheduleOverlay != null) {
            scheduleOverlay.removeFromMap();
        }
        if (routePlanBean != null && (!TextUtils.isEmpty(routePlanBean.getLinePoints()))) {
            // linePoints holds points as "lon,lat" joined by ";", and each point is turned around
            // to latitude first: "120.1,30.2" becomes latitude 30.2, longitude 120.1. Entries
            // without exactly two parts are skipped in this loop.
            String[] splits = routePlanBean.getLinePoints().split(";");
            ArrayList<LatLng> polygons = new ArrayList<>();
            for (String temp : splits) {
                String[] tmpLocations = temp.split(",");
                if (tmpLocations.length == 2) {
                    polygons.add(new LatLng(Double.valueOf(tmpLocations[1]), Double.valueOf(tmpLocations[0])));
                }
            }
            ArrayList<WayMarkerObj> wayMarkerObjs = new ArrayList<>();
            if (!TextUtils.isEmpty(routePlanBean.getLinePoints()) && !TextUtils.isEmpty(routePlanBean.getRouteRoadName())) {
                String[] markerLonLats = routePlanBean.getLinePoints().split(";");
                String[] names = routePlanBean.getRouteRoadName().split(";");
                // Every line point becomes a marker named by the road name at the same index, but
                // only when there are at least as many points as names. With 3 points and 2 names
                // the markers are names[0], names[1] and ""; with 2 points and 3 names there are
                // none. Here each point must split into a longitude and a latitude.
                if (markerLonLats.length >= names.length) {
                    for (int i = 0; i < markerLonLats.length; i++) {
                        WayMarkerObj wayMarkerObj = new WayMarkerObj();
                        String[] lonlats = markerLonLats[i].split(",");
                        wayMarkerObj.setLatLonPoint(new LatLonPoint(Double.valueOf(lonlats[1]), Double.valueOf(lonlats[0])));
                        wayMarkerObj.setAddress(i < names.length ? names[i] : "");
                        wayMarkerObjs.add(wayMarkerObj);
                    }
                }
            }
            // The overlay is built only when both start and end locations, also "lon,lat", are
            // present. Without them nothing is drawn, even when there are line points.
            if (!TextUtils.isEmpty(routePlanBean.getStartPointLocation()) && !TextUtils.isEmpty(routePlanBean.getEndPointLocation())) {
                LatLonPoint mStartPoint = new LatLonPoint(Double.valueOf(routePlanBean.getStartPointLocation().split(",")[1]),
                        Double.valueOf(routePlanBean.getStartPointLocation().split(",")[0]));
                LatLonPoint mEndPoint = new LatLonPoint(Double.valueOf(routePlanBean.getEndPointLocation().split(",")[1])
                        , Double.valueOf(routePlanBean.getEndPointLocation().split(",")[0]));
                scheduleOverlay = new com.bradevik.commonlib.map.DrawRouteOverlay(this, aMap,
                        mStartPoint, mEndPoint, wayMarkerObjs, true);
                // Dark green marks the plan route while its tab is selected, and light green while
                // the certificate tab is chosen.
                scheduleOverlay.addToMap(routePlanBean.getStartPointName(), routePlanBean.getEndPointName(), true,
                        getResources().getColor(isSchedule ? R.color.dark_line_green : R.color.light_line_green), 24);
                // During a tab switch this zoom runs after the certificate route's draw, so the
                // camera moves to fit the plan route.
                scheduleOverlay.zoomToSpan();
            }
        }
    }

    //查询证件路线
    private void queryCertRoute() {
        // Without a certId no request is made and the certificate route never appears.
        if (TextUtils.isEmpty(certId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("certId", certId);
        // A successful response replaces certRouteBean and draws it at once. Failures are left to
        // ApiObserver, and nothing is drawn for them.
        ApiObserver<CertRouteBean> observer = new ApiObserver<CertRouteBean>(this) {
            @Override
            protected void _onNext(CertRouteBean certRouteBean) {
                ReportRoutePreviewActivity.this.certRouteBean = certRouteBean;
                showCertRoute();
            }
        };
        ApiFactory.createService(ReportApiService.class, this).queryCertRoute(params)
                .compose(new ApplyUiTransTransformer<CertRouteBean>())
                .subscribe(observer);
    }

    //显示证件路线
    private void showCertRoute() {
        // Nothing is drawn before the query has answered, for example when a tab is switched
        // early.
        if (certRouteBean != null) {
            // isManual is recomputed from the response, replacing the intent value: line points with
            // road names are a drawn route; a planned route is drawn by certRoutePlan, along its
            // line points or, without them, along the drive AMap plans.
            isManual = !TextUtils.isEmpty(certRouteBean.getLinePoints()) && !TextUtils.isEmpty(certRouteBean.getRouteRoadName());
            if (isManual) {
                drawCertRoute();
            } else {
//                调用规划路线
                certRoutePlan();
            }
        }
    }

    private void certRoutePlan() {
        // The previous planned overlay is taken off before a new one is built from line points.
        if (certPlanOverlay != null) {
            certPlanOverlay.removeFromMap();
        }
        if (certRouteBean != null && (!TextUtils.isEmpty(certRouteBean.getLinePoints()))) {
            // The same "lon,lat;lon,lat" parsing as in showRouteLine; here the points become the
            // path given to the DriveRouteOverLay.
            String[] splits = certRouteBean.getLinePoints().split(";");
            ArrayList<LatLng> polygons = new ArrayList<>();
            for (String temp : splits) {
                String[] tmpLocations = temp.split(",");
                if (tmpLocations.length == 2) {
                    polygons.add(new LatLng(Double.valueOf(tmpLocations[1]), Double.valueOf(tmpLocations[0])));
                }
            }

            ArrayList<WayMarkerObj> wayobjs = new ArrayList<>();
            // Way-point markers come from wayPoint and wayPointNames by the same index rule. Names
            // pair with points by position, missing names become "", and more names than points
            // give no markers.
            if (!TextUtils.isEmpty(certRouteBean.getWayPoint()) && !TextUtils.isEmpty(certRouteBean.getWayPointNames())) {
                String[] markerLatLons = certRouteBean.getWayPoint().split(";");
                String[] names = certRouteBean.getWayPointNames().split(";");
                if (markerLatLons.length >= names.length) {
                    for (int i = 0; i < markerLatLons.length; i++) {
                        WayMarkerObj obj = new WayMarkerObj();
                        String[] lonlats = markerLatLons[i].split(",");
                        obj.setLatLonPoint(new LatLonPoint(Double.valueOf(lonlats[1]), Double.valueOf(lonlats[0])));
                        obj.setAddress(i < names.length ? names[i] : "");
                        wayobjs.add(obj);
                    }
                }
            }
            certPlanOverlay = new DriveRouteOverLay(this, aMap, polygons, wayobjs);
            certPlanOverlay.addToMap(certRouteBean.getStartPointName(), certRouteBean.getEndPointName(), true,
                    getResources().getColor(isSchedule ? R.color.light_line_green : R.color.dark_line_green), 24);
            certPlanOverlay.zoomToSpan();
        } else if (certRouteBean != null && !TextUtils.isEmpty(certRouteBean.getStartPointLocation()) && !TextUtils.isEmpty(certRouteBean.getEndPointLocation())) {
            // Without line points, AMap plans a drive from the start through every wayPoint, each
            // also a marker under the same rule as above. A route already planned is only drawn
            // again in the current colour, without planning or zooming again.
            if (certPlanOverlay != null) {
                certPlanOverlay.addToMap(certRouteBean.getStartPointName(), certRouteBean.getEndPointName(), true,
                        getResources().getColor(isSchedule ? R.color.light_line_green : R.color.dark_line_green), 24);
                return;
            }
            // The result comes back through the callback, possibly after the user has switched
            // tabs. The colour is read from isSchedule when the callback runs, not when the search
            // starts.
            DriveRouteOverLay.plan(this, aMap, routeSearch, certRouteBean.getStartPointLocation(), certRouteBean.getEndPointLocation(),
                    certRouteBean.getWayPoint(), certRouteBean.getWayPointNames(), overlay -> {
                        // An earlier search answering late is replaced.
                        if (certPlanOverlay != null) {
                            certPlanOverlay.removeFromMap();
                        }
                        certPlanOverlay = overlay;
                        certPlanOverlay.addToMap(certRouteBean.getStartPointName(), certRouteBean.getEndPointName(), true,
                                getResources().getColor(isSchedule ? R.color.light_line_green : R.color.dark_line_green), 24);
                        certPlanOverlay.zoomToSpan();
                    });
        }
    }

    /**
     * Draws the certificate route as a drawn route. Each line point is a marker named by
     * routeRoadName at the same index, placed between the start and end points.
     */
    private void drawCertRoute() {
        if (certOverlay != null) {
            certOverlay.removeFromMap();
        }
        if (certRouteBean != null && (!TextUtils.isEmpty(certRouteBean.getLinePoints()))) {
            ArrayList<WayMarkerObj> wayMarkerObjs = new ArrayList<>();
            if (!TextUtils.isEmpty(certRouteBean.getLinePoints()) && !TextUtils.isEmpty(certRouteBean.getRouteRoadName())) {
                String[] markerLonLats = certRouteBean.getLinePoints().split(";");
                String[] names = certRouteBean.getRouteRoadName().split(";");
                if (markerLonLats.length >= names.length) {
                    for (int i = 0; i < markerLonLats.length; i++) {
                        WayMarkerObj wayMarkerObj = new WayMarkerObj();
                        String[] lonlats = markerLonLats[i].split(",");
                        wayMarkerObj.setLatLonPoint(new LatLonPoint(Double.valueOf(lonlats[1]), Double.valueOf(lonlats[0])));
                        wayMarkerObj.setAddress(i < names.length ? names[i] : "");
                        wayMarkerObjs.add(wayMarkerObj);
                    }
                }
            }
            // Start and end locations are required, and each is read in the same "lon,lat" order.
            if (!TextUtils.isEmpty(certRouteBean.getStartPointLocation()) && !TextUtils.isEmpty(certRouteBean.getEndPointLocation())) {
                LatLonPoint mStartPoint = new LatLonPoint(Double.valueOf(certRouteBean.getStartPointLocation().split(",")[1]),
                        Double.valueOf(certRouteBean.getStartPointLocation().split(",")[0]));
                LatLonPoint mEndPoint = new LatLonPoint(Double.valueOf(certRouteBean.getEndPointLocation().split(",")[1])
                        , Double.valueOf(certRouteBean.getEndPointLocation().split(",")[0]));
                certOverlay = new DrawRouteOverlay(this, aMap,
                        mStartPoint, mEndPoint, wayMarkerObjs, false);
                certOverlay.addToMap(certRouteBean.getStartPointName(), certRouteBean.getEndPointName(), true,
                        getResources().getColor(isSchedule ? R.color.light_line_green : R.color.dark_line_green), 24);
                // The camera moves to fit the certificate route. During a tab switch the plan
                // route's zoom follows and wins.
                certOverlay.zoomToSpan();
            }
        }
    }

    /**
     * Each lifecycle step is forwarded to the MapView after the activity's own step, so the map
     * pauses, resumes and is released together with the screen.
     */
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

    /**
     * The map writes its own state into the same Bundle that initWithBundle later passes to
     * mapView.onCreate.
     */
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
}
