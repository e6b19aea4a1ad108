/*
 * Shows one vehicle on a map together with the device's own position, plus a driving route between
 * them that is colored by traffic on each segment, and refreshes the vehicle on a fixed timer.
 * initWithBundle sets up the map, the route search listener and the location permission request,
 * makes the first vehicle query, then starts a background handler. That handler re-queries every
 * interval seconds and ticks a one-second on-screen countdown. Each vehicle result clears the map,
 * redraws the vehicle marker and calls calculateDriveRoute, and the first location fix calls it
 * too. That method needs both currentLatLng and vehicleLatLng, so whichever of the two arrives
 * last starts the first route search, whose asynchronous result is drawn segment by segment
 * through drawLines.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TMC;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.JsonSyntaxException;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.bradevik.commonlib.bean.VehicleStatusInfoBean;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ManagerUtil;
import com.bradevik.commonlib.util.PositionUtil;
import com.bradevik.commonlib.view.YesNoDialogFragment;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.net3.ApiService;
import com.bradevik.csl.backeightrounds.util.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @Description: 显示载具位置及前往载具的驾车路线，定时自动刷新
 */
public class TrackActivity extends BaseActivity {

    @BindView(R.id.map_track)
    TextureMapView mapView;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;

    //自动刷新相关变量
    private AutoRefreshHandler mHandler;
    /**
     * Background thread whose looper runs AutoRefreshHandler, so timer messages are not queued on
     * the main thread; it is started in initWithBundle and quit in onDestroy.
     */
    private HandlerThread mHandlerThread = new HandlerThread("autoRefresh");
    /**
     * Message codes read by AutoRefreshHandler: UPDATE re-queries the vehicle, COUNT_DOWN advances
     * the visible countdown.
     */
    private final int UPDATE = 1;
    private final int COUNT_DOWN = 2;
    /**
     * Refresh period in seconds, used both as the UPDATE delay (15 * 1000 ms) and as the value the
     * countdown resets to, so the two stay in step.
     */
    private int interval = 15;//默认间隔15s
    /**
     * Starts at 0, so the first COUNT_DOWN tick resets it to interval and shows "15s".
     */
    private int currentCount;   //当前计数

    /**
     * Read from the launching intent's "vehicleId" extra in init and sent as the "vehicleList"
     * query parameter.
     */
    private String vehicleId;   //要查询的载具编号
    private VehicleStatusInfoBean currentVehicle;
    /**
     * Holds only the latest query result; it is cleared before each refill and only its first
     * element is drawn.
     */
    private List<VehicleStatusInfoBean> vehicleInfoBeanList = new ArrayList<>();

    private RouteSearch routeSearch;

    //高德地图相关变量
    private AMap aMap;
    /**
     * vehicleMarker is the marker for currentVehicle and is replaced on every non-empty refresh.
     */
    private Marker locationMarker, vehicleMarker, startMarker;
    /**
     * currentLatLng comes from the location callback and vehicleLatLng from the vehicle query;
     * calculateDriveRoute does nothing until both are set.
     */
    public LatLng currentLatLng, vehicleLatLng;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位参数对象
    public AMapLocationClientOption mLocationOption;
    /**
     * Lets only the first location fix start a route search; later routes come from the vehicle
     * refreshes.
     */
    private boolean isFirstLocate = true;

