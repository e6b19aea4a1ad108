/*
 * Shows the vehicles whose ids arrive in the "vehicleIds" intent extra on an AMap map, with one
 * rotated status marker per vehicle and an info panel for the selected one. queryVehicleStateInfo
 * loads the status list, refreshMarker places or moves the markers, and refreshNew or refreshView
 * fills the panel for currentVehicle at currentIndex. Marker taps and the previous/next buttons
 * change that selection. The panel also starts a reverse-geocode lookup for the address and a
 * certificate count request that shows or hides the certificate entry. While resumed, a background
 * HandlerThread re-runs the status query every interval seconds; onStop ends it and onResume
 * starts a fresh one.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bradevik.backeightrounds.path.view.VehiclePathListActivity;
import com.bradevik.commonlib.bean.VehicleStatusInfoBean;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.PictureUtils;
import com.bradevik.commonlib.util.PositionUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.CertCountBean;
import com.bradevik.csl.backeightrounds.customview.MarqueeTextView;
import com.bradevik.csl.backeightrounds.customview.MyInfoWindowAdapter;
import com.bradevik.csl.backeightrounds.net3.ApiService;
import com.bradevik.csl.backeightrounds.util.DimensionUtil;
import com.bradevik.csl.backeightrounds.util.cluster.ClusterClickListener;
import com.bradevik.csl.backeightrounds.util.cluster.ClusterItem;
import com.bradevik.csl.backeightrounds.util.cluster.ClusterOverlay;
import com.bradevik.csl.backeightrounds.util.cluster.ClusterRender;
import com.bradevik.csl.backeightrounds.util.cluster.RegionItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps vehicleInfoBeanList, vehicleMarkers and currentIndex aligned by position: marker i stands
 * for list entry i, and currentVehicle is the entry at currentIndex.
 */
public class VehicleMapActivity extends BaseActivity {

    /**
     * The activity forwards onCreate, onResume, onPause, onDestroy and onSaveInstanceState to this
     * map view from its own lifecycle methods.
     */
    @BindView(R.id.vehicle_map_view)
    TextureMapView mapView;

    /**
     * Taken from mapView once in initWithBundle; every camera move, marker and map listener goes
     * through it.
     */
    private AMap aMap;

    /**
     * Stays null until the first refreshMarker call, which is how that method tells a first load
     * from a refresh. Each marker carries its vehicle id as its object, which the marker-click
     * lookup compares.
     */
    private List<Marker> vehicleMarkers;

    /**
     * Latest status list from the server; cleared and refilled in place on each non-empty
     * response, so the same list object is kept for the activity's life.
     */
    private List<VehicleStatusInfoBean> vehicleInfoBeanList = new ArrayList<>();

    /**
     * Vehicle shown in the panel; null until the first non-empty response or a tap selects one,
     * which is why the click handlers check it.
     */
    private VehicleStatusInfoBean currentVehicle;

    /**
     * Filled by refreshView, together with tvMailNum, tvSpeedNum, tvDateTime, tvCompanyName,
     * tvCurrentIndex, imvPre, imvNext, imvDot and tvAddressName.
     */
    @BindView(R.id.tv_license_number)
    TextView tvLicenseNum;

    /**
     * Filled by refreshNew, together with tvMileage, tvSpeed, tvDate, tvCompany, tvIndex,
     * imvNextNew, imvPreNew, imvDotNew and tvAddress.
     */
    @BindView(R.id.tv_license_number_new)
    TextView tvPlateNo;

    @BindView(R.id.tv_mail_num)
    TextView tvMailNum;

    @BindView(R.id.tv_mileage_value)
    TextView tvMileage;

    @BindView(R.id.tv_speed_num)
    TextView tvSpeedNum;

    @BindView(R.id.tv_speed_value)
    TextView tvSpeed;

    @BindView(R.id.imv_back)
    ImageView imvBack;

    @BindView(R.id.tv_date_time)
    TextView tvDateTime;

    @BindView(R.id.tv_date_value)
    TextView tvDate;

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;

    @BindView(R.id.tv_company_value)
    TextView tvCompany;

    @BindView(R.id.tv_current_index)
    TextView tvCurrentIndex;

    @BindView(R.id.imv_previous)
    ImageView imvPre;

    @BindView(R.id.imv_next)
    ImageView imvNext;

    @BindView(R.id.imv_dot)
    ImageView imvDot;

    @BindView(R.id.tv_index_new)
    TextView tvIndex;

    @BindView(R.id.imv_next_new)
    ImageView imvNextNew;

    @BindView(R.id.imv_previous_new)
    ImageView imvPreNew;

    @BindView(R.id.imv_dot_new)
    ImageView imvDotNew;

