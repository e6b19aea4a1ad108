/*
 * Shows the vehicles within a configurable radius of a point on an AMap map, lets the user step
 * through them, and opens per-vehicle screens. The search centre comes from the first phone
 * location result, and after that from wherever the camera settles. A settled camera move, the
 * refresh button, a settings change and the auto-refresh handler all call queryVehicleByRegion,
 * whose response rebuilds the circle, the phone marker, the vehicle markers, carPatrolBeanList and
 * the side list. Selection is the pair currentIndex/currentCar: list taps, marker taps and the
 * previous/next arrows set it and then call refreshView or refreshNew to fill one of two info
 * panels. isPatrolLocked stops the camera move caused by selecting a vehicle from starting a new
 * query, and auto-refresh runs on a HandlerThread whose UPDATE and COUNT_DOWN messages re-post
 * themselves.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.bradevik.backeightrounds.path.view.VehiclePathListActivity;
import com.bradevik.commonlib.BaseFragment;
import com.bradevik.commonlib.bean.VehicleStatusInfoBean;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ManagerUtil;
import com.bradevik.commonlib.util.PictureUtils;
import com.bradevik.commonlib.util.PositionUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.YesNoDialogFragment;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.activity.AlarmClassifyListActivity;
import com.bradevik.csl.backeightrounds.activity.LicenseActivity;
import com.bradevik.csl.backeightrounds.activity.PatrolSettingActivity;
import com.bradevik.csl.backeightrounds.activity.SearchVehicleActivity;
import com.bradevik.csl.backeightrounds.activity.VehicleCertActivity;
import com.bradevik.csl.backeightrounds.activity.VehicleInfoDetailActivity;
import com.bradevik.csl.backeightrounds.adapter.CarPatrolInfoAdapter;
import com.bradevik.csl.backeightrounds.bean3.CertCountBean;
import com.bradevik.csl.backeightrounds.bean3.VehicleRange;
import com.bradevik.csl.backeightrounds.constants.AMapConfig;
import com.bradevik.csl.backeightrounds.net3.ApiService;
import com.bradevik.csl.backeightrounds.util.DimensionUtil;
import com.bradevik.csl.backeightrounds.util.cluster.ClusterClickListener;
import com.bradevik.csl.backeightrounds.util.cluster.ClusterItem;
import com.bradevik.csl.backeightrounds.util.cluster.ClusterOverlay;
import com.bradevik.csl.backeightrounds.util.cluster.ClusterRender;
import com.bradevik.csl.backeightrounds.util.cluster.RegionItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Views below are injected by ButterKnife. Two info panels carry the same fields: consVehicleInfo
 * (tvLicenseNum, tvMailNum and so on) and the card cardVehicleInfoNew (tvPlateNo, tvMileage and so
 * on). isNanjing decides which of the two is driven.
 */
public class PatrolFragment extends BaseFragment {
    @BindView(R.id.vPatrol_mapView)
    TextureMapView mapView;

    /**
     * Fields from here to imvDotNew belong to the card panel that refreshNew fills; the block
     * starting at imvNext belongs to the panel that refreshView fills.
     */
    @BindView(R.id.tv_company_value)
    TextView tvCompany;

    @BindView(R.id.tv_index_new)
    TextView tvIndex;

    @BindView(R.id.imv_next_new)
    ImageView imvNextNew;

    @BindView(R.id.imv_previous_new)
    ImageView imvPreNew;

    @BindView(R.id.tv_license_number_new)
    TextView tvPlateNo;

    @BindView(R.id.tv_speed_value)
    TextView tvSpeed;

    @BindView(R.id.tv_mileage_value)
    TextView tvMileage;

    @BindView(R.id.tv_date_value)
    TextView tvDate;

    @BindView(R.id.tv_address_value)
    TextView tvAddress;

    @BindView(R.id.imv_dot_new)
    ImageView imvDotNew;

    @BindView(R.id.imv_next)
    ImageView imvNext;

    @BindView(R.id.imv_previous)
    ImageView imvPre;

    @BindView(R.id.tv_mail_num)
    TextView tvMailNum;

    @BindView(R.id.imv_dot)
    ImageView imvDot;

    @BindView(R.id.tv_address_name)
    TextView tvAddressName;

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;

    @BindView(R.id.tv_speed_num)
    TextView tvSpeedNum;

    @BindView(R.id.imv_patrol_point)
    ImageView imvPatrolPoint;

    @BindView(R.id.tv_license_number)
    TextView tvLicenseNum;

    @BindView(R.id.tv_current_index)
    TextView tvCurrentIndex;

    @BindView(R.id.tv_date_time)
    TextView tvDateTime;

    /**
     * Side list of vehicles backed by patrolAdapter. It slides out of view through hideRcv and
     * back through showRcv when cbListState toggles.
     */
    @BindView(R.id.rcv_patrol_vehicle)
    RecyclerView rcvPatrolVehicle;

    @BindView(R.id.btn_refresh)
    Button btnRefresh;

    @BindView(R.id.btn_location)
    Button btnLocation;

    @BindView(R.id.cb_list_state)
    CheckBox cbListState;

    @BindView(R.id.cons_vehicle_info)
    ConstraintLayout consVehicleInfo;

    @BindView(R.id.cons_vehicle_info_new)
    CardView cardVehicleInfoNew;

    @BindView(R.id.btn_video)
    View layoutVideo;

    /**
     * Shows the seconds left until the next auto refresh. It is written from the handler thread
     * through runOnUiThread.
     */
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;

    @BindView(R.id.cons_search_bar)
    ConstraintLayout consSearchBar;

    @BindView(R.id.btn_control)
    LinearLayout llControl;

    @BindView(R.id.cons_control)
    ConstraintLayout consControl;

    @BindView(R.id.rl_map)
    ConstraintLayout consMap;

    @BindView(R.id.btn_license)
    LinearLayout llLicense;

    @BindView(R.id.cons_cert)
    ConstraintLayout consCert;

    @BindView(R.id.cons_video)
    ConstraintLayout consVideo;

    /**
     * Obtained from mapView in onViewCreated. Every map call in this class needs it, which is why
     * initView runs only after that assignment.
     */
    private AMap aMap;

    /**
     * Stays null until the first successful location result. btn_location zooms to it.
     */
    private LatLng phoneLatLng;//手机当前位置经纬度

    /**
     * Set from the first location result, and afterwards from each settled camera target while the
     * selection is unlocked. The patrol marker is also drawn here.
     */
    private LatLng currentLatLng;//搜索范围圆心经纬度

    /**
     * Search-range circle with a radius of distance metres. It is re-added after every aMap.clear
     * in a query response, and camera moves only re-centre it.
     */
    private Circle circle;

    private Marker locationMarker;

    /**
     * A single instance shared by refreshView and refreshNew. Each call replaces its listener, so
     * only the most recent panel refresh receives the next reverse-geocode result.
     */
    private GeocodeSearch geocodeSearch;

    /**
     * Cluster items filled by cluster(). Entries are appended there and never cleared.
     */
    private List<ClusterItem> items = new ArrayList<>();

    /**
     * Radius in metres. It is sent to the server divided by 1000 and used directly as the circle
     * radius.
     */
    private int distance;//监控范围

    private String vehicleStatus;//车辆状态