    private YesNoDialogFragment ynDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_track;
    }

    @Override
    protected void init() {
        vehicleId = getIntent().getStringExtra("vehicleId");
    }

    @Override
    protected void initWithBundle(Bundle savedInstanceState) {
        super.initWithBundle(savedInstanceState);
        // The map view must receive onCreate with the saved state before getMap is used; the
        // lifecycle overrides further down forward the remaining events the same way.
        mapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);

        setMapCustomStyleFile();//载入自定义的地图样式文件，用户自定义地图的色彩风格

        //进行路线搜索
        routeSearch = new RouteSearch(this);
        // Only drive results are handled; the bus, ride and walk callbacks stay empty because only
        // calculateDriveRouteAsyn is ever called.
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
                // On success only the first returned path is drawn: each of its steps is split
                // into traffic segments and each segment becomes its own polyline. Empty or
                // missing paths show a "no route data" toast, and any other result code is shown
                // as the raw number.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                        if (driveRouteResult.getPaths().size() > 0) {
                            LoggerUtil.e(TAG, "onDriveRouteSearched size : " +
                                    driveRouteResult.getPaths().size());
                            final DrivePath drivePath = driveRouteResult.getPaths()
                                    .get(0);
                            if (drivePath == null) {
                                return;
                            }
                            for (DriveStep drivePathItem : drivePath.getSteps()) {
                                //路况相关信息
                                List<TMC> tmcs = drivePathItem.getTMCs();
                                for (TMC tmc : tmcs) {
                                    //路况信息（畅通、拥堵、缓行等等）
                                    String status = tmc.getStatus();
                                    //这一段路况的经纬度点
                                    List<LatLonPoint> points = tmc.getPolyline();
                                    // Old polylines stay on the map until aMap.clear runs on the
                                    // next non-empty vehicle result.
                                    drawLines(status, points);
                                }
                            }

                        } else {
                            Toast.makeText(TrackActivity.this, "暂无路线数据", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(TrackActivity.this, "暂无路线数据", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(TrackActivity.this, String.valueOf(rCode), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {
            }
        });

        // Permission is asked only when the system location service is on; otherwise a toast is
        // shown, no location client starts and currentLatLng stays null, so no route is drawn,
        // though the vehicle marker still refreshes.
        if (ManagerUtil.isLocServiceEnable(this)) {
            XXPermissions.with(this)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Location starts only when every requested permission is granted; a
                            // partial grant leaves currentLatLng null.
                            if (all) {
                                initLocation();   //初始化定位蓝点
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // The dialog either opens the permission settings page, whose return
                            // is handled in onActivityResult, or closes the activity.
                            ynDialog = YesNoDialogFragment.newInstance("无法获取你的位置信息", "请在【设置】中开启定位权限",
                                    "去设置", "暂不设置");
                            ynDialog.setOnCertainClickListener(new YesNoDialogFragment.OnCertainClickListener() {
                                @Override
                                public void OnCertainClick() {
                                    XXPermissions.startPermissionActivity(TrackActivity.this, permissions);
                                }
                            });
                            ynDialog.setOnCancelClickListener(new YesNoDialogFragment.OnCancelClickListener() {
                                @Override
                                public void OnCancelClick() {
                                    finish();
                                }
                            });
                            ynDialog.show(getSupportFragmentManager(), "YesNoDialogFragment");

                        }
                    });

        } else {
            Toast.makeText(this, "定位服务已关闭，请先开启", Toast.LENGTH_SHORT).show();
        }

        // The first query runs immediately; the timer below only schedules the later ones.
        queryVehicleStateInfo();

        //自动刷新
        mHandlerThread.start();
        // The thread has to be started on the line above before getLooper can hand back its looper
        // for the handler.
        mHandler = new AutoRefreshHandler(mHandlerThread.getLooper());
        // The first refresh fires after interval seconds and the first countdown tick after one
        // second; each handler case then reschedules itself.
        mHandler.sendEmptyMessageDelayed(UPDATE, interval * 1000);
        mHandler.sendEmptyMessageDelayed(COUNT_DOWN, 1 * 1000);
    }

    /**
     * 修改文件路径使其适应高德地图SDK
     */
    private void setMapCustomStyleFile() {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        String filePath = null;
        try {
            inputStream = getAssets().open("style.data");
            // Sizes the buffer from available() and reads the asset into it with a single read
            // call.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            //将模板文件设置为本地文件,设置模板文件的路径
            filePath = getFilesDir().getAbsolutePath();
            File styleFile = new File(filePath + "/style.data");
            // Deletes any earlier copy so the file is rewritten from the bundled asset each time
            // the map is set up.
            if (styleFile.exists()) {
                styleFile.delete();
            }

            styleFile.createNewFile();
            outputStream = new FileOutputStream(styleFile);
            outputStream.write(b);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The style is applied from the copied file's path after both streams are closed; an
        // IOException above is only printed and this call still runs.
        aMap.setCustomMapStyle(new CustomMapStyleOptions()
                .setStyleDataPath(filePath + "/style.data")//加载样式文件,可选，定制本地离线地图样式
                .setEnable(true));

        aMap.showMapText(true); //显示底图上的文字
    }

    /**
     * 将规划好的路线绘制到地图上
     * @param status
     * @param points
     */
    private void drawLines(String status, List<LatLonPoint> points) {
        PolylineOptions polylineOptions = new PolylineOptions();
        for (LatLonPoint latLonPoint : points) {
            polylineOptions.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
        }
        // Maps the status text to a code from 0 to 4; any other text keeps -1 and falls to the
        // default gray below. Example: "缓行" gives 1 and then a yellow line.
        int color = -1;
        switch (status) {
            case "畅通":
                color = 0;
                break;
            case "缓行":
                color = 1;
                break;
            case "拥堵":
                color = 2;
                break;
            case "严重拥堵":
                color = 3;
                break;
            case "未知":
                color = 4;
                break;
            default:
                break;
        }

        // Code 4 and the default case both use text_gray, so an unlisted status looks the same as
        // "未知".
        switch (color) {
            case 0:
                polylineOptions.color(getResources().getColor(R.color.green));
                break;
            case 1:
                polylineOptions.color(getResources().getColor(R.color.yellow));
                break;
            case 2:
                polylineOptions.color(getResources().getColor(R.color.orange));
                break;
            case 3:
                polylineOptions.color(getResources().getColor(R.color.red));
                break;
            case 4:
                polylineOptions.color(getResources().getColor(R.color.text_gray));
                break;
            default:
                polylineOptions.color(getResources().getColor(R.color.text_gray));
                break;
        }

        // Line width in pixels from the qb_px_8 dimension resource.
        polylineOptions.width(getResources().getDimensionPixelSize(R.dimen.qb_px_8));

        aMap.addPolyline(polylineOptions);
    }

    /**
     * 查询载具最新状态信息
     */
    private void queryVehicleStateInfo() {
        Map<String, String> params = new HashMap<>();
        // The single vehicleId is sent as the list parameter, and vehiclestate is sent empty.
        params.put("vehicleList", vehicleId);
        params.put("vehiclestate", "");

        // Posting to the main looper lets this method be called from the refresh thread as well as
        // from initWithBundle; the spinner is hidden again in _onNext.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                pbLoading.setVisibility(View.VISIBLE);
            }
        });

        ApiFactory.createService(ApiService.class, this)
                .VehicleStatusInfo(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<VehicleStatusInfoBean>>(this) {
                    @Override
                    protected void _onNext(List<VehicleStatusInfoBean> beans) {
                        pbLoading.setVisibility(View.GONE);

                        try {
                            // An empty result returns early, leaving the previous marker, route
                            // and list in place.
                            if (beans.isEmpty()) {
                                return;
                            }

                            //只保留最新一次查询的结果
                            vehicleInfoBeanList.clear();
                            vehicleInfoBeanList.addAll(beans);

                            // Removes all overlays except the location dot, including the old route
                            // polylines, so each refresh shows only the latest marker and route.
                            aMap.clear(true);
                            if (vehicleInfoBeanList.size() > 0) {
                                // Only the first bean is shown; its coordinates pass through
                                // PositionUtil.Wgs84_To_Gcj02 (longitude first, then latitude)
                                // before becoming a map position.
                                currentVehicle = vehicleInfoBeanList.get(0);
                                vehicleLatLng = PositionUtil.Wgs84_To_Gcj02(currentVehicle.getLongitude(),
                                        currentVehicle.getLatitude());

                                if (vehicleMarker != null) {
                                    vehicleMarker.remove();
                                }
                                //先绘制marker
                                vehicleMarker = aMap.addMarker(new MarkerOptions()
                                                .anchor(0.5f, 0.5f)
                                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.rotateBitmap(
                                                        BitmapFactory.decodeResource(getResources(),
                                                        R.mipmap.icon_vehicle_abnormal), currentVehicle.getHeading())))
                                                .position(vehicleLatLng));

                                //进行路线规划
                                calculateDriveRoute();
                            }
                        } catch (JsonSyntaxException | NumberFormatException e) {
                            // Only these two exception types are caught; they are printed and this
                            // refresh ends without drawing further.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化定位蓝点样式类
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true);   //显示定位蓝点
        myLocationStyle.myLocationType(5);
        // Turns on the map's own location dot; the separate mLocationClient below is what supplies
        // currentLatLng.
        aMap.setMyLocationEnabled(true);         // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位
        aMap.setMyLocationStyle(myLocationStyle);

        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        // Each fix recenters at zoom 14; on the first fix calculateDriveRoute then
                        // reframes the camera to show both points.
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 14));

                        if (isFirstLocate) {
                            calculateDriveRoute();
                            isFirstLocate = false;
                        }
                    } else {
                        //定位失败
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        });

        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);  //设置定位模式为高精度模式
        mLocationOption.setNeedAddress(true);  //设置返回逆地理地址信息
        mLocationOption.setSensorEnable(true); //设置使用传感器
        // Once-location mode has the client deliver a single fix, so currentLatLng is set from
        // that one callback.
        mLocationOption.setOnceLocation(true); //设置单次定位
        mLocationOption.setInterval(3 * 1000);  //设置定位间隔
        mLocationOption.setWifiActiveScan(true);    //设置定位期间强制刷新WIFI
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 开始进行路线规划
     */
    private void calculateDriveRoute() {
        // The location fix and the vehicle query finish in either order, so one of them may still
        // be missing; the later of the two passes this check.
        if (currentLatLng == null || vehicleLatLng == null) {
            return;
        }

        LatLonPoint start = new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude);//出发点
        LatLonPoint end = new LatLonPoint(vehicleLatLng.latitude, vehicleLatLng.longitude);//目的地

        // 驾车路径规划算路(策略：多路径(各种策略综合权重)、距离优先、费用优先、时间优先、不走高速、躲避拥堵、高速优先)
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault
                , null, null, "");
        // 异步路径规划驾车模式查询
        routeSearch.calculateDriveRouteAsyn(query);

        // Frames both endpoints with qb_px_64 pixels of padding, replacing any earlier camera
        // position.
        LatLngBounds bounds = createBounds(currentLatLng.latitude, currentLatLng.longitude,
                vehicleLatLng.latitude, vehicleLatLng.longitude);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,
                getResources().getDimensionPixelSize(R.dimen.qb_px_64)));
    }

    /**
     * 据传入的经纬度创建地理范围
     *
     * @param currentLat
     * @param currentLng
     * @param goalLat
     * @param goalLng
     * @return
     */
    public LatLngBounds createBounds(double currentLat, double currentLng,
                                     double goalLat, double goalLng) {
        //对边界进行比较,以便于创建范围(1)
        double slat = currentLat < goalLat ? currentLat : goalLat;
        // The smaller latitude and longitude form the south-west corner and the larger ones the
        // north-east, whatever order the points come in. Example: current (30.0, 120.5) and goal
        // (31.0, 120.0) give south-west (30.0, 120.0) and north-east (31.0, 120.5).
        double wlng = currentLng < goalLng ? currentLng : goalLng;
        double nlat = currentLat < goalLat ? goalLat : currentLat;
        double elng = currentLng < goalLng ? goalLng : currentLng;

        LatLng west = new LatLng(slat, wlng);   //构造所需的西南和东北点位(2)
        LatLng east = new LatLng(nlat, elng);
        return new LatLngBounds(west, east);//生成所需的范围对象(3)
    }

    @OnClick({R.id.imv_back})
    public void onViewClicked(View view) {
        // Only imv_back is bound to this handler.
        if (view.getId() == R.id.imv_back) {
            this.onBackPressed();
        }
    }

    //以下为定位及地图必须的生命周期和返回键监听方法
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view and stops and releases the location client if it was ever created.
        mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (mHandler != null) {
            // Removing all pending messages stops UPDATE and COUNT_DOWN from rescheduling
            // themselves, and quitting ends the looper thread.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case XXPermissions.REQUEST_CODE: //从权限设置页返回
                // Reached on return from the settings page opened by the denial dialog; both
                // location permissions must now be granted before location starts.
                if (XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                        XXPermissions.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    initLocation();   //初始化定位蓝点
                } else {
                    Toast.makeText(this, "用户没有在权限设置页授予权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Runs on mHandlerThread's looper, so queryVehicleStateInfo is called off the main thread and
     * any view change is posted back to the UI thread.
     */
    class AutoRefreshHandler extends Handler {

        public AutoRefreshHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case UPDATE:
                    queryVehicleStateInfo();
                    // Reschedules itself after each query, so refreshes keep running every
                    // interval seconds until onDestroy removes pending messages.
                    mHandler.sendEmptyMessageDelayed(UPDATE, interval * 1000);
                    break;
                case COUNT_DOWN:
                    // Counts down from interval to 1, then wraps: with interval 15 it shows 15,
                    // 14, …, 1, 15, so each cycle lasts 15 one-second ticks, matching the UPDATE
                    // period.
                    if (currentCount > 1) {
                        currentCount--;
                    } else {
                        currentCount = interval;
                    }
                    // The text view is updated on the UI thread because this handler runs on the
                    // background looper.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvCountDown.setText(String.format(Locale.CHINESE, "%ds", currentCount));
                        }
                    });
                    mHandler.sendEmptyMessageDelayed(COUNT_DOWN, 1 * 1000);
                    break;
                default:
                    break;
            }
        }
    }

}
