/*
 * Shows a route between a start and an end point on an AMap map and lets the user edit its
 * waypoints before returning it. onCreate reads the route bean from the intent. In the default
 * mode, searchRouteResult asks RouteSearch for a driving route through the waypoints, and
 * onDriveRouteSearched draws the first path. In manual mode, drawRouteLine joins the stored points
 * directly. A long press reverse-geocodes a point into a marker whose info window can add it to
 * wayMarkers, and other markers can delete theirs. Each change re-runs the search or the redraw,
 * and submit writes the result into the bean and returns it.
 */
package com.bradevik.routeplan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.gyf.barlibrary.ImmersionBar;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.bean.CertSaveBean;
import com.bradevik.commonlib.map.DrawRouteOverlay;
import com.bradevik.commonlib.map.DriveRouteOverLay;
import com.bradevik.commonlib.map.WayMarkerObj;
import com.bradevik.commonlib.util.LoggerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路规划
 */
public class ZJRoutePlanActivity extends AppCompatActivity implements AMap.OnCameraChangeListener,
        AMap.OnMapClickListener, AMap.OnMapLongClickListener,
        GeocodeSearch.OnGeocodeSearchListener, AMap.InfoWindowAdapter,
        RouteSearch.OnRouteSearchListener {
    @BindView(R2.id.txt_startaddress)
    TextView txtStartaddress;
    @BindView(R2.id.txt_endaddress)
    TextView txtEndaddress;
    @BindView(R2.id.txt_bywayaddress)
    TextView txtBywayaddress;
    @BindView(R2.id.divider_byway)
    View dividerByway;
    @BindView(R2.id.mapview)
    MapView mapView;

    protected ImmersionBar immersionBar;

    private AMap aMap;
    /**
     * Candidate waypoint marker from the last long press. getInfoWindow compares markers against
     * it to decide whether to show the add button, and it is replaced on each successful reverse
     * geocode.
     */
    private Marker byWayMarker;
    /**
     * Set by onMapLongClick before the asynchronous reverse geocode starts, and read in
     * onRegeocodeSearched to place the candidate marker; a second long press before the answer
     * arrives overwrites it.
     */
    private LatLng byWayLatLon;//长摁地图添加途经点地址
    private GeocodeSearch geocodeSearch;//地理编码搜索（坐标转地址）
    /**
     * Read once from the intent. In every refresh path and in submit, it chooses between a driving
     * search (false) and drawing segments straight through the stored points (true).
     */
    private boolean isManual;//手绘
    private CertSaveBean.RoutePlanBean routePlanBean;
    private RouteSearch mRouteSearch;//路线规划搜索接口

    private String startAddress;//出发地地址
    private String endAddress;//终点地址

    private LatLonPoint startPoint;
    private LatLonPoint endPoint;

    /**
     * Ordered waypoints shared by both modes. The edit screen's result replaces the whole list,
     * and showByAddress displays the last entry.
     */
    private ArrayList<WayMarkerObj> wayMarkers = new ArrayList<>();

    private DriveRouteResult driveRouteResult;
    /**
     * First path of the latest successful driving search; saveLine returns without touching the
     * bean while this is null.
     */
    private DrivePath drivePath;
    private DriveRouteOverLay drivingRouteOverlay;
    private DrawRouteOverlay drawRouteOverlay;
    /**
     * True until the first overlay is drawn. It limits parsing the bean's stored points into
     * wayMarkers to the first pass, so later refreshes do not duplicate them, and it limits
     * zoomToSpan to a single call.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credential_routeplan_activity);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.layout_top)
                .statusBarDarkFont(true, 0.2f).init();

        // MapView must receive the activity lifecycle calls, starting here with the saved state,
        // before getMap is used below.
        mapView.onCreate(savedInstanceState);

        isManual = getIntent().getBooleanExtra("isManual", false);

        // The caller must pass a "linebean" extra; its start and end points feed every search and
        // draw.
        routePlanBean = getIntent().getParcelableExtra("linebean");
        startAddress = routePlanBean.startAddress;
        startPoint = routePlanBean.startPoint;

        endAddress = routePlanBean.endAddress;
        endPoint = routePlanBean.endPoint;

        txtStartaddress.setText(startAddress);
        txtEndaddress.setText(endAddress);

        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMapClickListener(this);//设置地图点击监听
        aMap.setOnMapLongClickListener(this);//地图长按事件监听
        aMap.setOnCameraChangeListener(this);//地图移动监听
        aMap.getUiSettings().setRotateGesturesEnabled(false);//禁止地图旋转

        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

        //初始化Geocoder,实例化GeocodeSearch对象
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        //非手绘时搜索驾车路线，手绘时直接画线
        if (!isManual) {
            searchRouteResult();
        } else {
            drawRouteLine();
        }
    }

    /**
     * 画路线
     */
    private void drawRouteLine() {
        //构造途经点
        if (!TextUtils.isEmpty(routePlanBean.getLinePoints()) && isFirst) {
            // On the first draw this rebuilds wayMarkers from the bean: linePoints is a
            // ";"-separated list of "longitude,latitude" pairs, and routeRoadName names each pair
            // by position. Example: "120.1,30.2;120.3,30.4" with names "A" yields two markers, the
            // second with an empty name. Nothing is built if there are fewer points than names.
            if (!TextUtils.isEmpty(routePlanBean.getLinePoints())
                    && !TextUtils.isEmpty(routePlanBean.getRouteRoadName())) {
                String[] linePoints = routePlanBean.getLinePoints().split(";");
                String[] wayPointNames = routePlanBean.getRouteRoadName().split(";");
                if (linePoints.length >= wayPointNames.length) {
                    for (int i = 0; i < linePoints.length; i++) {
                        WayMarkerObj wayMarkerObj = new WayMarkerObj();
                        // Each pair is stored longitude first, so index 1 holds the latitude,
                        // which LatLonPoint takes first.
                        String[] array = linePoints[i].split(",");
                        wayMarkerObj.setLatLonPoint(
                                new LatLonPoint(
                                        Double.parseDouble(array[1]),
                                        Double.parseDouble(array[0])));
                        wayMarkerObj.setAddress(i < wayPointNames.length ? wayPointNames[i] : "");
                        wayMarkers.add(wayMarkerObj);
                    }
                }
            }
        }

        // The overlay receives the whole waypoint list on each call. Callers that redraw in manual
        // mode clear the map first, because this only adds to it.
        drawRouteOverlay = new DrawRouteOverlay(this, aMap, startPoint, endPoint, wayMarkers, true);
        drawRouteOverlay.addToMap(startAddress, endAddress, true, Color.parseColor("#06C37A"), 20f);
        if (isFirst) {//首次加载地图完成时，移动图标到视图中心
            drawRouteOverlay.zoomToSpan();
            isFirst = false;
        }
        showByAddress();
    }

    /**
     * 开始进行路线搜索
     */
    public void searchRouteResult() {
        //构造途经点
        if (!TextUtils.isEmpty(routePlanBean.getLinePoints()) && isFirst) {
            // Unlike manual mode, the waypoints come from the bean's wayPoint and wayPointNames
            // fields, in the same "longitude,latitude" format. The outer check still tests
            // linePoints, so a bean with an empty linePoints skips this restore.
            if (!TextUtils.isEmpty(routePlanBean.getWayPoint())
                    && !TextUtils.isEmpty(routePlanBean.getWayPointNames())) {
                String[] wayPoints = routePlanBean.getWayPoint().split(";");
                String[] wayPointNames = routePlanBean.getWayPointNames().split(";");
                String[] routeRoadNames = routePlanBean.getRouteRoadName().split(";");

                if (wayPoints.length >= wayPointNames.length) {
                    for (int i = 0; i < wayPoints.length; i++) {
                        WayMarkerObj wayMarkerObj = new WayMarkerObj();
                        String[] array = wayPoints[i].split(",");
                        wayMarkerObj.setLatLonPoint(
                                new LatLonPoint(Double.parseDouble(array[1]), Double.parseDouble(array[0])));
                        wayMarkerObj.setAddress(i < wayPointNames.length ? wayPointNames[i] : "");
                        wayMarkers.add(wayMarkerObj);
                    }
                }
            }
        }

        // Only the waypoints' coordinates go into the query, in list order.
        List<LatLonPoint> wayPointLists = new ArrayList<>();
        for (WayMarkerObj marker : wayMarkers) {
            wayPointLists.add(marker.getLatLonPoint());
        }

        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 10, wayPointLists, null, "");//第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        // Asynchronous: the result arrives in onDriveRouteSearched, which draws the overlay;
        // nothing here touches the map.
        mRouteSearch.calculateDriveRouteAsyn(query);//异步路径规划驾车模式查询
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback is forwarded to MapView so the map SDK can manage its rendering.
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
        // Releases the ImmersionBar state together with the activity.
        immersionBar.destroy();
    }

    @OnClick({R2.id.toolbar_back, R2.id.btn_submit, R2.id.layout_editaddress})
    public void OnViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.toolbar_back) {//关闭
            finish();
        } else if (viewId == R.id.btn_submit) {//保存
            // The current route is written into the bean before it is returned. Driving mode needs
            // a finished search, because saveLine leaves the bean unchanged while drivePath is
            // null.
            if (!isManual) {
                saveLine();
            } else {
                saveDrawRoute();
            }
            Intent intent = new Intent();
            intent.putExtra("linebean", routePlanBean);
            setResult(RESULT_OK, intent);
            finish();
        } else if (viewId == R.id.layout_editaddress) {//编辑途经点信息
            Intent intent = new Intent(this, ZJRouteWayEditActivity.class);
            intent.putExtra("linebean", routePlanBean);
            // The current waypoint list goes to the edit screen; onActivityResult reads the edited
            // list back under the same "ways" key for request code 100.
            intent.putParcelableArrayListExtra("ways", wayMarkers);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // The returned list replaces wayMarkers entirely, and the route is then recomputed or
            // redrawn from it.
            wayMarkers = data.getParcelableArrayListExtra("ways");
            if (!isManual) {
                searchRouteResult();
            } else {
                aMap.clear();
                drawRouteLine();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    //地图移动结束响应
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    //长摁地图后响应
    @Override
    public void onMapLongClick(LatLng latLng) {
        // Caps the list at 16 waypoints before any geocode request starts; a long press beyond
        // that only shows a toast.
        if (wayMarkers.size() >= 16) {
            Toast.makeText(getBaseContext(), "途经点最多只能添加十六个", Toast.LENGTH_LONG).show();
            return;
        }
        byWayLatLon = latLng;
        // The address arrives asynchronously in onRegeocodeSearched.
        queryAddress(new LatLonPoint(latLng.latitude, latLng.longitude));
    }

    //地址解析完成响应
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Only the first road name becomes the marker title. A result with no roads is treated
            // as an unsupported spot and only shows a toast, and a non-success code shows nothing
            // at all.
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getRoads().size() > 0) {
                String address = result.getRegeocodeAddress().getRoads().get(0).getName();
                // Only one candidate marker is kept: the previous one is removed before the new
                // one is added.
                if (byWayMarker != null && byWayMarker.isVisible()) {
                    byWayMarker.remove();
                }

                byWayMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 1f)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                byWayMarker.setTitle(address);
                byWayMarker.setPosition(byWayLatLon);
                // Opening the window goes through getInfoWindow, where this marker is matched as
                // byWayMarker and gets the add button.
                byWayMarker.showInfoWindow();
            } else {
                Toast.makeText(this, "请选择正确的位置， 途经点不在支持范围", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(final DriveRouteResult result, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            // Only the first path is used; a failed or empty result leaves the current overlay in
            // place.
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                driveRouteResult = result;
                final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                if (drivePath == null) {
                    return;
                }
                ZJRoutePlanActivity.this.drivePath = drivePath;

                // The old overlay is removed before drawing, so repeated searches do not stack
                // lines.
                if (this.drivingRouteOverlay != null)
                    this.drivingRouteOverlay.removeFromMap();

                this.drivingRouteOverlay = new DriveRouteOverLay(
                        this, aMap, drivePath,
                        driveRouteResult.getStartPos(),
                        driveRouteResult.getTargetPos(), wayMarkers);
                this.drivingRouteOverlay.addToMap(startAddress, endAddress, true, Color.parseColor("#06C37A"), 20f);
                if (isFirst) {//首次加载地图完成时，移动图标到视图中心
                    this.drivingRouteOverlay.zoomToSpan();
                    isFirst = false;
                }
                showByAddress();
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    //点击空白处监听，关闭所有弹框
    @Override
    public void onMapClick(LatLng latLng) {
        Marker marker;
        // Hides the info window of every marker currently on screen.
        List<Marker> list = aMap.getMapScreenMarkers();
        for (int i = 0; i < list.size(); i++) {
            marker = list.get(i);
            marker.hideInfoWindow();
        }
    }

    //地址默认的弹框
    @Override
    public View getInfoWindow(final Marker marker) {
        boolean canDelete = false;
        // The marker's object decides the buttons: a Boolean true hides delete, while the delete
        // handler below casts the object to WayMarkerObj and removes that entry from wayMarkers.
        if (marker.getObject() != null && marker.getObject() instanceof Boolean) {
            canDelete = (boolean) marker.getObject();
        }

        View infoWindow = getLayoutInflater().inflate(
                R.layout.routeplan_mark_infoview, null);
        TextView tvTitle = infoWindow.findViewById(R.id.txt_address);
        tvTitle.setText(marker.getTitle());
        final View addView = infoWindow.findViewById(R.id.mark_addview);
        View deleteView = infoWindow.findViewById(R.id.mark_deleteview);

        // The long-press candidate gets only the add button; any other marker can get only delete.
        if (marker.equals(byWayMarker)) {
            addView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.GONE);
        } else {
            addView.setVisibility(View.GONE);
            if (canDelete) {
                deleteView.setVisibility(View.GONE);
            } else {
                deleteView.setVisibility(View.VISIBLE);
            }
        }
        // Add copies the candidate's position and title into a new waypoint at the end of the
        // list, removes the candidate and refreshes. In manual mode the map is cleared first,
        // because drawRouteLine only adds to it.
        addView.setOnClickListener(v -> {
            LatLng latLng = marker.getPosition();
            WayMarkerObj wayMarkerObj = new WayMarkerObj();
            wayMarkerObj.setLatLonPoint(new LatLonPoint(latLng.latitude, latLng.longitude));
            wayMarkerObj.setAddress(marker.getTitle());
            wayMarkers.add(wayMarkerObj);

            byWayMarker.remove();
            if (!isManual) {
                searchRouteResult();
            } else {
                aMap.clear();
                drawRouteLine();
            }
        });
        deleteView.setOnClickListener(v -> {
            WayMarkerObj wayMarkerObj = (WayMarkerObj) marker.getObject();
            // Removal uses WayMarkerObj equality to find the list entry; the route is then
            // recomputed or redrawn, as after an add.
            wayMarkers.remove(wayMarkerObj);
            if (!isManual) {
                searchRouteResult();
            } else {
                aMap.clear();
                drawRouteLine();
            }
        });
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow already returns a full view, so no separate contents view is provided.
        return null;
    }

    //显示最后一个途经点
    private void showByAddress() {
        // The header shows only the last waypoint's address; with no waypoints, the row is hidden
        // and the divider is shown instead.
        if (wayMarkers.size() > 0) {
            dividerByway.setVisibility(View.GONE);
            txtBywayaddress.setVisibility(View.VISIBLE);
            String address = wayMarkers.get(wayMarkers.size() - 1).getAddress();
            txtBywayaddress.setText(address);
        } else {//如果没途经点，则隐藏
            dividerByway.setVisibility(View.VISIBLE);
            txtBywayaddress.setVisibility(View.GONE);
        }
    }

    /**
     * 逆地理编码（坐标转地址）
     */
    public void queryAddress(LatLonPoint latLonPoint) {
        // Searches within a 3000 metre radius using AMap coordinates; the answer goes to
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 3000, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 保存路线
     */
    private void saveLine() {
        StringBuilder linePoints = new StringBuilder();
        StringBuilder routeRoadName = new StringBuilder();
        StringBuilder wayPoint = new StringBuilder();
        StringBuilder wayNames = new StringBuilder();
        // Without a successful search there is nothing to save, and the bean keeps its previous
        // values.
        if (drivePath == null) return;

        List<DriveStep> driveSteps = drivePath.getSteps();
        DriveStep driveStep;
        String lastRoadName = "";
        int count = driveSteps.size();
        // Joins every step's polyline into one "longitude,latitude;..." string, adding a separator
        // after each point except the last point of the last step. Example: steps with points
        // [a,b] and [c] give "a;b;c".
        for (int i = 0; i < count; i++) {
            driveStep = driveSteps.get(i);
            List<LatLonPoint> list = driveStep.getPolyline();

            for (int j = 0, size = list.size(); j < size; j++) {
                LatLonPoint latLonPoint = list.get(j);

                linePoints.append(latLonPoint.getLongitude()).append(",").append(latLonPoint.getLatitude());
                if (i != count - 1 || j != size - 1) {
                    linePoints.append(";");
                }
            }
            // Road names are deduplicated only against the previous step, and the literal string
            // "null" is skipped. Roads A, A, "null", B, A therefore give "A;B;A".
            if (!"null".equals(driveStep.getRoad()) && !lastRoadName.equals(driveStep.getRoad())) {
                if (routeRoadName.length() > 0) {
                    routeRoadName.append(";");
                }
                routeRoadName.append(driveStep.getRoad());
                lastRoadName = driveStep.getRoad();
            }
        }


        //路途点名称
        int size = wayMarkers.size();
        WayMarkerObj wayMarkerObj;
        // Waypoints are saved in the same coordinate format, with the names in a parallel string,
        // so the restore in searchRouteResult pairs them by index.
        for (int i = 0; i < size; i++) {
            wayMarkerObj = wayMarkers.get(i);

            wayPoint.append(wayMarkerObj.getLatLonPoint().getLongitude()).append(",").append(wayMarkerObj.getLatLonPoint().getLatitude());
            wayNames.append(wayMarkerObj.getAddress());
            if (i < size - 1) {
                wayPoint.append(";");
                wayNames.append(";");
            }
        }

        LoggerUtil.d("ZJRoutePlanActivity", "linePoints: " + linePoints.toString());

        // Driving mode stores the full polyline and the waypoints separately; start and end are
        // written as "longitude,latitude".
        routePlanBean.setManual(false);
        routePlanBean.setLinePoints(linePoints.toString());
        routePlanBean.setRouteRoadName(routeRoadName.toString());
        routePlanBean.setWayPoint(wayPoint.toString());
        routePlanBean.setWayPointNames(wayNames.toString());
        routePlanBean.setStartPointLocation(startPoint.getLongitude() + "," + startPoint.getLatitude());
        routePlanBean.setEndPointLocation(endPoint.getLongitude() + "," + endPoint.getLatitude());
    }

    /**
     * 保存路线
     */
    private void saveDrawRoute() {
        // In manual mode the waypoints themselves form the line. Their coordinates become
        // linePoints and their names routeRoadName, which drawRouteLine parses back by index, and
        // the driving waypoint fields are emptied.
        StringBuilder linePoints = new StringBuilder();
        StringBuilder routeRoadName = new StringBuilder();

        //路途点名称
        int size = wayMarkers.size();
        WayMarkerObj wayMarkerObj;
        for (int i = 0; i < size; i++) {
            wayMarkerObj = wayMarkers.get(i);

            linePoints
                    .append(wayMarkerObj.getLatLonPoint().getLongitude()).append(",")
                    .append(wayMarkerObj.getLatLonPoint().getLatitude());
            routeRoadName.append(wayMarkerObj.getAddress());
            if (i < size - 1) {
                linePoints.append(";");
                routeRoadName.append(";");
            }
        }

        routePlanBean.setManual(true);
        routePlanBean.setLinePoints(linePoints.toString());
        routePlanBean.setRouteRoadName(routeRoadName.toString());
        routePlanBean.setWayPoint("");
        routePlanBean.setWayPointNames("");
        routePlanBean.setStartPointLocation(startPoint.getLongitude() + "," + startPoint.getLatitude());
        routePlanBean.setEndPointLocation(endPoint.getLongitude() + "," + endPoint.getLatitude());
    }
}
