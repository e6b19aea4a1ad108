/*
 * Shows two routes on an AMap map: the schedule route passed in the intent, and the route bound to
 * a cert, which is fetched by certId. initWithBundle sets up the map, draws the schedule route at
 * once, then requests the cert route. The response is stored in certRouteBean and drawn when it
 * arrives. Tapping either tab sets isSchedule, clears the map and redraws both routes, with the
 * selected one in dark green and the other in light green. The map view's lifecycle is forwarded
 * from the activity's own callbacks.
 */
package com.bradevik.biz_shedule.activity;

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
import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.R2;
import com.bradevik.biz_shedule.bean.CertRouteBean;
import com.bradevik.biz_shedule.bean.ScheduleDetailBean;
import com.bradevik.biz_shedule.bean.ScheduleSaveBean;
import com.bradevik.biz_shedule.net.ScheduleApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.map.DrawRouteOverlay;
import com.bradevik.commonlib.map.DriveRouteOverLay;
import com.bradevik.commonlib.map.WayMarkerObj;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调度计划线路规划预览
 */

public class ScheduleRoutePreviewActivity extends BaseActivity {
    @BindView(R2.id.mapview)
    MapView mapView;
    @BindView(R2.id.tv_schedule_route)
    TextView tvScheduleRoute;
    @BindView(R2.id.tv_cert_route)
    TextView tvCertRoute;
    private AMap aMap;
    private RouteSearch routeSearch;
    /**
     * Selected tab. When true the schedule route is dark green and the cert route light green;
     * when false the colours swap.
     */
    private boolean isSchedule = true;
    /**
     * Overlays are kept in fields so each redraw can remove the one drawn before it.
     */
    private DriveRouteOverLay certPlanOverlay;
    private DrawRouteOverlay certOverlay;
    private DrawRouteOverlay scheduleOverlay;
    /**
     * Null until the queryCertRoute response arrives, and stays null without a certId;
     * showCertRoute draws nothing while it is null.
     */
    private CertRouteBean certRouteBean;
    private ScheduleDetailBean.RoutePlanBean routePlanBean;

    private String certId;

    /**
     * Set in showCertRoute: true when the cert route has line points and road names.
     */
    private boolean isManual;//是否手绘路线

    @Override
    protected int getContentViewId() {
        return R.layout.activity_route_preview;
    }

