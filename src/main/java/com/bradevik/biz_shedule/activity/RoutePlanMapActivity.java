/*
 * Shows a saved order route and a transport cert's actual route on an AMap map, lets the user add
 * way points by long-pressing and delete them from marker windows, and returns the edited route to
 * the caller. The order route comes from the "linebean" extra and is drawn by drawRouteLine from
 * the wayMarkers list. The actual route is fetched by certId and drawn either from its saved
 * points or by planCertRoute. Most redraws clear the map and call drawCertRoute before
 * drawRouteLine, and isSchedule picks which route is drawn in the dark colour. saveDrawRoute
 * writes wayMarkers back into routePlanBean before the bean leaves through setResult or is sent to
 * the detail screen.
 */
package com.bradevik.biz_shedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckRouteRestult;
import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.R2;
import com.bradevik.biz_shedule.bean.CertRouteBean;
import com.bradevik.biz_shedule.bean.ScheduleSaveBean;
import com.bradevik.biz_shedule.net.ScheduleApiService;
import com.bradevik.biz_report.activity.RouteWayEditActivity;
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
 * @Description: 路线规划地图
 */
public class RoutePlanMapActivity extends BaseActivity implements AMap.OnCameraChangeListener
        , AMap.OnMapClickListener, AMap.OnMapLongClickListener, GeocodeSearch.OnGeocodeSearchListener, AMap.InfoWindowAdapter {
    @BindView(R2.id.mapView)
    MapView mapView;
    @BindView(R2.id.divider_byway)
    View dividerByway;
    @BindView(R2.id.txt_bywayaddress)
    TextView txtBywayaddress;
    @BindView(R2.id.txt_startaddress)
    TextView txtStartaddress;
    @BindView(R2.id.txt_endaddress)
    TextView txtEndaddress;
    @BindView(R2.id.tv_schedule_route)
    TextView tvScheduleRoute;
    @BindView(R2.id.tv_cert_route)
    TextView tvCertRoute;

    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    /**
     * Candidate way point from the last long press, placed at byWayLatLon with the first road name
     * as its title. Its info window offers add, and aMap.clear() also takes it off the map.
     */
    private Marker byWayMarker;

    private RouteSearch mRouteSearch;

    private TruckRouteRestult truckRouteResult;//货车路线查询对象

    /**
     * Set on each long press and read only when the reverse geocode answers, so a later press
     * moves the marker of an earlier answer to the newer point.
     */
    private LatLng byWayLatLon;//途经点坐标
    private ScheduleSaveBean.RoutePlanBean routePlanBean;
    private DrawRouteOverlay scheduleOverlay;//订货路线
    private DrawRouteOverlay certOverlay;//实际路线
    private DriveRouteOverLay certPlanOverlay;//实际路线（无绘制路线，规划）

    /**
     * Way points of the order route, in order. drawRouteLine, the info-window add and delete
     * actions, the edit screen and saveDrawRoute all share this list, and the first drawRouteLine
     * fills it from the saved line points.
     */
    private ArrayList<WayMarkerObj> wayMarkers = new ArrayList<>();
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private String startAddress = "";
    private String endAddress = "";
    private String certId;

    /**
     * True until the first drawRouteLine, which is the only call that parses the saved points and
     * zooms to the order route.
     */
    private boolean isFirst = true;
    /**
     * Which tab is chosen; true means the order route. It gives the chosen route the dark colour
     * and the other route the light one, and long presses add way points only while it is true.
     */
    private boolean isSchedule = true;
    /**
     * Null until queryCertRoute answers, and stays null when there is no certId; drawCertRoute
     * then draws nothing.
     */
    private CertRouteBean certRouteBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_route_plan_map;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.layout_top).statusBarDarkFont(true, 0.2f).init();
        // The bean's start and end fill the fields used for drawing and submitting; without the
        // extra, both address labels stay empty.
        routePlanBean = getIntent().getParcelableExtra("linebean");
        certId = getIntent().getStringExtra("certId");
        if (routePlanBean != null) {
            startAddress = routePlanBean.getStartPointName();
            startPoint = routePlanBean.startPoint;
            endAddress = routePlanBean.getEndPointName();
            endPoint = routePlanBean.endPoint;
        }
        txtStartaddress.setText(startAddress);
        txtEndaddress.setText(endAddress);
    }

    @Override
    protected void initWithBundle(Bundle savedInstanceState) {
        super.initWithBundle(savedInstanceState);
        // MapView must receive onCreate before getMap is used; the other lifecycle calls are
        // forwarded in the overrides below.
        mapView.onCreate(savedInstanceState);
        //初始化AMap对象
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMapLongClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // Both searches take this activity as context, but only geocodeSearch reports back here,
        // through onRegeocodeSearched.
        mRouteSearch = new RouteSearch(this);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        // The order route is drawn at once; the actual route follows when the cert query answers.
        drawRouteLine();
        queryCertRoute();
    }

    @OnClick({R2.id.toolbar_back, R2.id.btn_submit, R2.id.layout_editaddress, R2.id.tv_schedule_route, R2.id.tv_cert_route, R2.id.tv_cert_detail, R2.id.imv_open_detail})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.toolbar_back) {
            finish();
        } else if (view.getId() == R.id.btn_submit) {
            saveDrawRoute();
            Intent result = new Intent();
            result.putExtra("linebean", routePlanBean);
            setResult(RESULT_OK, result);
            finish();
        } else if (view.getId() == R.id.layout_editaddress) {
            // Request 100 sends the current bean and way points, and onActivityResult replaces
            // wayMarkers with the edited list.
            Intent intent = new Intent(this, RouteWayEditActivity.class);
            intent.putExtra("linebean", routePlanBean);
            intent.putParcelableArrayListExtra("ways", wayMarkers);
            startActivityForResult(intent, 100);
        } else if (view.getId() == R.id.tv_schedule_route) {
            isSchedule = true;
            changeRouteType();
        } else if (view.getId() == R.id.tv_cert_route) {
            isSchedule = false;
            changeRouteType();
        } else if (view.getId() == R.id.tv_cert_detail || view.getId() == R.id.imv_open_detail) {
            // saveDrawRoute turns wayMarkers into line points first, so the detail screen opens
            // only when at least one way point exists; an empty list gives an empty string and the
            // toast.
            saveDrawRoute();
            if (!TextUtils.isEmpty(routePlanBean.getLinePoints())) {
                Intent intent = new Intent(this, RouteDetailActivity.class);
                intent.putExtra("linebean", routePlanBean);
                intent.putExtra("certRouteBean", certRouteBean);
                intent.putExtra("isCommitShow", true);
                startActivityForResult(intent, 101);
            } else {
                Toast.makeText(this, "请手动绘制线路", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        // Replaces the list with the edited one from RouteWayEditActivity. The map
                        // is then cleared and both routes redrawn.
                        wayMarkers = data.getParcelableArrayListExtra("ways");
                        aMap.clear();
                        drawCertRoute();

                        drawRouteLine();
                    }
                    break;
                // The detail screen's OK returns this activity's own routePlanBean, saved before
                // that screen was opened, and closes this screen too; the returned data is not
                // read.
                case 101:
                    Intent intent = new Intent();
                    intent.putExtra("linebean", routePlanBean);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Recolours the two tab labels, then clears every overlay and marker, including a pending
     * byWayMarker, and redraws both routes with colours taken from the new isSchedule.
     */
    private void changeRouteType() {
        if (isSchedule) {
            tvScheduleRoute.setTextColor(getResources().getColor(R.color.main_color));
            tvCertRoute.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            tvScheduleRoute.setTextColor(getResources().getColor(R.color.text_black));
            tvCertRoute.setTextColor(getResources().getColor(R.color.main_color));
        }
        aMap.clear();
        drawCertRoute();

        drawRouteLine();
    }

    //查询运送票的实际路线
    private void queryCertRoute() {
        // Without a certId nothing is fetched and certRouteBean stays null, so only the order
        // route is shown.
        if (TextUtils.isEmpty(certId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("certId", certId);
        ApiObserver<CertRouteBean> apiObserver = new ApiObserver<CertRouteBean>(this) {
            @Override
            protected void _onNext(CertRouteBean certRouteBean) {
                // A null answer leaves the map without an actual route.
                RoutePlanMapActivity.this.certRouteBean = certRouteBean;
                if (RoutePlanMapActivity.this.certRouteBean != null) {
                    if (!TextUtils.isEmpty(RoutePlanMapActivity.this.certRouteBean.getLinePoints()) && !TextUtils.isEmpty(RoutePlanMapActivity.this.certRouteBean.getRouteRoadName())) {
                        //上次保存过实际路线，直接取出来绘制
                        drawCertRoute();
                    } else {
                        // Otherwise drawn by planCertRoute, planned by AMap when there are no line
                        // points.
                        planCertRoute();
                    }
                }
            }
        };
        // The observer's _onNext stores the bean and decides between drawing saved points and
        // planning.
        ApiFactory.createService(ScheduleApiService.class, this)
                .queryCertRoute(map).compose(new ApplyUiTransTransformer<CertRouteBean>()).subscribe(apiObserver);
    }

    /**
     * 绘制运送票的实际路线
     */
    private void drawCertRoute() {
        // Redraws make the same choice as queryCertRoute: without saved line points and road
        // names, the route is the one planCertRoute draws.
        if (certRouteBean != null && (TextUtils.isEmpty(certRouteBean.getLinePoints())
                || TextUtils.isEmpty(certRouteBean.getRouteRoadName()))) {
            planCertRoute();
            return;
        }
        // Zooms only when no saved-points overlay existed yet, so toggling tabs or editing way
        // points keeps the camera where it is.
        boolean zoomCert = certOverlay == null;
        if (certOverlay != null) {
            certOverlay.removeFromMap();
        }
        if (certRouteBean == null || TextUtils.isEmpty(certRouteBean.getLinePoints())) {
            return;
        }

        String[] wayNodePoints = certRouteBean.getLinePoints().split(";");
        List<LatLng> onePoints = new ArrayList<>();
        for (String pointStr : wayNodePoints) {
            String[] latLngs = pointStr.split(",");
            if (latLngs.length == 2) {
                onePoints.add(new LatLng(Double.parseDouble(latLngs[1]), Double.parseDouble(latLngs[0])));
            }
        }

        // A local list that shadows the field: the actual route's markers come from its own line
        // points and road names and never touch wayMarkers. Points and names pair by index; with
        // points "1,2;3,4;5,6" and names "A;B" the third marker gets an empty name, and with more
        // names than points no markers are made.
        List<WayMarkerObj> wayMarkers = new ArrayList<>();
        if (!TextUtils.isEmpty(certRouteBean.getLinePoints()) && !TextUtils.isEmpty(certRouteBean.getRouteRoadName())) {
            String[] linePoints = certRouteBean.getLinePoints().split(";");
            String[] routeRoadName = certRouteBean.getRouteRoadName().split(";");
            if (linePoints.length >= routeRoadName.length) {
                // 向标记中添加markerObject
                for (int i = 0; i < linePoints.length; i++) {
                    WayMarkerObj markerObj = new WayMarkerObj();
                    String[] latLngs = linePoints[i].split(",");
                    // Each point is "longitude,latitude", so index 1 is the latitude passed first;
                    // saveDrawRoute writes the same order.
                    markerObj.setLatLonPoint(new LatLonPoint(Double.parseDouble(latLngs[1]), Double.parseDouble(latLngs[0])));
                    markerObj.setAddress((i < routeRoadName.length) ? routeRoadName[i] : "");
                    wayMarkers.add(markerObj);
                }
            }
        }

        // Start and end use the same longitude-first form and are both required; without them
        // nothing is drawn and the old overlay stays removed.
        if (TextUtils.isEmpty(certRouteBean.getStartPointLocation())||TextUtils.isEmpty(certRouteBean.getEndPointLocation())){
            return;
        }

        LatLonPoint start = new LatLonPoint(Double.parseDouble(certRouteBean.getStartPointLocation().split(",")[1]),
                Double.parseDouble(certRouteBean.getStartPointLocation().split(",")[0]));
        LatLonPoint end = new LatLonPoint(Double.parseDouble(certRouteBean.getEndPointLocation().split(",")[1]),
                Double.parseDouble(certRouteBean.getEndPointLocation().split(",")[0]));
        // The actual route is drawn light green while the order tab is chosen and dark green
        // otherwise, at width 24.
        certOverlay = new DrawRouteOverlay(this, aMap, start, end, wayMarkers, false);
        certOverlay.addToMap(certRouteBean.getStartPointName(), certRouteBean.getEndPointName(), true,
                getResources().getColor(isSchedule ? R.color.light_line_green : R.color.dark_line_green), 24);
        if (zoomCert) {
            certOverlay.zoomToSpan();
        }
    }

    /**
     * 计算运送票的实际路线
     */
    private void planCertRoute() {
        // A route already drawn is only drawn again in the current colour, without planning or
        // zooming again.
        if (certPlanOverlay != null) {
            certPlanOverlay.removeFromMap();
            certPlanOverlay.addToMap(certRouteBean.getStartPointName(), certRouteBean.getEndPointName(), true,
                    getResources().getColor(isSchedule ? R.color.light_line_green : R.color.dark_line_green), 24);
            return;
        }
        // Without line points, AMap plans a drive from the start through the getWayPoint
        // coordinates to the end, each of which is also a marker under the same rule as below.
        if (certRouteBean != null && TextUtils.isEmpty(certRouteBean.getLinePoints())
                && !TextUtils.isEmpty(certRouteBean.getStartPointLocation()) && !TextUtils.isEmpty(certRouteBean.getEndPointLocation())) {
            DriveRouteOverLay.plan(this, aMap, mRouteSearch, certRouteBean.getStartPointLocation(), certRouteBean.getEndPointLocation(),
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
            return;
        }
        // Reached only with line points present, which from drawCertRoute means road names are
        // missing; the points are then drawn as they are, with markers from getWayPoint and
        // getWayPointNames.
        if (certRouteBean == null || TextUtils.isEmpty(certRouteBean.getLinePoints())) {
            return;
        }
        String[] wayNodePoints = certRouteBean.getLinePoints().split(";");
        List<LatLng> onePoints = new ArrayList<>();
        for (String pointStr : wayNodePoints) {
            // Points without exactly two comma parts are skipped instead of failing.
            String[] latLngs = pointStr.split(",");
            if (latLngs.length == 2) {
                onePoints.add(new LatLng(Double.parseDouble(latLngs[1]), Double.parseDouble(latLngs[0])));
            }
        }
        String[] wayNodeNamesPoints = null;
        String[] wayNodeAddressPoints = null;
        List<WayMarkerObj> wayMarkers = new ArrayList<>();
        if (!TextUtils.isEmpty(certRouteBean.getWayPoint()) && !TextUtils.isEmpty(certRouteBean.getWayPointNames())) {
            wayNodeNamesPoints = certRouteBean.getWayPoint().split(";");
            wayNodeAddressPoints = certRouteBean.getWayPointNames().split(";");
            // Markers are built only when there are at least as many coordinates as names; a
            // missing name becomes empty.
            if (wayNodeNamesPoints.length >= wayNodeAddressPoints.length) {
                // 向标记中添加markerObject
                for (int i = 0; i < wayNodeNamesPoints.length; i++) {
                    WayMarkerObj markerObj = new WayMarkerObj();
                    String[] latLngs = wayNodeNamesPoints[i].split(",");
                    markerObj.setLatLonPoint(new LatLonPoint(Double.parseDouble(latLngs[1]), Double.parseDouble(latLngs[0])));
                    markerObj.setAddress((i < wayNodeAddressPoints.length) ? wayNodeAddressPoints[i] : "");
                    wayMarkers.add(markerObj);
                }
            }
        }
        certPlanOverlay = new DriveRouteOverLay(this, aMap, onePoints, wayMarkers);
        certPlanOverlay.addToMap(certRouteBean.getStartPointName(), certRouteBean.getEndPointName(), true,
                getResources().getColor(isSchedule ? R.color.light_line_green : R.color.dark_line_green), 24);
        certPlanOverlay.zoomToSpan();
    }

    /**
     * 绘制保存的订货路线
     */
    private void drawRouteLine() {
        // Saved points are parsed only on the first call; later calls draw whatever wayMarkers
        // holds after adds, deletes and edits.
        if (!TextUtils.isEmpty(routePlanBean.getLinePoints()) && isFirst) {
            if (!TextUtils.isEmpty(routePlanBean.getLinePoints()) && !TextUtils.isEmpty(routePlanBean.getRouteRoadName())) {
                String[] linePoints = routePlanBean.getLinePoints().split(";");
                String[] routeRoadName = routePlanBean.getRouteRoadName().split(";");
                // Example: saved points "114.3,30.5;114.4,30.6" with names "A" give two markers
                // named "A" and "".
                if (linePoints.length >= routeRoadName.length) {
                    // 向标记中添加markerObject
                    for (int i = 0; i < linePoints.length; i++) {
                        WayMarkerObj markerObj = new WayMarkerObj();
                        String[] latLngs = linePoints[i].split(",");
                        markerObj.setLatLonPoint(new LatLonPoint(Double.parseDouble(latLngs[1]), Double.parseDouble(latLngs[0])));
                        markerObj.setAddress((i < routeRoadName.length) ? routeRoadName[i] : "");
                        wayMarkers.add(markerObj);
                    }
                }
            }
        }
        // A new overlay is built on every call, so every caller first removes the old one, either
        // with aMap.clear() or with removeFromMap.
        scheduleOverlay = new DrawRouteOverlay(this, aMap, startPoint, endPoint, wayMarkers, true);
        scheduleOverlay.addToMap(startAddress, endAddress, true,
                getResources().getColor(isSchedule ? R.color.dark_line_green : R.color.light_line_green), 24);
        if (isFirst) {
            scheduleOverlay.zoomToSpan();
            isFirst = false;
        }
        // Refreshes the way-point label after each draw.
        showByAddress();
    }

    /**
     * 获取绘制线路的所有节点并保存，提交
     */
    private void saveDrawRoute() {
        StringBuilder nodeBuilder = new StringBuilder();
        StringBuilder roadName = new StringBuilder();
        // Points and names are joined in the same order, with ";" only between items. Two markers
        // at latitude 30.5, longitude 114.3 named A and latitude 30.6, longitude 114.4 named B
        // give "114.3,30.5;114.4,30.6" and "A;B".
        int count = wayMarkers.size();
        for (int i = 0; i < count; i++) {
            WayMarkerObj wayMarkerObj = wayMarkers.get(i);
            nodeBuilder.append(wayMarkerObj.getLatLonPoint().getLongitude());
            nodeBuilder.append(",");
            nodeBuilder.append(wayMarkerObj.getLatLonPoint().getLatitude());

            roadName.append(wayMarkerObj.getAddress());
            if (i < count - 1) {
                nodeBuilder.append(";");
                roadName.append(";");
            }
        }
        routePlanBean.setLinePoints(nodeBuilder.toString());
        routePlanBean.setRouteRoadName(roadName.toString());

        // The way points now travel inside the line points, so the separate way-point fields are
        // emptied.
        routePlanBean.setWayPoint("");
        routePlanBean.setWayPointNames("");

        // Start and end are written longitude first, the same order as the line points.
        routePlanBean.setStartPointLocation(startPoint.getLongitude() + "," + startPoint.getLatitude());
        routePlanBean.setEndPointLocation(endPoint.getLongitude() + "," + endPoint.getLatitude());
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with mapView.onCreate in initWithBundle.
        mapView.onDestroy();
    }

    /**
     * marker弹窗--显示当前marker点详细地址
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // Start and end markers carry a Boolean object, and true hides the delete button; any
        // other object counts as false.
        boolean isBeginOrEnd = marker.getObject() != null && marker.getObject() instanceof Boolean ? (Boolean) marker.getObject() : false;
        View infoWindow = getLayoutInflater().inflate(R.layout.routeplan_mark, null);
        TextView txtAddress = infoWindow.findViewById(R.id.txt_address);
        txtAddress.setText(marker.getTitle());
        View mark_addview = infoWindow.findViewById(R.id.mark_addview);
        View mark_deleteview = infoWindow.findViewById(R.id.mark_deleteview);
        // 途经addview delete view相互切换
        if (marker.equals(byWayMarker)) {
            mark_addview.setVisibility(View.VISIBLE);
            mark_deleteview.setVisibility(View.GONE);
        } else {

            mark_addview.setVisibility(View.GONE);
            if (isBeginOrEnd) {
                mark_deleteview.setVisibility(View.GONE);
            } else {
                mark_deleteview.setVisibility(View.VISIBLE);
            }
        }

        // Adding appends the candidate to the end of wayMarkers, so it becomes the last way point
        // and the one shown in the address label. Only the order route is then redrawn, and the
        // actual route is left in place.
        mark_addview.setOnClickListener(v -> {
            LatLng latLng = marker.getPosition();
            WayMarkerObj wayMarkerObj = new WayMarkerObj();
            wayMarkerObj.setLatLonPoint(new LatLonPoint(latLng.latitude, latLng.longitude));
            wayMarkerObj.setAddress(marker.getTitle());
            wayMarkers.add(wayMarkerObj);
            byWayMarker.remove();
            if (scheduleOverlay != null) {
                scheduleOverlay.removeFromMap();
            }
            drawRouteLine();
        });
        mark_deleteview.setOnClickListener(v -> {
            // Deletion expects the marker's object to be a WayMarkerObj held in wayMarkers; remove
            // drops the first equal entry, and then the map is cleared and both routes are
            // redrawn.
            WayMarkerObj wayMarkerObj = (WayMarkerObj) marker.getObject();
            wayMarkers.remove(wayMarkerObj);
            aMap.clear();
            drawCertRoute();
            drawRouteLine();
        });
        return infoWindow;
    }


    @Override
    public View getInfoContents(Marker marker) {
        // Returns null; getInfoWindow builds the whole window for each marker.
        return null;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        if (isSchedule) {//运送票实际路线不处理
            // The pressed point is kept as the marker's position; the geocoded address only
            // supplies its title.
            byWayLatLon = latLng;
            queryAddress(new LatLonPoint(latLng.latitude, latLng.longitude));
        }

    }

    //根据地图经纬度获取地址
    public void queryAddress(LatLonPoint latLonPoint) {
        // Asynchronous reverse geocode with a search radius of 3000 in AMap coordinates; the
        // answer arrives in onRegeocodeSearched.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 3000, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /**
     * 逆地址编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Any other code is ignored without a message.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Only the first road name is used; a result with no roads shows the out-of-range
            // toast.
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getRoads().size() > 0) {
                String address = regeocodeResult.getRegeocodeAddress().getRoads().get(0).getName();
                // At most one candidate marker is kept: the previous one is removed before a new
                // red pin, anchored at its bottom centre, is added.
                if (byWayMarker != null && byWayMarker.isVisible()) {
                    byWayMarker.remove();
                }
                byWayMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 1)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                byWayMarker.setTitle(address);
                byWayMarker.setPosition(byWayLatLon);
                byWayMarker.showInfoWindow();
            } else {

                Toast.makeText(this, "请选择正确的位置， 途经点不在支持范围", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 地理编码回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }


    private void showByAddress() {
        // The label shows the address of the last way point, so after an add it names the point
        // just added; with no way points the divider shows instead.
        if (wayMarkers.size() > 0) {
            dividerByway.setVisibility(View.GONE);
            txtBywayaddress.setVisibility(View.VISIBLE);
            // 设置途径点的详细地址
            String address = wayMarkers.get(wayMarkers.size() - 1).getAddress();
            txtBywayaddress.setText(address);
        } else {
            dividerByway.setVisibility(View.VISIBLE);
            txtBywayaddress.setVisibility(View.GONE);
        }
    }

    /**
     * Both camera callbacks are required by OnCameraChangeListener and do nothing.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }


    @Override
    public void onMapClick(LatLng latLng) {
        // Only markers on the current screen have their windows hidden.
        List<Marker> markers = aMap.getMapScreenMarkers();
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
    }
}
