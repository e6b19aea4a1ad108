/*
 * Shows one alarm on an AMap map together with the vehicle's cert routes and optional facility
 * layers. The alarm id and type arrive as intent extras. The detail response triggers the orbit
 * request, the cert request and a reverse geocode, and the geocode callback then builds the
 * attachment list. Cert routes are textured polylines stored in a map keyed by cert id, and only
 * the selected route carries start and end markers. A popup edits a LayerConfig that gates every
 * overlay, and each finished camera move clears and redraws the zoom-dependent layers. The
 * three-state infoStatus field tracks the bottom panel, and swipes and map clicks move it between
 * states.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.AMapPara;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.bradevik.backeightrounds.site.map.MapHelpers;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.LatLngUtil;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.PositionUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.PreviewSinglePhotoActivity;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.AlarmAttachAdapter;
import com.bradevik.csl.backeightrounds.adapter.CertViewAdapter;
import com.bradevik.csl.backeightrounds.bean3.AlarmCertListBean;
import com.bradevik.csl.backeightrounds.bean3.AlarmDetailBean3;
import com.bradevik.csl.backeightrounds.bean3.AlarmOrbitBean3;
import com.bradevik.csl.backeightrounds.bean3.AlarmStartLocationBean;
import com.bradevik.csl.backeightrounds.bean3.GeometryBean;
import com.bradevik.csl.backeightrounds.bean3.JurisdictionBean;
import com.bradevik.csl.backeightrounds.bean3.SiteListBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;
import com.bradevik.csl.backeightrounds.util.LayerConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the map's camera-change and click listener in initWithBundle. Every finished
 * camera move therefore lands in onCameraChangeFinish, which drives reDraw.
 */