    private boolean isAutoRefresh;//自动刷新

    /**
     * Also the value currentCount resets to when the countdown wraps.
     */
    private int interval;//刷新时间间隔（单位：秒）

    private ClusterOverlay mClusterOverlay;

    /**
     * Given in dp and converted to pixels before the ClusterOverlay is built.
     */
    private int clusterRadius = 0;

    public AMapLocationClient mLocationClient = null;

    public AMapLocationClientOption mLocationOption = null;

    /**
     * Ensures that only the first successful location result sets the search centre and moves the
     * camera; later results only move the phone marker.
     */
    private boolean isFirstLocate = true;

    /**
     * Bound to mHandlerThread's looper, so its messages run off the main thread. It is replaced
     * together with the thread in reloadSetting.
     */
    private AutoRefreshHandler mHandler;
    /**
     * A Java thread can be started only once, so reloadSetting quits this thread and creates a new
     * HandlerThread instead of restarting it.
     */
    private HandlerThread mHandlerThread = new HandlerThread("autoRefresh");

    /**
     * Vehicles from the last query response, in server order. patrolAdapter is given this same
     * list instance, and currentIndex and vehicleMarkers index into it.
     */
    private List<VehicleRange> carPatrolBeanList=new ArrayList<>();

    /**
     * Position of currentCar in carPatrolBeanList. It is reset to 0 on every non-empty response.
     */
    private int currentIndex = 0;

    private CarPatrolInfoAdapter patrolAdapter;

    /**
     * Marker drawn at currentLatLng while a vehicle is selected. It is removed whenever the lock
     * is released by a map tap, a tap on it, or an unlocked camera settle.
     */
    private Marker patrolMarker;

    /**
     * Both flags start true, so the first hide call animates the panel away. After that they stop
     * repeated show or hide calls from running the slide again.
     */
    private boolean isInfoShow = true;
    private boolean isInfoShowNew=true;

    /**
     * Seconds shown in tvCountDown. It drops by one per COUNT_DOWN message and wraps back to
     * interval.
     */
    private int currentCount;

    /**
     * Message codes for AutoRefreshHandler.
     */
    private final int UPDATE = 1;
    private final int COUNT_DOWN = 2;

    private YesNoDialogFragment ynDialog;

    /**
     * Null until the first non-empty response, and not reset by an empty one. Every per-vehicle
     * button checks it before navigating.
     */
    private VehicleRange currentCar;

    /**
     * Lets the marker click listener tell the patrol marker apart from vehicle markers by id.
     */
    private String patrolMarkerId;

    private String vehicleTypeIds = "";

    /**
     * True while a vehicle is selected. cameraChangeFinished then skips moving the search centre
     * and querying, so the camera flying to the vehicle does not replace the list the vehicle came
     * from.
     */
    private boolean isPatrolLocked=false;

    /**
     * Starts at 1, and cameraChangeFinished raises it by one per call until it reaches 3. A query
     * is sent only while it is above zero.
     */
    private int cameraChangeCount=1;//地图滑动计数器

    private AlphaAnimation mAddAnimation = new AlphaAnimation(0.0f, 1.0f);
    private AlphaAnimation mDelnimation = new AlphaAnimation(1.0f, 0.0f);

