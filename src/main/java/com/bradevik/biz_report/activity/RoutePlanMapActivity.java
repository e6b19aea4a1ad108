/*
 * Shows two routes on an AMap map and lets the user edit the pass-by points of one of them. The
 * first is the scheduled route from the "linebean" extra. The second is the route stored on the
 * server for the certificate in the "certId" extra. The scheduled route is drawn from wayMarkers,
 * which is filled once from the bean's saved line points. After that it changes only through a
 * long press plus reverse geocoding, through marker info-window buttons, or through the edit
 * screen. Toggling routes clears the map and redraws both, with the selected one in dark green. On
 * submit or on opening details, wayMarkers is written back into the bean, and the bean is returned
 * as this screen's result.
 */
package com.bradevik.biz_report.activity;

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
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.bean.CertRouteBean;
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
import java.util.List;
import java.util.Map;

/**
 * 路线规划地图页面
 */
public class RoutePlanMapActivity extends BaseActivity implements
        AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMapLongClickListener, GeocodeSearch.OnGeocodeSearchListener, AMap.InfoWindowAdapter {
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_schedule_route)
    TextView tvScheduleRoute;
    @BindView(R.id.tv_cert_route)
    TextView tvCertRoute;
    @BindView(R.id.txt_startaddress)
    TextView txtStartaddress;
    @BindView(R.id.txt_endaddress)
    TextView txtEndaddress;
    @BindView(R.id.txt_bywayaddress)
    TextView txtBywayaddress;
    @BindView(R.id.divider_byway)
    View dividerByway;

    private AMap aMap;//AMap是地图对象
    /**
     * True until drawRouteLine first runs. Only that first call copies the bean's stored points
     * into wayMarkers and zooms to the route, so later redraws don't append the same points again.
     */
    private boolean isFirst = true;

    private DriveRouteOverLay certPlanOverlay;//证照规划路线
    private DrawRouteOverlay scheduleOverlay;//计划用车绘制路线
    private DrawRouteOverlay certOverlay;//证照路线

    private RouteSearch mRouteSearch;
    private GeocodeSearch geocodeSearch;
    /**
     * Shared by drawing, saving and the edit screen. List order is the pass-by order, and the last
     * entry is what showByAddress puts in the header.
     */
    private ArrayList<WayMarkerObj> wayMarkers = new ArrayList<>();//已经绘制或待绘制的途经点列表

    /**
     * Stay empty when no bean is passed. Otherwise they hold the bean's start and end names, used
     * as header text and as titles of the scheduled route's end markers.
     */
    private String startAddress = "";
    private String endAddress = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_report_route_plan_map;
    }

    @Override
    protected void init() {
        // 初始化状态栏
        immersionBar.titleBar(R.id.layout_top).statusBarDarkFont(true,0.2f).init();
        // drawRouteLine and saveDrawRoute read this bean and its points without a null check, so
        // the caller is expected to pass it.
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

    /**
     * True highlights the scheduled route and false the certificate route. A long press starts
     * adding a pass-by point only while this is true.
     */
    private boolean isSchedule = true;//是否是计划用车路线

    @Override
    protected void initWithBundle(Bundle savedInstanceState) {
        super.initWithBundle(savedInstanceState);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);//地图放大，缩小按钮不可见
        aMap.getUiSettings().setTiltGesturesEnabled(false);//地图倾斜手势 禁止
        aMap.setInfoWindowAdapter(this);//自定义信息窗口
        aMap.setOnMapLongClickListener(this);//地图长按事件
        aMap.setOnMapClickListener(this);
        aMap.setOnCameraChangeListener(this);//地图移动事件监听
        aMap.getUiSettings().setRotateGesturesEnabled(false);//地图禁止旋转手势
        mRouteSearch = new RouteSearch(this);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        // The scheduled route is drawn right away. The certificate route follows only after the
        // server answers queryCertRoute.
        drawRouteLine();
        queryCertRoute();
    }

    @OnClick({R.id.toolbar_back, R.id.btn_submit, R.id.layout_editaddress, R.id.tv_schedule_route, R.id.tv_cert_route, R.id.tv_cert_detail, R.id.imv_open_detail})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.toolbar_back) {
            finish();
        } else if (view.getId() == R.id.btn_submit) {//提交
            // Writes wayMarkers into the bean before it is returned, so the caller receives the
            // current pass-by points.
            saveDrawRoute();
            Intent intent = new Intent();
            intent.putExtra("linebean", routePlanBean);
            setResult(RESULT_OK, intent);
            finish();
        } else if (view.getId() == R.id.layout_editaddress) {//修改途经点
            Intent intent = new Intent(this, RouteWayEditActivity.class);
            intent.putExtra("linebean", routePlanBean);
            // The edit screen gets the current list and sends the edited one back under the same
            // key, handled as request 100 in onActivityResult.
            intent.putParcelableArrayListExtra("ways", wayMarkers);
            startActivityForResult(intent, 100);
        } else if (view.getId() == R.id.tv_schedule_route) {
            isSchedule = true;
            changeRouteType();
        } else if (view.getId() == R.id.tv_cert_route) {
            isSchedule = false;
            changeRouteType();
        } else if (view.getId() == R.id.tv_cert_detail || view.getId() == R.id.imv_open_detail) {//展开路线详情
            // Saved first so the detail screen sees the current pass-by points. A RESULT_OK from
            // it (request 101) also closes this screen with the bean.
            saveDrawRoute();
            Intent intent = new Intent(this, RouteDetailActivity.class);
            intent.putExtra("linebean", routePlanBean);
            intent.putExtra("certRouteBean", certRouteBean);
            intent.putExtra("isCommitShow", true);
            startActivityForResult(intent, 101);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored for both requests.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100://修改途经点后的结果
                    if (data != null) {
                        // The returned list replaces the old one, and isFirst is already false, so
                        // drawRouteLine won't add the bean's stored points again. Clearing the map
                        // also drops the long-press marker, so both routes are redrawn.
                        wayMarkers = data.getParcelableArrayListExtra("ways");
                        aMap.clear();
                        drawCertRoute();
                        drawRouteLine();
                    }
                    break;
                case 101: //规划路线详情，点击提交完成的回调
                    Intent intent = new Intent();
                    intent.putExtra("linebean", routePlanBean);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 切换路线显示
     */
    private void changeRouteType() {
        // Highlights the label of the selected route.
        if (isSchedule) {
            tvScheduleRoute.setTextColor(getResources().getColor(R.color.main_color));
            tvCertRoute.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            tvScheduleRoute.setTextColor(getResources().getColor(R.color.text_black));
            tvCertRoute.setTextColor(getResources().getColor(R.color.main_color));
        }
        // clear removes every overlay and marker, so both routes are redrawn with their colours
        // swapped: the selected route in dark green, the other in light green.
        aMap.clear();
        drawCertRoute();
        drawRouteLine();
    }

    private String certId;
    private CertRouteBean certRouteBean;

    /**
     * 获取该证照之前是否规划过路线
     */
    private void queryCertRoute() {
        // Without a certificate id nothing is requested, certRouteBean stays null, and no
        // certificate route is drawn.
        if (TextUtils.isEmpty(certId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("certId", certId);
        // If the certificate already has saved line points and road names, it is drawn as stored.
        // Otherwise planCertRoute draws it, planned by AMap when there are no line points.
        ApiObserver<CertRouteBean> apiObserver = new ApiObserver<CertRouteBean>(this) {
            @Override
            protected void _onNext(CertRouteBean bean) {
                // Kept for every later redraw and handed to the detail screen.
                certRouteBean = bean;
                if (certRouteBean != null) {
                    if (!TextUtils.isEmpty(certRouteBean.getLinePoints())
                            && !TextUtils.isEmpty(certRouteBean.getRouteRoadName())) {
                        drawCertRoute();
                    } else {
                        planCertRoute();
                    }
                }
            }
        };
        ApiFactory.createService(ReportApiService.class, this).queryCertRoute(map)
                .compose(new ApplyUiTransTransformer<>()).subscribe(apiObserver);
    }

    /**
     * 绘制证照路线
     */
    private void drawCertRoute() {
        // Redraws make the same choice as queryCertRoute: without saved line points and road
        // names, the route is the one planCertRoute draws.
        if (certRouteBean != null && (TextUtils.isEmpty(certRouteBean.getLinePoints())
                || TextUtils.isEmpty(certRouteBean.getRouteRoadName()))) {
            planCertRoute();
            return;
        }
        // Only the first drawing of the certificate route moves the camera; redraws after toggling
        // or deleting keep the current view.
        boolean zoomCert = certOverlay == null;
        if (certOverlay != null) {
            certOverlay.removeFromMap();
        }
        if (certRouteBean != null && !TextUtils.isEmpty(certRouteBean.getLinePoints())) {
            String[] points = certRouteBean.getLinePoints().split(";");
            ArrayList<LatLng> latLonPoints = new ArrayList<>();
            for (String point : points) {
                String[] longLati = point.split(",");
                if (longLati.length == 2) {
                    latLonPoints.add(new LatLng(Double.parseDouble(longLati[1]), Double.parseDouble(longLati[0])));
                }
            }
            // Each line point becomes a marker, named by the road name at the same index. Points
            // are "longitude,latitude", and LatLonPoint takes latitude first, hence index 1 before
            // index 0. With points "116.4,39.9;117.2,39.1" and names "A", the second marker gets
            // an empty name. If there are more names than points, no markers are made.
            ArrayList<WayMarkerObj> wayMarkerObjs = new ArrayList<>();
            if (!TextUtils.isEmpty(certRouteBean.getLinePoints()) && !TextUtils.isEmpty(certRouteBean.getRouteRoadName())) {
                String[] points2 = certRouteBean.getLinePoints().split(";");
                String[] wayNames = certRouteBean.getRouteRoadName().split(";");
                if (points2.length >= wayNames.length) {
                    for (int i = 0; i < points2.length; i++) {
                        WayMarkerObj wayMarkerObj = new WayMarkerObj();
                        String[] longlati = points2[i].split(",");
                        wayMarkerObj.setLatLonPoint(new LatLonPoint(Double.parseDouble(longlati[1]), Double.parseDouble(longlati[0])));
                        wayMarkerObj.setAddress(i < wayNames.length ? wayNames[i] : "");
                        wayMarkerObjs.add(wayMarkerObj);
                    }
                }
            }

            // The overlay is drawn only when both start and end locations are set, each in the
            // same "longitude,latitude" form.
            if (!TextUtils.isEmpty(certRouteBean.getStartPointLocation()) && !TextUtils.isEmpty(certRouteBean.getEndPointLocation())) {
                LatLonPoint startPoint = new LatLonPoint(Double.parseDouble(certRouteBean.getStartPointLocation().split(",")[1])
                        , Double.parseDouble(certRouteBean.getStartPointLocation().split(",")[0]));
                LatLonPoint endPoint = new LatLonPoint(Double.parseDouble(certRouteBean.getEndPointLocation().split(",")[1])
                        , Double.parseDouble(certRouteBean.getEndPointLocation().split(",")[0]));
                certOverlay = new DrawRouteOverlay(
                        this, aMap, startPoint, endPoint, wayMarkerObjs, false);
                // Light green while the scheduled route is selected, dark green when this route is
                // selected.
                certOverlay.addToMap(certRouteBean.getStartPointName(), certRouteBean.getEndPointName(), true, getResources().getColor(
                        isSchedule ? R.color.light_line_green : R.color.dark_line_green), 24f);
                if (zoomCert) {
                    certOverlay.zoomToSpan();
                }
            }
        }
    }

    /**
     * 绘制证照路线 ，高德地图规划
     * Drawn along the saved line points, or, without them, along the drive AMap plans from the
     * start through the wayPoint points to the end. A route already drawn is only drawn again in
     * the current colour, without planning or zooming again.
     */
    private void planCertRoute() {
        if (certPlanOverlay != null) {
            certPlanOverlay.removeFromMap();
            certPlanOverlay.addToMap(certRouteBean.getStartPointName(), certRouteBean.getEndPointName(), true, getResources().getColor(
                    isSchedule ? R.color.light_line_green : R.color.dark_line_green), 24f);
            return;
        }
        // Callers reach this method only when line points or road names are missing. So this
        // branch means line points without road names: the points form the path, and the markers
        // come from wayPoint and wayPointNames, paired by index as in drawCertRoute.
        if (certRouteBean != null && !TextUtils.isEmpty(certRouteBean.getLinePoints())) {
            String[] points = certRouteBean.getLinePoints().split(";");
            ArrayList<LatLng> latLonPoints = new ArrayList<>();
            for (String point : points) {
                String[] longLati = point.split(",");
                if (longLati.length == 2) {
                    latLonPoints.add(new LatLng(Double.parseDouble(longLati[1]), Double.parseDouble(longLati[0])));
                }
            }
            ArrayList<WayMarkerObj> wayMarkerObjs = new ArrayList<>();
            if (!TextUtils.isEmpty(certRouteBean.getWayPoint()) && !TextUtils.isEmpty(certRouteBean.getWayPointNames())) {
                String[] points2 = certRouteBean.getWayPoint().split(";");
                String[] wayNames = certRouteBean.getWayPointNames().split(";");
                if (points2.length >= wayNames.length) {
                    for (int i = 0; i < points2.length; i++) {
                        WayMarkerObj wayMarkerObj = new WayMarkerObj();
                        String[] longlati = points2[i].split(",");
                        wayMarkerObj.setLatLonPoint(new LatLonPoint(Double.parseDouble(longlati[1]), Double.parseDouble(longlati[0])));
                        wayMarkerObj.setAddress(i < wayNames.length ? wayNames[i] : "");
                        wayMarkerObjs.add(wayMarkerObj);
                    }
                }
            }

            certPlanOverlay = new DriveRouteOverLay(this,
                    aMap, latLonPoints, wayMarkerObjs);
            certPlanOverlay.addToMap(certRouteBean.getStartPointName(), certRouteBean.getEndPointName(), true, getResources().getColor(
                    isSchedule ? R.color.light_line_green : R.color.dark_line_green), 24f);
            certPlanOverlay.zoomToSpan();
        } else if (certRouteBean != null && !TextUtils.isEmpty(certRouteBean.getStartPointLocation()) && !TextUtils.isEmpty(certRouteBean.getEndPointLocation())) {
            // Every wayPoint is a pass-by point, and a marker under the same rule as in the branch
            // above.
            DriveRouteOverLay.plan(this, aMap, mRouteSearch, certRouteBean.getStartPointLocation(), certRouteBean.getEndPointLocation(),
                    certRouteBean.getWayPoint(), certRouteBean.getWayPointNames(), overlay -> {
                        // An earlier search answering late is replaced.
                        if (certPlanOverlay != null) {
                            certPlanOverlay.removeFromMap();
                        }
                        certPlanOverlay = overlay;
                        certPlanOverlay.addToMap(certRouteBean.getStartPointName(), certRouteBean.getEndPointName(), true, getResources().getColor(
                                isSchedule ? R.color.light_line_green : R.color.dark_line_green), 24f);
                        certPlanOverlay.zoomToSpan();
                    });
        }
    }

    private ReportSaveBean.RoutePlanBean routePlanBean;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;

    private TruckRouteRestult truckRouteResult;

    /**
     * 初始化绘制路线图
     */
    private void drawRouteLine() {

        // On the first draw only, the bean's line points and road names are copied into
        // wayMarkers, paired by index. Points past the last name get an empty name. If there are
        // more names than points, nothing is copied.
        if (!TextUtils.isEmpty(routePlanBean.getLinePoints()) && isFirst) {
            if (!TextUtils.isEmpty(routePlanBean.getLinePoints()) && !TextUtils.isEmpty(routePlanBean.getRouteRoadName())) {
                String[] points2 = routePlanBean.getLinePoints().split(";");
                String[] wayNames = routePlanBean.getRouteRoadName().split(";");
                if (points2.length >= wayNames.length) {
                    for (int i = 0; i < points2.length; i++) {
                        WayMarkerObj wayMarkerObj = new WayMarkerObj();
                        String[] longlati = points2[i].split(",");
                        wayMarkerObj.setLatLonPoint(new LatLonPoint(Double.parseDouble(longlati[1]), Double.parseDouble(longlati[0])));
                        wayMarkerObj.setAddress(i < wayNames.length ? wayNames[i] : "");
                        wayMarkers.add(wayMarkerObj);
                    }
                }
            }
        }

        // A new overlay is built on every call from startPoint, endPoint and the current
        // wayMarkers. Each caller either clears the map or removes the old scheduleOverlay first,
        // so only one copy is visible.
        scheduleOverlay = new DrawRouteOverlay(
                this, aMap, startPoint, endPoint, wayMarkers, true);
        // Dark green while selected, light green otherwise — the reverse of the certificate
        // route's colours.
        scheduleOverlay.addToMap(startAddress, endAddress, true, getResources().getColor(isSchedule ? R.color.dark_line_green : R.color.light_line_green), 24f);
        if (isFirst) {
            scheduleOverlay.zoomToSpan();
            isFirst = false;
        }
        showByAddress();
    }

    /**
     * 保存途经点信息，起终点信息，经纬度，路线信息
     */
    private void saveDrawRoute() {
        // Example: markers at (lng 116.4, lat 39.9, "A") and (lng 117.2, lat 39.1, "B") give
        // linePoints "116.4,39.9;117.2,39.1" and routeRoadName "A;B". An empty list gives two
        // empty strings.
        StringBuilder linePoints = new StringBuilder();
        StringBuilder routeRoadName = new StringBuilder();
        int size = wayMarkers.size();
        for (int i = 0; i < size; i++) {
            WayMarkerObj wayMarkerObj = wayMarkers.get(i);
            linePoints.append(wayMarkerObj.getLatLonPoint().getLongitude());
            linePoints.append(",");
            linePoints.append(wayMarkerObj.getLatLonPoint().getLatitude());
            routeRoadName.append(wayMarkerObj.getAddress());
            if (i < size - 1) {
                linePoints.append(";");
                routeRoadName.append(";");
            }
        }
        routePlanBean.setLinePoints(linePoints.toString());
        routePlanBean.setRouteRoadName(routeRoadName.toString());
        // Cleared so the saved route is described by linePoints and routeRoadName alone.
        routePlanBean.setWayPoint("");
        routePlanBean.setWayPointNames("");
        // Longitude comes first, the same order drawRouteLine and drawCertRoute read back. Both
        // points must be set.
        routePlanBean.setStartPointLocation(startPoint.getLongitude() + "," + startPoint.getLatitude());
        routePlanBean.setEndPointLocation(endPoint.getLongitude() + "," + endPoint.getLatitude());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each lifecycle call forwarded, as below.
        mapView.onResume();// 此方法必须重写
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();// 此方法必须重写
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);// 此方法必须重写
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();// 此方法必须重写
    }

    @Override
    public void onCameraChange(CameraPosition dynamicPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition dynamicPosition) {

    }

    /**
     * Point of the most recent long press. The reverse-geocode handler places the temporary marker
     * here, because the async answer arrives later.
     */
    private LatLng byWayLatLon;

    @Override
    public View getInfoContents(Marker arg0) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A marker whose object is Boolean true gets no delete button.
        boolean isNoDelete = false;

        if (marker.getObject() != null && marker.getObject() instanceof Boolean) {
            isNoDelete = (boolean) marker.getObject();
        }

        View view = getLayoutInflater().inflate(R.layout.routeplan_mark, null);
        TextView textView = view.findViewById(R.id.txt_address);
        textView.setText(marker.getTitle());
        View linearLayout = view.findViewById(R.id.mark_addview);
        View linearLayoutdelete = view.findViewById(R.id.mark_deleteview);

        // The temporary long-press marker offers only "add"; every other marker offers "delete"
        // unless flagged as above.
        if (marker.equals(byWayMarker)) {
            linearLayout.setVisibility(View.VISIBLE);
            linearLayoutdelete.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.GONE);
            if (isNoDelete) {
                linearLayoutdelete.setVisibility(View.GONE);
            } else {
                linearLayoutdelete.setVisibility(View.VISIBLE);
            }
        }

        //添加途经点
        linearLayout.setOnClickListener(view1 -> {
            // The point is appended, so it becomes the last pass-by point. Only the scheduled
            // overlay is removed and redrawn; the certificate route stays on the map.
            LatLng latLng = marker.getPosition();
            WayMarkerObj wayMarkerObj = new WayMarkerObj();
            wayMarkerObj.setLatLonPoint(new LatLonPoint(latLng.latitude, latLng.longitude));
            wayMarkerObj.setAddress(marker.getTitle());
            wayMarkers.add(wayMarkerObj);
            byWayMarker.remove();
            scheduleOverlay.removeFromMap();
            drawRouteLine();
        });
        //删除途经点
        linearLayoutdelete.setOnClickListener(view12 -> {
            // The marker's object is taken as the WayMarkerObj to match against wayMarkers. After
            // removal the whole map is cleared and both routes are redrawn, which also drops this
            // marker.
            WayMarkerObj wayMarkerObj = (WayMarkerObj) marker.getObject();
            wayMarkers.remove(wayMarkerObj);
            aMap.clear();
            drawCertRoute();
            drawRouteLine();
        });
        return view;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        // A long press does nothing while the certificate route is selected.
        if (isSchedule) {
            byWayLatLon = latLng;
            queryAddress(new LatLonPoint(latLng.latitude, latLng.longitude));
        }
    }

    public void queryAddress(LatLonPoint latLonPoint) {
        // Radius 3000 metres, with coordinates in AMap's own system. The answer arrives in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 3000, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Non-success codes are dropped silently. A success without any nearby road shows a toast
        // instead of a marker.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getRoads().size() > 0) {
                // The first road's name becomes the title, and later the address of the added
                // pass-by point.
                String formatAddress = result.getRegeocodeAddress().getRoads().get(0).getName();
                // Only one temporary marker exists at a time; a new long press replaces it.
                if (byWayMarker != null && byWayMarker.isVisible()) {
                    byWayMarker.remove();
                }
                byWayMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 1f)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                byWayMarker.setTitle(formatAddress);
                byWayMarker.setPosition(byWayLatLon);
                // Opening the info window right away shows the add button built in getInfoWindow
                // for this marker.
                byWayMarker.showInfoWindow();
            } else {
                Toast.makeText(this, "请选择正确的位置， 途经点不在支持范围", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    private Marker byWayMarker;

    private void showByAddress() {
        // Shows the last pass-by point's address in place of the divider, or hides the address
        // line when the list is empty.
        if (wayMarkers.size() > 0) {
            dividerByway.setVisibility(View.GONE);
            txtBywayaddress.setVisibility(View.VISIBLE);
            String title = wayMarkers.get(wayMarkers.size() - 1).getAddress();
            txtBywayaddress.setText(title);
        } else {
            dividerByway.setVisibility(View.VISIBLE);
            txtBywayaddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap anywhere on the map closes the info windows of the markers on screen.
        List<Marker> markerList = aMap.getMapScreenMarkers();
        for (Marker marker : markerList) {
            marker.hideInfoWindow();
        }
    }
}