public class AlarmCertActivity extends com.bradevik.commonlib.BaseActivity implements AMap.OnCameraChangeListener, AMap.OnMapClickListener {
    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.imv_layer)
    ImageView imvLayer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_appeal)
    TextView tvAppeal;
    @BindView(R.id.tv_track)
    TextView tvTrack;

    @BindView(R.id.imv_left_back)
    ImageView imvBack;
    @BindView(R.id.cons_more)
    ConstraintLayout consMore;
    @BindView(R.id.cons_info)
    ConstraintLayout consInfo;
    @BindView(R.id.cons_attach)
    ConstraintLayout consAttach;
    @BindView(R.id.cons_cert)
    ConstraintLayout consCert;
    @BindView(R.id.cons_base)
    ConstraintLayout consBase;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.tv_alarm_name)
    TextView tvAlarmName;
    @BindView(R.id.tv_license_number)
    TextView tvLicenseNum;
    @BindView(R.id.tv_filter_work)
    TextView tvStatus;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_driver_date_time)
    TextView tvDriverTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.imv_arrow)
    ImageView imvArrow;
    @BindView(R.id.tv_start_point_name)
    TextView tvStartName;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    /**
     * Holds the selected route's road names, one per line, and is shown or hidden by tapping
     * cons_more.
     */
    @BindView(R.id.tv_line_point)
    TextView tvLinePoints;
    @BindView(R.id.tv_end_point_name)
    TextView tvEndName;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.rcv_attach)
    RecyclerView rcvAttach;

    @BindView(R.id.rcv_cert)
    RecyclerView rcvCert;

    /**
     * A single ButterKnife handler for five views, dispatched on the view id.
     */
    @OnClick(value = {R.id.imv_left_back, R.id.cons_more, R.id.imv_layer, R.id.tv_appeal, R.id.tv_track})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.imv_left_back) {
            onBackPressed();
        } else if (view.getId() == R.id.cons_more) {
            // Works as a toggle. The current visibility of the road list decides both the new
            // visibility and which arrow icon is shown.
            boolean isShowing = tvLinePoints.getVisibility() == View.VISIBLE;
            if (isShowing) {
                tvLinePoints.setVisibility(View.GONE);
                imvArrow.setImageResource(R.drawable.icon_double_arrow_down);
            } else {
                tvLinePoints.setVisibility(View.VISIBLE);
                imvArrow.setImageResource(R.drawable.icon_double_arrow_up);
            }
        } else if (view.getId() == R.id.imv_layer) {
            showLayerFilter();
        } else if (view.getId() == R.id.tv_appeal) {
            // Request code 100 must match the check in onActivityResult, which is how the appeal
            // label switches to the under-review text after a successful submit.
            Intent intent = new Intent(this, AppealActivity.class);
            intent.putExtra("appealStatus", appealStatus);
            intent.putExtra("alarmId", alarmId);
            startActivityForResult(intent, 100);
        } else if (view.getId() == R.id.tv_track) {
            // 跳转回溯
            if (alarmDetail != null) {
                // Runs only once the detail response has set alarmDetail. A tap before that does
                // nothing, because the vehicle id comes from the detail.
                Intent intent = new Intent(this, TrackActivity.class);
                intent.putExtra("vehicleId", alarmDetail.getObjectId());
                startActivity(intent);
            }
        }
    }

    /**
     * Built once in initLayerWindow and reused on every tap of the layer button, so its switches
     * keep their state between openings.
     */
    private PopupWindow layerWindow;

    private void showLayerFilter() {
        if (layerWindow != null) {
            // Lifts the full-height popup by half the navigation bar. For example, navHeight 126
            // gives a y offset of -63, and no bar gives 0.
            layerWindow.showAtLocation(mapView, Gravity.END, 0, navHeight > 0 ? -(navHeight / 2) : 0);
        }
    }

    @Override
    protected void initWithBundle(Bundle bundle) {
        super.initWithBundle(bundle);
        // The saved bundle is passed so the map view can restore its state. It pairs with the
        // onSaveInstanceState override below.
        mapView.onCreate(bundle);// 此方法必须重写

        // aMap is only fetched if not already set. Every later drawing call depends on it being
        // non-null.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Without these two registrations, zoom-based redraws and panel collapse on map tap would
        // never run.
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapClickListener(this);

        aMap.setMapType(4);
    }

    /**
     * The single map instance that all polylines, polygons and markers in this activity are added
     * to.
     */
    private AMap aMap;
    /**
     * Passed to AppealActivity. It starts from the detail's audit result and is set to "2" when an
     * appeal returns RESULT_OK.
     */
    private String appealStatus;
    /**
     * When empty, getAlarmDetail sends no request, so the detail, orbit, cert list and attachments
     * all stay unloaded.
     */
    private String alarmId;
    private String alarmTypeId;
    /**
     * Recreated on every initMedia call rather than updated.
     */
    private AlarmAttachAdapter attachAdapter;
    private CertViewAdapter certAdapter;
    /**
     * The attachment list the adapter shows. resortAttachBeanList reorders it in place, so the
     * adapter and the click handler must read this same list.
     */
    private List<AlarmDetailBean3.PictureListBean> attachBeanList = new ArrayList<>();

    @Override
    protected void init() {
        // initLayerWindow must run before any request is made. The cert and site callbacks read
        // layerConfig, which is only assigned there.
        initToolbar("报警详情");
        initLayerWindow();

        alarmId = getIntent().getStringExtra("alarmId");
        alarmTypeId = getIntent().getStringExtra("alarmTypeId");
        // The route and orbit textures must exist before any response callback draws a polyline.
        initBitmap();
        getAlarmDetail();
        // These two requests only fill lists. The lists are drawn on a later reDraw, so until they
        // answer, the jurisdiction and geometry layers draw nothing.
        getGeometry();
        getJurisdiction();

        rcvCert.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        certAdapter = new CertViewAdapter(R.layout.item_cert_view, certList);
        // Selecting a cert re-styles its route as highlighted and the previous one as faded,
        // refreshes the info panel, and zooms the map to the new route.
        certAdapter.setOnItemClickListener((adapter, view, position) -> {
            // When the cert layer is hidden, clicks change nothing, so no route is drawn for a
            // hidden layer.
            if (!layerConfig.isCertLayerOn()) return;
            // Keeps exactly one item checked. Every other item is unchecked before the adapter is
            // refreshed.
            for (int i = 0; i < certList.size(); i++) {
                certList.get(i).setChecked(i == position);
            }
            int lastCheck = certCheckIndex;
            certCheckIndex = position;

            String lastCertId = currentCertId;
            currentCertId = certList.get(position).getCertId();
            // Both routes are removed before redrawing, so each is drawn again in its new style.
            // This also clears the shared start and end markers.
            removeCertRoute(lastCertId);
            removeCertRoute(currentCertId);
            // 移除上一条高亮线路，并高亮当前线路
            if (lastCheck != certCheckIndex && hasRoutePlan(certList.get(lastCheck)))
                drawRouteOnMap(certList.get(lastCheck).getRoutePlanList().get(0), false);
            if (hasRoutePlan(certList.get(certCheckIndex)))
                drawRouteOnMap(certList.get(certCheckIndex).getRoutePlanList().get(0), true);
            certAdapter.notifyDataSetChanged();
            refreshCertView(certList.get(certCheckIndex));

            // 缩放地图显示
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            // The map entry for the selected cert exists only if drawRouteOnMap ran for it. Certs
            // without a route plan, or beyond the sixth, leave the camera where it is.
            Polyline polyline = certPolyLineMap.get(currentCertId);
            if (polyline != null) {
                List<LatLng> orbitLatList = polyline.getOptions() != null ? polyline.getOptions().getPoints() : new ArrayList<>();
                // The options' point list is copied before iterating, so the bounds builder never
                // walks the live list.
                for (LatLng latLng : new ArrayList<>(orbitLatList)) {
                    boundsBuilder.include(latLng);
                }
                // Uses 300 px of padding so the route's ends are not flush with the screen edges.
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 300));
            }

        });
        rcvCert.setAdapter(certAdapter);

        // Detects vertical swipes over the details panel to open and close it. The gesture is
        // measured between the press and the release only.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            private float startX;
            private float startY;

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float endX = event.getX(); // 手指离开屏幕的 x-轴 坐标
                        float endY = event.getY(); // 手指离开屏幕的 y-轴 坐标
                        float distanceX = endX - startX; // 计算 x-轴 坐标方向上的距离
                        float distanceY = endY - startY; // 计算 y-轴 坐标方向上的距离
                        if (Math.abs(distanceY) > Math.abs(distanceX)) { // y-轴 坐标方向上的距离大于 x-轴 坐标方向上的距离时，说明动作为上下 滑动
                            // Needs more than 5 px of vertical travel and more vertical than
                            // horizontal movement. For example, a press at y 400 and a release at
                            // y 390 gives -10 and calls swipeUp, while 400 to 398 is ignored.
                            if (distanceY < -5) { // 如果 y-轴 向上滑动，并且距离大于 5，则认为是 向上滑动
                                swipeUp();
                            } else if (distanceY > 5) {
                                swipeDown();
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the scroll view, so scrolling still works
                // while swipes are detected.
                return false;
            }
        });

    }

    /**
     * 移除某条线路，适用于每次单个更新某条线路
     *
     * @param certId
     */
    private void removeCertRoute(String certId) {
        // Removes only the given cert's polyline. It always removes the start and end markers,
        // though, so the caller must redraw the selected route to get them back.
        Polyline polyline = certPolyLineMap.get(certId);
        if (polyline != null) {
            polyline.remove();
        }
        certPolyLineMap.remove(certId);
        if (routeStartMarker != null) {
            routeStartMarker.remove();
        }
        if (routeEndMarker != null) {
            routeEndMarker.remove();
        }
    }

    /**
     * True only for a non-null, non-empty plan list. Callers then read element 0 as the route to
     * draw.
     */
    private boolean hasRoutePlan(AlarmCertListBean bean) {
        return bean.getRoutePlanList() != null && bean.getRoutePlanList().size() > 0;
    }

    /**
     * 移除所有线路，适用于每次重绘所有线路
     */
    private void removeAllCertRoute() {
        // Clears every cert polyline and the shared markers. It is used before a full redraw, so
        // the old and new routes never overlap.
        for (Polyline polyline : certPolyLineMap.values()) {
            polyline.remove();
        }
        certPolyLineMap.clear();
        if (routeStartMarker != null) {
            routeStartMarker.remove();
        }
        if (routeEndMarker != null) {
            routeEndMarker.remove();
        }
    }

    /**
     * 调用接口查询园区数据
     */
    private void getAreas(float zoomLevel) {
        // Runs only when both the area toggle and the facility master switch are on. The request
        // is bounded by the current screen rectangle.
        if (layerConfig.isAreaLayerOn() && layerConfig.isFacilityOn()) {
            String result = getLatLngStrFromScreen();
            Map<String, String> params = new HashMap<>();
            params.put("type", "2");
            params.put("lngLat", result);
            ApiObserver<List<SiteListBean>> observer = new ApiObserver<List<SiteListBean>>(this) {
                @Override
                protected void _onNext(List<SiteListBean> siteBeanList) {
                    areaList = siteBeanList;
                    // zoomLevel is the value captured when the request was sent, not when it
                    // answers. For example, 14.2 draws point markers, while 15 or 16 draws filled
                    // districts.
                    if (zoomLevel == 13 || zoomLevel > 13 && zoomLevel < 15) {
                        drawAreaMarker();
                    } else if (zoomLevel > 15 || zoomLevel == 15) {
                        drawAreaDistrict();
                    }
                }
            };
            // The same site query as getSites, told apart only by type "2". Results go to areaList
            // rather than siteList.
            ApiFactory.createService(ApiService.class, this)
                    .querySiteList(params)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(observer);
        }
    }

    /**
     * Mirrors getAreas for sites: type "1", gated by the site toggle and the facility switch, with
     * the same 13 and 15 zoom bands.
     */
    private void getSites(float zoomLevel) {
        if (layerConfig.isSiteLayerOn() && layerConfig.isFacilityOn()) {
            String result = getLatLngStrFromScreen();
            Map<String, String> params = new HashMap<>();
            params.put("type", "1");
            params.put("lngLat", result);
            ApiObserver<List<SiteListBean>> observer = new ApiObserver<List<SiteListBean>>(this) {
                @Override
                protected void _onNext(List<SiteListBean> siteBeanList) {
                    siteList = siteBeanList;
                    if (zoomLevel == 13 || zoomLevel > 13 && zoomLevel < 15) {
                        drawSiteMarker();
                    } else if (zoomLevel > 15 || zoomLevel == 15) {
                        drawSiteDistrict();
                    }
                }
            };
            ApiFactory.createService(ApiService.class, this)
                    .querySiteList(params)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(observer);
        }
    }

    private String getLatLngStrFromScreen() {
        VisibleRegion region = aMap.getProjection().getVisibleRegion();
        LatLng farLeft = region.farLeft; //可视区域左上角
        LatLng nearRight = region.nearRight; //可视区域右下

        // Sends longitude first, top-left corner then bottom-right, for example
        // "117.04,31.06;117.21,30.97".
        String result = String.format("%s,%s;%s,%s", farLeft.longitude, farLeft.latitude, nearRight.longitude, nearRight.latitude);
        LoggerUtil.d(TAG, "result: " + result);
        return result;
    }

    private List<JurisdictionBean> jurisdictionList = new ArrayList<>();

    /**
     * Requests one page of up to 1000 records with empty filters. Anything past the first page is
     * never loaded.
     */
    private void getJurisdiction() {
        Map<String, String> params = new HashMap<>();
        params.put("id", "");
        params.put("name", "");
        params.put("parentId", "");
        params.put("valid", "0");
        params.put("page", "1");
        params.put("size", "1000");

        ApiObserver<ListPageBean<JurisdictionBean>> observer = new ApiObserver<ListPageBean<JurisdictionBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<JurisdictionBean> jurisdictionListPageBean) {
                // Replaces the list wholesale. drawJurisdiction reads it on the next reDraw that
                // falls in the 8 to 13 zoom band.
                jurisdictionList = jurisdictionListPageBean.getList();
            }
        };

        ApiFactory.createService(ApiService.class, this)
                .queryJurisdiction(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    private List<GeometryBean> geometryList = new ArrayList<>();

    /**
     * The same paging as getJurisdiction, with type "8". The result feeds drawGeometry.
     */
    private void getGeometry() {
        Map<String, String> params = new HashMap<>();
        params.put("id", "");
        params.put("name", "");
        params.put("objectId", "");
        params.put("page", "1");
        params.put("size", "1000");
        params.put("type", "8");
        params.put("valid", "0");

        ApiObserver<ListPageBean<GeometryBean>> observer = new ApiObserver<ListPageBean<GeometryBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<GeometryBean> listPageBean) {
                geometryList = listPageBean.getList();
            }
        };

        ApiFactory.createService(ApiService.class, this)
                .queryGeometry(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    private AlarmDetailBean3 alarmDetail;
    /**
     * Set in refreshAlarmInfo when the event type id is "266". It decides which coordinates the
     * alarm marker uses and whether a second marker and connecting line are drawn.
     */
    private boolean isOffSet = false; // 是否偏线

    private Bitmap redLine;
    private Bitmap greenLine;
    private Bitmap lightLine;


    /**
     * Decodes the three polyline textures once: red for the alarm orbit, green for the selected
     * cert route, and light green for unselected routes.
     */
    private void initBitmap() {
        redLine = BitmapFactory.decodeResource(getResources(), R.drawable.icon_red_line2);
        greenLine = BitmapFactory.decodeResource(getResources(), R.drawable.icon_green_line2);
        lightLine = BitmapFactory.decodeResource(getResources(), R.drawable.icon_light_green_line);
    }

    private void showAppeal() {
        // Only these four alarm type ids show the appeal and track buttons. Every other type hides
        // the appeal button.
        if ("264".equals(alarmTypeId) || "265".equals(alarmTypeId) || "267".equals(alarmTypeId) || "268".equals(alarmTypeId)) {
            tvAppeal.setVisibility(View.VISIBLE);
            if (alarmDetail != null) {
                // Audit status "1" to "4" maps to the appeal, under-review, approved and rejected
                // labels. Any other value leaves the text as it was.
                if (TextUtils.equals(alarmDetail.getAuditStatus(), "1")) {
                    tvAppeal.setText("申诉");
                } else if (TextUtils.equals(alarmDetail.getAuditStatus(), "2")) {
                    tvAppeal.setText("审核中");
                } else if (TextUtils.equals(alarmDetail.getAuditStatus(), "3")) {
                    tvAppeal.setText("审核通过");
                } else if (TextUtils.equals(alarmDetail.getAuditStatus(), "4")) {
                    tvAppeal.setText("审核不通过");
                }
            }

            // This branch is the only place the track button is made visible.
            tvTrack.setVisibility(View.VISIBLE);
        } else {
            tvAppeal.setVisibility(View.GONE);
        }
    }

    /**
     * Index into certList of the selected cert. applyConfig reuses it, so it must stay below
     * certList.size().
     */
    private int certCheckIndex = 0;
    private String currentCertId = ""; // 当前选中的证件线路 id

    /**
     * Dereferences alarmDetail, so it may only be called after the detail response has set it, as
     * getAlarmDetail does.
     */
    private void getAlarmCert() {
        Map<String, String> params = new HashMap<>();
        params.put("startTime", "");
        params.put("endTime", "");
        // Asks for the certs valid at the present moment, formatted with the CHINA locale as in
        // "2024-05-01 08:30:00".
        params.put("queryTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        // A missing object id is sent as an empty string rather than leaving the parameter out.
        params.put("vehicleId", !TextUtils.isEmpty(alarmDetail.getObjectId()) ? alarmDetail.getObjectId() : "");
        ApiObserver<List<AlarmCertListBean>> observer = new ApiObserver<List<AlarmCertListBean>>(this) {
            @Override
            protected void _onNext(List<AlarmCertListBean> beanList) {
                certList = beanList;
                // certList is stored before this check, so turning the layer on later lets
                // applyConfig draw the certs without a new request.
                if (!layerConfig.isCertLayerOn()) {
                    consCert.setVisibility(View.GONE);
                    return;
                }
                if (certList.size() > 0) {
                    if (layerConfig.isCertLayerOn())
                        consCert.setVisibility(View.VISIBLE);
                    else consCert.setVisibility(View.GONE);

                    // Each fresh response resets the selection to the first cert.
                    certList.get(0).setChecked(true);
                    certCheckIndex = 0;
                    currentCertId = certList.get(0).getCertId();

                    certAdapter.setNewData(certList);
                    // 先移除所有线路重绘
                    removeAllCertRoute();
                    refreshCertView(certList.get(certCheckIndex));
                    // Only the first six certs get a route on the map. Later ones stay in the
                    // strip but have no polyline.
                    for (int i = 0; i < certList.size(); i++) {
                        if (certList.get(i).getRoutePlanList() != null && certList.get(i).getRoutePlanList().size() > 0) {
                            if (i < 6) {
                                drawRouteOnMap(certList.get(i).getRoutePlanList().get(0), certCheckIndex == i);
                            }
                        }
                    }

                } else {
                    Toast.makeText(AlarmCertActivity.this, "未查询到证件", Toast.LENGTH_SHORT).show();
                }
            }
        };

        ApiFactory.createService(ApiService.class, this)
                .queryAlarmCerts(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * 刷新证件信息，默认显示第一条
     */
    private void refreshCertView(AlarmCertListBean bean) {
        // Leaves the panel untouched for a null bean or one without a route plan. Only the first
        // plan is ever shown.
        if (bean == null) return;
        if (bean.getRoutePlanList() == null) return;
        if (bean.getRoutePlanList().size() <= 0) return;
        // 刷新数据, 取第一条
        AlarmCertListBean.RoutePlanListBean routePlan = bean.getRoutePlanList().get(0);
        if (routePlan == null) return;
        String startPoint = routePlan.getStartPointName();
        String endPoint = routePlan.getEndPointName();
        // Keeps the text after the first "市". For example, "A市B站" shows "B站". Without that
        // character indexOf returns -1, so the whole name is kept.
        tvStartName.setText(!TextUtils.isEmpty(startPoint) ? String.format("%s", startPoint.substring(startPoint.indexOf("市") + 1)) : "");
        tvEndName.setText(!TextUtils.isEmpty(endPoint) ? String.format("%s", endPoint.substring(endPoint.indexOf("市") + 1)) : "");
        if (!TextUtils.isEmpty(routePlan.getStartPointLocation())) {
            GeocodeSearch geocodeSearch = new GeocodeSearch(this);
            // Locations are stored as "lng,lat". Element 1 is latitude and element 0 is longitude.
            double lat = Double.parseDouble(routePlan.getStartPointLocation().split(",")[1]);
            double lng = Double.parseDouble(routePlan.getStartPointLocation().split(",")[0]);
            LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 1000.f, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // Only a successful lookup updates the address. A failure leaves the previous
                    // route's address on screen.
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                        String address = regeocodeAddress.getFormatAddress();
                        tvStartAddress.setText(address.substring(address.indexOf("市") + 1));
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
            geocodeSearch.getFromLocationAsyn(regeocodeQuery);
        }

        // The same reverse-geocoding flow as the start point, writing into the end address view.
        if (!TextUtils.isEmpty(routePlan.getEndPointLocation())) {
            GeocodeSearch geocodeSearch = new GeocodeSearch(this);
            double lat = Double.parseDouble(routePlan.getEndPointLocation().split(",")[1]);
            double lng = Double.parseDouble(routePlan.getEndPointLocation().split(",")[0]);
            LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 1000.f, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                        String address = regeocodeAddress.getFormatAddress();
                        tvEndAddress.setText(address.substring(address.indexOf("市") + 1));
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
            geocodeSearch.getFromLocationAsyn(regeocodeQuery);
        }
        // An empty road name leaves the earlier route's text in place.
        if (!TextUtils.isEmpty(routePlan.getRouteRoadName())) {
            tvLinePoints.setText(getRouteRoadStr(routePlan.getRouteRoadName()));
        }
    }

    /**
     * 选中的线路颜色深一点，未选中的颜色浅一点
     *
     * @param routePlan
     * @param isChecked
     */
    private void drawRouteOnMap(AlarmCertListBean.RoutePlanListBean routePlan, boolean isChecked) {
        // 从 linePoints 中获取到路线数据
        List<LatLng> latLngList = getLatLngFromStr(routePlan.getLinePoints());
        PolylineOptions options = new PolylineOptions();
        if (isChecked) {
            options.setUseTexture(true);
            options.setCustomTexture(BitmapDescriptorFactory.fromBitmap(greenLine));
            options.color(R.color.transparent);
            options.zIndex(15);
        } else {
            options.setUseTexture(true);
            options.setCustomTexture(BitmapDescriptorFactory.fromBitmap(lightLine));
            options.color(R.color.transparent);
            options.zIndex(10);
        }
        // Both styles use the same width, so selection is shown only by the texture and the z
        // order.
        options.width(getResources().getDimensionPixelSize(R.dimen.qb_px_10));
        options.addAll(latLngList);
        Polyline polyline = aMap.addPolyline(options);
        // One polyline per cert id. A second route drawn under the same id replaces the map entry,
        // and the earlier polyline is no longer tracked.
        certPolyLineMap.put(routePlan.getCertId(), polyline);
        // 添加 marker
        View startView = LayoutInflater.from(this).inflate(R.layout.start_point, mapView, false);
        View endView = LayoutInflater.from(this).inflate(R.layout.end_point, mapView, false);
        String startPoint = routePlan.getStartPointLocation();
        String endPoint = routePlan.getEndPointLocation();
        // Start and end markers exist only for the selected route. The previous references are
        // overwritten, which is why the remove methods clear them first.
        if (!TextUtils.isEmpty(startPoint) && isChecked) {
            double startLat = Double.parseDouble(startPoint.split(",")[1]);
            double startLng = Double.parseDouble(startPoint.split(",")[0]);
            LatLng start = new LatLng(startLat, startLng);
            String startName = routePlan.getStartPointName();
            routeStartMarker = aMap.addMarker(new MarkerOptions().title(!TextUtils.isEmpty(startName) ? startName.substring(startName.indexOf("市") + 1) : "").position(start).icon(BitmapDescriptorFactory.fromView(startView)));
        }
        if (!TextUtils.isEmpty(endPoint) && isChecked) {
            double endLat = Double.parseDouble(endPoint.split(",")[1]);
            double endLng = Double.parseDouble(endPoint.split(",")[0]);
            LatLng end = new LatLng(endLat, endLng);
            String endName = routePlan.getEndPointName();
            routeEndMarker = aMap.addMarker(new MarkerOptions().title(!TextUtils.isEmpty(endName) ? endName.substring(endName.indexOf("市") + 1) : "").position(end).icon(BitmapDescriptorFactory.fromView(endView)));
        }
    }

    /**
     * Shared by all routes. At most one start and one end marker are tracked at a time.
     */
    private Marker routeStartMarker;
    private Marker routeEndMarker;

    /**
     * 解析线路点
     *
     * @param data
     * @return
     */
    private List<LatLng> getLatLngFromStr(String data) {
        // Parses "lng,lat;lng,lat". For example, "117.04,31.06;117.21,30.97" gives two points, the
        // first with latitude 31.06. Empty segments are skipped, and empty input gives an empty
        // list.
        List<LatLng> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            String[] latLngArr = data.split(";");
            for (String latLngStr : latLngArr) {
                if (!TextUtils.isEmpty(latLngStr)) {
                    double lat = Double.parseDouble(latLngStr.split(",")[1]);
                    double lng = Double.parseDouble(latLngStr.split(",")[0]);
                    dataList.add(new LatLng(lat, lng));
                }
            }
        }
        return dataList;
    }


    /**
     * Keyed by cert id, so single routes can be removed and redrawn when the selection changes.
     */
    private Map<String, Polyline> certPolyLineMap = new HashMap<>();

    /**
     * Turns a semicolon list into lines, for example "A;B;C" becomes "A", "B" and "C" on three
     * lines.
     */
    private String getRouteRoadStr(String data) {
        return data.replace(";", "\n");
    }

    private List<AlarmCertListBean> certList = new ArrayList<>(); // 证件线路信息

    /**
     * The root of the loading chain. Every other alarm view depends on this response.
     */
    private void getAlarmDetail() {
        ApiObserver<AlarmDetailBean3> observer = new ApiObserver<AlarmDetailBean3>(this) {
            @Override
            protected void _onNext(AlarmDetailBean3 alarmDetailBean) {
                alarmDetail = alarmDetailBean;

                if (alarmDetail != null) {
                    // refreshAlarmInfo runs before the orbit and cert requests, so the camera
                    // first centres on the alarm point before the orbit bounds move it.
                    refreshAlarmInfo();
                    getAlarmOrbit();
                    getAlarmCert();
                    // A detail without a flow entity leaves appealStatus null, and null is what
                    // AppealActivity then receives.
                    if (alarmDetail.getAlarmFlowEntity() != null)
                        appealStatus = alarmDetail.getAlarmFlowEntity().getAuditResult(); // 申诉信息
                }
            }

            @Override
            protected void _onError(String errorMessage) {
                super._onError(errorMessage);
                // Shows the server message as a toast on top of the default error handling.
                Toast.makeText(AlarmCertActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        };

        if (!TextUtils.isEmpty(alarmId))
            ApiFactory.createService(ApiService.class, this)
                    .getAlarmDetailById(alarmId)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(observer);
    }

    /**
     * Holds the first track segment of the last response. The same list is reused across
     * responses.
     */
    private List<AlarmOrbitBean3> orbitList = new ArrayList<>();

    private void getAlarmOrbit() {
        ApiObserver<List<List<AlarmOrbitBean3>>> observer = new ApiObserver<List<List<AlarmOrbitBean3>>>(this) {
            @Override
            protected void _onNext(List<List<AlarmOrbitBean3>> listListBean) {
                // Only the first inner list is used. An empty or null response keeps the previous
                // points, and refreshAlarmOrbit still runs.
                if (listListBean != null && listListBean.size() > 0) {
                    orbitList.clear();
                    orbitList.addAll(listListBean.get(0));
                }
                refreshAlarmOrbit();
            }
        };

        ApiFactory.createService(ApiService.class, this)
                .searchAlarmOrbit(alarmId)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * 根据报警轨迹信息绘制轨迹线
     */
    private void refreshAlarmOrbit() {
        // 记录点的位置以获得显示的边框
        List<LatLng> boundLatList = new ArrayList<>();
        // With no points nothing is drawn and the camera stays on the alarm marker.
        if (orbitList.size() == 0) return;
        // 先把所有点都显示出来，再划线
        for (int i = 0; i < orbitList.size(); i++) {
            AlarmOrbitBean3 orbitBean = orbitList.get(i);
            LatLng orbitLatLng = new LatLng(orbitBean.getLoc().get(0), orbitBean.getLoc().get(1));
            // loc element 0 becomes the LatLng latitude and element 1 its longitude. These are
            // passed in the same longitude, latitude order used elsewhere, and each point is
            // converted from WGS-84 to GCJ-02 for display.
            boundLatList.add(PositionUtil.Wgs84_To_Gcj02(orbitLatLng.longitude, orbitLatLng.latitude));
        }
        // 缩放地图显示
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // The camera is animated after each point is added to the bounds. The last call, which
        // covers every point, decides where it ends.
        for (LatLng latLng : boundLatList) {
            boundsBuilder.include(latLng);
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 300));
        }
        // 通过点划线
        // 这显示的数据是 wgs84，需要转化成高德地图的 gcj02
        List<LatLng> orbitLatList = new ArrayList<>();
        for (int i = 0; i < orbitList.size(); i++) {
            AlarmOrbitBean3 orbitBean = orbitList.get(i);
            LatLng orbitLatLng = new LatLng(orbitBean.getLoc().get(0), orbitBean.getLoc().get(1));
            orbitLatList.add(PositionUtil.Wgs84_To_Gcj02(orbitLatLng.longitude, orbitLatLng.latitude));
        }
        // The alarm orbit is drawn in red at z 20, above every cert route. Unlike the routes, it
        // is not tracked in any list.
        aMap.addPolyline(new PolylineOptions()
                .addAll(orbitLatList)
                .width(getResources().getDimensionPixelSize(R.dimen.qb_px_10))
                .geodesic(true)
                .zIndex(20)
                .setCustomTexture(BitmapDescriptorFactory.fromBitmap(redLine)));
    }

    private void refreshAlarmInfo() {
        // Hidden first, then shown again by showAppeal at the end for the alarm types that allow
        // appeals.
        tvAppeal.setVisibility(View.GONE);
        isOffSet = TextUtils.equals(alarmDetail.getEventTypeId(), "266");
        tvAlarmName.setText(String.format("%s", TextUtils.isEmpty(alarmDetail.getEventTypeName()) ? "--" : alarmDetail.getEventTypeName()));
        tvLicenseNum.setText(String.format("%s", TextUtils.isEmpty(alarmDetail.getObjectName()) ? "--" : alarmDetail.getObjectName()));
        tvSpeed.setText(String.format("(%skm/h)", alarmDetail.getSpeed()));
        // Shows the driver name or a placeholder, then the start time, falling back to the end
        // time and then to "--".
        tvDriverTime.setText(String.format("%s %s", !TextUtils.isEmpty(alarmDetail.getDriverName()) ? alarmDetail.getDriverName() : "未查询到驾驶员",
                TextUtils.isEmpty(alarmDetail.getStartTime())
                        ? TextUtils.isEmpty(alarmDetail.getEndTime())
                        ? "--" : alarmDetail.getEndTime() : alarmDetail.getStartTime()));

        assignStatus();

        // The geocode callback calls initMedia whether or not the lookup succeeds. On failure the
        // attachments get an empty address.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                String address = "";
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                    address = regeocodeAddress.getFormatAddress();
                    address = String.format("%s", address.substring(address.indexOf("市") + 1));
                    tvAddress.setText(address);
                }
                initMedia(address);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        double lat = 0;
        double lng = 0;
        // For the "266" event type the alarm marker sits at the end coordinates. Otherwise it uses
        // the start coordinates.
        if (isOffSet) {
            lat = alarmDetail.getEndLatitude();
            lng = alarmDetail.getEndLongitude();
        } else {
            lat = alarmDetail.getStartLatitude();
            lng = alarmDetail.getStartLongitude();
        }
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        // GPS coordinate type, because the detail holds raw WGS-84 values. The marker below uses
        // the GCJ-02 conversion instead.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 1000.f, GeocodeSearch.GPS);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);

        LatLng latLng = PositionUtil.Wgs84_To_Gcj02(lng, lat);
        // Centres on the alarm point at zoom 16. That lands in the 15-and-above band, so once the
        // camera settles reDraw asks for the site and area districts.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        View view = LayoutInflater.from(this).inflate(R.layout.alarm_marker, mapView, false);
        aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(view)).position(latLng));
        // Marks the start point as a second marker and joins the two points with a red line.
        if (isOffSet) {
            double startLat = alarmDetail.getStartLatitude();
            double startLng = alarmDetail.getStartLongitude();
            LatLng startLatLng = PositionUtil.Wgs84_To_Gcj02(startLng, startLat);
            View startView = LayoutInflater.from(this).inflate(R.layout.alarm_jmup_marker, mapView, false);
            aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(startView)).position(startLatLng));

            List<LatLng> latLngList = new ArrayList<>();
            latLngList.add(startLatLng);
            latLngList.add(latLng);
            // Reverses the two points, so the line runs from the alarm point back to the start
            // point.
            Collections.reverse(latLngList);
            aMap.addPolyline(new PolylineOptions()
                    .addAll(latLngList)
                    .width(getResources().getDimensionPixelSize(R.dimen.qb_px_10))
                    .geodesic(true)
                    .color(R.color.main_color)
                    .setCustomTexture(BitmapDescriptorFactory.fromBitmap(redLine)));
        }
        // Runs last so it can reset the appeal button that was hidden at the top of this method.
        showAppeal();
    }

    /**
     * 状态分配
     */
    private void assignStatus() {
        String startLocationJson = alarmDetail.getStartLocationJson();
        if (!TextUtils.isEmpty(startLocationJson)) {
            Gson gson = new Gson();
            AlarmStartLocationBean statusBean = gson.fromJson(startLocationJson, AlarmStartLocationBean.class);
            String flap = statusBean.getFlap() == 0 ? "密闭" : "打开";
            String hydraulic = statusBean.getHydraulic() == 0 ? "平放" : "举升";
            String load = statusBean.getLoad() == 0 ? "空载" : "重载";

            tvStatus.setText(String.format("%s %s %s", load, flap, hydraulic));

            AlarmStartLocationBean.StatusBean status = statusBean.getStatus();
            if (status != null) {
                String isLimitLift = status.getIsLimitLift() == 0 ? "未限举" : "限举";
                // A positive limit shows its value, for example 40 gives "限速40km/h". Zero or a
                // negative value gives the unlimited label.
                String isLimitSpeed = (status.getIsLimitSpeed() > 0 ? "限速" + status.getIsLimitSpeed() + "km/h" : "未限速");
                String isLock = status.getIsLock() == 0 ? "未锁车" : "锁车";
                tvLimit.setText(String.format("%s %s %s", isLimitSpeed, isLimitLift, isLock));
            }

        }
    }

    /**
     * Builds the attachment list after the address lookup, so every item can carry the address
     * text.
     */
    private void initMedia(String address) {
        // Without a picture list, the empty list from the field initializer is shown.
        if (alarmDetail.getPictureList() != null) {
            attachBeanList = alarmDetail.getPictureList();
            resortAttachBeanList();
        }
        // 设置中文地址
        for (AlarmDetailBean3.PictureListBean bean : attachBeanList) {
            bean.setAddress(address);
        }
        attachAdapter = new AlarmAttachAdapter(R.layout.item_alarm_attach, attachBeanList);
        // Only type-0 items open a full-screen photo preview. Other types handle taps inside their
        // own rows.
        attachAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 预览照片
            if (attachBeanList.get(position) != null) {
                if (attachBeanList.get(position).getType() == 0) {
                    Intent intent = new Intent(this, PreviewSinglePhotoActivity.class);
                    intent.putExtra("path", attachBeanList.get(position).getPicturePath());
                    startActivity(intent);
                }
            }
        });
        rcvAttach.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvAttach.setAdapter(attachAdapter);

        // Stops playback when the row holding the playing video scrolls away, unless that player
        // is in full screen. Each initMedia call adds one more such listener.
        rcvAttach.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd videoPlayerStandard = view.findViewById(R.id.video_view);
                if (videoPlayerStandard == null) return;
                if (Jzvd.CURRENT_JZVD != null &&
                        videoPlayerStandard.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
    }

    // 类型为 1 的附件排在类型为 0 的附件前面
    private void resortAttachBeanList() {
        List<AlarmDetailBean3.PictureListBean> resortList = new ArrayList<>();
        for (AlarmDetailBean3.PictureListBean bean : attachBeanList) {
            if (bean.getType() == 1) {
                resortList.add(bean);
            }
        }
        for (AlarmDetailBean3.PictureListBean bean : attachBeanList) {
            if (bean.getType() == 0) {
                resortList.add(bean);
            }
        }
        attachBeanList.clear();
        attachBeanList.addAll(resortList);
    }

    /**
     * Estimates the navigation bar height by comparing the real display size with the usable size.
     */
    public int getNavigationBarHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        Point realDisplayPoint = new Point();
        Point displayPoint = new Point();
        display.getSize(displayPoint);
        display.getRealSize(realDisplayPoint);

        Resources res = getResources();
        int resId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        int statusNavH = res.getDimensionPixelSize(resId);
        // The bar counts as present when the height gap exceeds the system bar height minus 10 px.
        // For example, real 2340, usable 2214 and bar 126 gives a gap of 126, which is above 116,
        // so 126 is returned. Otherwise the result is 0.
        if (realDisplayPoint.y - displayPoint.y > statusNavH - 10) {
            return statusNavH;
        }
        return 0;
    }

    private int navHeight = 0;
    /**
     * 0 means the panel is collapsed, 1 shows the cert strip, and 2 is the expanded detail view.
     * swipeUp, swipeDown, onMapClick and applyConfig are the only places that change it.
     */
    private int infoStatus = 1;// 0--收起证件图层；1--显示证件图层； 2--展开详情

    /**
     * Never null after initLayerWindow. The popup switches edit it in place, and it is only
     * applied when the shadow is tapped.
     */
    private LayerConfig layerConfig;

    /**
     * Loads the saved layer config or falls back to defaults, then builds the full-screen popup
     * once and wires each toggle to layerConfig.
     */
    private void initLayerWindow() {
        String layer = SpValueUtils.getAlarmLayerConfig(this);
        if (!TextUtils.isEmpty(layer)) {
            Gson gson = new Gson();
            layerConfig = gson.fromJson(layer, LayerConfig.class);
        } else {
            layerConfig = new LayerConfig();
        }
        if (layerWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_layer_filter, null);
            Point point = new Point();
            // Uses the real screen size so the popup covers the area under the system bars. The
            // navigation bar height is then subtracted from its height.
            getWindowManager().getDefaultDisplay().getRealSize(point);
            int width = point.x;
            int height = point.y;
            layerWindow = new PopupWindow(view, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            layerWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            layerWindow.setWidth(width);
            navHeight = getNavigationBarHeight();
            LoggerUtil.d(TAG, "navHeight: " + navHeight);
            layerWindow.setHeight(height - navHeight);
            layerWindow.setClippingEnabled(false);
            // 设置PopupWindow的背景
            layerWindow.setBackgroundDrawable(new ColorDrawable());
            // 设置PopupWindow是否能响应外部点击事件
            layerWindow.setOutsideTouchable(true);
            layerWindow.setAnimationStyle(R.style.PopupAnimationRight);
            SwitchCompat swcCert = view.findViewById(R.id.swc_cert_layer);
            SwitchCompat swcSite = view.findViewById(R.id.swc_facility_layer);
            ConstraintLayout consFacility = view.findViewById(R.id.cons_facility);
            ConstraintLayout consSite = view.findViewById(R.id.cons_site);
            ConstraintLayout consArea = view.findViewById(R.id.cons_area);
            ConstraintLayout consGeometry = view.findViewById(R.id.cons_speed_limit);
            ConstraintLayout consJurisdiction = view.findViewById(R.id.cons_jurisdiction);
            ImageView imvSite = view.findViewById(R.id.imv_site_layer);
            TextView tvSite = view.findViewById(R.id.tv_layer_site);
            ImageView imvArea = view.findViewById(R.id.imv_area_layer);
            TextView tvArea = view.findViewById(R.id.tv_layer_area);
            ImageView imvGeometry = view.findViewById(R.id.imv_speed_limit_layer);
            TextView tvGeometry = view.findViewById(R.id.tv_layer_speed_limit);
            ImageView imvJurisdiction = view.findViewById(R.id.imv_jurisdiction_layer);
            TextView tvJurisdiction = view.findViewById(R.id.tv_layer_jurisdiction);

            imvSite.setImageResource(layerConfig.isSiteLayerOn() ? R.drawable.icon_layer_site_checked : R.drawable.icon_layer_site_unchecked);
            tvSite.setTextColor(getResources().getColor(layerConfig.isSiteLayerOn() ? R.color.text_yellow : R.color.text_gray));
            imvArea.setImageResource(layerConfig.isAreaLayerOn() ? R.drawable.icon_layer_area_checked : R.drawable.icon_layer_area_unchecked);
            tvArea.setTextColor(getResources().getColor(layerConfig.isAreaLayerOn() ? R.color.text_light_blue : R.color.text_gray));
            imvGeometry.setImageResource(layerConfig.isGeoLayerOn() ? R.drawable.icon_layer_speed_limit_checked : R.drawable.icon_layer_speed_limit_unchecked);
            tvGeometry.setTextColor(getResources().getColor(layerConfig.isGeoLayerOn() ? R.color.text_dark_blue : R.color.text_gray));
            imvJurisdiction.setImageResource(layerConfig.isJurLayerOn() ? R.drawable.icon_layer_jurisdiction_checked : R.drawable.icon_layer_jurisdiction_unchecked);
            tvJurisdiction.setTextColor(getResources().getColor(layerConfig.isJurLayerOn() ? R.color.dark_blue : R.color.text_gray));

            // These switches only edit layerConfig. Nothing is redrawn until the popup is closed
            // through the shadow.
            swcCert.setOnCheckedChangeListener((buttonView, isChecked) -> {
                layerConfig.setCertLayerOn(isChecked);
            });
            swcSite.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Turning the facility switch off also hides the site, area, geometry and
                // jurisdiction rows.
                consFacility.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                layerConfig.setFacilityOn(isChecked);
            });
            // The listeners are attached before setChecked, so restoring the saved state runs them
            // too.
            swcCert.setChecked(layerConfig.isCertLayerOn());
            // When the facility switch is saved as off, the switch is left untouched and only its
            // rows are hidden.
            if (layerConfig.isFacilityOn()) {
                swcSite.setChecked(layerConfig.isFacilityOn());
            } else {
                consFacility.setVisibility(View.GONE);
            }

            // Each row flips one flag and swaps its icon and text colour to match. The map changes
            // only after the shadow is tapped.
            consSite.setOnClickListener(v -> {
                boolean siteOn = layerConfig.isSiteLayerOn();
                layerConfig.setSiteLayerOn(!siteOn);
                if (siteOn) {
                    imvSite.setImageResource(R.drawable.icon_layer_site_unchecked);
                    tvSite.setTextColor(getResources().getColor(R.color.text_gray));
                } else {
                    imvSite.setImageResource(R.drawable.icon_layer_site_checked);
                    tvSite.setTextColor(getResources().getColor(R.color.text_yellow));
                }

            });
            consArea.setOnClickListener(v -> {
                boolean areaOn = layerConfig.isAreaLayerOn();
                layerConfig.setAreaLayerOn(!areaOn);
                if (areaOn) {
                    imvArea.setImageResource(R.drawable.icon_layer_area_unchecked);
                    tvArea.setTextColor(getResources().getColor(R.color.text_gray));
                } else {
                    imvArea.setImageResource(R.drawable.icon_layer_area_checked);
                    tvArea.setTextColor(getResources().getColor(R.color.text_light_blue));
                }
            });
            consGeometry.setOnClickListener(v -> {
                boolean geoOn = layerConfig.isGeoLayerOn();
                layerConfig.setGeoLayerOn(!geoOn);
                if (geoOn) {
                    imvGeometry.setImageResource(R.drawable.icon_layer_speed_limit_unchecked);
                    tvGeometry.setTextColor(getResources().getColor(R.color.text_gray));
                } else {
                    imvGeometry.setImageResource(R.drawable.icon_layer_speed_limit_checked);
                    tvGeometry.setTextColor(getResources().getColor(R.color.text_dark_blue));
                }
            });

            consJurisdiction.setOnClickListener(v -> {
                boolean jurOn = layerConfig.isJurLayerOn();
                layerConfig.setJurLayerOn(!jurOn);
                if (jurOn) {
                    imvJurisdiction.setImageResource(R.drawable.icon_layer_jurisdiction_unchecked);
                    tvJurisdiction.setTextColor(getResources().getColor(R.color.text_gray));
                } else {
                    imvJurisdiction.setImageResource(R.drawable.icon_layer_jurisdiction_checked);
                    tvJurisdiction.setTextColor(getResources().getColor(R.color.dark_blue));
                }
            });
            View viewShadow = view.findViewById(R.id.shadow);
            // Tapping the shadow is the commit step. It closes the popup, saves the config as JSON
            // and redraws every layer from it.
            viewShadow.setOnClickListener(v -> {
                layerWindow.dismiss();
                Gson gson = new Gson();
                String listJson = gson.toJson(layerConfig);
                // Stored under "_" plus the user id, so each user keeps their own layer choice.
                getSharedPreferences("", MODE_PRIVATE).edit().putString("_" + SpValueUtils.getUserId(AlarmCertActivity.this), listJson).apply();
                applyConfig();
            });
        }
    }

    /**
     * 首次应用配置或者筛选窗口关闭时应用配置
     */
    private void applyConfig() {
        if (layerConfig.isCertLayerOn()) {// 证件
            if (certList.size() > 0) {
                // Turning certs on moves a collapsed panel back to the strip state. An expanded
                // panel at state 2 is left as it is.
                if (infoStatus == 0) {
                    infoStatus = 1;
                }
                consCert.setVisibility(View.VISIBLE);
                certList.get(certCheckIndex).setChecked(true);
                currentCertId = certList.get(certCheckIndex).getCertId();
                certAdapter.setNewData(certList);
                refreshCertView(certList.get(certCheckIndex));
                // Removes the old routes after the panel refresh and before drawing the first six
                // again, so no polyline is doubled.
                removeAllCertRoute();
                for (int i = 0; i < certList.size(); i++) {
                    if (certList.get(i).getRoutePlanList() != null && certList.get(i).getRoutePlanList().size() > 0) {
                        if (i < 6) {
                            drawRouteOnMap(certList.get(i).getRoutePlanList().get(0), certCheckIndex == i);
                        }
                    }
                }
            }
        } else {// 证件取消
            // Hiding certs collapses state 1 to 0, so a later swipe up reopens the strip.
            if (infoStatus == 1) {
                infoStatus = 0;
            }
            consCert.setVisibility(View.GONE);
            removeAllCertRoute();
        }

        // Before the first camera callback, currentZoom is 0. reDraw then only clears the layers
        // and draws nothing.
        reDraw(currentZoom);
    }

    /**
     * Steps the panel down one state: the strip is hidden, or the expanded view closes back to the
     * strip. A collapsed panel stays collapsed.
     */
    private void swipeDown() {
        if (infoStatus == 1) {
            // 滑出证件图层框
            consCert.setVisibility(View.GONE);
            infoStatus = 0;
        } else if (infoStatus == 2) {
            // 关闭展开详情
            imvBack.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            consAttach.setVisibility(View.GONE);
            // Re-anchors the scroll view to the bottom of the parent and removes the padding added
            // by swipeUp.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            scrollView.setLayoutParams(layoutParams);
            scrollView.setPadding(0, 0, 0, 0);
            infoStatus = 1;
        }
    }

    /**
     * Steps the panel up one state. From collapsed it shows the strip, and from the strip it opens
     * the full detail under the toolbar.
     */
    private void swipeUp() {
        if (infoStatus == 0) {
            // 展开证件图层框
            if (layerConfig.isCertLayerOn())
                consCert.setVisibility(View.VISIBLE);
            infoStatus = 1;
        } else if (infoStatus == 1) {
            // 展开详情
            imvBack.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topToBottom = toolbar.getId();
            scrollView.setLayoutParams(layoutParams);
            // Pads the bottom by the toolbar's height, so the end of the scrolled content is not
            // hidden under the toolbar.
            int toolbarHeight = toolbar.getHeight();
            scrollView.setPadding(0, 0, 0, toolbarHeight);
            consAttach.setVisibility(View.VISIBLE);
            infoStatus = 2;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the map view and stops any video so playback does not outlive
        // the activity.
        mapView.onDestroy();  // 此方法必须重写
        Jzvd.releaseAllVideos(); //小视频停止播放
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // The map view and the video player both follow the activity's resume and pause.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sent appeal (AppealActivity, request 100) is under review: audit status "2".
        if (resultCode == RESULT_OK && requestCode == 100) {
            appealStatus = "2";
            tvAppeal.setText("审核中");
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, for example by leaving full screen, the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_alarm_cert;
    }

    /**
     * Left empty. Redraws wait for onCameraChangeFinish, so layers are not rebuilt on every frame
     * of a gesture.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * The last settled zoom. applyConfig reuses it so layer changes redraw at the current scale.
     */
    private float currentZoom; // 当前缩放等级

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LoggerUtil.d(TAG, "onCameraChangeFinish--");
        // 每次缩放的时候都会进入这里
        currentZoom = cameraPosition.zoom;
        LoggerUtil.d(TAG, "zoomLevel: " + currentZoom);
        // 切换显示： 小于 13， 大于 13 大于 15, 大于 12 获取数据
        reDraw(currentZoom);
    }

    /**
     * 每次缩放的时候重绘图层
     *
     * @param currentZoom
     */
    private void reDraw(float currentZoom) {
        removeSiteMarker();
        removePolygon();
        removeJurisdiction();
        removeGeometry();
        removeSiteStroke();
        removeAreaStroke();
        if (currentZoom > 8 && currentZoom < 13) { // 8 - 13 显示电子围网和 行政区
            drawJurisdiction(currentZoom);
            drawGeometry(currentZoom);
        } else if (currentZoom > 12) {// 显示草图 定点， 园区 定点
            getSites(currentZoom);
            getAreas(currentZoom);
        }
    }

    private List<Polygon> sitePolygonList = new ArrayList<>();// 草图

    private List<Polygon> areaPolygonList = new ArrayList<>();// 园区

    private List<Marker> siteTextMarkerList = new ArrayList<>();
    private List<Marker> areaTextMarkerList = new ArrayList<>();

    /**
     * Removes both the filled district polygons and their name markers.
     */
    private void removePolygon() {
        for (Polygon polygon : sitePolygonList) {
            polygon.remove();
        }
        sitePolygonList.clear();
        for (Polygon polygon : areaPolygonList) {
            polygon.remove();
        }
        areaPolygonList.clear();
        for (Marker marker : siteTextMarkerList) {
            marker.remove();
        }
        siteTextMarkerList.clear();
        for (Marker marker : areaTextMarkerList) {
            marker.remove();
        }
        areaTextMarkerList.clear();
    }

    private List<Marker> siteMarkerList = new ArrayList<>();
    private List<Marker> areaMarkerList = new ArrayList<>();


    /**
     * Also clears area markers. drawAreaMarker adds its markers to siteMarkerList, so this loop is
     * what removes them.
     */
    private void removeSiteMarker() {
        for (Marker marker : siteMarkerList) {
            marker.remove();
        }
        siteMarkerList.clear();

        for (Marker marker : areaMarkerList) {
            marker.remove();
        }
        areaMarkerList.clear();
    }

    private List<Polyline> geoPolylineList = new ArrayList<>();

    private void removeGeometry() {
        for (Polyline polyline : geoPolylineList) {
            polyline.remove();
        }
        geoPolylineList.clear();
    }

    private List<Polyline> juPolylineList = new ArrayList<>(); // 行政区

    private void removeJurisdiction() {
        for (Polyline polyline : juPolylineList) {
            polyline.remove();
        }
        juPolylineList.clear();
    }

    private List<Polyline> siteStrokeList = new ArrayList<>();
    private List<Polyline> areaStrokeList = new ArrayList<>();


    private void removeSiteStroke() {
        for (Polyline polyline : siteStrokeList) {
            polyline.remove();
        }
        siteStrokeList.clear();
    }

    private void removeAreaStroke() {
        for (Polyline polyline : areaStrokeList) {
            polyline.remove();
        }
        areaStrokeList.clear();
    }

    /**
     * 根据站点返回的数据绘制定点
     */
    private void drawSiteMarker() {
        for (SiteListBean bean : siteList) {
            LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            options.icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.alarm_site_marker, null)));
            Marker marker = aMap.addMarker(options);
            siteMarkerList.add(marker);
        }
    }

    /**
     * 根据园区返回的数据绘制定点
     */
    private void drawAreaMarker() {
        for (SiteListBean bean : areaList) {
            LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            options.icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.alarm_area_marker, null)));
            Marker marker = aMap.addMarker(options);
            siteMarkerList.add(marker);
        }
    }

    /**
     * 绘制站点区域
     */
    private void drawSiteDistrict() {
        if (layerConfig.isSiteLayerOn() && layerConfig.isFacilityOn()) {
            for (SiteListBean bean : siteList) {
                // 展示区域
                String coord = bean.getCoord();
                if (!TextUtils.isEmpty(coord)) {
                    String[] coordinates = coord.split(";");
                    List<LatLng> latLngList = new ArrayList<>();
                    for (String latLngStr : coordinates) {
                        if (!TextUtils.isEmpty(latLngStr)) {
                            String[] latLng = latLngStr.split(",");
                            // Coordinates arrive as "lng,lat" pairs split by semicolons. Empty
                            // segments are skipped.
                            latLngList.add(new LatLng(Double.parseDouble(latLng[1]), Double.parseDouble(latLng[0])));
                        }
                    }
                    PolygonOptions options = new PolygonOptions();
                    options.addAll(latLngList);
                    options.usePolylineStroke(true);
                    options.strokeWidth(0); //图形边框宽度
                    options.lineJoinType(AMapPara.LineJoinType.LineJoinBevel);
                    options.fillColor(getResources().getColor(R.color.alpha_text_yellow)); //图形填充颜色
                    Polygon polygon = aMap.addPolygon(options);
                    sitePolygonList.add(polygon);

                    // 在区域重心显示站点名称
                    LatLng center = LatLngUtil.getCenterOfGravity(latLngList);
                    LoggerUtil.d(TAG, "site center: " + center.latitude + " ," + center.longitude);
                    Marker marker = MapHelpers.addPolygonText(this, aMap, center, bean.getName(), Color.parseColor("#B25700"));
                    siteTextMarkerList.add(marker);

                    // Closes the ring for the outline when the last point differs from the first.
                    // For example, A, B, C, D becomes A, B, C, D, A.
                    if (!latLngList.get(0).equals(latLngList.get(latLngList.size() - 1))) {
                        latLngList.add(latLngList.get(0));
                    }
                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.addAll(latLngList);
                    polylineOptions.width(16);
                    polylineOptions.setUseTexture(true);
                    polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.polyline_view_dash_line_yellow, null)));
                    polylineOptions.lineJoinType(PolylineOptions.LineJoinType.LineJoinMiter);
                    Polyline polyline = aMap.addPolyline(polylineOptions);
                    siteStrokeList.add(polyline);
                }
            }
        }
    }

    /**
     * 绘制园区区域
     */
    private void drawAreaDistrict() {
        if (layerConfig.isAreaLayerOn() && layerConfig.isFacilityOn()) {
            for (SiteListBean bean : areaList) {
                // 展示区域
                String coord = bean.getCoord();
                if (!TextUtils.isEmpty(coord)) {
                    String[] coordinates = coord.split(";");
                    List<LatLng> latLngList = new ArrayList<>();
                    for (String latLngStr : coordinates) {
                        if (!TextUtils.isEmpty(latLngStr)) {
                            String[] latLng = latLngStr.split(",");
                            latLngList.add(new LatLng(Double.parseDouble(latLng[1]), Double.parseDouble(latLng[0])));
                        }
                    }
                    PolygonOptions options = new PolygonOptions();
                    options.addAll(latLngList);
                    options.strokeWidth(0); //图形边框宽度
                    options.lineJoinType(AMapPara.LineJoinType.LineJoinBevel);
                    options.fillColor(getResources().getColor(R.color.alpha_text_light_blue)); //图形填充颜色
                    Polygon polygon = aMap.addPolygon(options);
                    areaPolygonList.add(polygon);

                    // 在区域重心显示园区名称
                    LatLng center = LatLngUtil.getCenterOfGravity(latLngList);
                    Marker marker = MapHelpers.addPolygonText(this, aMap, center, bean.getName(), Color.parseColor("#00963D"));
                    areaTextMarkerList.add(marker);

                    if (!latLngList.get(0).equals(latLngList.get(latLngList.size() - 1))) {
                        latLngList.add(latLngList.get(0));
                    }
                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.addAll(latLngList);
                    polylineOptions.width(16);
                    polylineOptions.setUseTexture(true);
                    polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.polyline_view_dash_line_light_blue, null)));
                    polylineOptions.lineJoinType(PolylineOptions.LineJoinType.LineJoinMiter);
                    Polyline polyline = aMap.addPolyline(polylineOptions);
                    areaStrokeList.add(polyline);

                }
            }
        }
    }


    /**
     * Scales the line width with zoom, for example 1.5 times 10 gives 15 px. The grey dashed
     * texture uses a miter join.
     */
    private void drawGeometry(float currentZoom) {
        if (geometryList.size() > 0 && layerConfig.isGeoLayerOn() && layerConfig.isFacilityOn()) {
            for (GeometryBean geometryBean : geometryList) {
                String geoJson = geometryBean.getGeoJson();
                LoggerUtil.d(TAG, "drawGeometry geoJson: " + geoJson);
                // 解析 json 获取到 coordinates 的值
                // "coordinates":[[[117.04,31.06],[117.04,30.97],[117.21,30.97],[117.21,31.06],[117.04,31.06]]]}
                List<LatLng> latLngList = getLatLngListFromGeoJson(geoJson);
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.addAll(latLngList);
                polylineOptions.width(1.5f * currentZoom);
                polylineOptions.setUseTexture(true);
                polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.polyline_view_dash_line_grey, null)));
                polylineOptions.lineJoinType(PolylineOptions.LineJoinType.LineJoinMiter);
                Polyline polyline = aMap.addPolyline(polylineOptions);
                geoPolylineList.add(polyline);
                LoggerUtil.d(TAG, "drawJurisdiction geoJson: " + geoJson);
            }
        }
    }

    /**
     * Draws each jurisdiction outline with the same zoom-scaled width as the geometry layer, using
     * a blue texture and bevel joins.
     */
    private void drawJurisdiction(float currentZoom) {
        if (jurisdictionList.size() > 0 && layerConfig.isJurLayerOn() && layerConfig.isFacilityOn()) {
            for (JurisdictionBean jurisdictionBean : jurisdictionList) {
                String geoJson = jurisdictionBean.getGeoJson();
                // 解析 json 获取到 coordinates 的值
                // "coordinates":[[[117.04,31.06],[117.04,30.97],[117.21,30.97],[117.21,31.06],[117.04,31.06]]]}
                List<LatLng> latLngList = getLatLngListFromGeoJson(geoJson);
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.addAll(latLngList);
                polylineOptions.width(1.5f * currentZoom);
                polylineOptions.setUseTexture(true);
                polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.polyline_view_dash_line_blue, null)));
                polylineOptions.lineJoinType(PolylineOptions.LineJoinType.LineJoinBevel);
                Polyline polyline = aMap.addPolyline(polylineOptions);
                juPolylineList.add(polyline);
                LoggerUtil.d(TAG, "drawJurisdiction geoJson: " + geoJson);
            }
        }
    }

    /**
     * Replaced by each site and area response. They are read only by the marker and district
     * drawing methods.
     */
    private List<SiteListBean> siteList = new ArrayList<>();// 点
    private List<SiteListBean> areaList = new ArrayList<>(); //区域


    /**
     * Hides every visible marker's info window, and collapses the cert strip from state 1 to 0. An
     * expanded panel is not affected.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // 点击空白处标记消失
        List<Marker> markerList = aMap.getMapScreenMarkers();
        for (Marker marker : markerList) {
            marker.hideInfoWindow();
        }
        // 收起证件图层
        if (infoStatus == 1) {
            // 滑出证件图层框
            consCert.setVisibility(View.GONE);
            infoStatus = 0;
        }
    }

    /**
     * 根据 geoJson 解析得到 coordinate 的位置点
     *
     * @param geoJson
     * @return
     */
    private List<LatLng> getLatLngListFromGeoJson(String geoJson) {
        List<LatLng> coordinateList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(geoJson);
            JSONArray coordinates = jsonObject.getJSONArray("coordinates");
            JSONArray coordinatesChild = (JSONArray) coordinates.get(0);
            for (int i = 0; i < coordinatesChild.length(); i++) {
                JSONArray coordinatesData = (JSONArray) coordinatesChild.get(i);
                double lat = Double.parseDouble(coordinatesData.getString(1));
                double lng = Double.parseDouble(coordinatesData.getString(0));
                coordinateList.add(new LatLng(lat, lng));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return coordinateList;
    }
}