    /**
     * Panel used when isNanjing() is true; init makes exactly one of this panel and
     * cardVehicleInfoNew visible.
     */
    @BindView(R.id.cons_vehicle_info)
    ConstraintLayout consVehicleInfo;

    /**
     * Card that showConsInfo and hideConsInfo slide by animating translationY; isInfoShow records
     * which state it was last sent to.
     */
    @BindView(R.id.cons_vehicle_info_new)
    CardView cardVehicleInfoNew;

    /**
     * Video, control and licence buttons of the consVehicleInfo panel; refreshView toggles the
     * video one from the vehicle's video flag, and init sets the other two.
     */
    @BindView(R.id.btn_video)
    View layoutVideo;

    @BindView(R.id.btn_control)
    LinearLayout llControl;

    @BindView(R.id.btn_license)
    LinearLayout llLicense;

    /**
     * Certificate entry of the card; queryCertCount shows it only when the current vehicle's count
     * is above zero.
     */
    @BindView(R.id.cons_cert)
    ConstraintLayout consCert;

    @BindView(R.id.cons_control)
    ConstraintLayout consControl;

    @BindView(R.id.cons_video)
    ConstraintLayout consVideo;

    @BindView(R.id.tv_address_value)
    TextView tvAddress;

    @BindView(R.id.tv_address_name)
    MarqueeTextView tvAddressName;

    /**
     * One search object shared by both panels; each refresh sets its listener again, so the
     * listener from the latest refresh is the one attached.
     */
    private GeocodeSearch geocodeSearch;

    /**
     * Handed to the map in initWithBundle as its info window adapter.
     */
    private MyInfoWindowAdapter infoWindowAdapter;

    /**
     * Built only by cluster(), which groups the RegionItems in items into clusters drawn by the
     * renderer set there.
     */
    private ClusterOverlay mClusterOverlay;
    private List<ClusterItem> items = new ArrayList<>();//点数据
    private AMapLocationListener mLocationListener;
    private int clusterRadius = 0;//单位dp