    @OnClick({R2.id.tv_schedule_route, R2.id.tv_cert_route, R2.id.tv_cert_detail, R2.id.imv_open_detail})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.tv_schedule_route) {
            isSchedule = true;
            changeRouteType();
        } else if (view.getId() == R.id.tv_cert_route) {
            isSchedule = false;
            changeRouteType();
        }else if(view.getId()==R.id.tv_cert_detail||view.getId()==R.id.imv_open_detail){
            // The detail screen opens only when the schedule route has line points, whichever tab
            // is selected.
            if(routePlanBean == null || TextUtils.isEmpty(routePlanBean.getLinePoints())){
                return;
            }
            Intent intent=new Intent(ScheduleRoutePreviewActivity.this,RouteDetailActivity.class);
            intent.putExtra("linebean", getSaveRoute(routePlanBean));
            intent.putExtra("certRouteBean",certRouteBean);
            intent.putExtra("isCommitShow",false);
            // Request code 101. The converted schedule route, the cert route (possibly still null)
            // and isCommitShow=false are passed as extras.
            startActivityForResult(intent,101);
        }
    }

    /**
     * Builds a new save bean by copying the route's basic fields and its polygon fields one by
     * one; returns null for a null bean.
     */
    private ScheduleSaveBean.RoutePlanBean getSaveRoute(ScheduleDetailBean.RoutePlanBean bean) {

        if (bean != null) {
            ScheduleSaveBean.RoutePlanBean saveRoutePlanBean = new ScheduleSaveBean.RoutePlanBean();
            //航线基本信息
            saveRoutePlanBean.setId(bean.getId());
            saveRoutePlanBean.setCertId(bean.getCertId());
            saveRoutePlanBean.setEndPointLocation(bean.getEndPointLocation());
            saveRoutePlanBean.setEndPointName(bean.getEndPointName());
            saveRoutePlanBean.setStartPointLocation(bean.getStartPointLocation());
            saveRoutePlanBean.setStartPointName(bean.getStartPointName());
            saveRoutePlanBean.setWayPointNames(bean.getWayPointNames());
            saveRoutePlanBean.setSpeedLimitValue(bean.getSpeedLimitValue());
            saveRoutePlanBean.setRouteRoadName(bean.getRouteRoadName());
            //航线内多边形信息
            saveRoutePlanBean.setObjectType(bean.getObjectType());
            saveRoutePlanBean.setPolygonId(bean.getPolygonId());
            saveRoutePlanBean.setObjectId(bean.getObjectId());
            saveRoutePlanBean.setName(bean.getName());
            saveRoutePlanBean.setLineWidthValue(bean.getLineWidthValue());
            saveRoutePlanBean.setLinePoints(bean.getLinePoints());


            return saveRoutePlanBean;
        }

        return null;

    }


    @Override
    protected void init() {
        initToolbar("线路规划");
        certId = getIntent().getStringExtra("certId");
        // May be absent, in which case showRouteLine returns without drawing.
        routePlanBean = getIntent().getParcelableExtra("routePlanBean");

    }

    @Override
    protected void initWithBundle(Bundle savedInstanceState) {
        super.initWithBundle(savedInstanceState);
        // The saved state has to reach the MapView's onCreate before its map is fetched and
        // configured below.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // A single RouteSearch is kept so that certRoutePlan can reuse it for drive planning.
        routeSearch = new RouteSearch(this);
        // The schedule route is drawn synchronously. The cert route only appears once
        // queryCertRoute's response calls showCertRoute.
        showRouteLine();
        queryCertRoute();
    }

    /**
     * 切换智能规划与否显示状态
     */
    private void changeRouteType() {
        if (isSchedule) {
            tvScheduleRoute.setTextColor(getResources().getColor(R.color.main_color));
            tvCertRoute.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            tvScheduleRoute.setTextColor(getResources().getColor(R.color.text_black));
            tvCertRoute.setTextColor(getResources().getColor(R.color.main_color));
        }
        // clear removes every overlay, including both routes, so both are redrawn right after in
        // the colours matching the new isSchedule.
        aMap.clear();

        showCertRoute();
        showRouteLine();
    }

    /**
     * 展示调度线路
     */
    private void showRouteLine() {
        // Removing the previous overlay first keeps repeated calls from stacking schedule routes.
        if (scheduleOverlay != null) {
            scheduleOverlay.removeFromMap();
        }
        if (routePlanBean == null || TextUtils.isEmpty(routePlanBean.getLinePoints()))
            return;
        String[] line = routePlanBean.getLinePoints().split(";");
        List<LatLng> points = new ArrayList<>();
        for (String l : line) {
            String[] lonlat = l.split(",");
            if (lonlat.length == 2) {
                points.add(new LatLng(Double.parseDouble(lonlat[1]), Double.parseDouble(lonlat[0])));
            }
        }
        //途径点
        ArrayList<WayMarkerObj> wayList = new ArrayList<>();
        if (!TextUtils.isEmpty(routePlanBean.getLinePoints())
                && !TextUtils.isEmpty(routePlanBean.getRouteRoadName())) {
            // Each line point, in "lon,lat" form, becomes a way marker whose address is the road
            // name at the same index. With 3 points and 2 names, the third marker gets "". If
            // there are more names than points, no markers are made.
            String[] pointStr = routePlanBean.getLinePoints().split(";");
            String[] nameStr = routePlanBean.getRouteRoadName().split(";");
            if (pointStr.length >= nameStr.length) {
                for (int i = 0; i < pointStr.length; i++) {
                    WayMarkerObj way = new WayMarkerObj();
                    String[] locationstr = pointStr[i].split(",");
                    way.setLatLonPoint(new LatLonPoint(Double.parseDouble(locationstr[1]), Double.parseDouble(locationstr[0])));
                    way.setAddress(i < nameStr.length ? nameStr[i] : "");
                    wayList.add(way);
                }
            }
        }
        // Without both a start and an end location, the method stops here, after the old overlay
        // has already been removed, so no schedule route is left on the map.
        if (TextUtils.isEmpty(routePlanBean.getStartPointLocation()) || TextUtils.isEmpty(routePlanBean.getEndPointLocation()))
            return;
        // Locations are stored as "lon,lat", so index 1 becomes the latitude. "120.1,30.2" gives
        // LatLonPoint(30.2, 120.1).
        LatLonPoint startPoint = new LatLonPoint(Double.parseDouble(routePlanBean.getStartPointLocation().split(",")[1]), Double.parseDouble(routePlanBean.getStartPointLocation().split(",")[0]));
        LatLonPoint endPoint = new LatLonPoint(Double.parseDouble(routePlanBean.getEndPointLocation().split(",")[1]), Double.parseDouble(routePlanBean.getEndPointLocation().split(",")[0]));
        scheduleOverlay = new DrawRouteOverlay(this, aMap, startPoint, endPoint, wayList, true);
        // Width 24. Dark green marks this route while the schedule tab is selected.
        scheduleOverlay.addToMap(routePlanBean.getStartPointName(), routePlanBean.getEndPointName(), true, getResources().getColor(isSchedule ? R.color.dark_line_green : R.color.light_line_green), 24);
        scheduleOverlay.zoomToSpan();
    }

    /**
     * 查询证件绑定航线
     */
    private void queryCertRoute() {
        // With no certId, no request is sent and the cert route is never shown.
        if (TextUtils.isEmpty(certId))
            return;
        Map<String, String> params = new HashMap<>();
        params.put("certId", certId);
        ApiObserver<CertRouteBean> apiObserver = new ApiObserver<CertRouteBean>(this) {
            @Override
            protected void _onNext(CertRouteBean certRouteBeanResult) {
                // Stored so that later tab switches can redraw the cert route without sending
                // another request.
                certRouteBean = certRouteBeanResult;
                showCertRoute();
            }
        };
        ApiFactory.createService(ScheduleApiService.class, this).queryCertRoute(params)
                .compose(new ApplyUiTransTransformer<>()).subscribe(apiObserver);
    }

    /**
     * 展示证件绑定航线
     */
    private void showCertRoute() {
        if (certRouteBean != null) {
            // Line points with road names mark the route as hand-drawn and pick drawCertRoute; a
            // planned route is drawn by certRoutePlan, along its line points or, without them,
            // along the drive AMap plans.
            isManual = !TextUtils.isEmpty(certRouteBean.getLinePoints()) && !TextUtils.isEmpty(certRouteBean.getRouteRoadName());
            if (!isManual) {
                certRoutePlan();
            } else {
                drawCertRoute();
            }
        }
    }

    /**
     * 证件航线线路（智能）
     */
    private void certRoutePlan() {
        // The previous planned overlay is removed from the map but kept in the field. The branch
        // below relies on it being non-null to redraw without planning again.
        if (certPlanOverlay != null) {
            certPlanOverlay.removeFromMap();
        }
        // Without line points, AMap plans a drive from the start through the wayPoint coordinates
        // to the end, each of which is also a marker under the same rule as below. A route already
        // planned is only drawn again in the current colour, without planning or zooming again.
        if (certRouteBean != null && TextUtils.isEmpty(certRouteBean.getLinePoints())
                && !TextUtils.isEmpty(certRouteBean.getStartPointLocation()) && !TextUtils.isEmpty(certRouteBean.getEndPointLocation())) {
            if (certPlanOverlay != null) {
                certPlanOverlay.addToMap(certRouteBean.getStartPointName(), certRouteBean.getEndPointName(), true, getResources().getColor(isSchedule ? R.color.light_line_green : R.color.dark_line_green), 24);
                return;
            }
            DriveRouteOverLay.plan(this, aMap, routeSearch, certRouteBean.getStartPointLocation(), certRouteBean.getEndPointLocation(),
                    certRouteBean.getWayPoint(), certRouteBean.getWayPointNames(), overlay -> {
                        // An earlier search answering late is replaced.
                        if (certPlanOverlay != null) {
                            certPlanOverlay.removeFromMap();
                        }
                        certPlanOverlay = overlay;
                        certPlanOverlay.addToMap(certRouteBean.getStartPointName(), certRouteBean.getEndPointName(), true, getResources().getColor(isSchedule ? R.color.light_line_green : R.color.dark_line_green), 24);
                        certPlanOverlay.zoomToSpan();
                    });
            return;
        }
        // From here on the route has line points but no road names. It is drawn directly from its
        // points, with no search.
        if (certRouteBean == null || TextUtils.isEmpty(certRouteBean.getLinePoints()))
            return;
        // Each ";"-separated "lon,lat" pair becomes a LatLng(lat, lon). Entries that do not split
        // into exactly two parts are skipped.
        String[] line = certRouteBean.getLinePoints().split(";");
        List<LatLng> points = new ArrayList<>();
        for (String l : line) {
            String[] lonlat = l.split(",");
            if (lonlat.length == 2) {
                points.add(new LatLng(Double.parseDouble(lonlat[1]), Double.parseDouble(lonlat[0])));
            }
        }
        //途径点
        ArrayList<WayMarkerObj> wayList = new ArrayList<>();
        // Markers come from wayPoint and wayPointNames here, not from the line points. Missing
        // names become "", and more names than points produce no markers.
        if (!TextUtils.isEmpty(certRouteBean.getWayPoint())
                && !TextUtils.isEmpty(certRouteBean.getWayPointNames())) {
            String[] pointStr = certRouteBean.getWayPoint().split(";");
            String[] nameStr = certRouteBean.getWayPointNames().split(";");
            if (pointStr.length >= nameStr.length) {
                for (int i = 0; i < pointStr.length; i++) {
                    WayMarkerObj way = new WayMarkerObj();
                    String[] locationstr = pointStr[i].split(",");
                    way.setLatLonPoint(new LatLonPoint(Double.parseDouble(locationstr[1]), Double.parseDouble(locationstr[0])));
                    way.setAddress(i < nameStr.length ? nameStr[i] : "");
                    wayList.add(way);
                }
            }
        }
        // A new overlay is made on every call, so zoomToSpan also runs on every tab switch for
        // this case.
        certPlanOverlay = new DriveRouteOverLay(this, aMap, points, wayList);
        certPlanOverlay.addToMap(certRouteBean.getStartPointName(), certRouteBean.getEndPointName(), true, getResources().getColor(isSchedule ? R.color.light_line_green : R.color.dark_line_green), 24);
        certPlanOverlay.zoomToSpan();
    }

    /**
     * 证件航线手绘线路
     */
    private void drawCertRoute() {
        // Removed first so that repeated tab switches do not leave duplicate hand-drawn routes.
        if (certOverlay != null) {
            certOverlay.removeFromMap();
        }
        if (certRouteBean == null || TextUtils.isEmpty(certRouteBean.getLinePoints()))
            return;
        //途径点
        ArrayList<WayMarkerObj> wayList = new ArrayList<>();
        // Every line point becomes a marker named by the road name at the same index, the same
        // pairing that showRouteLine uses.
        if (!TextUtils.isEmpty(certRouteBean.getLinePoints())
                && !TextUtils.isEmpty(certRouteBean.getRouteRoadName())) {
            String[] pointStr = certRouteBean.getLinePoints().split(";");
            String[] nameStr = certRouteBean.getRouteRoadName().split(";");
            if (pointStr.length >= nameStr.length) {
                for (int i = 0; i < pointStr.length; i++) {
                    WayMarkerObj way = new WayMarkerObj();
                    String[] locationstr = pointStr[i].split(",");
                    way.setLatLonPoint(new LatLonPoint(Double.parseDouble(locationstr[1]), Double.parseDouble(locationstr[0])));
                    way.setAddress(i < nameStr.length ? nameStr[i] : "");
                    wayList.add(way);
                }
            }
        }
        // If the start or end location is missing, nothing is drawn, and certOverlay keeps the
        // overlay that was just removed.
        if (!TextUtils.isEmpty(certRouteBean.getStartPointLocation()) && !TextUtils.isEmpty(certRouteBean.getEndPointLocation())) {
            LatLonPoint startPoint = new LatLonPoint(Double.parseDouble(certRouteBean.getStartPointLocation().split(",")[1]), Double.parseDouble(certRouteBean.getStartPointLocation().split(",")[0]));
            LatLonPoint endPoint = new LatLonPoint(Double.parseDouble(certRouteBean.getEndPointLocation().split(",")[1]), Double.parseDouble(certRouteBean.getEndPointLocation().split(",")[0]));
            // The route is passed to the overlay as start, end and the marker list built above.
            certOverlay = new DrawRouteOverlay(this, aMap, startPoint, endPoint, wayList, false);
            certOverlay.addToMap(certRouteBean.getStartPointName(), certRouteBean.getEndPointName(), true, getResources().getColor(isSchedule ? R.color.light_line_green : R.color.dark_line_green), 24);
            certOverlay.zoomToSpan();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding onResume and onPause keeps the map's rendering in step with the activity's
        // visibility.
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
        // The map writes its state into the same bundle that initWithBundle later hands to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view's resources along with the activity.
        mapView.onDestroy();
    }

}