    /**
     * One ButterKnife handler serves every button. The old-panel and card-panel variants of the
     * same action share a case.
     */
    @OnClick({R.id.btn_alarm,R.id.btn_orbit, R.id.btn_refresh, R.id.btn_location, R.id.tv_search, R.id.imv_next, R.id.imv_previous,
            R.id.imv_patrol_point, R.id.imv_patrol_setting, R.id.btn_video,R.id.btn_control,R.id.cons_path,
            R.id.imv_left_back,R.id.imv_next_new,R.id.imv_previous_new,R.id.btn_license,R.id.cons_alarm,
            R.id.cons_cert,R.id.cons_control,R.id.cons_video,R.id.cons_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_alarm:
            case R.id.cons_alarm:
                //报警
                if (currentCar != null) {
                    Intent intent = new Intent(getContext(), AlarmClassifyListActivity.class);
                    intent.putExtra("vehicleId", "" + currentCar.getId());
                    intent.putExtra("licenseNum", currentCar.getLicenseplateNo());
                    startActivity(intent);
                }
                break;
            case R.id.btn_orbit:
            case R.id.cons_path:
                //轨迹
                if (currentCar != null) {
                    Intent intent = new Intent(getContext(), VehiclePathListActivity.class);
                    // VehiclePathListActivity takes a VehicleStatusInfoBean, so the fields it
                    // needs are copied over from the VehicleRange.
                    VehicleStatusInfoBean vehicle = new VehicleStatusInfoBean();
                    vehicle.setEquipmentId(currentCar.getEquipmentId());
                    vehicle.setVehicleId(currentCar.getId());
                    vehicle.setLicenseplateNo(currentCar.getLicenseplateNo());
                    vehicle.setMileageToday(currentCar.getMileageToday());
                    intent.putExtra("vehicle", vehicle);
                    startActivity(intent);
                }
                break;
            case R.id.btn_control:
            case R.id.cons_control:
                //控制
                if (currentCar != null) {
                    ARouter.getInstance().build("/biz_control/control_activity")
                            .withString("vehicleId", currentCar.getId()).navigation();
                }
                break;

            case R.id.cons_cert:
                if (currentCar!=null){
                    Intent intent=new Intent(mActivity, VehicleCertActivity.class);
                    intent.putExtra("vehicleId",currentCar.getId());
                    startActivity(intent);
                }
                break;
            case R.id.btn_license:
                //从业资格证
                if (currentCar != null) {
                    Intent intent = new Intent(getContext(), LicenseActivity.class);
                    intent.putExtra("licenseNum", currentCar.getLicenseplateNo());
                    intent.putExtra("vehicleId", "" + currentCar.getId());
                    startActivity(intent);
                }
                break;
            case R.id.imv_previous:
                // Steps the selection back and stops at index 0. Refreshing the panel with true
                // also flies the camera to the vehicle and locks the search centre.
                if (carPatrolBeanList.size() > 0 && currentIndex > 0) {
                    currentCar = carPatrolBeanList.get(currentIndex - 1);
                    currentIndex--;
                    if (isNanjing()){
                        refreshView(true);
                    }else {
                        refreshNew(true);
                    }
                }
                break;
            case R.id.imv_next:
                // Upper bound: with 5 vehicles, next works while currentIndex is 0 to 3. With an
                // empty list, size() - 1 is -1, so the test fails and nothing changes.
                if (currentIndex < carPatrolBeanList.size() - 1) {
                    currentCar = carPatrolBeanList.get(currentIndex + 1);
                    currentIndex++;
                    if (isNanjing()){
                        refreshView(true);
                    }else {
                        refreshNew(true);
                    }
                }
                break;
            case R.id.imv_previous_new:
                if (carPatrolBeanList.size() > 0 && currentIndex > 0) {
                    currentCar = carPatrolBeanList.get(currentIndex - 1);
                    currentIndex--;
                    if (isNanjing()){
                        refreshView(true);
                    }else {
                        refreshNew(true);
                    }
                }
                break;
            case R.id.imv_next_new:
                if (currentIndex < carPatrolBeanList.size() - 1) {
                    currentCar = carPatrolBeanList.get(currentIndex + 1);
                    currentIndex++;
                    if (isNanjing()){
                        refreshView(true);
                    }else {
                        refreshNew(true);
                    }
                }
                break;
            case R.id.btn_refresh:
                // Re-queries with the current centre and settings without moving the map.
                queryVehicleByRegion();
                break;
            case R.id.btn_location:
                // phoneLatLng is set only once a location result has arrived; zoom 20 is the
                // closest view used in this class.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(phoneLatLng, 20));
                break;
            case R.id.imv_patrol_setting:
                // Request code 100 is matched in onActivityResult, where RESULT_OK triggers
                // reloadSetting.
                startActivityForResult(new Intent(getContext(), PatrolSettingActivity.class), 100);
                break;
            case R.id.btn_video:
            case R.id.cons_video:
                if (currentCar != null) {
                    LoggerUtil.d(TAG, "video channel: " + currentCar.getVideoChannelName() + "," + currentCar.getVideoChannel());
                    // The video screen needs both the channel names and the channel ids. If either
                    // is empty, a toast is shown instead.
                    if (TextUtils.isEmpty(currentCar.getVideoChannelName()) || TextUtils.isEmpty(currentCar.getVideoChannel())) {
                        Toast.makeText(mActivity, getResources().getString(R.string.not_config_video_channel), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        ARouter.getInstance().build("/tool_video/activity").withString("deviceName", currentCar.getLicenseplateNo())
                                .withString("simCardNum", currentCar.getPhoneNo())
                                .withString("titles", currentCar.getVideoChannelName())
                                .withString("channels", currentCar.getVideoChannel()).navigation();
                    }
                }
                break;

            case R.id.imv_left_back:
                if (getActivity()!=null){
                    getActivity().onBackPressed();
                }
                break;

            case R.id.cons_detail:
                if (currentCar!=null){
                    Intent intent=new Intent(mActivity, VehicleInfoDetailActivity.class);
                    intent.putExtra("vehicleId",currentCar.getId());
                    startActivity(intent);
                }
                break;

            case R.id.tv_search:
                startActivity(new Intent(getContext(), SearchVehicleActivity.class));
                break;

            case R.id.imv_patrol_point:
                // Locks the centre and swaps the centre pointer for a marker at currentLatLng, so
                // later camera moves stop re-querying until the lock is released.
                isPatrolLocked=true;
                imvPatrolPoint.setVisibility(View.GONE);
                showPatrolMarker();
                break;
        }
    }

    /**
     * Sends the current centre, range and filters to the vehicleRange endpoint. On success it
     * rebuilds every map overlay and the vehicle list from the response and selects the first
     * vehicle. It is called both from the main thread and from AutoRefreshHandler's background
     * looper, which is why hiding the panel is posted with runOnUiThread.
     */
    private void queryVehicleByRegion() {

        Map<String, String> map = new HashMap<>();
        // Before the first location result currentLatLng is null, and lng and lat are then sent as
        // empty strings.
        map.put("lng", currentLatLng!=null?(currentLatLng.longitude+""):"");
        map.put("lat", currentLatLng!=null?(currentLatLng.latitude+""):"");
        // Converts metres to kilometres as a double string. For example, distance 1500 gives "1.5"
        // and 2000 gives "2.0".
        map.put("range", String.valueOf(Double.parseDouble(distance + "") / 1000));
        map.put("type", "1");
        map.put("username", SpValueUtils.getUserName(getActivity()));
        map.put("status", vehicleStatus);
        map.put("vehicleType", vehicleTypeIds);

        LoggerUtil.d(TAG, map.toString());
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isNanjing()){
                    hideConsInfo();
                }else {
                    hideConsInfoNew();
                }
            }
        });

        ApiObserver<List<VehicleRange>> vehicleObserver = new ApiObserver<List<VehicleRange>>(mActivity) {
            @Override
            protected void _onNext(List<VehicleRange> vehicleLocationBeanJXES) {
                // aMap.clear removes every overlay, including the circle and the phone marker, so
                // both are added again below. The marker lists are emptied so that refreshMarker
                // builds optionsList from scratch instead of appending to the previous response.
                aMap.clear();
                vehicleMarkers.clear();
                optionsList.clear();

                carPatrolBeanList.clear();
                circle = aMap.addCircle(new CircleOptions().center(currentLatLng)
                        .radius(distance).fillColor(getResources().getColor(R.color.transparent_normal_blue))
                        .strokeColor(getResources().getColor(R.color.main_color))
                        .strokeWidth(getResources().getDimension(R.dimen.qb_px_2)));

                // Redraws the phone marker at phoneLatLng, which holds the last location result
                // received.
                locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.move_point)))
                        .position(phoneLatLng));

                List<VehicleRange> finalVehicleLocationBeanJXES = new ArrayList<>();

                // An empty response leaves carPatrolBeanList empty, so the adapter shows nothing
                // while currentCar keeps its previous value.
                if (vehicleLocationBeanJXES.isEmpty()){
                    Toast.makeText(getContext(),"附近没有车辆",Toast.LENGTH_SHORT).show();
                    if (isNanjing()){
                        hideConsInfo();
                    }else {
                        hideConsInfoNew();
                    }
                }
                if (!vehicleLocationBeanJXES.isEmpty()){

                    for (VehicleRange vehicleLocationBeanJX : vehicleLocationBeanJXES) {
                        //没有位置的车辆按(0,0)处理
                        if (vehicleLocationBeanJX.getLocation() == null) {
                            // Two entries are needed because refreshMarker, cluster and both panel
                            // refreshes read index 0 and index 1 of every location.
                            List<Double> location = new ArrayList<>();
                            location.add(0.0);
                            location.add(0.0);
                            vehicleLocationBeanJX.setLocation(location);
                        }
                        finalVehicleLocationBeanJXES.add(vehicleLocationBeanJX);
                    }
                    carPatrolBeanList.addAll(finalVehicleLocationBeanJXES);

                    if (carPatrolBeanList.size() > 0) {
                        // Selects the first vehicle. Passing false to the panel refresh leaves the
                        // camera where it is, and redraws the patrol marker only if a lock already
                        // holds.
                        currentCar = carPatrolBeanList.get(0);
                        currentIndex = 0;
                        refreshMarker();
                        if (isNanjing()){
                            refreshView(false);
                        }else {
                            refreshNew(false);
                        }
                    } else {
                        Toast.makeText(getContext(), "附近没有车辆", Toast.LENGTH_SHORT).show();
                        if (isNanjing()){
                            hideConsInfo();
                        }else {
                            hideConsInfoNew();
                        }
                    }
                }

                // Passes the same list object the adapter was created with.
                patrolAdapter.setNewData(carPatrolBeanList);
            }
        };
        ProgressDialogUtil.showProgressDialog(mActivity, true);
        ApiFactory.createService(ApiService.class, mActivity).vehicleRange(map).compose(new ApplyUiTransTransformer<>()).subscribe(vehicleObserver);
    }

    /**
     * Rebuilt for each response by refreshMarker. queryVehicleByRegion clears it first; without
     * that, addMarkers would also draw the previous vehicles again.
     */
    private ArrayList<MarkerOptions> optionsList=new ArrayList<>();
    /**
     * Builds one MarkerOptions per vehicle in list order and adds them all in one addMarkers call.
     * The i-th returned marker is tagged with the i-th vehicle's id, which the marker click
     * listener looks up, so this relies on addMarkers returning markers in optionsList order.
     */
    private void refreshMarker(){
        for (int i=0;i<carPatrolBeanList.size();i++){

            VehicleRange vehicle = carPatrolBeanList.get(i);
            // Location is stored as [latitude, longitude]. The conversion helper is then called
            // with longitude first.
            LatLng latLng = new LatLng(vehicle.getLocation().get(0), vehicle.getLocation().get(1));
            LatLng latLng1 = PositionUtil.Wgs84_To_Gcj02(latLng.longitude, latLng.latitude);

            MarkerOptions option=new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromView(getSingleMarkerView(vehicle.getStatus(),String.valueOf(vehicle.getHeading()),vehicle.getLicenseplateNo())))
                    .position(latLng1);

            optionsList.add(option);
        }

        long start=System.currentTimeMillis();
        // false keeps the camera where it is instead of centring on the new markers. A camera move
        // would trigger cameraChangeFinished and another query.
        vehicleMarkers=aMap.addMarkers(optionsList,false);
        long end=System.currentTimeMillis();
        LoggerUtil.d(TAG,"spent time: "+(end-start));
        for (int i=0;i<vehicleMarkers.size();i++){
            vehicleMarkers.get(i).setObject(carPatrolBeanList.get(i).getId());
        }
    }

    /**
     * Inflates the single-vehicle marker layout and sets the plate text, a status dot and a car
     * image rotated by the heading. Status 0 is abnormal, 1 offline, 2 moving and 3 stopped; any
     * other value keeps the abnormal images set as defaults. The view is inflated against consMap
     * without being attached, so its layout params resolve, and callers only turn it into a
     * bitmap.
     */
    private View getSingleMarkerView(int vehicleState, String angle, String licenseNum) {
        int dotImgId = R.mipmap.icon_dot_abnormal;
        int carImgId = R.mipmap.icon_vehicle_abnormal;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cons_cluster_marker_single, consMap, false);

        TextView textView = view.findViewById(R.id.tv_license_number);
        ImageView imv = view.findViewById(R.id.imv_dot);
        ImageView imvVehicle = view.findViewById(R.id.imv_vehicle);

        textView.setText(licenseNum);

        switch (vehicleState) {
            case 0:
                dotImgId = R.mipmap.icon_dot_abnormal;
                carImgId = R.mipmap.icon_vehicle_abnormal;
                break;
            case 1:
                dotImgId = R.mipmap.icon_dot_offline;
                carImgId = R.mipmap.icon_vehicle_offline;
                break;
            case 2:
                dotImgId = R.mipmap.icon_dot_moving;
                carImgId = R.mipmap.icon_vehicle_moving;
                break;
            case 3:
                dotImgId = R.mipmap.icon_dot_stop;
                carImgId = R.mipmap.icon_vehicle_stop;
                break;
        }
        if (vehicleState==0){
            dotImgId = R.mipmap.icon_dot_abnormal;
            carImgId = R.mipmap.icon_vehicle_abnormal;
        }

        imv.setImageResource(dotImgId);

        Bitmap source = BitmapFactory.decodeResource(getResources(), carImgId);
        // angle must be integer text: Integer.parseInt throws NumberFormatException on a value
        // such as "90.5".
        Bitmap bitmap = PictureUtils.rotateBitmap(source, Integer.parseInt(angle));

        imvVehicle.setImageBitmap(bitmap);
        return view;
    }

    /**
     * Called when the map stops moving, from aMap's own listener and from the cluster overlay's.
     * While unlocked, the settled camera target becomes the new search centre, the circle follows
     * it and a fresh query runs. While locked, only the counter changes, so the list and the
     * selection stay as they are.
     */
    private void cameraChangeFinished(CameraPosition cameraPosition){
        LoggerUtil.e(TAG, "onCameraChangeFinish " + System.currentTimeMillis());

        if (!isPatrolLocked){
            // An unlocked settle means no vehicle is selected, so the patrol marker goes away and
            // the centre pointer comes back.
            if (patrolMarker!=null && !patrolMarker.isRemoved()) {
                patrolMarker.remove();
                patrolMarker=null;
            }

            imvPatrolPoint.setVisibility(View.VISIBLE);
            //搜索定位点
            currentLatLng = cameraPosition.target;
            //绘制搜索范围
            if (circle != null) {
                // An existing circle is only moved. A new one is created at z-index 10 so that the
                // patrol marker at z-index 11 draws above it.
                circle.setCenter(currentLatLng);
            } else {
                circle = aMap.addCircle(new CircleOptions().center(currentLatLng)
                        .radius(distance).fillColor(getResources().getColor(R.color.transparent_normal_blue))
                        .strokeColor(getResources().getColor(R.color.main_color))
                        .strokeWidth(getResources().getDimension(R.dimen.qb_px_2))
                        .zIndex(10));
            }
            if(cameraChangeCount > 0){
                queryVehicleByRegion();
            }else {
                if (isNanjing()){
                    hideConsInfo();
                }else {
                    hideConsInfoNew();
                }
            }

        }

        //计数限制器
        if (cameraChangeCount < 3) {
            cameraChangeCount++;
        }
        // Reads currentLatLng on both paths, so it must already be set when this runs.
        LoggerUtil.e(TAG,"target: "+currentLatLng.latitude+" ,"+currentLatLng.longitude);
    }

    /**
     * Builds a ClusterOverlay from carPatrolBeanList and wires up its callbacks. Camera finishes
     * go to cameraChangeFinished, groups render as a count badge, single vehicles reuse
     * getSingleMarkerView, and tapping a group zooms to fit its members. Each call appends to
     * items, so a second call would also hand the overlay the earlier vehicles.
     */
    private void cluster() {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (int i = 0; i < carPatrolBeanList.size(); i++) {

            VehicleRange vehicle = carPatrolBeanList.get(i);
            LatLng latLng = new LatLng(vehicle.getLocation().get(0), vehicle.getLocation().get(1));
            LatLng latLng1 = PositionUtil.Wgs84_To_Gcj02(latLng.longitude, latLng.latitude);
            boundsBuilder.include(latLng1);
            int vehicleState = getVehicleState(vehicle);
            RegionItem item = new RegionItem(latLng1, vehicle.getLicenseplateNo(), vehicle.getHeading() + "", vehicleState);
            items.add(item);
        }

        // clusterRadius is in dp; with 0 the pixel radius is 0 too.
        mClusterOverlay = new ClusterOverlay(aMap, items,
                DimensionUtil.dp2px(getResources().getDisplayMetrics().density, clusterRadius),
                getContext(), true);

        mClusterOverlay.setOnCameraChangeListener(new ClusterOverlay.OnCameraChangeListener() {
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                cameraChangeFinished(cameraPosition);
            }
        });


        mClusterOverlay.setClusterRenderer(new ClusterRender() {
            @Override
            public View getMulClusterView(int clusterCount) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.cons_cluster_marker, consMap, false);
                TextView tvNum = view.findViewById(R.id.tv_cluster_num);
                tvNum.setText(String.valueOf(clusterCount));
                return view;
            }

            @Override
            public View getSingleClusterView(int vehicleState, String angle, String licenseNum) {
                return getSingleMarkerView(vehicleState, angle, licenseNum);
            }
        });
        mClusterOverlay.setOnClusterClickListener(new ClusterClickListener() {
            @Override
            public void onClick(Marker marker, List<ClusterItem> clusterItems) {

                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                for (ClusterItem clusterItem : clusterItems) {
                    boundsBuilder.include(clusterItem.getPosition());
                }
                LatLngBounds latLngBounds = boundsBuilder.build();
                // 240 is the padding in pixels around the fitted bounds.
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 240));

                //聚合中只有一辆车时显示该车信息
                if (clusterItems.size() == 1) {
                    if (isNanjing()){
                        showConsInfo();
                    }else {
                        showConsInfoNew();
                    }

                    // Matches by plate number rather than id. The loop does not stop at the first
                    // hit, so with duplicate plates it refreshes once per match and the last match
                    // stays selected.
                    String key = clusterItems.get(0).getLicenseNum();
                    for (int i = 0; i < carPatrolBeanList.size(); i++) {
                        if (TextUtils.equals(key, carPatrolBeanList.get(i).getLicenseplateNo())) {
                            currentIndex = i;
                            currentCar = carPatrolBeanList.get(i);
                            refreshView(true);
                        }
                    }
                }
            }
        });

    }

    /**
     * Passes status 0 to 3 through unchanged and maps any other value to 0, so the callers'
     * switches only ever see 0 to 3. For example, status 5 gives 0 and the abnormal images.
     */
    private int getVehicleState(VehicleRange vehicle) {
        int vehicleState = 0;
        if (vehicle.getStatus()== 0) {
            vehicleState = 0;
        } else if (vehicle.getStatus() == 1) {
            vehicleState = 1;
        } else if (vehicle.getStatus() == 2) {
            vehicleState = 2;
        } else if (vehicle.getStatus() == 3) {
            vehicleState = 3;
        }
        return vehicleState;
    }

    /**
     * Fills the old panel from currentCar and keeps the list selection and arrows in step with
     * currentIndex. With isLocated true, the camera flies to the vehicle at zoom 20 and the centre
     * is locked so that this move does not start a query. With false, the camera stays put and the
     * patrol marker is refreshed only if a lock already holds. The address is filled in later by
     * an async reverse geocode, and currentCar must be non-null with a two-element location.
     */
    private void refreshView(boolean isLocated) {
        layoutVideo.setVisibility(TextUtils.equals(currentCar.getIsExistVideo(), "1") ? View.VISIBLE : View.GONE);
        rcvPatrolVehicle.smoothScrollToPosition(currentIndex);
        patrolAdapter.setSelectedPosition(currentIndex);

        LatLng latLng = new LatLng(currentCar.getLocation().get(0), currentCar.getLocation().get(1));
        LatLng latLng1 = PositionUtil.Wgs84_To_Gcj02(latLng.longitude, latLng.latitude);

        tvLicenseNum.setText(currentCar.getLicenseplateNo());
        // "#.##" keeps at most two decimals and drops trailing zeros: 12.5 shows "12.5 km" and 8.0
        // shows "8 km".
        DecimalFormat df = new DecimalFormat("#.##");
        double mailNum = currentCar.getMileageToday();
        tvMailNum.setText(String.format("%s km", df.format(mailNum)));
        tvSpeedNum.setText(String.format("%s km/h", currentCar.getSpeed()));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        // The timestamp is in epoch milliseconds. The formatted text, not the raw number, is what
        // DateTimeUtil.isBeyondTenMin receives to choose the colour.
        String date = sdf.format(new Date(currentCar.getLastCommunicateTimeStamp()));
        tvDateTime.setText(date);

        if (!TextUtils.isEmpty(date)) {
            if (DateTimeUtil.isBeyondTenMin(date)) {
                tvDateTime.setTextColor(getResources().getColor(R.color.red));
            } else {
                tvDateTime.setTextColor(getResources().getColor(R.color.text_black));
            }
        }else {
            tvDateTime.setText("");
        }

        tvCompanyName.setText(currentCar.getCompanyName());
        // One-based position over the list size; for example, index 2 of 7 vehicles shows "3/7".
        tvCurrentIndex.setText(String.format(Locale.CHINESE, "%d/%d", currentIndex + 1, carPatrolBeanList.size()));

        if (isLocated) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng1, 20));
            isPatrolLocked=true;
            imvPatrolPoint.setVisibility(View.GONE);
            showPatrolMarker();
        }else {
            if (isPatrolLocked) {
                showPatrolMarker();
            }
        }

        GeocodeSearch.OnGeocodeSearchListener listener= new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (i==AMapException.CODE_AMAP_SUCCESS){
                    String address=regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    // Keeps only the part after the first "市" in the formatted address. If it is
                    // absent, indexOf gives -1, so substring(0) keeps the whole address.
                    tvAddressName.setText(address.substring(address.indexOf("市")+1));
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        };

        LatLonPoint latLonPoint = convertToLatLonPoint(latLng1);
        //根据车辆状态改变车点位图片
        int vehicleState = getVehicleState(currentCar);
        int dotImgId = R.mipmap.icon_dot_abnormal;
        switch (vehicleState) {
            case 0:
                dotImgId = R.mipmap.icon_dot_abnormal;
                break;
            case 1:
                dotImgId = R.mipmap.icon_dot_offline;
                break;
            case 2:
                dotImgId = R.mipmap.icon_dot_moving;
                break;
            case 3:
                dotImgId = R.mipmap.icon_dot_stop;
                break;
        }
        imvDot.setImageResource(dotImgId);
        // The search radius is in metres around the point, and GeocodeSearch.AMAP marks the
        // point as already in GCJ-02.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint,AMapConfig.AMAP_REGEOCODESEARCH_RADIUS, GeocodeSearch.AMAP));
        // The listener is set after the request is issued, on the shared GeocodeSearch, so
        // whichever panel refresh ran last receives the result.
        geocodeSearch.setOnGeocodeSearchListener(listener);

        // The arrows appear only when there is somewhere to step to. At either end the matching
        // arrow is disabled and dimmed to 30% opacity; with 3 vehicles and currentIndex 2, next is
        // disabled and previous is enabled.
        if (carPatrolBeanList.size() > 1) {
            imvNext.setVisibility(View.VISIBLE);
            imvPre.setVisibility(View.VISIBLE);
            if (currentIndex == carPatrolBeanList.size() - 1) {
                imvNext.setEnabled(false);
                imvNext.setAlpha(0.3f);
            } else {
                imvNext.setEnabled(true);
                imvNext.setAlpha(1f);
            }

            if (currentIndex == 0) {
                imvPre.setEnabled(false);
                imvPre.setAlpha(0.3f);
            } else {
                imvPre.setEnabled(true);
                imvPre.setAlpha(1f);
            }
        }else {
            // INVISIBLE rather than GONE keeps the arrows' space in the layout, so the panel
            // content does not shift.
            imvNext.setVisibility(View.INVISIBLE);
            imvPre.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same steps as refreshView but for the card panel, plus a certificate-count request that
     * decides whether consCert is shown. It reads currentCar's fields and location directly, so
     * currentCar must be set with a two-element location.
     */
    private void refreshNew(boolean isLocated) {
        //查询证书数量
        if (currentCar!=null){
            // The answer arrives asynchronously and only toggles consCert.
            queryCertCount(currentCar.getId());
        }
        consVideo.setVisibility(TextUtils.equals(currentCar.getIsExistVideo(), "1") ? View.VISIBLE : View.GONE);
        rcvPatrolVehicle.smoothScrollToPosition(currentIndex);
        patrolAdapter.setSelectedPosition(currentIndex);

        LatLng latLng = new LatLng(currentCar.getLocation().get(0), currentCar.getLocation().get(1));
        LatLng latLng1 = PositionUtil.Wgs84_To_Gcj02(latLng.longitude, latLng.latitude);

        tvPlateNo.setText(currentCar.getLicenseplateNo());
        DecimalFormat df = new DecimalFormat("#.##");
        double mailNum = currentCar.getMileageToday();
        tvMileage.setText(String.format("%s km", df.format(mailNum)));
        tvSpeed.setText(String.format("%s km/h", currentCar.getSpeed()));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        String date = sdf.format(new Date(currentCar.getLastCommunicateTimeStamp()));
        tvDate.setText(date);

        if (!TextUtils.isEmpty(date)) {
            if (DateTimeUtil.isBeyondTenMin(date)) {
                tvDate.setTextColor(getResources().getColor(R.color.red));
            } else {
                tvDate.setTextColor(getResources().getColor(R.color.text_black));
            }
        }else {
            tvDate.setText("");
        }

        tvCompany.setText(currentCar.getCompanyName());
        tvIndex.setText(String.format(Locale.CHINESE, "%d/%d", currentIndex + 1, carPatrolBeanList.size()));

        if (isLocated) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng1, 20));
            isPatrolLocked=true;
            imvPatrolPoint.setVisibility(View.GONE);
            showPatrolMarker();
        }else {
            if (isPatrolLocked) {
                showPatrolMarker();
            }
        }

        GeocodeSearch.OnGeocodeSearchListener listener= new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (i==AMapException.CODE_AMAP_SUCCESS){
                    String address=regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    tvAddress.setText(address.substring(address.indexOf("市")+1));
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        };

        LatLonPoint latLonPoint = convertToLatLonPoint(latLng1);
        //根据车辆状态改变车点位图片
        int vehicleState = getVehicleState(currentCar);
        int dotImgId = R.mipmap.icon_dot_abnormal;
        switch (vehicleState) {
            case 0:
                dotImgId = R.mipmap.icon_dot_abnormal;
                break;
            case 1:
                dotImgId = R.mipmap.icon_dot_offline;
                break;
            case 2:
                dotImgId = R.mipmap.icon_dot_moving;
                break;
            case 3:
                dotImgId = R.mipmap.icon_dot_stop;
                break;
        }
        imvDotNew.setImageResource(dotImgId);
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint,AMapConfig.AMAP_REGEOCODESEARCH_RADIUS, GeocodeSearch.AMAP));
        geocodeSearch.setOnGeocodeSearchListener(listener);

        if (carPatrolBeanList.size() > 1) {
            imvNextNew.setVisibility(View.VISIBLE);
            imvPreNew.setVisibility(View.VISIBLE);
            if (currentIndex == carPatrolBeanList.size() - 1) {
                imvNextNew.setEnabled(false);
                imvNextNew.setAlpha(0.3f);
            } else {
                imvNextNew.setEnabled(true);
                imvNextNew.setAlpha(1f);
            }

            if (currentIndex == 0) {
                imvPreNew.setEnabled(false);
                imvPreNew.setAlpha(0.3f);
            } else {
                imvPreNew.setEnabled(true);
                imvPreNew.setAlpha(1f);
            }
        }else {
            imvNextNew.setVisibility(View.INVISIBLE);
            imvPreNew.setVisibility(View.INVISIBLE);
        }
    }



    /**
     * Draws the patrol marker at currentLatLng. It reuses the marker while it still exists and
     * otherwise inflates a new view and keeps the new id in patrolMarkerId for click detection.
     * Z-index 11 keeps it above the circle created at 10.
     */
    private void showPatrolMarker(){
        if (patrolMarker==null || patrolMarker.isRemoved()){
            View view= LayoutInflater.from(getContext()).inflate(R.layout.patrol_marker,mapView,false);
            patrolMarker= aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(view))
                    .anchor(0.5f,0.5f).position(currentLatLng));
            patrolMarkerId = patrolMarker.getId();
        }else {
            patrolMarker.setPosition(currentLatLng);
        }
        patrolMarker.setZIndex(11);
    }


    /**
     * Asks the server how many certificates the vehicle has. consCert is shown only for a count
     * above zero; a null body or a zero count hides it.
     */
    private void queryCertCount(String vehicleId){
        Map<String,String> map=new HashMap<>();
        map.put("vehicleId",vehicleId);

        ApiObserver<CertCountBean> certObserver=new ApiObserver<CertCountBean>(mActivity){
            @Override
            protected void _onNext(CertCountBean certCountBean) {
                if (certCountBean!=null && certCountBean.getCount()>0){
                    consCert.setVisibility(View.VISIBLE);
                }else {
                    consCert.setVisibility(View.GONE);
                }
            }
        };

        ApiFactory.createService(ApiService.class,mActivity).queryCertCount(map).compose(new ApplyUiTransTransformer<>()).subscribe(certObserver);
    }

    /**
     * Runs once from onViewCreated, after the settings are read and aMap is set. It starts the
     * refresh thread and, if auto-refresh is on, schedules the first UPDATE after interval seconds
     * and the first COUNT_DOWN after one second; for example, interval 30 shows "30s" and queries
     * after 30000 ms. It then sets up the list adapter and the map's camera, click and marker
     * listeners.
     */
    private void initView() {
        if (isNanjing()){
            llLicense.setVisibility(View.VISIBLE);
        }
        // The thread must be started before getLooper is called, because an unstarted
        // HandlerThread has no looper to hand out.
        mHandlerThread.start();
        mHandler = new AutoRefreshHandler(mHandlerThread.getLooper());
        if (isAutoRefresh) {
            mHandler.sendEmptyMessageDelayed(UPDATE, interval * 1000);
            mHandler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
            currentCount = interval;
            tvCountDown.setVisibility(View.VISIBLE);
            tvCountDown.setText(String.format(Locale.CHINESE, "%ds", currentCount));
        } else {
            tvCountDown.setVisibility(View.GONE);
        }
        patrolAdapter = new CarPatrolInfoAdapter(R.layout.car_patrol_item, carPatrolBeanList);

        patrolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a position beyond the current list, for example one left over from a
                // list that was since replaced.
                if (position > carPatrolBeanList.size() - 1) return;

                currentCar = carPatrolBeanList.get(position);
                currentIndex = position;
                if (isNanjing()){
                    showConsInfo();
                    refreshView(true);
                }else {
                    showConsInfoNew();
                    refreshNew(true);
                }
            }
        });

        rcvPatrolVehicle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcvPatrolVehicle.setAdapter(patrolAdapter);

        // Turning off rotation and tilt keeps the map flat and north-up.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);

        // Only the finished event acts; onCameraChange merely logs each intermediate position.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                LoggerUtil.e(TAG, "cameraPosition: " + cameraPosition.target.latitude + " , " + cameraPosition.target.longitude);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                cameraChangeFinished(cameraPosition);
            }
        });
        // A tap on empty map releases the selection: the panel is hidden, the lock is cleared and
        // the patrol marker is replaced by the centre pointer. The next settled camera move will
        // then query again.
        aMap.setOnMapClickListener(ltlon -> {
            LoggerUtil.e(TAG, "mapClicked");
            if (isNanjing()){
                hideConsInfo();
            }else {
                hideConsInfoNew();
            }
            isPatrolLocked=false;
            if (patrolMarker!=null && !patrolMarker.isRemoved()) {
                patrolMarker.remove();
                patrolMarker=null;
            }

            imvPatrolPoint.setVisibility(View.VISIBLE);
        });

        // Tapping the patrol marker unlocks and recentres on currentLatLng; that move finishes
        // unlocked, so cameraChangeFinished queries again. Tapping a vehicle marker selects the
        // vehicle whose id refreshMarker attached. Returning true tells AMap the click has been
        // handled.
        aMap.setOnMarkerClickListener( marker -> {
            LoggerUtil.e(TAG,"markerId"+marker.getId());
            if (TextUtils.equals(marker.getId(),patrolMarkerId)){
                isPatrolLocked=false;
                aMap.animateCamera(CameraUpdateFactory.newLatLng(currentLatLng));
                if (patrolMarker!=null && !patrolMarker.isRemoved()) {
                    patrolMarker.remove();
                    patrolMarker=null;
                }
                imvPatrolPoint.setVisibility(View.VISIBLE);
            }else if(vehicleMarkers.contains(marker)) {
                if (isNanjing()){
                    showConsInfo();
                }else {
                    showConsInfoNew();
                }

                // The object is the vehicle id string that refreshMarker attached.
                String id= (String) marker.getObject();
                for (int i=0;i<carPatrolBeanList.size();i++){
                    if (TextUtils.equals(id,carPatrolBeanList.get(i).getId())){
                        currentIndex=i;
                        currentCar=carPatrolBeanList.get(i);
                        if (isNanjing()){
                            refreshView(true);
                        }else {
                            refreshNew(true);
                        }
                    }
                }
            }
            return true;
        });

        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * Markers from the last addMarkers call, in carPatrolBeanList order. queryVehicleByRegion
     * empties it before each rebuild.
     */
    private List<Marker> vehicleMarkers=new ArrayList<>();

    /**
     * Slides the list to the right by qb_px_146 over 500 ms. The object animator drives
     * translationX from 0 to that width, and the update listener also sets translationX to the
     * starting translation times each animated value.
     */
    private void hideRcv() {
        float from = rcvPatrolVehicle.getTranslationX();
        int to = getResources().getDimensionPixelSize(R.dimen.qb_px_146);
        ObjectAnimator animator = ObjectAnimator.ofFloat(rcvPatrolVehicle, "translationX", 0, to);
        animator.setDuration(500);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                rcvPatrolVehicle.setTranslationX(from * value);
            }
        });
    }

    /**
     * Reverse of hideRcv: the animator drives translationX from qb_px_146 back to 0 over 500 ms,
     * with the same per-frame listener using the starting translation.
     */
    private void showRcv() {
        int to = getResources().getDimensionPixelSize(R.dimen.qb_px_146);
        float from = rcvPatrolVehicle.getTranslationX();
        ObjectAnimator animator = ObjectAnimator.ofFloat(rcvPatrolVehicle, "translationX", to, 0);
        animator.setDuration(500);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                rcvPatrolVehicle.setTranslationX(from * value);
            }
        });
    }

    /**
     * Slides the old panel up from its own height to 0 over 500 ms, but only while it is flagged
     * hidden. The flag flips at once, before the animation ends, so a second call during the slide
     * does nothing.
     */
    private void showConsInfo() {
        if (!isInfoShow) {
            int to = consVehicleInfo.getHeight();
            LoggerUtil.e(TAG, "showConsInfo height: " + to);
            float from = consVehicleInfo.getTranslationY();
            ObjectAnimator animator = ObjectAnimator.ofFloat(consVehicleInfo, "translationY", to, 0);
            animator.setDuration(500);
            animator.start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    consVehicleInfo.setTranslationY(from * value);
                }
            });

            isInfoShow = true;
        }
    }

    /**
     * Mirror of showConsInfo: slides the panel down by its height while it is flagged shown.
     * getHeight is 0 before the first layout, so a call at that point moves the panel by nothing.
     */
    private void hideConsInfo() {

        if (isInfoShow) {
            int to = consVehicleInfo.getHeight();
            LoggerUtil.e(TAG, "hideConsInfo height: " + to);
            float from = consVehicleInfo.getTranslationY();
            ObjectAnimator animator = ObjectAnimator.ofFloat(consVehicleInfo, "translationY", 0, to);
            animator.setDuration(500);
            animator.start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    consVehicleInfo.setTranslationY(from * value);
                }
            });
            isInfoShow = false;
        }
    }

    /**
     * Same pattern for the card panel, which is made VISIBLE before the slide.
     */
    private void showConsInfoNew() {
        if (!isInfoShowNew) {
            cardVehicleInfoNew.setVisibility(View.VISIBLE);

            int to = cardVehicleInfoNew.getHeight();
            LoggerUtil.e(TAG, "showConsInfoNew height: " + to);
            float from = consVehicleInfo.getTranslationY();
            ObjectAnimator animator = ObjectAnimator.ofFloat(cardVehicleInfoNew, "translationY", to, 0);
            animator.setDuration(500);
            animator.start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    cardVehicleInfoNew.setTranslationY(from * value);
                }
            });

            isInfoShowNew = true;
        }
    }

    /**
     * Slides the card down by its own height while it is flagged shown; its visibility stays
     * VISIBLE.
     */
    private void hideConsInfoNew() {

        if (isInfoShowNew) {
            int to = cardVehicleInfoNew.getHeight();
            LoggerUtil.e(TAG, "hideConsInfoNew height: " + to);
            float from = consVehicleInfo.getTranslationY();
            ObjectAnimator animator = ObjectAnimator.ofFloat(cardVehicleInfoNew, "translationY", 0, to);
            animator.setDuration(500);
            animator.start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    cardVehicleInfoNew.setTranslationY(from * value);
                }
            });
            isInfoShowNew = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patrol;
    }

    /**
     * The order matters. Settings are read before initView uses interval, mapView.onCreate runs
     * before getMap, and aMap is set before initView adds listeners. The permission request is
     * asynchronous, so initView runs before any location result arrives and queries wait for the
     * first camera settle.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The old panel is visible only when isNanjing holds; otherwise the card panel is used.
        consVehicleInfo.setVisibility(isNanjing()?View.VISIBLE:View.GONE);

        // Keeps the search bar drawn above the map within their shared parent.
        consSearchBar.bringToFront();

        isAutoRefresh = SpValueUtils.getIsAutoRefresh(getContext());
        interval = SpValueUtils.getPatrolInterval(getContext());
        distance = SpValueUtils.getPatrolDistance(getContext());
        vehicleStatus = SpValueUtils.getPatrolVehicleStatus(getContext());
        vehicleTypeIds = SpValueUtils.getVehicleTypeIds(getContext());
        if (isNanjing()) {
            // The control entry is shown only if the stored flag allows it.
            llControl.setVisibility(SpValueUtils.getCanIntelligentControl(mActivity)?View.VISIBLE:View.GONE);
        }else {
            consControl.setVisibility(SpValueUtils.getCanIntelligentControl(mActivity)?View.VISIBLE:View.GONE);
        }

        mapView.onCreate(savedInstanceState);

        geocodeSearch = new GeocodeSearch(getContext());

        if (aMap == null) {
            aMap = mapView.getMap();
        }

        cbListState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    hideRcv();
                } else {
                    showRcv();
                }
            }
        });
        // Starts with the list slid away. setChecked fires the listener only if it changes the
        // state the layout set.
        cbListState.setChecked(true);


        // Location permissions are requested only when the system location service is on.
        // initLocation starts only when every requested permission is granted.
        if(ManagerUtil.isLocServiceEnable(mActivity)){
            XXPermissions.with(this)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                initLocation();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // On denial, a dialog either opens the app's permission settings,
                            // whose result comes back in onActivityResult under
                            // XXPermissions.REQUEST_CODE, or leaves the screen.
                            ynDialog = YesNoDialogFragment.newInstance("无法获取你的位置信息", "请在【设置】中开启定位权限", "去设置", "暂不设置");
                            ynDialog.setOnCertainClickListener(new YesNoDialogFragment.OnCertainClickListener() {
                                @Override
                                public void OnCertainClick() {
                                    XXPermissions.startPermissionActivity(mActivity, permissions);
                                }
                            });
                            ynDialog.setOnCancelClickListener(new YesNoDialogFragment.OnCancelClickListener() {
                                @Override
                                public void OnCancelClick() {
                                    if (mActivity != null) {
                                        mActivity.onBackPressed();
                                    }
                                }
                            });
                            ynDialog.show(getChildFragmentManager(), "YesNoDialogFragment");
                        }
                    });
        }else {
            Toast.makeText(mActivity,"定位服务已关闭，请先开启",Toast.LENGTH_SHORT).show();
        }

        initView();
    }

    /**
     * Compares two fixed string literals. As written they differ, so this returns false and
     * callers take their other branch: the card panel, refreshNew and hideConsInfoNew.
     */
    private boolean isNanjing() {
        return TextUtils.equals("common","nanjing");
    }

    /**
     * Starts continuous high-accuracy location every 3000 ms with mock locations disabled. The
     * first successful result becomes the search centre, gets a circle and moves the camera to
     * zoom 14, and the finish handler of that camera move sends the first query. Every successful
     * result replaces the phone marker; failed results are only logged.
     */
    private void initLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //初始位置为中心位置
                        if (isFirstLocate) {
                            currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                            //绘制搜索范围

                            circle = aMap.addCircle(new CircleOptions().center(currentLatLng)
                                    .radius(distance).fillColor(getResources().getColor(R.color.transparent_normal_blue))
                                    .strokeColor(getResources().getColor(R.color.main_color))
                                    .strokeWidth(getResources().getDimension(R.dimen.qb_px_2)));

                            isFirstLocate = false;
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 14));
                        }


                        //手机当前点位
                        phoneLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        // Removing the old marker first keeps a single phone marker on the map.
                        if (locationMarker != null) {
                            locationMarker.remove();
                        }
                        locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.move_point)))
                                .position(phoneLatLng));
                    } else {
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        });
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setSensorEnable(true);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setInterval(3000);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
        mapView.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        mapView.onDestroy();
        // The location client is created only after permission is granted, so it can still be null
        // here.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }

    }

    /**
     * Copies latitude and longitude into the search library's point type for reverse geocoding,
     * without any coordinate conversion.
     */
    public static LatLonPoint convertToLatLonPoint(final LatLng point) {
        return new LatLonPoint(point.latitude, point.longitude);
    }

    /**
     * Inverse of convertToLatLonPoint, with the same field order.
     */
    public static LatLng convertToLatLng(final LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Drops queued UPDATE and COUNT_DOWN messages and stops the looper, so no refresh or countdown
     * runs after the views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
    }

    /**
     * Re-reads every patrol setting, replaces the refresh thread and handler so the old schedule
     * is discarded, and reschedules auto-refresh the same way initView does. It then queries once
     * with the new range and filters. The circle is not resized here; the redraw in the query
     * response uses the new distance.
     */
    public void reloadSetting() {
        isAutoRefresh = SpValueUtils.getIsAutoRefresh(getContext());
        interval = SpValueUtils.getPatrolInterval(getContext());
        distance = SpValueUtils.getPatrolDistance(getContext());
        vehicleStatus = SpValueUtils.getPatrolVehicleStatus(getContext());
        vehicleTypeIds = SpValueUtils.getVehicleTypeIds(getContext());

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }

        // A quit HandlerThread cannot be started again, hence the new instance.
        mHandlerThread = new HandlerThread("autoRefresh");
        mHandlerThread.start();
        mHandler = new AutoRefreshHandler(mHandlerThread.getLooper());

        if (isAutoRefresh) {
            mHandler.sendEmptyMessageDelayed(UPDATE, interval * 1000);
            mHandler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
            currentCount = interval;
            tvCountDown.setVisibility(View.VISIBLE);
            tvCountDown.setText(String.format(Locale.CHINESE, "%ds", currentCount));
        } else {
            tvCountDown.setVisibility(View.GONE);
        }

        queryVehicleByRegion();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code onViewClicked uses for PatrolSettingActivity.
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    reloadSetting();
                }
                break;
            // Return from the app settings page opened by the denial dialog. Location starts only
            // if both permissions are now granted.
            case XXPermissions.REQUEST_CODE:
                if (XXPermissions.isGranted(mActivity,Manifest.permission.ACCESS_FINE_LOCATION) &&
                        XXPermissions.isGranted(mActivity,Manifest.permission.ACCESS_COARSE_LOCATION)){
                    initLocation();
                }else {
                    Toast.makeText(mActivity,"用户没有在权限设置页授予权限",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Runs on mHandlerThread's looper. UPDATE queries and re-posts itself after interval seconds.
     * COUNT_DOWN steps currentCount and re-posts itself every second, posting the label change to
     * the main thread because views must not be touched from this thread.
     */
    class AutoRefreshHandler extends Handler {

        public AutoRefreshHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE://执行更新操作
                    queryVehicleByRegion();
                    // The query is asynchronous, so re-posting right after it keeps a fixed period
                    // regardless of how long the response takes.
                    sendEmptyMessageDelayed(UPDATE, interval * 1000);
                    break;
                case COUNT_DOWN://执行计时操作
                    // Counts down to 1 and then wraps to interval: with interval 3 the label reads
                    // 3s, 2s, 1s, 3s, and so on.
                    if (currentCount > 1) {
                        currentCount--;
                    } else {
                        currentCount = interval;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvCountDown.setText(String.format(Locale.CHINESE, "%ds", currentCount));
                        }
                    });
                    // Posted through the mHandler field, which reloadSetting points at the new
                    // handler.
                    mHandler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);

                    break;
            }
        }
    }

}