    /**
     * Position of currentVehicle in vehicleInfoBeanList; shown one-based, so index 0 of 5 vehicles
     * reads 1/5.
     */
    private int currentIndex = 0;
    private LatLng vehicleLatLng;
    /**
     * Handler and its thread for the timed refresh; both are recreated in onResume and stopped in
     * onStop.
     */
    private AutoRefreshHandler mHandler;
    private HandlerThread mHandlerThread;
    /**
     * Message codes: UPDATE reloads the statuses, COUNT_DOWN ticks currentCount once a second.
     */
    private final int UPDATE = 1;
    private final int COUNT_DOWN = 2;
    /**
     * Seconds left until the next timed reload; it is only logged, not shown.
     */
    private int currentCount;
    private int interval = 15;//刷新间隔，单位秒
    /**
     * Starts true because the card starts visible; it makes show and hide no-ops when the card is
     * already in that state, so a repeated call does not animate again.
     */
    private boolean isInfoShow = true;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vehicle_map;
    }

    /**
     * Picks the panel variant, then starts the first status load behind a progress dialog. The
     * control entry is shown only when SpValueUtils.getCanIntelligentControl allows it, in
     * whichever panel is active.
     */
    @Override
    protected void init() {
        cardVehicleInfoNew.setVisibility(isNanjing() ? View.GONE : View.VISIBLE);
        consVehicleInfo.setVisibility(isNanjing() ? View.VISIBLE : View.GONE);

        // Keeps the back button drawn above the map view so it stays tappable.
        imvBack.bringToFront();
        geocodeSearch = new GeocodeSearch(this);
        // Created here because initWithBundle passes this adapter to the map.
        infoWindowAdapter = new MyInfoWindowAdapter(VehicleMapActivity.this);

        ProgressDialogUtil.showProgressDialog(this);

        queryVehicleStateInfo();

        if (isNanjing()) {
            llLicense.setVisibility(View.VISIBLE);
            llControl.setVisibility(SpValueUtils.getCanIntelligentControl(this) ? View.VISIBLE : View.GONE);
        } else {
            consControl.setVisibility(SpValueUtils.getCanIntelligentControl(this) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Forwards the saved state to the map view, then configures the map: rotate and tilt gestures
     * and zoom buttons off, map taps hide the card, and marker taps select a vehicle.
     */
    @Override
    protected void initWithBundle(Bundle bundle) {
        super.initWithBundle(bundle);
        // The map view gets onCreate before getMap is called on it.
        mapView.onCreate(bundle);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //旋转手势
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        //倾斜手势
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                hideConsInfo();

            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // Finds the tapped marker's index by comparing the vehicle ids stored with
                // setObject; since markers are index-aligned with vehicleInfoBeanList, the same
                // index picks the vehicle. false keeps the camera where it is.
                for (int i = 0; i < vehicleMarkers.size(); i++) {
                    if (TextUtils.equals((String) vehicleMarkers.get(i).getObject(), (String) marker.getObject())) {
                        currentIndex = i;
                        currentVehicle = vehicleInfoBeanList.get(i);
                        if (isNanjing()) {
                            refreshView(false);
                        } else {
                            refreshNew(false);
                        }
                    }
                }

                // Returning true marks the tap as handled, so the map skips its own marker-click
                // behaviour.
                return true;
            }
        });

    }

    /**
     * Asks the server for the number of certificates of one vehicle; the answer only toggles
     * consCert, and a null bean is treated like a zero count.
     */
    private void queryCertCount(String vehicleId) {
        Map<String, String> params = new HashMap<>();
        params.put("vehicleId", vehicleId);

        ApiObserver<CertCountBean> apiObserver = new ApiObserver<CertCountBean>(this) {
            @Override
            protected void _onNext(CertCountBean certCountBean) {
                if (certCountBean != null && certCountBean.getCount() > 0) {
                    consCert.setVisibility(View.VISIBLE);
                } else {
                    consCert.setVisibility(View.GONE);
                }
            }
        };

        ApiFactory.createService(ApiService.class, this).queryCertCount(params)
                .compose(new ApplyUiTransTransformer<CertCountBean>())
                .subscribe(apiObserver);
    }

    /**
     * Compares two fixed literals that differ, so as written it returns false and every caller
     * takes the card (refreshNew) path.
     */
    private boolean isNanjing() {
        return TextUtils.equals("common", "nanjing");
    }

    /**
     * Loads statuses for the ids in the "vehicleIds" extra; called for the first load, by the
     * refresh button and by each timed UPDATE message.
     */
    private void queryVehicleStateInfo() {

        String vehicleIds = getIntent().getStringExtra("vehicleIds");

        ApiObserver<List<VehicleStatusInfoBean>> apiObserver = new ApiObserver<List<VehicleStatusInfoBean>>(this) {
            @Override
            protected void _onNext(List<VehicleStatusInfoBean> vehicleInfoBeanList1) {
                // An empty response returns early, leaving the previous list, markers and
                // selection unchanged.
                if (vehicleInfoBeanList1.isEmpty()) {
                    return;
                }
                vehicleInfoBeanList.clear();
                vehicleInfoBeanList.addAll(vehicleInfoBeanList1);
                // Markers are updated from the new list before the selection is read again, so
                // markers and panel show the same data.
                refreshMarker();
                // items only feeds cluster(); clearing it keeps a later cluster() call from adding
                // old points a second time.
                items.clear();
                if (vehicleInfoBeanList.size() > 0) {
                    // currentIndex is kept here, and moved to the last entry when the reloaded
                    // list is shorter than the one it replaces.
                    if (currentIndex >= vehicleInfoBeanList.size()) {
                        currentIndex = vehicleInfoBeanList.size() - 1;
                    }
                    // currentVehicle is read again even when the index is unchanged, so the panel
                    // shows the new values for that position.
                    currentVehicle = vehicleInfoBeanList.get(currentIndex);
                }

                if (isNanjing()) {
                    refreshView(false);
                } else {
                    refreshNew(false);
                }
            }

        };

        Map<String, String> params = new HashMap<>();
        params.put("vehicleList", vehicleIds);
        params.put("vehiclestate", "");

        ApiFactory.createService(ApiService.class, this).VehicleStatusInfo(params)
                .compose(new ApplyUiTransTransformer<List<VehicleStatusInfoBean>>())
                .subscribe(apiObserver);
    }

    /**
     * The first call creates the markers and fits the camera to them. Later calls move and
     * re-icon the existing markers by index, adding markers for any extra vehicles. That expects
     * the same vehicles in the same order.
     */
    private void refreshMarker() {


        if (vehicleMarkers == null) {
            //第一次刷新，创建marker对象，调整地图中心点缩放比
            vehicleMarkers = new ArrayList<>();

            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            // hasLatLng records whether any vehicle had non-zero converted coordinates; vehicles
            // at zero still get a marker but are left out of the bounds.
            boolean hasLatLng = false;
            for (int i = 0; i < vehicleInfoBeanList.size(); i++) {
                VehicleStatusInfoBean vehicleInfoBean = vehicleInfoBeanList.get(i);
                LatLng currentLatLng = new LatLng(vehicleInfoBean.getLatitude(), vehicleInfoBean.getLongitude());
                // Each position goes through PositionUtil.Wgs84_To_Gcj02, which takes longitude
                // first, before it is placed on the map.
                LatLng adjustLatLng = PositionUtil.Wgs84_To_Gcj02(currentLatLng.longitude, currentLatLng.latitude);
                if (adjustLatLng.latitude != 0 && adjustLatLng.longitude != 0) {
                    builder.include(adjustLatLng);
                    hasLatLng = true;
                }
                Marker marker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromView(getSingleMarkerView(vehicleInfoBean.getVehicleState(),
                                String.valueOf(vehicleInfoBean.getHeading()), vehicleInfoBean.getLicenseplateNo())))
                        .position(adjustLatLng));
                marker.setObject(vehicleInfoBean.getVehicleId());
                vehicleMarkers.add(marker);
            }

            // When no vehicle has a usable position, two fixed corner points are fitted instead so
            // the camera still has bounds to show.
            if (!hasLatLng) {
                LatLng latLng1 = new LatLng(48.215703,135.022908);
                LatLng latLng2 = new LatLng(19.878858,73.612731);

                builder.include(latLng1);
                builder.include(latLng2);

            }

            LatLngBounds bounds = builder.build();
            // Fits the bounds with 240 pixels of padding on each side.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 240));
        } else {
            //不是第一次刷新
            for (int i = 0; i < vehicleInfoBeanList.size(); i++) {
                VehicleStatusInfoBean vehicleInfoBean = vehicleInfoBeanList.get(i);
                LatLng currentLatLng = new LatLng(vehicleInfoBean.getLatitude(), vehicleInfoBean.getLongitude());
                LatLng adjustLatLng = PositionUtil.Wgs84_To_Gcj02(currentLatLng.longitude, currentLatLng.latitude);

                // A vehicle past the end of the existing markers gets a new marker here; its
                // position and icon are set just below like every other.
                if (i >= vehicleMarkers.size()) {
                    Marker marker = aMap.addMarker(new MarkerOptions()
                            .anchor(0.5f, 0.5f)
                            .position(adjustLatLng));
                    marker.setObject(vehicleInfoBean.getVehicleId());
                    vehicleMarkers.add(marker);
                }
                vehicleMarkers.get(i).setPosition(adjustLatLng);

                vehicleMarkers.get(i).setIcon(BitmapDescriptorFactory.fromView(getSingleMarkerView(vehicleInfoBean.getVehicleState(),
                        String.valueOf(vehicleInfoBean.getHeading()), vehicleInfoBean.getLicenseplateNo())));
            }
        }

    }

    /**
     * 获取车辆状态
     */
    private int getVehicleState(VehicleStatusInfoBean vehicleInfoBean) {
        int state = 0;

        if (vehicleInfoBean.getVehicleState() == 2) {//运动
            state = 2;
        } else if (vehicleInfoBean.getVehicleState() == 3) {//静止
            state = 3;
        } else if (vehicleInfoBean.getVehicleState() == 1) {//离线
            state = 1;
        } else if (vehicleInfoBean.getVehicleState() == 0) {//异常
            state = 0;
        }

        return state;
    }

    /**
     * Builds a ClusterOverlay over every vehicle as RegionItems and fits the camera to all of
     * them. A cluster tap zooms to that cluster; a tap on a single-vehicle cluster also selects
     * that vehicle by licence plate and refreshes the panel with the camera moved. items must be
     * empty first, as queryVehicleStateInfo leaves it, or points are added twice.
     */
    private void cluster() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (int i = 0; i < vehicleInfoBeanList.size(); i++) {
            VehicleStatusInfoBean vehicleInfoBean = vehicleInfoBeanList.get(i);
            LatLng currentLatLng = new LatLng(vehicleInfoBean.getLatitude(), vehicleInfoBean.getLongitude());
            LatLng adjustLatLng = PositionUtil.Wgs84_To_Gcj02(currentLatLng.longitude, currentLatLng.latitude);
            builder.include(adjustLatLng);

            int state = getVehicleState(vehicleInfoBean);

            RegionItem regionItem = new RegionItem(adjustLatLng, vehicleInfoBean.getLicenseplateNo(),
                    String.valueOf(vehicleInfoBean.getHeading()), state);
            items.add(regionItem);
        }
        LatLngBounds bounds = builder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 240));

        // clusterRadius is in dp and converted to pixels with the screen density; at 0 dp the
        // radius is 0 pixels.
        mClusterOverlay = new ClusterOverlay(aMap, items,
                DimensionUtil.dp2px(getResources().getDisplayMetrics().density, clusterRadius),
                getApplicationContext(), false);

        mClusterOverlay.setClusterRenderer(new ClusterRender() {
            @Override
            public View getSingleClusterView(int vehicleState, String direction, String licenseNum) {
                // Single items reuse the same marker view that refreshMarker uses.
                return getSingleMarkerView(vehicleState, direction, licenseNum);
            }

            @Override
            public View getMulClusterView(int clusterCount) {
                // Clusters of several vehicles show only their vehicle count.
                View view = LayoutInflater.from(VehicleMapActivity.this).inflate(R.layout.cons_cluster_marker, null);
                TextView tvClusterNum = view.findViewById(R.id.tv_cluster_num);
                tvClusterNum.setText(String.valueOf(clusterCount));
                return view;
            }
        });

        mClusterOverlay.setOnClusterClickListener(new ClusterClickListener() {
            @Override
            public void onClick(Marker marker, List<ClusterItem> clusterItems) {

                //重新调整地图级别
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (ClusterItem clusterItem : clusterItems) {
                    builder.include(clusterItem.getPosition());
                }
                LatLngBounds bounds = builder.build();
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 240));


                if (clusterItems.size() == 1) {
                    consVehicleInfo.setVisibility(View.VISIBLE);

                    String chosenNumber = clusterItems.get(0).getLicenseNum();


                    // Vehicles are matched by licence plate and the loop does not stop at the
                    // first hit, so if two vehicles shared a plate the last one would be selected.
                    for (int i = 0; i < vehicleInfoBeanList.size(); i++) {
                        if (TextUtils.equals(chosenNumber, vehicleInfoBeanList.get(i).getLicenseplateNo())) {
                            currentIndex = i;
                            currentVehicle = vehicleInfoBeanList.get(i);
                            if (isNanjing()) {
                                refreshView(true);
                            } else {
                                refreshNew(true);
                            }

                        }
                    }
                }
            }
        });


    }

    /**
     * Inflates a marker view showing the licence plate, a state dot and a vehicle icon rotated by
     * the heading; a state outside 0 to 3 keeps the abnormal icons set as defaults before the
     * switch.
     */
    private View getSingleMarkerView(int vehicleState, String direction, String licenseNum) {
        View view = LayoutInflater.from(VehicleMapActivity.this).inflate(R.layout.cons_cluster_marker_single, null);
        TextView tvLicenseNum = view.findViewById(R.id.tv_license_number);
        ImageView imvDot = view.findViewById(R.id.imv_dot);
        ImageView imvVehicle = view.findViewById(R.id.imv_vehicle);
        tvLicenseNum.setText(licenseNum);

        int vehicleSrc = R.mipmap.icon_vehicle_abnormal;
        int dotSrc = R.mipmap.icon_dot_abnormal;
        switch (vehicleState) {
            case 0:
                vehicleSrc = R.mipmap.icon_vehicle_abnormal;
                dotSrc = R.mipmap.icon_dot_abnormal;
                break;
            case 1:
                vehicleSrc = R.mipmap.icon_vehicle_offline;
                dotSrc = R.mipmap.icon_dot_offline;
                break;
            case 2:
                vehicleSrc = R.mipmap.icon_vehicle_moving;
                dotSrc = R.mipmap.icon_dot_moving;
                break;
            case 3:
                vehicleSrc = R.mipmap.icon_vehicle_stop;
                dotSrc = R.mipmap.icon_dot_stop;
                break;
        }

        imvDot.setImageResource(dotSrc);

        // direction must parse as an integer, as Integer.parseInt throws otherwise.
        Bitmap vehicleBitmap = PictureUtils.rotateBitmap(BitmapFactory.decodeResource(getResources(), vehicleSrc), Integer.parseInt(direction));
        imvVehicle.setImageBitmap(vehicleBitmap);

        return view;
    }

    /**
     * 优化后界面刷新
     *
     * @param isClustered 为 true 时将地图镜头移动到当前车辆
     */
    private void refreshNew(boolean isClustered) {
        // Slides the card back in first, even when there is no vehicle to show yet.
        showConsInfo();

        if (currentVehicle == null) {
            return;
        }

        // Starts the certificate count request for this vehicle; its answer arrives later and only
        // toggles consCert.
        queryCertCount(currentVehicle.getVehicleId());

        if (currentVehicle.getIsExistVideo() == 1) {
            consVideo.setVisibility(View.VISIBLE);
        } else {
            consVideo.setVisibility(View.GONE);
        }

        LatLng currentLatLng = new LatLng(currentVehicle.getLatitude(), currentVehicle.getLongitude());
        LatLng adjustLatLng = PositionUtil.Wgs84_To_Gcj02(currentLatLng.longitude, currentLatLng.latitude);

        tvPlateNo.setText(currentVehicle.getLicenseplateNo());

        // Up to two decimals with trailing zeros dropped: 12.3456 shows as "12.35 km" and 3.0 as
        // "3 km".
        DecimalFormat df = new DecimalFormat("#.##");
        double mileage = currentVehicle.getMileageToday();
        tvMileage.setText(String.format("%s km", df.format(mileage)));
        tvSpeed.setText(String.format("%s km/h", currentVehicle.getSpeed()));

        tvDate.setText(currentVehicle.getGpsTime());
        // A time that DateTimeUtil.isBeyondTenMin flags is shown red, otherwise black; an empty
        // time clears the text.
        if (!TextUtils.isEmpty(currentVehicle.getGpsTime())) {
            if (DateTimeUtil.isBeyondTenMin(currentVehicle.getGpsTime())) {
                tvDate.setTextColor(getResources().getColor(R.color.red));
            } else {
                tvDate.setTextColor(getResources().getColor(R.color.text_black));
            }
        } else {
            tvDate.setText("");
        }

        tvCompany.setText(currentVehicle.getOrgName());

        tvIndex.setText(String.format(Locale.CHINESE, "%d/%d", currentIndex + 1, vehicleInfoBeanList.size()));

        // Zoom level 20 centred on the vehicle; marker taps pass false and leave the camera where
        // it is.
        if (isClustered) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(adjustLatLng, 20));
        }

        //高德逆地理编码，获取车辆位置
        GeocodeSearch.OnGeocodeSearchListener listener = new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    // Keeps the text after the first 市 character; when it is absent, indexOf gives
                    // -1, the start becomes 0, and the whole address is kept.
                    addressName = addressName.substring(addressName.indexOf("市") + 1);
                    tvAddress.setText(addressName);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        };

        LatLonPoint latLonPoint = new LatLonPoint(adjustLatLng.latitude, adjustLatLng.longitude);
        // Same state-to-dot mapping as getSingleMarkerView, applied to the card's dot.
        int state = getVehicleState(currentVehicle);
        int dotSrc = R.mipmap.icon_dot_abnormal;
        switch (state) {
            case 0:
                dotSrc = R.mipmap.icon_dot_abnormal;
                break;
            case 1:
                dotSrc = R.mipmap.icon_dot_offline;
                break;
            case 2:
                dotSrc = R.mipmap.icon_dot_moving;
                break;
            case 3:
                dotSrc = R.mipmap.icon_dot_stop;
                break;
        }
        imvDotNew.setImageResource(dotSrc);
        // Reverse-geocodes within 1000 metres of the converted point; the address arrives later
        // through the listener.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        // The listener is set on the shared geocodeSearch after the request is sent and replaces
        // the one from any earlier refresh.
        geocodeSearch.setOnGeocodeSearchListener(listener);


        // With two or more vehicles both arrows show, and the arrow at either end of the list is
        // disabled and dimmed to 30% alpha; with one vehicle they are hidden but keep their space.
        if (vehicleInfoBeanList.size() > 1) {
            imvNextNew.setVisibility(View.VISIBLE);
            imvPreNew.setVisibility(View.VISIBLE);

            if (currentIndex == vehicleInfoBeanList.size() - 1) {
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

        } else {
            imvNextNew.setVisibility(View.INVISIBLE);
            imvPreNew.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 刷新界面，根据车辆信息更新界面
     */
    private void refreshView(boolean isClustered) {

        layoutVideo.setVisibility(currentVehicle.getIsExistVideo() == 1 ? View.VISIBLE : View.GONE);

        LatLng currentLatLng = new LatLng(currentVehicle.getLatitude(), currentVehicle.getLongitude());
        LatLng adjustLatLng = PositionUtil.Wgs84_To_Gcj02(currentLatLng.longitude, currentLatLng.latitude);

        tvLicenseNum.setText(currentVehicle.getLicenseplateNo());

        DecimalFormat df = new DecimalFormat("#.##");
        double mailNum = currentVehicle.getMileageToday();
        tvMailNum.setText(String.format("%s km", df.format(mailNum)));
        tvSpeedNum.setText(String.format("%s km/h", currentVehicle.getSpeed()));

        tvDateTime.setText(currentVehicle.getGpsTime());
        if (!TextUtils.isEmpty(currentVehicle.getGpsTime())) {
            if (DateTimeUtil.isBeyondTenMin(currentVehicle.getGpsTime())) {
                tvDateTime.setTextColor(getResources().getColor(R.color.red));
            } else {
                tvDateTime.setTextColor(getResources().getColor(R.color.text_black));
            }
        } else {
            tvDateTime.setText("");
        }
        tvCompanyName.setText(currentVehicle.getOrgName());

        tvCurrentIndex.setText(String.format(Locale.CHINESE, "%d/%d", currentIndex + 1, vehicleInfoBeanList.size()));

        if (isClustered) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(adjustLatLng, 20));
        }

        //高德逆地理编码，获取车辆位置
        GeocodeSearch.OnGeocodeSearchListener listener = new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    addressName = addressName.substring(addressName.indexOf("市") + 1);
                    // The same cut after the first 市 character applies here.
                    tvAddressName.setText(addressName);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        };

        LatLonPoint latLonPoint = new LatLonPoint(adjustLatLng.latitude, adjustLatLng.longitude);
        int state = getVehicleState(currentVehicle);
        int dotSrc = R.mipmap.icon_dot_abnormal;
        switch (state) {
            case 0:
                dotSrc = R.mipmap.icon_dot_abnormal;
                break;
            case 1:
                dotSrc = R.mipmap.icon_dot_offline;
                break;
            case 2:
                dotSrc = R.mipmap.icon_dot_moving;
                break;
            case 3:
                dotSrc = R.mipmap.icon_dot_stop;
                break;
        }
        imvDot.setImageResource(dotSrc);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        geocodeSearch.setOnGeocodeSearchListener(listener);


        if (vehicleInfoBeanList.size() > 1) {
            imvNext.setVisibility(View.VISIBLE);
            imvPre.setVisibility(View.VISIBLE);

            if (currentIndex == vehicleInfoBeanList.size() - 1) {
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

        } else {
            imvNext.setVisibility(View.INVISIBLE);
            imvPre.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick({R.id.imv_back, R.id.imv_previous, R.id.imv_next, R.id.btn_alarm, R.id.btn_control,
            R.id.btn_orbit, R.id.btn_location, R.id.btn_refresh, R.id.btn_video, R.id.btn_license, R.id.cons_cert,
            R.id.imv_previous_new, R.id.imv_next_new, R.id.cons_video, R.id.cons_path, R.id.cons_control,
            R.id.cons_alarm, R.id.cons_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                onBackPressed();
                break;
            case R.id.imv_previous_new:
            case R.id.imv_previous:
                // Steps one vehicle back and refreshes with the camera on it; at index 0 nothing
                // happens.
                if (vehicleInfoBeanList.size() > 0 && currentIndex > 0) {
                    currentVehicle = vehicleInfoBeanList.get(currentIndex - 1);
                    currentIndex--;

                    if (isNanjing()) {
                        refreshView(true);
                    } else {
                        refreshNew(true);
                    }

                }
                break;
            case R.id.imv_next_new:
            case R.id.imv_next:
                // On an empty list size() - 1 is -1, so the test fails and nothing happens; at the
                // last index it also stops.
                if (currentIndex < vehicleInfoBeanList.size() - 1) {
                    currentVehicle = vehicleInfoBeanList.get(currentIndex + 1);
                    currentIndex++;

                    if (isNanjing()) {
                        refreshView(true);
                    } else {
                        refreshNew(true);
                    }

                }
                break;
            case R.id.btn_location:
                if (currentVehicle == null) {
                    return;
                }
                LatLng currentLatLng = new LatLng(currentVehicle.getLatitude(), currentVehicle.getLongitude());
                LatLng adjustLatLng = PositionUtil.Wgs84_To_Gcj02(currentLatLng.longitude, currentLatLng.latitude);
                // Recentres on the current vehicle at zoom 20 without changing the selection.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(adjustLatLng, 20));
                break;
            case R.id.btn_alarm:
            case R.id.cons_alarm:
                if (currentVehicle != null) {
                    Intent intent = new Intent(this, AlarmClassifyListActivity.class);
                    intent.putExtra("vehicleId", "" + currentVehicle.getVehicleId());
                    intent.putExtra("licenseNum", currentVehicle.getLicenseplateNo());
                    startActivity(intent);
                }
                break;
            case R.id.btn_control:
            case R.id.cons_control:
                if (currentVehicle != null) {
                    ARouter.getInstance().build("/biz_control/control_activity")
                            .withString("vehicleId", currentVehicle.getVehicleId())
                            .navigation();
                }
                break;
            case R.id.btn_orbit:
            case R.id.cons_path:
                if (currentVehicle != null) {
                    Intent intent = new Intent(this, VehiclePathListActivity.class);
                    // Passes the whole bean as an extra, so VehicleStatusInfoBean must be writable
                    // into an Intent.
                    intent.putExtra("vehicle", currentVehicle);
                    startActivity(intent);
                }

                break;
            // Manual reload; it does not reset the timed refresh or currentCount.
            case R.id.btn_refresh:
                queryVehicleStateInfo();
                break;
            case R.id.btn_license:
                if (currentVehicle != null) {
                    Intent intent1 = new Intent(this, LicenseActivity.class);
                    intent1.putExtra("licenseNum", currentVehicle.getLicenseplateNo());
                    intent1.putExtra("vehicleId", currentVehicle.getVehicleId());
                    startActivity(intent1);
                }
                break;
            case R.id.cons_cert:
                if (currentVehicle != null) {
                    Intent intent = new Intent(VehicleMapActivity.this, VehicleCertActivity.class);
                    intent.putExtra("vehicleId", currentVehicle.getVehicleId());
                    startActivity(intent);
                }
                break;
            case R.id.btn_video:
            case R.id.cons_video:
                if (currentVehicle == null) {
                    return;
                }
                LoggerUtil.d(TAG, "video channel: " + currentVehicle.getVideoChannelName() + "," + currentVehicle.getVideoChannel());
                // Video needs both a channel name and a channel; when either is empty a toast is
                // shown and nothing opens.
                if (TextUtils.isEmpty(currentVehicle.getVideoChannelName()) || TextUtils.isEmpty(currentVehicle.getVideoChannel())) {
                    Toast.makeText(this, getResources().getString(R.string.not_config_video_channel), Toast.LENGTH_SHORT).show();
                    return;
                }

                ARouter.getInstance().build("/tool_video/activity")
                        .withString("deviceName", currentVehicle.getLicenseplateNo())
                        .withString("simCardNum", currentVehicle.getPhoneNo())
                        .withString("titles", currentVehicle.getVideoChannelName())
                        .withString("channels", currentVehicle.getVideoChannel())
                        .navigation();

                break;

            case R.id.cons_detail:
                if (currentVehicle != null) {
                    Intent intent = new Intent(this, VehicleInfoDetailActivity.class);
                    intent.putExtra("vehicleId", currentVehicle.getVehicleId());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Animates the card from its own height back to 0 over 500 ms, then records that it is shown.
     */
    private void showConsInfo() {
        if (!isInfoShow) {
            int height = cardVehicleInfoNew.getHeight();
            LoggerUtil.e(TAG, "showConsInfo height: " + height);

            float currentY = cardVehicleInfoNew.getTranslationY();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(cardVehicleInfoNew, "translationY", height, 0);
            objectAnimator.setDuration(500);
            objectAnimator.start();

            objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    cardVehicleInfoNew.setTranslationY(value * currentY);
                }
            });

            isInfoShow = true;
        }
    }

    /**
     * Animates the card down by its own height over 500 ms, then records that it is hidden.
     */
    private void hideConsInfo() {
        if (isInfoShow) {
            int height = cardVehicleInfoNew.getHeight();
            LoggerUtil.e(TAG, "hideConsInfo height: " + height);

            float currentY = cardVehicleInfoNew.getTranslationY();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(cardVehicleInfoNew, "translationY", 0, height);
            objectAnimator.setDuration(500);
            objectAnimator.start();

            objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    cardVehicleInfoNew.setTranslationY(value * currentY);
                }
            });

            isInfoShow = false;
        }

    }

    /**
     * Removes pending UPDATE and COUNT_DOWN messages and quits the thread, so no timed reload runs
     * while the activity is stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }

    }

    /**
     * Lets the map view release its resources together with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

        // A new HandlerThread is started on every resume, and any previous one is quit first.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
        // interval * 1000 is the delay in milliseconds: 15 seconds gives 15000 ms before the first
        // reload, while the countdown ticks every 1000 ms.
        mHandlerThread = new HandlerThread("autoRefresh");
        mHandlerThread.start();
        mHandler = new AutoRefreshHandler(mHandlerThread.getLooper());
        mHandler.sendEmptyMessageDelayed(UPDATE, interval * 1000);
        mHandler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
        currentCount = interval;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    /**
     * Lets the map view keep its own state in the activity's saved bundle, which initWithBundle
     * passes back to mapView.onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    // 在后台线程定时刷新车辆状态并倒计时
    class AutoRefreshHandler extends Handler {
        public AutoRefreshHandler(Looper looper) {
            super(looper);
        }

        /**
         * UPDATE reloads and queues itself again after interval seconds. COUNT_DOWN counts
         * currentCount down to 1 and then back to interval, e.g. 15, 14 … 1, 15, queuing itself
         * every second. Both continue until onStop or the next onResume removes the messages.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE:
                    queryVehicleStateInfo();
                    sendEmptyMessageDelayed(UPDATE, interval * 1000);
                    break;
                case COUNT_DOWN:
                    if (currentCount > 1) {
                        currentCount--;
                    } else {
                        currentCount = interval;
                    }
                    LoggerUtil.d(TAG, "currentCount: " + currentCount + "s");
                    mHandler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
                    break;
            }
        }
    }
}
