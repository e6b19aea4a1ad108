/*
 * Shows one site or earth yard (stationType "1" or "2") on an AMap map with nearby fences and
 * vehicles, and switches the bottom panel between that station (infoType 0) and a selected vehicle
 * (infoType 1). onResume starts a chain: updateInfoType calls fetchData, whose detail response
 * centres the map, draws the circle and fence, then triggers the fence and vehicle queries that
 * place markers and the alarm banner. Certificates become ViewPager pages, and selecting one draws
 * its routes. Drawer settings apply when the drawer closes, and a HandlerThread-backed handler
 * repeats fetchData and ticks a countdown.
 */
package com.bradevik.biz_station_patrol.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentScrollView;
import com.bradevik.biz_station_patrol.R;
import com.bradevik.biz_station_patrol.R2;
import com.bradevik.biz_station_patrol.adapter.IndicatorAdapter;
import com.bradevik.csl.backeightrounds.bean3.AlarmCountRequest;
import com.bradevik.csl.backeightrounds.bean3.AlarmRecordBean;
import com.bradevik.biz_station_patrol.bean.EarthDetailBean;
import com.bradevik.csl.backeightrounds.bean3.GeometryBean;
import com.bradevik.biz_station_patrol.bean.GeometryRequest;
import com.bradevik.biz_station_patrol.bean.SiteDetailBean;
import com.bradevik.biz_station_patrol.bean.StationCertBean;
import com.bradevik.biz_station_patrol.bean.StationContactBean;
import com.bradevik.biz_station_patrol.bean.VehicleDetailBean;
import com.bradevik.biz_station_patrol.bean.VehiclePositionBean;
import com.bradevik.biz_station_patrol.bean.VehicleStatus;
import com.bradevik.csl.backeightrounds.bean3.VehicleRange;
import com.bradevik.biz_station_patrol.fragment.ContactDialogFragment;
import com.bradevik.biz_station_patrol.fragment.StationCertFragment;
import com.bradevik.biz_station_patrol.net.StationAPiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.bean.VehicleStatusInfoBean;
import com.bradevik.commonlib.component.MyFragmentPagerAdapter;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.LatLngUtil;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ManagerUtil;
import com.bradevik.commonlib.util.PictureUtils;
import com.bradevik.commonlib.util.PositionUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.YesNoDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that is also the map's click and marker-click listener; both are registered in
 * initWithBundle. Nearly all state lives in fields shared by network callbacks, drawer settings
 * and the auto-refresh handler, and infoType decides whether station or vehicle data fills the
 * panel.
 */
public class PatrolMapActivity extends BaseActivity implements AMap.OnMapClickListener,AMap.OnMarkerClickListener {
    @BindView(R2.id.map_view)
    TextureMapView mapView;
    @BindView(R2.id.cons_info_top)
    ConstraintLayout consInfoTop;
    @BindView(R2.id.cons_content)
    ConstraintLayout consContent;
    @BindView(R2.id.cons_cert_info)
    ConstraintLayout consCetInfo;

    @BindView(R2.id.cons_alarm_info)
    ConstraintLayout consAlarm;
    @BindView(R2.id.cons_bottom)
    ConstraintLayout consBottom;
    @BindView(R2.id.imv_alarm)
    ImageView imvAlarm;
    @BindView(R2.id.tv_video)
    TextView tvVideo;
    @BindView(R2.id.imv_video)
    ImageView imvVideo;
    @BindView(R2.id.tv_stop_work)
    TextView tvStopWork;
    @BindView(R2.id.tv_control)
    TextView tvControl;

    @BindView(R2.id.tv_all_cert)
    TextView tvAllCert;
    @BindView(R2.id.tv_site_detail)
    TextView tvDetail;
    @BindView(R2.id.cons_alarm)
    ConstraintLayout consAlarmCert;
    @BindView(R2.id.tv_orbit)
    TextView tvOrbit;
    @BindView(R2.id.imv_orbit)
    ImageView imvOrbit;
    @BindView(R2.id.imv_instruct)
    ImageView imvInstruct;

    @BindView(R2.id.imv_contact)
    ImageView imvContact;
    @BindView(R2.id.tv_contact)
    TextView tvContact;

    @BindView(R2.id.tv_count)
    TextView tvCount;

    @BindView(R2.id.vp_fragment)
    ViewPager vpFragment;
    @BindView(R2.id.rcv_indicator)
    RecyclerView rcvIndicator;
    @BindView(R2.id.cons_indicator)
    ConstraintLayout consIndicator;

    @BindView(R2.id.scroll_layout)
    ScrollLayout scrollLayout;
    @BindView(R2.id.contentScrollView)
    ContentScrollView contentScrollView;
    @BindView(R2.id.tv_alarm_name)
    TextView tvAlarmName;
    @BindView(R2.id.tv_vehicle_comp)
    TextView tvVehicleComp;
    @BindView(R2.id.tv_vehicle_has_cert)
    TextView tvVehicleHasCert;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R2.id.sb_interval)
    AppCompatSeekBar sbInterval;

    @BindView(R2.id.sb_distance)
    AppCompatSeekBar sbDistance;

    @BindView(R2.id.tv_interval)
    TextView tvInterval;

    @BindView(R2.id.tv_distance)
    TextView tvDistance;

    @BindView(R2.id.swt_auto)
    Switch swtAuto;
    @BindView(R2.id.rbt_construct)
    Button rbtConstruct;
    @BindView(R2.id.rbt_earth)
    Button rbtEarth;
    @BindView(R2.id.rbt_vehicle)
    Button rbtVehicle;
    @BindView(R2.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R2.id.tv_work_status)
    TextView tvWorkStatus;
    @BindView(R2.id.tv_project_type)
    TextView tvProjectType;
    @BindView(R2.id.tv_earth_type)
    TextView tvEarthType;

    /**
     * Obtained from mapView in initWithBundle right after mapView.onCreate; every drawing method
     * assumes it is already set.
     */
    private AMap aMap;

    /**
     * Certificates of the current station or vehicle; entry i matches fragments and
     * indicatorStateList entry i, which onPageSelected relies on to pick the routes to draw.
     */
    private List<StationCertBean.SiteCertDTOBean> certBeanList = new ArrayList<>();
    private StationCertBean certBean;

    /**
     * Expired code as a string, first taken from the intent and later overwritten by
     * fetchStationCerts; "1" or "2" makes the stop-work button offer stopping, "3" resuming.
     */
    private String workStatus;
    private String workStatusStr = "";

    /**
     * Request codes for StopWorkActivity and ResumeWorkActivity; onActivityResult reloads the
     * certificates, and with them the work status, when either returns RESULT_OK.
     */
    private final int REQUEST_CODE_STOP_WORK = 1001;
    private final int REQUEST_CODE_RESUME_WORK = 1002;

    private SiteDetailBean siteDetailBean;
    private EarthDetailBean earthDetailBean;
    /**
     * Handler bound to mHandlerThread's looper; resetAutoRefresh always replaces the handler and
     * the thread together.
     */
    private AutoRefreshHandler mHandler;
    /**
     * Only started inside resetAutoRefresh, which quits the current thread and starts a new one
     * each time it runs.
     */
    private HandlerThread mHandlerThread = new HandlerThread("autoRefresh");
    /**
     * Message codes for AutoRefreshHandler: UPDATE reloads data every interval seconds, COUNT_DOWN
     * advances the on-screen countdown once a second.
     */
    private final int UPDATE = 1;
    private final int COUNT_DOWN = 2;
    /**
     * Seconds shown in tvCountDown; set to interval by resetAutoRefresh and cycled from interval
     * down to 1 by COUNT_DOWN.
     */
    private int currentCount;

    // 首次加载工事数据时，按围栏范围调整地图视野
    private boolean isFirstLocate = true;

    // 设置项
    private int interval =  30;
    /**
     * Search radius in metres: it is the circle radius, the fence query distance, and, divided by
     * 1000, the vehicle range in kilometres.
     */
    private int distance = 1000;
    /**
     * In-memory drawer settings; initSettings loads them, saveSettings writes them, and the layer
     * flags filter what drawGeometry and drawVehicle put on the map.
     */
    private boolean isAutoRefresh = false;
    private boolean layerSiteOn = true;
    private boolean layerEarthOn = true;
    private boolean layerVehicleOn = true;

    /**
     * Pixel heights measured in init; defaultHeight is the scroll layout's max offset when
     * certificates exist, otherHeight when there are none.
     */
    private int screenHeight = 0;
    private int defaultHeight = 0;
    private int otherHeight = 0;

    /**
     * Seek bar ranges: progress 0 to 100 maps linearly onto 15 to 60 seconds and 500 to 2000
     * metres.
     */
    private static int INTERVAL_MIN_SECONDS = 15;
    private static int INTERVAL_MAX_SECONDS = 60;
    private static int DISTANCE_MIN_METER = 500;
    private static int DISTANCE_MAX_METER = 2000;
    /**
     * Span of each range, 45 seconds and 1500 metres, used by initSeekBar and its listeners to
     * convert between progress and value.
     */
    private static int LENGTH_INTERVAL = INTERVAL_MAX_SECONDS - INTERVAL_MIN_SECONDS;
    private static int LENGTH_DISTANCE = DISTANCE_MAX_METER - DISTANCE_MIN_METER;

    private String stationType = "1"; // 工事类型：1-工地 2-土场
    /**
     * Id of the station shown; a tap on a station marker replaces it with that fence's object id.
     */
    private String stationId = "";
    private String stationName = "";

    /**
     * Formats the start and end of the 30-minute alarm window, both for the alarm query and for
     * the alarm list page.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);

    private SharedPreferences sp;

    /**
     * Created in initLocation once location permission is granted and destroyed in onDestroy.
     */
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;
    private Marker locationMarker;
    /**
     * Latest phone position from location updates; the locate button moves the camera here and
     * does nothing until the first fix arrives.
     */
    private LatLng phoneLatLng;
    private YesNoDialogFragment ynDialog;
    private ContactDialogFragment contactDialogFragment;

    //当前经纬度
    private LatLng currentLatLng;


    // 工地或土场的围栏
    private List<GeometryBean> geometryBeanList = new ArrayList<>();
    // 车辆范围
    private List<VehicleRange> vehicleRangeList = new ArrayList<>();
    // 车辆标注
    private List<Marker> vehicleMarkers = new ArrayList<>();
    /**
     * Options for the next addMarkers call; removeAllVehicleMarker clears them with the markers so
     * drawVehicle does not add stale options again.
     */
    private ArrayList<MarkerOptions> vehicleOptionsList = new ArrayList<>();
    // 工事标注
    private List<Marker> stationMarkers = new ArrayList<>();
    /**
     * Options for the next station addMarkers call; drawGeometry appends to it and
     * removeAllGeometry empties it beforehand.
     */
    private ArrayList<MarkerOptions> stationOptionsList = new ArrayList<>();
    // 围栏的边线
    private List<Polyline> geoPolylineList = new ArrayList<>();
    // 当前工地的范围
    private Polyline currentGeo;

    // 搜索车辆
    private String searchVehicleId = "";
    // 当前车辆
    private VehicleRange currentVehicle;

    // 当前圆圈
    private Circle circle;

    // infoType 定义： 0-工事 1-车辆
    private int infoType = 0;

    // Fragment管理
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * One flag per certificate page, true only for the selected page; handed to IndicatorAdapter
     * through setNewData.
     */
    private List<Boolean> indicatorStateList = new ArrayList<>();
    private IndicatorAdapter indicatorAdapter;
    private MyFragmentPagerAdapter pagerAdapter;

    /**
     * Route lines of the selected certificate; clearLines removes them before a new page's routes
     * are drawn.
     */
    private List<Polyline> polylineList = new ArrayList<>();
    private Marker patrolMarker;



    @Override
    protected int getContentViewId() {
        return R.layout.activity_patrol_map;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar).statusBarDarkFont(true, 0.4f).init();
        // Private preferences file that saveSettings writes the drawer settings into.
        sp = getSharedPreferences("station_patrol", MODE_PRIVATE);

        // 获取屏幕的宽高
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenHeight = metric.heightPixels;  // 屏幕高度（像素）
        // defaultHeight and otherHeight become the bottom panel's max offset; initCertInfo also
        // adds a top height to defaultHeight for the panel's full height.
        defaultHeight = getResources().getDimensionPixelSize(R.dimen.qb_px_340);
        otherHeight = getResources().getDimensionPixelSize(R.dimen.qb_px_200);
        LoggerUtil.d(TAG,"screenHeight: " + screenHeight + " ,maxOffset: " + ((int)(screenHeight * 0.128)) + ", minOffset: " + ((int)(screenHeight * 0.032))
        + " ,otherHeight: " + otherHeight);
    }

    @Override
    protected void initWithBundle(Bundle bundle) {
        super.initWithBundle(bundle);
        // Missing extras come back null: TextUtils.equals then matches neither "1" nor "2", so no
        // detail is fetched, and a null vehicleId counts as empty, so the screen starts in station
        // mode.
        workStatus = getIntent().getStringExtra("workStatus");
        workStatusStr = getIntent().getStringExtra("workStatusStr");
        stationType = getIntent().getStringExtra("siteType");
        stationId = getIntent().getStringExtra("stationId");
        stationName = getIntent().getStringExtra("stationName");
        searchVehicleId = getIntent().getStringExtra("vehicleId");
        // The map view's lifecycle must start before getMap is called; onResume, onPause,
        // onSaveInstanceState and onDestroy forward the remaining lifecycle calls.
        mapView.onCreate(bundle);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setTiltGesturesEnabled(false);//设置地图是否可以倾斜
        aMap.getUiSettings().setRotateGesturesEnabled(false);//设置地图是否可以旋转
        // Map taps return to station info and marker taps switch between station and vehicle; see
        // onMapClick and onMarkerClick.
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                LoggerUtil.d(TAG,"drawer opened");
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                LoggerUtil.d(TAG,"drawer closed");
                // Closing the drawer is where settings take effect: they are saved, the refresh
                // timer restarts with the new interval, and data reloads so the new distance and
                // layer flags are used. A searched vehicle reloads through its position lookup,
                // anything else through fetchData.
                saveSettings();
                resetAutoRefresh();
                if (!TextUtils.isEmpty(searchVehicleId)) {
                    searchVehicleDetail();
                } else {
                    fetchData(false);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }


    // 通过车辆ID查询车辆位置
    private void searchVehicleDetail() {
        // Only the first position is used and an empty list leaves the map unchanged. The position
        // arrives in WGS-84 and is converted to GCJ-02, the system AMap draws in, before vehicles
        // around it are queried.
        ApiObserver observer = new ApiObserver<List<VehiclePositionBean>>(this) {
            @Override
            protected void _onNext(List<VehiclePositionBean> vehiclePositionBeans) {
                if (vehiclePositionBeans.size() > 0) {
                    VehiclePositionBean  vehiclePositionBean = vehiclePositionBeans.get(0);
                    LatLng latLng = new LatLng(vehiclePositionBean.getLatitude(),vehiclePositionBean.getLongitude());
                    LatLng latLng2 = PositionUtil.Wgs84_To_Gcj02(latLng.longitude,latLng.latitude);
                    queryVehicleRange(latLng2);
                }
            }
        };
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("vehicleId",searchVehicleId);
        paramMap.put("status","");
        Gson gson = new Gson();
        String json = gson.toJson(paramMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        ApiFactory.createService(StationAPiService.class, this).queryVehiclePosition(requestBody)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }


    /**
     * Reloads data, then switches the panel between vehicle view (infoType 1) and station view
     * (infoType 0). fetchData always runs first, even when vehicle mode then returns early for a
     * null currentVehicle. forSearchVehicle only stops the station fetch from re-centring the
     * camera, so tapping a vehicle keeps the current view.
     */
    private void updateInfoType(boolean forSearchVehicle) {
        fetchData(forSearchVehicle);
        if (infoType == 1) {
            if (currentVehicle == null) return;
            fetchVehicleContacts();
            tvTitle.setText(currentVehicle.getLicenseplateNo());
            tvDetail.setText("车辆详情");
            tvVehicleHasCert.setVisibility(View.VISIBLE);
            tvVehicleComp.setVisibility(View.VISIBLE);
            tvWorkStatus.setVisibility(View.GONE);
            tvProjectType.setVisibility(View.GONE);
            tvEarthType.setVisibility(View.GONE);
            tvStopWork.setVisibility(View.GONE);
            // The control button shows only when the stored user option allows intelligent
            // control.
            boolean canIntelligent = SpValueUtils.getCanIntelligentControl(this);
            tvControl.setVisibility(canIntelligent ? View.VISIBLE : View.GONE);
            imvOrbit.setVisibility(View.VISIBLE);
            tvOrbit.setVisibility(View.VISIBLE);

            // 车辆信息更新
            tvVehicleComp.setText(currentVehicle.getCompanyName());
            // An isCert of 1 shows the vehicle as certified; any other value shows it as
            // uncertified.
            tvVehicleHasCert.setText(currentVehicle.getIsCert() == 1 ? "有证" : "无证");
            // 视频信息更新
            if (currentVehicle != null) {
                imvVideo.setVisibility(TextUtils.equals(currentVehicle.getIsExistVideo(), "1") ? View.VISIBLE : View.GONE);
                tvVideo.setVisibility(TextUtils.equals(currentVehicle.getIsExistVideo(), "1") ? View.VISIBLE : View.GONE);
            }
        } else {
            // 联系人信息更新
            fetchStationContacts();
            tvTitle.setText(stationName);
            tvDetail.setText(TextUtils.equals(stationType, "1") ? "工地详情" : "土场详情");
            tvVehicleHasCert.setVisibility(View.GONE);
            tvVehicleComp.setVisibility(View.GONE);
            tvWorkStatus.setVisibility(View.VISIBLE);
            tvProjectType.setVisibility(View.VISIBLE);
            tvEarthType.setVisibility(View.VISIBLE);
            tvStopWork.setVisibility(View.VISIBLE);
            imvOrbit.setVisibility(View.GONE);
            tvOrbit.setVisibility(View.GONE);
            imvVideo.setVisibility(View.GONE);
            tvVideo.setVisibility(View.GONE);
            tvControl.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the station detail by stationType ("1" site, "2" earth yard, anything else
     * nothing), then the certificates for whichever mode infoType selects. The detail callbacks go
     * on to query fences and vehicles, so this is the full-reload entry used by refresh, the
     * drawer and the auto-refresh timer.
     */
    private void fetchData( boolean forSearchVehicle) {
        if(TextUtils.equals(stationType,"1"))
            fetchSiteDetail(forSearchVehicle);
        else if(TextUtils.equals(stationType,"2"))
            fetchEarthDetail(forSearchVehicle);
        if (infoType == 0)
            fetchStationCerts();
        else fetchVehicleCert();
    }

    // 查询中心点附近的工地、土场围栏
    private void queryGeometry(LatLng latLng) {
        // The latLng argument is used only when no detail matches stationType and a vehicle search
        // is active; the detail callbacks always pass null.
        GeometryRequest request = new GeometryRequest();
        double lat,lon;
        if (TextUtils.equals(stationType, "1") && siteDetailBean!=null &&
                siteDetailBean.getSite() != null) {
            // 获取到工地数据，用工地数据确定范围
            lat = siteDetailBean.getSite().getLatitude();
            lon = siteDetailBean.getSite().getLongitude();
        } else if (TextUtils.equals(stationType, "2") && earthDetailBean != null &&
                earthDetailBean.getSite() != null) {
            lat = earthDetailBean.getSite().getLatitude();
            lon = earthDetailBean.getSite().getLongitude();
        } else if (latLng != null && !TextUtils.isEmpty(searchVehicleId)){
            // 没有获取到工事数据，但是有搜索的车辆
            // 则用搜索的车辆所在位置确定围栏范围
            lat = latLng.latitude;
            lon = latLng.longitude;
        } else {
            // 没有获取到工事数据，也没有搜索车辆
            lat = 0.0;
            lon = 0.0;
        }

        // Both fence types are always requested; layerSiteOn and layerEarthOn filter them only
        // when drawing.
        List<String> typeList = new ArrayList<>();
        typeList.add("1");
        typeList.add("2");
        request.setDistance(distance);
        request.setLatitude(lat);
        request.setLongitude(lon);
        request.setType(typeList);
        request.setValid(0);
        Gson gson = new Gson();
        String json = gson.toJson(request);
        LoggerUtil.d(TAG,"json: " + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // Replaces the stored fence list, so onMarkerClick only searches the latest response.
        ApiObserver observer = new ApiObserver<List<GeometryBean>>(this) {
            @Override
            protected void _onNext(List<GeometryBean> geometryBeans) {
                geometryBeanList = geometryBeans;
                drawGeometry();
            }
        };
        ApiFactory.createService(StationAPiService.class, this).queryGeometry(requestBody)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Rebuilds station markers from geometryBeanList: each fence's first ring is parsed, its
     * centre of gravity becomes the marker position, and fences of a hidden layer are skipped.
     * Markers are added in one addMarkers call and tagged by index with the id of the matching
     * shownBeanList entry, so the options list and shownBeanList must grow together.
     */
    private void drawGeometry() {
        removeAllGeometry();
        // 与stationOptionsList一一对应的围栏
        List<GeometryBean> shownBeanList = new ArrayList<>();
        for (GeometryBean geometryBean : geometryBeanList) {
            String geoJson = geometryBean.getGeoJson();
            LoggerUtil.d(TAG, "drawGeometry geoJson: " + geoJson);
            List<LatLng> latLngList = getLatLngListFromGeoJson(geoJson);
            LatLng markerLatLng = LatLngUtil.getCenterOfGravity(latLngList);

            // 1-工地
            // 2-土场
            if ((layerSiteOn && TextUtils.equals(geometryBean.getType(), "1")) ||
            (layerEarthOn && TextUtils.equals(geometryBean.getType(), "2"))) {
                // 添加Marker
                MarkerOptions markerOption = new MarkerOptions().anchor(0.5f,0.5f)
                        .icon(BitmapDescriptorFactory.fromView(getStationMarkerView(geometryBean)))
                        .position(markerLatLng);
                stationOptionsList.add(markerOption);
                shownBeanList.add(geometryBean);
            }
        }

        // The false argument tells addMarkers not to move the camera to fit the new markers.
        stationMarkers = aMap.addMarkers(stationOptionsList, false);
        for (int i = 0;i< stationMarkers.size();i++) {
            Marker marker = stationMarkers.get(i);
            // The tag is the fence id, which onMarkerClick matches against geometryBeanList.
            marker.setObject(shownBeanList.get(i).getId());
        }

    }

    /**
     * Inflates the station marker layout: type "1" gets the 工 badge in yellow with brown name
     * text, every other type the 土 badge in blue with main-colour text;
     * BitmapDescriptorFactory.fromView turns the view into the marker icon.
     */
    private View getStationMarkerView(GeometryBean geometryBean) {
        String geoType = geometryBean.getType();
        LoggerUtil.d(TAG,"geoType: " + geoType);
        TextView tvType;
        TextView tvName;
        View inflate = LayoutInflater.from(this).inflate(R.layout.marker_station, null);
        tvType = inflate.findViewById(R.id.tv_type);
        tvName = inflate.findViewById(R.id.tv_name);
        if (TextUtils.equals(geoType, "1")) {
            tvType.setText("工");
            tvType.setBackground(getDrawable(R.drawable.bg_oval_yellow));
            tvName.setTextColor(getResources().getColor(R.color.brown));

        } else {
            tvType.setText("土");
            tvType.setBackground(getDrawable(R.drawable.bg_oval_blue));
            tvName.setTextColor(getResources().getColor(R.color.main_color));
        }
        tvName.setText(geometryBean.getName());
        return inflate;
    }

    /**
     * Removes the station markers from the map and empties both lists; emptying stationOptionsList
     * matters because drawGeometry appends to it instead of creating a new list.
     */
    private void removeAllGeometry() {
        if (stationMarkers == null) return;
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        stationOptionsList.clear();
        stationMarkers.clear();
    }

    /**
     * Reads only the first ring of a polygon geoJson, whose points are [longitude, latitude]
     * pairs, and swaps them into LatLng(lat, lon). Example:
     * {"coordinates":[[[120.1,30.2],[120.3,30.4]]]} gives (30.2,120.1) and (30.4,120.3). A parse
     * failure is printed and the points read so far are returned, so malformed input yields a
     * short or empty list.
     */
    private List<LatLng> getLatLngListFromGeoJson(String geoJson) {
        List<LatLng> latLngList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(geoJson);
//解析geoJSON中的“coordinates"字段 coordinates是一个由多个多边形坐标数组组成的数组
            JSONArray allPointsArray = object.getJSONArray("coordinates");
//取第一个多边形的坐标数组，它由多个点坐标数组组成
            JSONArray pointsArray = (JSONArray) allPointsArray.get(0);
            for (int j = 0; j < pointsArray.length(); j++) {
//取得第j个位置点的坐标
                JSONArray pointArray = (JSONArray) pointsArray.get(j);
//get 1存放位置点纬度，get 0存放位置点经度
                double tmpY = Double.parseDouble(pointArray.getString(1));
                double tmpX = Double.parseDouble(pointArray.getString(0));
                LatLng tmpPoint = new LatLng(tmpY, tmpX);
                latLngList.add(tmpPoint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLngList;
    }

    /**
     * Removes every polyline held in geoPolylineList from the map and empties the list.
     */
    private void removeJurisdiction() {
        for (Polyline line:geoPolylineList
        ) {
            line.remove();
        }
        geoPolylineList.clear();
    }

    /**
     * Creates the indicator adapter over indicatorStateList; the certificate callbacks call
     * setNewData on it, so it has to exist by the time their responses arrive.
     */
    private void initIndicator() {
        rcvIndicator.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        indicatorAdapter = new IndicatorAdapter(R.layout.item_indicator, indicatorStateList);
        rcvIndicator.setAdapter(indicatorAdapter);
    }

    /**
     * Sizes the bottom panel and ties its height to the scroll layout's drag progress. At progress
     * 0 the content is defaultHeight plus topHeight tall and at progress 1 exactly defaultHeight;
     * progress 0.25, for example, gives defaultHeight + 0.75 × topHeight. The arrow icon switches
     * at progress 0.5.
     */
    private void initCertInfo() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) consContent.getLayoutParams();
        final int topHeight = getResources().getDimensionPixelSize(R.dimen.qb_px_100);
        params.height = defaultHeight + topHeight;
        consContent.setLayoutParams(params);

        scrollLayout.setMaxOffset(defaultHeight);
        scrollLayout.setIsSupportExit(false);
        scrollLayout.setAssociatedScrollView(contentScrollView);
        scrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollProgressChanged(float currentProgress) {
                if (currentProgress < 0.5)
                    imvInstruct.setImageResource(R.drawable.icon_arrow_down_transparent);
                else
                    imvInstruct.setImageResource(R.drawable.icon_arrow_up_transparent);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) consContent.getLayoutParams();
                params.height = (int) (defaultHeight + topHeight * ( 1 - currentProgress));
                consContent.setLayoutParams(params);
            }

            @Override
            public void onScrollFinished(ScrollLayout.Status currentStatus) {
                LoggerUtil.d(TAG,"onScrollFinished currentStatus: " + currentStatus);
            }

            @Override
            public void onChildScroll(int top) {
                LoggerUtil.d(TAG,"onChildScroll top: " + top);
            }
        });
    }


    // 获取工地详情
    private void fetchSiteDetail(boolean searchVehicle) {
        // On each success the bean is stored for queryGeometry, queryVehicleRange and the report
        // page, and the project and cargo labels show only when non-empty and in station mode.
        ApiObserver observer = new ApiObserver<SiteDetailBean>(this) {
            @Override
            protected void _onNext(SiteDetailBean siteDetailBean) {
                Toast.makeText(PatrolMapActivity.this,"已刷新",Toast.LENGTH_SHORT).show();
                PatrolMapActivity.this.siteDetailBean = siteDetailBean;
                tvProjectType.setText(PatrolMapActivity.this.siteDetailBean.getProjectName());
                tvProjectType.setVisibility(!TextUtils.isEmpty(PatrolMapActivity.this.siteDetailBean.getProjectName()) && infoType == 0 ? View.VISIBLE : View.GONE);
                tvEarthType.setText(PatrolMapActivity.this.siteDetailBean.getCargoName());
                tvEarthType.setVisibility(!TextUtils.isEmpty(PatrolMapActivity.this.siteDetailBean.getCargoName()) && infoType == 0 ? View.VISIBLE : View.GONE);
                if (PatrolMapActivity.this.siteDetailBean.getSite() != null) {
                    String coord = PatrolMapActivity.this.siteDetailBean.getSite().getCoord();
                    // Without fence coordinates the callback returns here, so neither fences nor
                    // nearby vehicles are queried for this site.
                    if (TextUtils.isEmpty(coord)) {
                        LoggerUtil.d(TAG,"当前工地没有电子围栏坐标和围栏重心点坐标");
                        return;
                    }
                    List<LatLng> latLngList = getLatLngListFromCoordinator(coord);
                    LatLng markerLatLng = LatLngUtil.getCenterOfGravity(latLngList);
                    // 调整地图可显示的范围
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (LatLng latLng : latLngList) {
                        builder.include(latLng);
                    }
                    // The first load fits the camera to the fence with 200 px padding; later loads
                    // only re-centre on the centroid, and not at all when the reload came from a
                    // vehicle tap.
                    if (isFirstLocate) {
                        // 首次加载时，用围栏坐标调整地图边界
                        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
                        isFirstLocate = false;
                    } else if (!searchVehicle) {
                        aMap.animateCamera(CameraUpdateFactory.newLatLng(markerLatLng));
                    }
                    // The circle and fence are redrawn on every load, so a changed distance shows
                    // at once.
                    drawCircle(markerLatLng);
                    drawCurrentGeo(coord);
                }
                // Both queries get null: fences are then centred on the station, and in vehicle
                // mode queryVehicleRange returns at once, which also keeps a vehicle search from
                // looping back into another detail fetch.
                queryGeometry(null);
                queryVehicleRange(null);
            }
        };
        ApiFactory.createService(StationAPiService.class, this).searchSiteDetail(stationId)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Keeps a single circle: any previous one is removed before a new one of radius distance
     * metres is added at latLng.
     */
    private void drawCircle(LatLng latLng) {
        if (circle != null) circle.remove();
        circle = aMap.addCircle(new CircleOptions().center(latLng).radius(distance)
                .fillColor(getResources().getColor(R.color.transparent_normal_blue))
                .strokeColor(getResources().getColor(R.color.main_color))
                .strokeWidth(getResources().getDimension(R.dimen.qb_px_2)));
    }

    // 绘制当前工事的围栏
    private void drawCurrentGeo(String coord) {
        // Parses the coord string again and replaces currentGeo with a 16-wide line textured by a
        // yellow dashed view and with mitred corners.
        List<LatLng> latLngList = getLatLngListFromCoordinator(coord);
        PolylineOptions options = new PolylineOptions();
        options.addAll(latLngList);
        options.width(16);
        options.setUseTexture(true);
        BitmapDescriptor textureDescriptor = BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.polyline_view_dash_line_yellow, null));
        options.setCustomTexture(textureDescriptor);
        options.lineJoinType(PolylineOptions.LineJoinType.LineJoinMiter);
        if (currentGeo != null) currentGeo.remove();
        currentGeo = aMap.addPolyline(options);
    }

    /**
     * Parses "lon,lat;lon,lat;..." into LatLngs and closes the ring. Example:
     * "120.1,30.2;120.3,30.4" gives (30.2,120.1), (30.4,120.3) and then (30.2,120.1) again. A
     * string without ';' yields an empty list, items without a comma are skipped, extra comma
     * parts are ignored, and a non-numeric part throws NumberFormatException out of the method.
     */
    private List<LatLng> getLatLngListFromCoordinator(String coord) {
        List<LatLng> latLngList = new ArrayList<>();
        if (!TextUtils.isEmpty(coord) && coord.contains(";")) {
            String[] coorStrList = coord.split(";");
            for (String coorStr:
                    coorStrList) {
                if (!TextUtils.isEmpty(coorStr) && coorStr.contains(",")) {
                    String[] coorArr = coorStr.split(",");
                    if (coorArr.length > 1) {
                        double latitude = Double.parseDouble(coorArr[1]);
                        double longitude = Double.parseDouble(coorArr[0]);
                        latLngList.add(new LatLng(latitude,longitude));
                    }
                }
            }
        }
        // 首尾相连，闭合围栏
        if (!latLngList.isEmpty() && !latLngList.get(0).equals(latLngList.get(latLngList.size() -1))) {
            latLngList.add(latLngList.get(0));
        }
        return latLngList;
    }

    /**
     * Earth-yard counterpart of fetchSiteDetail with the same camera, circle, fence and follow-up
     * query steps; the two labels show the disposal type and yard type names instead.
     */
    private void fetchEarthDetail(boolean forSearchVEhicle) {
        ApiObserver observer = new ApiObserver<EarthDetailBean>(this) {
            @Override
            protected void _onNext(EarthDetailBean earthDetailBean) {
                Toast.makeText(PatrolMapActivity.this,"已刷新",Toast.LENGTH_SHORT).show();
                PatrolMapActivity.this.earthDetailBean = earthDetailBean;
                tvProjectType.setText(PatrolMapActivity.this.earthDetailBean.getDisposalTypeName());
                tvProjectType.setVisibility(!TextUtils.isEmpty(PatrolMapActivity.this.earthDetailBean.getDisposalTypeName()) && infoType == 0 ? View.VISIBLE : View.GONE);
                tvEarthType.setText(PatrolMapActivity.this.earthDetailBean.getTypeName());
                tvEarthType.setVisibility(!TextUtils.isEmpty(PatrolMapActivity.this.earthDetailBean.getTypeName()) && infoType == 0 ? View.VISIBLE : View.GONE);
                if (earthDetailBean.getSite() != null) {
                    String coord = PatrolMapActivity.this.earthDetailBean.getSite().getCoord();
                    if (TextUtils.isEmpty(coord)) {
                        LoggerUtil.d(TAG,"当前土场没有电子围栏坐标和围栏重心点坐标");
                        return;
                    }
                    List<LatLng> latLngList = getLatLngListFromCoordinator(coord);
                    LatLng markerLatLng = LatLngUtil.getCenterOfGravity(latLngList);
                    // 调整地图可显示的范围
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (LatLng latLng : latLngList) {
                        builder.include(latLng);
                    }
                    if (isFirstLocate) {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
                        isFirstLocate = false;
                    } else if (!forSearchVEhicle) {
                        aMap.animateCamera(CameraUpdateFactory.newLatLng(markerLatLng));
                    }
                    drawCircle(markerLatLng);
                    drawCurrentGeo(coord);
                }
                queryGeometry(null);
                queryVehicleRange(null);
            }
        };
        ApiFactory.createService(StationAPiService.class, this).searchEarthDetail(stationId)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }


    // 获取车辆证件
    private void fetchVehicleCert() {
        // Vehicle certificates need a selected vehicle; without one the pager keeps whatever it
        // showed before.
        if (currentVehicle == null) return;
        String id = currentVehicle.getId();
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("vehicleId",id);
        ApiObserver observer = new ApiObserver<StationCertBean>(this) {
            @Override
            protected void _onNext(StationCertBean stationCertBean) {
                // Rebuilds the pager from scratch: old routes and indicator flags are cleared, old
                // page listeners dropped so refreshes don't stack them, and each old fragment
                // removed from the fragment manager before the new adapter is set.
                clearLines();
                indicatorStateList.clear();
                certBean = stationCertBean;
                // 车辆信息不显示工事状况
                tvWorkStatus.setVisibility(View.GONE);
                vpFragment.clearOnPageChangeListeners();

                for (Fragment fragment: fragments) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
                if (fragments != null)
                    fragments.clear();
                if (certBeanList != null)
                    certBeanList.clear();
                if (certBean != null) {
                    certBeanList = certBean.getSiteCertDTO();
                    if (certBeanList != null) {
                        tvAllCert.setVisibility(View.VISIBLE);
                        // With certificates the panel may open to defaultHeight; with an empty
                        // list it is limited to otherHeight and the indicator hides. A null list
                        // also hides the all-certificates link.
                        if (certBeanList.size() > 0) {
                            tvCount.setText(String.format(Locale.CHINA, "当前有效证件: %d个", certBeanList.size()));
                            consIndicator.setVisibility(View.VISIBLE);
                            scrollLayout.setMaxOffset(defaultHeight);
                        } else {
                            tvCount.setText("当前无证件");
                            consIndicator.setVisibility(View.GONE);
                            scrollLayout.setMaxOffset(otherHeight);
                        }
                        for (int i = 0; i < certBeanList.size(); i ++) {
                            StationCertBean.SiteCertDTOBean certDTOBean = certBeanList.get(i);
                            StationCertFragment stationCertFragment = StationCertFragment.newInstance(certDTOBean);
                            LoggerUtil.d(TAG,"TemplateName11: " + certDTOBean.getTemplateName());
                            fragments.add(stationCertFragment);
                            // Only the first page's indicator starts selected.
                            indicatorStateList.add(i == 0);
                        }
                    } else {
                        tvCount.setText("当前无证件");
                        tvAllCert.setVisibility(View.GONE);
                        consIndicator.setVisibility(View.GONE);
                        scrollLayout.setMaxOffset(otherHeight);
                    }
                }
                indicatorAdapter.setNewData(indicatorStateList);
                pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                vpFragment.setAdapter(pagerAdapter);
                vpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        LoggerUtil.d(TAG,"selected position: " + position);

                        // Moves the selection flag to the new page and redraws only that
                        // certificate's routes; the size check skips drawing for a page index
                        // beyond the certificate list.
                        for (int i = 0; i < indicatorStateList.size(); i++) {
                            indicatorStateList.set(i,  position == i);
                        }
                        clearLines();
                        indicatorAdapter.setNewData(indicatorStateList);
                        if (certBeanList != null && certBeanList.size() > position) {
                            StationCertBean.SiteCertDTOBean siteCertDTOBean = certBeanList.get(position);
                            drawLines(siteCertDTOBean);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

                // Shows the first page of the new adapter when there is one.
                if (fragments.size() > 0) {
                    vpFragment.setCurrentItem(0);
                }
            }
        };

        ApiFactory.createService(StationAPiService.class, this).searchVehicleCert(paramMap)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Removes the drawn certificate routes and empties polylineList so the next drawLines starts
     * from a bare map.
     */
    private void clearLines() {
        if (polylineList == null) return;
        for (Polyline polyline: polylineList) {
            polyline.remove();
        }
        polylineList.clear();
    }

    /**
     * Draws each preview entry coded "drawRoute" as a red 16-wide polyline built from its text and
     * keeps it in polylineList; other entries and a null preview list draw nothing.
     */
    private void drawLines(StationCertBean.SiteCertDTOBean siteCertDTOBean) {
        List<StationCertBean.SiteCertDTOBean.PreviewListBean> previewListBeans = siteCertDTOBean.getPreviewList();
        PolylineOptions polylineOptions;
        if (previewListBeans != null) {
            for (StationCertBean.SiteCertDTOBean.PreviewListBean routeBean: previewListBeans) {
                if (TextUtils.equals(routeBean.getCode(),"drawRoute")) {
                    String text = routeBean.getText();
                    List<LatLng> latLngList = generateLatLngList(text);
                    polylineOptions = new PolylineOptions();
                    polylineOptions.color(getResources().getColor(R.color.red)).width(16).addAll(latLngList);
                    Polyline polyline = aMap.addPolyline(polylineOptions);
                    polylineList.add(polyline);
                }
            }
        }
    }

    // 根据text生成轨迹点集合
    // 分号分隔各点，逗号分隔经度和纬度
    private List<LatLng> generateLatLngList(String text) {
        // Unlike getLatLngListFromCoordinator, only items with exactly two comma parts are kept
        // and the path is not closed. Example: "120.1,30.2;120.3,30.4,5" keeps just (30.2,120.1).
        // Text without ';' gives an empty list, so a single-point route draws nothing.
        List<LatLng> latLngList = new ArrayList<>();
        if (!TextUtils.isEmpty(text) && text.contains(";")) {
            String[] latLngStrList = text.split(";");
            if (latLngStrList != null && latLngStrList.length > 0) {
                for (int i = 0; i < latLngStrList.length; i++) {
                    String latLng = latLngStrList[i];
                    if (!TextUtils.isEmpty(latLng) && latLng.contains(",")) {
                        String[] latLngArr = latLng.split(",");
                        if (latLngArr.length == 2) {
                            double lat = Double.parseDouble(latLngArr[1]);
                            double lon = Double.parseDouble(latLngArr[0]);
                            latLngList.add(new LatLng(lat, lon));
                        }
                    }
                }
            }
        }
        return latLngList;
    }

    // 获取工地证件
    private void fetchStationCerts() {
        Map<String,String> paramMap = new HashMap<>();
        // Station mode needs a stationId; the request also sends stationType as type.
        if (infoType == 0 && stationId == null) return;
        paramMap.put("siteId",stationId);
        paramMap.put("type",stationType);
        ApiObserver observer = new ApiObserver<StationCertBean>(this) {
            @Override
            protected void _onNext(StationCertBean stationCertBean) {
                clearLines();
                indicatorStateList.clear();
                certBean = stationCertBean;
                // The response's expired code replaces the intent's workStatus: "1" or "2" offers
                // 停工 (stop work), "3" offers 复工 (resume work), anything else hides the button.
                workStatus = certBean.getExpired() + "";
                if (TextUtils.equals(workStatus,"2") || TextUtils.equals(workStatus, "1")) {
                    tvStopWork.setText("停工");
                    tvStopWork.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(workStatus,"3")) {
                    tvStopWork.setText("复工");
                    tvStopWork.setVisibility(View.VISIBLE);
                } else {
                    tvStopWork.setVisibility(View.GONE);
                }

                // Green text and background are the default; codes 1, 2 and 3 pick gray with 未开工,
                // green with 施工中 and yellow with 已停工. Any other code keeps the previous
                // workStatusStr, and the label hides only when that string is empty.
                int certTextColor = getResources().getColor(R.color.main_color);
                Drawable certBg = getResources().getDrawable(R.drawable.bg_label_green);
                switch (certBean.getExpired()) {
                    case 1:
                        workStatusStr = "未开工";
                        certTextColor = getResources().getColor(R.color.text_gray);
                        certBg = getResources().getDrawable(R.drawable.bg_label_gray);
                        break;
                    case 2:
                        workStatusStr = "施工中";
                        certTextColor = getResources().getColor(R.color.main_color);
                        certBg = getResources().getDrawable(R.drawable.bg_label_green);
                        break;
                    case 3:
                        workStatusStr = "已停工";
                        certTextColor = getResources().getColor(R.color.yellow);
                        certBg = getResources().getDrawable(R.drawable.bg_label_yellow);
                        break;
                }
                tvWorkStatus.setText(workStatusStr);
                tvWorkStatus.setTextColor(certTextColor);
                tvWorkStatus.setBackground(certBg);
                tvWorkStatus.setVisibility(TextUtils.isEmpty(workStatusStr) ? View.GONE : View.VISIBLE);
                // Clearing listeners first leaves exactly one page listener after each refresh.
                vpFragment.clearOnPageChangeListeners();

                for (Fragment fragment: fragments) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
                if (fragments != null)
                    fragments.clear();
                if (certBeanList != null)
                    certBeanList.clear();
                if (certBean != null) {
                    certBeanList = certBean.getSiteCertDTO();
                    if (certBeanList != null) {
                        tvAllCert.setVisibility(View.VISIBLE);
                        if (certBeanList.size() > 0) {
                            tvCount.setText(String.format(Locale.CHINA, "当前有效证件: %d个", certBeanList.size()));
                            consIndicator.setVisibility(View.VISIBLE);
                            scrollLayout.setMaxOffset(defaultHeight);
                        } else {
                            tvCount.setText("当前无证件");
                            consIndicator.setVisibility(View.GONE);
                            scrollLayout.setMaxOffset(otherHeight);
                        }
                        for (int i = 0; i < certBeanList.size(); i ++) {
                            StationCertBean.SiteCertDTOBean certDTOBean = certBeanList.get(i);
                            StationCertFragment stationCertFragment = StationCertFragment.newInstance(certDTOBean);
                            LoggerUtil.d(TAG,"TemplateName1: " + certDTOBean.getTemplateName() + " ,  " + stationCertFragment.hashCode());
                            stationCertFragment.setOnTouchCallBack(() -> scrollLayout);
                            fragments.add(stationCertFragment);
                            indicatorStateList.add(i == 0);
                        }
                    } else {
                        tvCount.setText("当前无证件");
                        tvAllCert.setVisibility(View.GONE);
                        consIndicator.setVisibility(View.GONE);
                        scrollLayout.setMaxOffset(otherHeight);
                    }
                }
                indicatorAdapter.setNewData(indicatorStateList);
                pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                vpFragment.setAdapter(pagerAdapter);
                vpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        LoggerUtil.d(TAG,"selected position: " + position);
                        for (int i = 0; i < indicatorStateList.size(); i++) {
                            indicatorStateList.set(i,  position == i);
                        }
                        clearLines();
                        indicatorAdapter.setNewData(indicatorStateList);
                        if (certBeanList != null && certBeanList.size() > position) {
                            StationCertBean.SiteCertDTOBean siteCertDTOBean = certBeanList.get(position);
                            drawLines(siteCertDTOBean);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        };

        ApiFactory.createService(StationAPiService.class, this).searchSiteCert(paramMap)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }


    /**
     * Places both seek bars. Reset uses fixed positions 34 and 33, which map to 30 s and 995 m,
     * the latter forced to 1000 m. Otherwise progress is computed from the values: interval rounds
     * up, so (30−15)·100/45 = 33.3 becomes 34 and maps back to 30 instead of 29; distance gives
     * (1000−500)·100/1500 = 33, which maps back through the 995 case to 1000.
     */
    private void initSeekBar(boolean needReset) {
        if (needReset) {
            sbInterval.setProgress(34);
            sbDistance.setProgress(33);
        } else {
            sbInterval.setProgress(((interval - INTERVAL_MIN_SECONDS) * 100 + LENGTH_INTERVAL - 1) / LENGTH_INTERVAL);
            sbDistance.setProgress((distance - DISTANCE_MIN_METER) * 100 / LENGTH_DISTANCE);
        }

        // Stops the drawer from intercepting drags on the seek bars; returning false leaves the
        // event to the seek bar itself.
        sbDistance.setOnTouchListener((v, event) -> {
            drawerLayout.requestDisallowInterceptTouchEvent(true);
            return false;
        });
        sbInterval.setOnTouchListener((v, event) -> {
            drawerLayout.requestDisallowInterceptTouchEvent(true);
            return false;
        });
        sbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LoggerUtil.e(TAG, "sbDistance progress: " + progress);
                // Progress 0 gives 500 m and 100 gives 2000 m; integer division turns 33 into 495
                // + 500 = 995, which the next line maps to the default 1000, so the reset position
                // shows the default value.
                distance = progress * LENGTH_DISTANCE / 100 + DISTANCE_MIN_METER;
                distance = distance == 995 ? 1000 : distance;
                tvDistance.setText(String.format(Locale.CHINESE,"%dm",distance));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        sbInterval.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LoggerUtil.e(TAG, "sbInterval progress: " + progress);
                // Progress 0 gives 15 s and 100 gives 60 s; 34, for example, gives 1530/100 = 15,
                // plus 15 = 30 s.
                interval = progress * LENGTH_INTERVAL / 100 + INTERVAL_MIN_SECONDS;
                tvInterval.setText(String.format(Locale.CHINESE,"%ds",interval));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    // 根据中心点坐标查询范围内的车辆
    private void queryVehicleRange(LatLng searchLatLng) {
        // Station mode centres on the loaded station and falls back to 0,0 when the detail is
        // missing; vehicle mode needs a non-null searchLatLng and otherwise returns without a
        // request.
        double lat = 0, lon = 0;
        if (infoType == 0) {
            if (TextUtils.equals(stationType, "1") && siteDetailBean != null &&
                    siteDetailBean.getSite() != null) {
                lat = siteDetailBean.getSite().getLatitude();
                lon = siteDetailBean.getSite().getLongitude();
            } else if (TextUtils.equals(stationType, "2") && earthDetailBean != null &&
                    earthDetailBean.getSite() != null) {
                lat = earthDetailBean.getSite().getLatitude();
                lon = earthDetailBean.getSite().getLongitude();
            }
        } else {
            if (infoType != 1 || searchLatLng == null) {
                LoggerUtil.d(TAG,"没有重心经纬度");
                return;
            }
            lat = searchLatLng.latitude;
            lon = searchLatLng.longitude;
        }
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("lng",lon + "");
        paramMap.put("lat",lat + "");
        // 单位：千米
        double range = Double.parseDouble(distance+"") / 1000d;
        paramMap.put("range",String.valueOf(range));
        paramMap.put("type","1");
        paramMap.put("username",SpValueUtils.getUserName(this));
        paramMap.put("status","");
        paramMap.put("vehicleType","");
        LoggerUtil.d(TAG,paramMap.toString());
        ApiObserver observer = new ApiObserver<List<VehicleRange>>(this) {
            @Override
            protected void _onNext(List<VehicleRange> vehicleRanges) {
                // The response replaces vehicleRangeList; alarms are queried only when at least
                // one vehicle is in range, and the markers are redrawn.
                vehicleRangeList = vehicleRanges;
                List<String> ids = generateVehicleIds(vehicleRangeList);
                if (ids.size() > 0)
                    alarmSearchPost(ids);
                drawVehicle();
                // In search mode the searched vehicle becomes currentVehicle when it is in range
                // with a two-value location; the camera then zooms to level 19 on the searched
                // position, the circle moves there and fences are reloaded around it.
                // updateInfoType runs in search mode whether or not the vehicle was found.
                if (!TextUtils.isEmpty(searchVehicleId)) {
                    for (VehicleRange vehicleRange: vehicleRangeList) {
                        if (TextUtils.equals(vehicleRange.getId(),searchVehicleId)) {
                            currentVehicle = vehicleRange;
                            break;
                        }
                    }
                    if (currentVehicle != null && currentVehicle.getLocation().size() == 2) {
                        LoggerUtil.d(TAG,"search latLng: (" + searchLatLng.latitude + "," + searchLatLng.longitude + ")");
                        LoggerUtil.d(TAG,"search2 latLng: (" + searchLatLng.latitude + "," + searchLatLng.longitude + ")");
                        LoggerUtil.d(TAG,"search3 latLng: (" + searchLatLng.latitude + "," + searchLatLng.longitude + ")");
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(searchLatLng, 19));
                        drawCircle(searchLatLng);
                        queryGeometry(searchLatLng);
                    }
                    updateInfoType(false);
                }
            }
        };
        ApiFactory.createService(StationAPiService.class, this).vehicleRange(paramMap)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    // 绘制范围内的车辆
    private void drawVehicle() {
        // Clears old vehicle markers first, so a hidden vehicle layer leaves none on the map. Each
        // location is read as [lat, lon] in WGS-84 and converted to GCJ-02 for display. Marker j
        // is tagged with the id of vehicle j, which onMarkerClick uses to find the vehicle.
        removeAllVehicleMarker();
        if (!layerVehicleOn) return;
        for (int i = 0; i < vehicleRangeList.size(); i ++) {
            VehicleRange vehicleRange = vehicleRangeList.get(i);
            LatLng latLng = new LatLng(vehicleRange.getLocation().get(0),vehicleRange.getLocation().get(1));
            LatLng latLng2 = PositionUtil.Wgs84_To_Gcj02(latLng.longitude,latLng.latitude);
            MarkerOptions markerOption = new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromView(getSingleMarkerView(vehicleRange.getStatus(),String.valueOf(vehicleRange.getHeading()),vehicleRange.getLicenseplateNo())))
                    .position(latLng2);
            vehicleOptionsList.add(markerOption);
        }
        vehicleMarkers = aMap.addMarkers(vehicleOptionsList, false);
        for (int j = 0; j< vehicleMarkers.size(); j++) {
            Marker marker = vehicleMarkers.get(j);
            marker.setObject(vehicleRangeList.get(j).getId());
        }
    }

    /**
     * Removes vehicle markers from the map and empties both the marker and options lists.
     */
    private void removeAllVehicleMarker() {
        for (Marker marker: vehicleMarkers) {
            marker.remove();
        }
        vehicleMarkers.clear();
        vehicleOptionsList.clear();
    }

    /**
     * 单个marker覆盖物展示
     *
     * @param status       机车状态：0-报警 1-离线 2-行驶 3-停止
     * @param direction    机车航向角
     * @param licensePlate 车牌号
     */
    private View getSingleMarkerView(int status, String direction, String licensePlate) {
        TextView tvLicenseNumber;
        ImageView imvDot;
        ImageView imvVehicle;
        View inflate = View.inflate(this, R.layout.marker_vehicle, null);
        tvLicenseNumber = inflate.findViewById(R.id.tv_license_number);
        imvDot = inflate.findViewById(R.id.imv_dot);
        imvVehicle = inflate.findViewById(R.id.imv_vehicle);
        tvLicenseNumber.setText(licensePlate);
        int dotResId = R.drawable.icon_dot_abnormal;
        int vehicleResId = R.drawable.icon_vehicle_abnormal;
        switch (status) {
            case VehicleStatus.STATUS_ABNORMAL: // 报警
                dotResId = R.drawable.icon_dot_abnormal;
                vehicleResId = R.drawable.icon_vehicle_abnormal;
                break;
            case VehicleStatus.STATUS_OFFLINE: // 离线
                dotResId = R.drawable.icon_dot_offline;
                vehicleResId = R.drawable.icon_vehicle_offline;
                break;
            case VehicleStatus.STATUS_MOVING: // 行驶
                dotResId = R.drawable.icon_dot_moving;
                vehicleResId = R.drawable.icon_vehicle_moving;
                break;
            case VehicleStatus.STATUS_STOP: // 停止
                dotResId = R.drawable.icon_dot_stop;
                vehicleResId = R.drawable.icon_vehicle_stop;
                break;
        }
        imvDot.setImageResource(dotResId);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), vehicleResId);
        bitmap = PictureUtils.rotateBitmap(bitmap, Integer.parseInt(direction));
        imvVehicle.setImageBitmap(bitmap);
        return inflate;
    }


    /**
     * Collects vehicle ids in list order for the alarm query and the alarm list page.
     */
    private List<String> generateVehicleIds(List<VehicleRange> vehicleRangeList) {
        List<String> vehicleIdList = new ArrayList<>();
        for(VehicleRange vehicleRange: vehicleRangeList) {
            vehicleIdList.add(vehicleRange.getId());
        }
        return vehicleIdList;
    }

    /**
     * Queries alarms for the given vehicles over the last 30 minutes (30·60·1000 = 1,800,000 ms
     * before now) as one page of up to 10000 records. Algorithm and confirm status are 1 when the
     * stored platform-verify and manual-review options are on, else -1. Any result shows the
     * banner with the first record; none hides it as INVISIBLE, which the banner click checks.
     */
    private void alarmSearchPost(List<String> vehicleIdList) {
        ProgressDialogUtil.showProgressDialog(this);
        ApiObserver observer = new ApiObserver<ListPageBean<AlarmRecordBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<AlarmRecordBean> data) {
                List<AlarmRecordBean> alarmList = data.getList();
                LoggerUtil.d(TAG, "alarm count: " + alarmList.size());
                if (alarmList.size() > 0) {
                    consAlarm.setVisibility(View.VISIBLE);
                    imvAlarm.setVisibility(View.VISIBLE);
                    updateAlarmInfo(alarmList.get(0));
                } else {
                    consAlarm.setVisibility(View.INVISIBLE);
                    imvAlarm.setVisibility(View.INVISIBLE);
                }
            }
        };

        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("page","1");
        paramMap.put("size","10000");
        AlarmCountRequest alarmCountRequest = new AlarmCountRequest();
        // 算法状态，全部为-1
        alarmCountRequest.setAlgorithmStatus(SpValueUtils.getPlatformVerify(this) ? 1 : -1);
        // 确认状态，全部为-1
        alarmCountRequest.setConfirmStatus(SpValueUtils.getManualReview(this) ? 1 : -1);
        String startTime = sdf.format(new Date(System.currentTimeMillis() - 30 * 60 * 1000));
        String endTime = sdf.format(new Date());
        alarmCountRequest.setStartTime(startTime);
        alarmCountRequest.setEndTime(endTime);
        alarmCountRequest.setVehicleIds(vehicleIdList);
        alarmCountRequest.setUserId(SpValueUtils.getUserId(this));
        Gson gson = new Gson();
        String json = gson.toJson(alarmCountRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        LoggerUtil.d(TAG,"alarm request json: " + json);
        ApiFactory.createService(StationAPiService.class, this).alarmSearchPost(paramMap, requestBody)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    private void updateAlarmInfo(AlarmRecordBean alarmRecordBean) {
        // Reads as the object name, then 车辆, then the event type name.
        tvAlarmName.setText(String.format(Locale.CHINA, "%s车辆%s", alarmRecordBean.getObjectName(), alarmRecordBean.getEventTypeName()));
    }


    /**
     * One ButterKnife handler for all bound clicks; annotations use R2 ids while the branches
     * compare against R ids at runtime.
     */
    @OnClick({R2.id.imv_left_back, R2.id.imb_location, R2.id.imb_refresh, R2.id.imb_filter, R2.id.cons_cert_info,
            R2.id.tv_video, R2.id.imv_video,R2.id.tv_report, R2.id.tv_control, R2.id.tv_stop_work, R2.id.tv_all_cert,
            R2.id.tv_site_detail, R2.id.cons_alarm_info, R2.id.imv_orbit, R2.id.tv_orbit, R2.id.imv_contact, R2.id.tv_contact,
            R2.id.tv_certain, R2.id.tv_reset, R2.id.rbt_construct, R2.id.rbt_earth, R2.id.rbt_vehicle})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imv_left_back) {
            onBackPressed();
        } else if (view.getId() == R.id.imb_location) {
            // Does nothing until the first location fix has set phoneLatLng.
            if (phoneLatLng != null)
                aMap.moveCamera(CameraUpdateFactory.newLatLng(phoneLatLng));
        } else if (view.getId() == R.id.imb_refresh) {
            // Refresh takes the same path as closing the drawer: a searched vehicle reloads via
            // its position, otherwise fetchData runs.
            if (!TextUtils.isEmpty(searchVehicleId)) {
                searchVehicleDetail();
            } else {
                fetchData(false);
            }
        } else if (view.getId() == R.id.imb_filter) {
            // 打开筛选页面
            drawerLayout.openDrawer(Gravity.END);
        } else if (view.getId() == R.id.cons_cert_info) {
        } else if (view.getId() == R.id.tv_report) {
            // 跳转到上报
            Bundle bundle =new Bundle();
                    // Station reports carry the loaded site or earth-yard record with objType 1 or
                    // 2 and return early when that detail has not loaded; a stationType other than
                    // "1" or "2" navigates with an empty bundle.
                    if(infoType==0) {
                        if (TextUtils.equals(stationType, "1")) {
                            if (siteDetailBean == null || siteDetailBean.getSite() == null) return;
                            bundle.putString("eventDegree", "1");
                            bundle.putString("name", siteDetailBean.getSite().getName());
                            bundle.putString("time", "0");
                            bundle.putString("position", siteDetailBean.getSite().getAddress());
                            bundle.putString("adCode", siteDetailBean.getSite().getAreaCode());
                            Log.d(TAG, siteDetailBean.getSite().getAreaCode() + "===adcode");
                            bundle.putString("areaName", siteDetailBean.getSite().getAreaName());
                            bundle.putString("event", "巡查" + siteDetailBean.getSite().getName());
                            bundle.putString("objType", "1");
                            bundle.putString("objId", siteDetailBean.getSite().getId());
                            bundle.putString("objName", siteDetailBean.getSite().getName());
                            bundle.putDouble("lat",siteDetailBean.getSite().getLatitude());
                            bundle.putDouble("lon",siteDetailBean.getSite().getLongitude());

                        } else if (TextUtils.equals(stationType, "2")) {
                            if (earthDetailBean == null || earthDetailBean.getSite() == null) return;
                            bundle.putString("eventDegree", "1");
                            bundle.putString("name", earthDetailBean.getSite().getName());
                            bundle.putString("time", "0");
                            bundle.putString("position", earthDetailBean.getSite().getAddress());
                            bundle.putString("adCode", earthDetailBean.getSite().getAreaCode());
                            bundle.putString("areaName",earthDetailBean.getSite().getAreaName());
                            bundle.putString("event", "巡查" + earthDetailBean.getSite().getName());
                            bundle.putString("objType","2");
                            bundle.putString("objId",earthDetailBean.getSite().getId());
                            bundle.putString("objName",earthDetailBean.getSite().getName());
                            bundle.putDouble("lat",earthDetailBean.getSite().getLatitude());
                            bundle.putDouble("lon",earthDetailBean.getSite().getLongitude());
                        }
                        ARouter.getInstance()
                                .build("/biz_patrol_report/add_activity")
                                .with(bundle)
                                .navigation();
                    }else{
                        // Vehicle reports first reverse-geocode the vehicle's raw location (index
                        // 0 latitude, index 1 longitude) within 3000 m, and the report page opens
                        // only when the lookup succeeds with an address. The position text is the
                        // first road name, else the township, else empty; district and adCode come
                        // from the same result.
                        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
                        double  lat= 0.0,lon=0.0;
                        lat = currentVehicle.getLocation().get(0);
                        lon = currentVehicle.getLocation().get(1);
                        Log.d(TAG,"当前车辆所在经纬度===="+lat+", "+lon);
                        LatLonPoint latLonPoint = new LatLonPoint(lat,lon);
                        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint,3000F,
                                GeocodeSearch.AMAP);
                        double finalLat = lat;
                        double finalLon = lon;
                        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                                if (i == AMapException.CODE_AMAP_SUCCESS) {
                                    if (result != null && result.getRegeocodeAddress() != null) {
                                 String position="";
                                        if (result.getRegeocodeAddress().getRoads().size() > 0) {
                                            position = result.getRegeocodeAddress().getRoads().get(0).getName();
                                        }else if (!TextUtils.isEmpty(result.getRegeocodeAddress().getTownship())) {
                                            position = result.getRegeocodeAddress().getTownship();
                                        }
                                        Log.d(TAG,result.getRegeocodeAddress().getDistrict());
                                        Log.d(TAG,result.getRegeocodeAddress().getAdCode());
                                        bundle.putString("eventDegree", "1");
                                        bundle.putString("name", currentVehicle.getLicenseplateNo());
                                        bundle.putString("time", "0");
                                        bundle.putString("position", position);
                                        bundle.putString("objId",currentVehicle.getId());
                                        bundle.putString("objType","3");
                                        bundle.putString("objName",currentVehicle.getLicenseplateNo());
                                        bundle.putString("event", "巡查" + currentVehicle.getLicenseplateNo());
                                        bundle.putString("adCode",result.getRegeocodeAddress().getAdCode()
                                        );
                                        bundle.putString("areaName",result.getRegeocodeAddress().getDistrict());
                                        bundle.putDouble("lat", finalLat);
                                        bundle.putDouble("lon",finalLon);
                                        ARouter.getInstance()
                                                .build("/biz_patrol_report/add_activity")
                                                .with(bundle)
                                                .navigation();
                                    }
                                }
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                            }
                        });
                        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
                    }
        } else if (view.getId() == R.id.imv_contact || view.getId() == R.id.tv_contact) {
            // 打开联系人弹出的Dialog
            if (infoType == 0) {
                // The contact dialog gets either the station id or the vehicle id, with the other
                // argument empty.
                contactDialogFragment = ContactDialogFragment.newInstance(stationId,"");
            } else if (infoType == 1) {
                if (currentVehicle != null)
                    contactDialogFragment = ContactDialogFragment.newInstance("",currentVehicle.getId());
            }
            contactDialogFragment.show(getSupportFragmentManager(),"ContactDialogFragment");
        } else if (view.getId() == R.id.imv_orbit || view.getId() == R.id.tv_orbit) {
            // 跳转到轨迹
            if (currentVehicle != null) {
                // The vehicle path screen receives equipment id, vehicle id, plate and today's
                // mileage in a VehicleStatusInfoBean.
                VehicleStatusInfoBean vehicleStatusInfoBean = new VehicleStatusInfoBean();
                vehicleStatusInfoBean.setEquipmentId(currentVehicle.getEquipmentId());
                vehicleStatusInfoBean.setVehicleId(currentVehicle.getId());
                vehicleStatusInfoBean.setLicenseplateNo(currentVehicle.getLicenseplateNo());
                vehicleStatusInfoBean.setMileageToday(currentVehicle.getMileageToday());
                ARouter.getInstance()
                        .build("/app/vehicle_path")
                        .withParcelable("vehicle", vehicleStatusInfoBean)
                        .navigation();
            }
        } else if (view.getId() == R.id.tv_video || view.getId() == R.id.imv_video) {
            // 跳转到视频
            if (currentVehicle != null) {
                LoggerUtil.d(TAG,"video channel: " + currentVehicle.getVideoChannelName() + "," + currentVehicle.getVideoChannel());
                // Both the channel names and the channels must be set; otherwise a toast is shown
                // and no video screen opens.
                if (TextUtils.isEmpty(currentVehicle.getVideoChannelName()) || TextUtils.isEmpty(currentVehicle.getVideoChannel())) {
                    Toast.makeText(this, getResources().getString(R.string.not_config_video_channel), Toast.LENGTH_SHORT).show();
                    return;
                }

                ARouter.getInstance()
                        .build("/tool_video/activity")
                        .withString("deviceName", currentVehicle.getLicenseplateNo())
                        .withString("simCardNum", currentVehicle.getPhoneNo())
                        .withString("titles", currentVehicle.getVideoChannelName())
                        .withString("channels", currentVehicle.getVideoChannel())
                        .navigation();
            }
        } else if (view.getId() == R.id.tv_control) {
            // 跳转到智能管控
            if (currentVehicle != null) {
                ARouter.getInstance()
                        .build("/biz_control/control_activity")
                        .withString("vehicleId",currentVehicle.getId())
                        .navigation();
            }
        } else if (view.getId() == R.id.tv_stop_work) {
            // 停工、复工
            if (TextUtils.equals(workStatus,"2") || TextUtils.equals(workStatus,"1")) {
                // 停工操作
                Intent intent = new Intent(this,StopWorkActivity.class);
                // Work status "1" or "2" opens stop work, "3" opens resume work, any other value
                // does nothing; both results come back to onActivityResult.
                intent.putExtra("stationId",stationId);
                intent.putExtra("stationName",stationName);
                intent.putExtra("workStatus",workStatus);
                intent.putExtra("workStatusStr",workStatusStr);
                startActivityForResult(intent,REQUEST_CODE_STOP_WORK);
            } else if (TextUtils.equals(workStatus,"3")) {
                // 恢复工作
                Intent intent2 = new Intent(this,ResumeWorkActivity.class);
                intent2.putExtra("stationId",stationId);
                intent2.putExtra("stationName",stationName);
                intent2.putExtra("workStatus",workStatus);
                intent2.putExtra("workStatusStr",workStatusStr);
                startActivityForResult(intent2,REQUEST_CODE_RESUME_WORK);
            }

        } else if (view.getId() == R.id.tv_all_cert) {
            // 跳转到证件列表
            Intent intent = new Intent(this,StationCertListActivity.class);
            intent.putExtra("type",stationType);
            intent.putExtra("siteId",stationId);
            // Vehicle fields are sent empty when no vehicle is selected.
            intent.putExtra("vehicleId",currentVehicle != null ? currentVehicle.getId() : "");
            intent.putExtra("plateNo",currentVehicle != null ? currentVehicle.getLicenseplateNo() : "");
            intent.putExtra("companyName",currentVehicle != null ? currentVehicle.getCompanyName() : "");
            intent.putExtra("infoType",infoType);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_site_detail) {
            // 跳转到详情
            if (infoType == 0) {
                // Integer.parseInt needs stationType to be numeric here.
                ARouter.getInstance()
                        .build("/app/station_detail")
                        .withInt("type", Integer.parseInt(stationType))
                        .withString("siteId", stationId)
                        .navigation();
            } else {
                if (currentVehicle != null)
                    ARouter.getInstance()
                            .build("/app/vehicle_detail")
                            .withString("vehicleId",currentVehicle.getId())
                            .navigation();
            }
        } else if (view.getId() == R.id.cons_alarm_info) {
            // The alarm page gets a freshly computed 30-minute window and the ids of every vehicle
            // currently in range.
            if (consAlarm.getVisibility() != View.VISIBLE) return;
            // 跳转到报警详情,传入车辆范围内的所有车辆列表
            ARouter.getInstance()
                    .build("/app/alarm_count")
                    .withString("alarmTypeId", "")
                    .withString("alarmTypeName", "车辆报警")
                    .withString("startTime", sdf.format(System.currentTimeMillis() - 30 * 60 * 1000))
                    .withString("endTime", sdf.format(System.currentTimeMillis()))
                    .withStringArrayList("vehicleIdList", new ArrayList<>(generateVehicleIds(vehicleRangeList)))
                    .navigation();
        } else if (view.getId() == R.id.tv_certain) {
            // Closing the drawer runs the save-and-reload in the drawer listener.
            drawerLayout.closeDrawer(Gravity.END);
        } else if (view.getId() == R.id.tv_reset) {
            resetSetting();
        } else if (view.getId() == R.id.rbt_construct) {
            // Layer toggles only restyle the button here; markers follow once the drawer closes
            // and data reloads.
            layerSiteOn = !layerSiteOn;
            updateLayer(layerSiteOn, rbtConstruct);
        } else if (view.getId() == R.id.rbt_earth) {
            layerEarthOn = !layerEarthOn;
            updateLayer(layerEarthOn, rbtEarth);
        } else if (view.getId() == R.id.rbt_vehicle) {
            layerVehicleOn = !layerVehicleOn;
            updateLayer(layerVehicleOn, rbtVehicle);
        }
    }

    /**
     * Solid green with white text when on, green outline with green text when off.
     */
    private void updateLayer(boolean on, Button button) {
        if (on) {
            button.setTextColor(getResources().getColor(R.color.white));
            button.setBackground(getDrawable(R.drawable.selector_solid_green_corner_16));
        } else {
            button.setTextColor(getResources().getColor(R.color.main_color));
            button.setBackground(getDrawable(R.drawable.selector_stroke_green_corner_16));
        }
    }

    /**
     * Starts continuous high-accuracy location every 3000 ms, destroying any previous client
     * first. Each fix updates phoneLatLng and replaces the location marker, rotated by the fix's
     * bearing; failed fixes are only logged.
     */
    private void initLocation() {
        //初始化定位
        if (mLocationClient != null) mLocationClient.onDestroy();
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(aMapLocation -> {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    float bearing = aMapLocation.getBearing();
                    //可在其中解析amapLocation获取相应内容。
                    phoneLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    if (locationMarker != null) locationMarker.remove();
                    locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f,0.5f)
                            .icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.location_point_direction, null)))
                            .rotateAngle(bearing)
                            .position(phoneLatLng));
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                }
            }
        });

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否使用设备传感器
        mLocationOption.setSensorEnable(true);
        //持续定位，间隔单位是毫秒
        mLocationOption.setOnceLocation(false);
        mLocationOption.setInterval(3000);
        //设置是否开启wifi扫描，默认为true，如果关闭wifi扫描，则依赖于wifi的定位将不能正常进行
        mLocationOption.setWifiActiveScan(true);
        //设置是否使用模拟位置，默认为false，不使用模拟位置
        mLocationOption.setMockEnable(false);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Restores the defaults (30 s, 1000 m, auto refresh off, all layers on) and refreshes the
     * drawer controls with reset seek positions; nothing is persisted until the drawer closes.
     */
    private void resetSetting() {
        interval = 30;
        distance = 1000;
        isAutoRefresh = false;
        layerSiteOn = true;
        layerEarthOn = true;
        layerVehicleOn = true;
        updateSettingView(true);
    }

    /**
     * Writes the drawer values to the station_patrol preferences with apply; the auto-refresh flag
     * is read from the switch at this moment rather than tracked while it is toggled.
     */
    public void saveSettings() {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("station_patrol_interval", interval);
        editor.putInt("station_patrol_distance", distance);
        isAutoRefresh = swtAuto.isChecked();
        editor.putBoolean("station_patrol_is_auto_refresh", isAutoRefresh);
        editor.putBoolean("station_patrol_layer_site_on",layerSiteOn);
        editor.putBoolean("station_patrol_layer_earth_on",layerEarthOn);
        editor.putBoolean("station_patrol_layer_vehicle_on",layerVehicleOn);
        editor.apply();
    }

    /**
     * Loads the persisted settings through SpValueUtils; onResume calls it before
     * updateSettingView so the controls show the loaded values.
     */
    private void initSettings() {
        isAutoRefresh = SpValueUtils.getIsAutoRefresh2(this);
        interval = SpValueUtils.getPatrolInterval2(this);
        distance = SpValueUtils.getPatrolDistance2(this);
        layerSiteOn = SpValueUtils.getLayerSiteOn(this);
        layerEarthOn = SpValueUtils.getLayerEarthOn(this);
        layerVehicleOn = SpValueUtils.getLayerVehicleOn(this);
    }

    /**
     * Pushes the current fields into the drawer controls, repositions the seek bars and restarts
     * auto refresh with the current interval.
     */
    public void updateSettingView(boolean isReset) {
        updateLayer(layerSiteOn,rbtConstruct);
        updateLayer(layerEarthOn,rbtEarth);
        updateLayer(layerVehicleOn,rbtVehicle);
        swtAuto.setChecked(isAutoRefresh);
        tvInterval.setText(String.format(Locale.CHINESE, "%ds", interval));
        tvDistance.setText(String.format(Locale.CHINESE, "%dm", distance));
        initSeekBar(isReset);
        resetAutoRefresh();
    }

    /**
     * Drops pending messages and quits the old thread, then starts a new thread and handler so no
     * earlier schedule survives. With auto refresh on, the first reload comes after interval
     * seconds and the countdown ticks each second from interval; with 30 that is a reload at 30 s
     * and a display of 30, 29, and so on. With it off only the label hides.
     */
    private void resetAutoRefresh() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
        mHandlerThread = new HandlerThread("autoRefresh");
        mHandlerThread.start();
        mHandler = new AutoRefreshHandler(mHandlerThread.getLooper()) ;
        if (isAutoRefresh) {
            mHandler.sendEmptyMessageDelayed(UPDATE, interval * 1000);
            mHandler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
            currentCount = interval;
            LoggerUtil.d(TAG,String.format(Locale.CHINESE, "%ds", currentCount));
            tvCountDown.setVisibility(View.VISIBLE);
            tvCountDown.setText(String.format(Locale.CHINESE, "%ds", currentCount));
        } else {
            tvCountDown.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the contact button only when the station has at least one contact; the request is
     * skipped in station mode when stationId is null.
     */
    private void fetchStationContacts() {
        ApiObserver observer = new ApiObserver<List<StationContactBean>>(this) {
            @Override
            protected void _onNext(List<StationContactBean> stationContactBeans) {
                imvContact.setVisibility(stationContactBeans.size() > 0 ? View.VISIBLE : View.GONE);
                tvContact.setVisibility(stationContactBeans.size() > 0 ? View.VISIBLE : View.GONE);
            }
        };
        Map<String, String> paramMap = new HashMap<>();
        if (infoType == 0 && stationId == null) return;
        paramMap.put("siteId",stationId);
        ApiFactory.createService(StationAPiService.class, this).queryContacts(paramMap)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Hides the contact button, then shows it again once the vehicle detail request succeeds; no
     * request is made without a current vehicle.
     */
    private void fetchVehicleContacts() {
        ApiObserver observer = new ApiObserver<VehicleDetailBean>(this) {
            @Override
            protected void _onNext(VehicleDetailBean vehicleDetailBean) {
                imvContact.setVisibility(View.VISIBLE);
                tvContact.setVisibility(View.VISIBLE);
            }
        };
        if (currentVehicle != null) {
            imvContact.setVisibility( View.GONE);
            tvContact.setVisibility(View.GONE);
            ApiFactory.createService(StationAPiService.class, this)
                    .queryVehicleDetail(currentVehicle.getId())
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(observer);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stop and resume results reload only the certificates, which also refresh workStatus and
        // the stop-work button.
        if (requestCode == REQUEST_CODE_RESUME_WORK || requestCode == REQUEST_CODE_STOP_WORK) {
            if (resultCode == RESULT_OK) {
                // 重新加载数据
                fetchStationCerts();
            }
        } else if (requestCode == XXPermissions.REQUEST_CODE) {
            // Back from the permission settings page: location starts only when fine and coarse
            // location are now both granted.
            if (XXPermissions.isGranted(this, Permission.ACCESS_FINE_LOCATION) &&
                    XXPermissions.isGranted(this, Permission.ACCESS_COARSE_LOCATION)) {
                initLocation();
            } else {
                Toast.makeText(this, "用户没有在权限设置页授予权限", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Runs the whole setup on every resume: picks vehicle search mode or shows the station title
     * and stop/resume button from workStatus, loads and shows settings, reloads data, re-creates
     * the indicator adapter, asks for location permission and re-sizes the bottom panel.
     */
    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mapView.onResume();
        LoggerUtil.d(TAG,"onResume otherHeight: " + otherHeight);
        if (!TextUtils.isEmpty(searchVehicleId)) {
            // infoType is set before the lookup so queryVehicleRange accepts the searched
            // coordinates instead of returning early.
            infoType = 1;
            searchVehicleDetail();
        } else {
            tvTitle.setText(stationName);
            if (TextUtils.equals(workStatus,"2") || TextUtils.equals(workStatus,"1")) {
                tvStopWork.setText("停工");
                tvStopWork.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(workStatus,"3")) {
                tvStopWork.setText("复工");
                tvStopWork.setVisibility(View.VISIBLE);
            } else {
                tvStopWork.setVisibility(View.GONE);
            }
        }
        initSettings();
        updateSettingView(false);
        updateInfoType(false);

        initIndicator();

        boolean isLocServiceEnable = ManagerUtil.isLocServiceEnable(this);
        if (isLocServiceEnable) {
            // Location starts only when both permissions are granted; a denial offers the settings
            // page or closes the activity.
            XXPermissions.with(this)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                initLocation();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            ynDialog = YesNoDialogFragment.newInstance("无法获取你的位置信息", "请在【设置】中开启定位权限", "去设置", "暂不设置");
                            ynDialog.setOnCertainClickListener(new YesNoDialogFragment.OnCertainClickListener() {
                                @Override
                                public void OnCertainClick() {
                                    // onActivityResult checks XXPermissions.REQUEST_CODE to
                                    // continue after this settings page.
                                    XXPermissions.startPermissionActivity(PatrolMapActivity.this, permissions);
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
        initCertInfo();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView. onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Releases the map, the location client and the refresh thread; pending messages are removed
     * before the thread quits so no reload is queued after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mapView.onDestroy();
        if (null != mLocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mLocationClient.onDestroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
    }

    /**
     * Tapping empty map returns from vehicle to station info, except in vehicle search mode, where
     * the vehicle stays selected.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        LoggerUtil.d(TAG,"onMapClick");
        if (infoType == 1) {
                // 不是车辆搜索模式时，回到工事信息
                if (TextUtils.isEmpty(searchVehicleId)) {
                    infoType = 0;
                    updateInfoType(false);
                }
        }
    }



    /**
     * Vehicle markers are looked up by the id stored as the marker object; each matching entry
     * becomes currentVehicle and calls updateInfoType(true), so with duplicate ids the last one
     * stays. Station markers switch the screen to that station, using the fence's object id as
     * stationId and leaving search mode. Returning true consumes the click.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        LoggerUtil.d(TAG,"onMarkerClick");
        if (vehicleMarkers != null && vehicleMarkers.contains(marker)) {
            // 点击的是车辆Marker
           String id = (String) marker.getObject();
           for (int i = 0; i < vehicleRangeList.size(); i++) {
               if (TextUtils.equals(id,vehicleRangeList.get(i).getId())) {
                   // 找到这辆车了
                   currentVehicle = vehicleRangeList.get(i);
                   // 点击车辆Marker
                   infoType = 1;
                   updateInfoType(true);
               }
           }
        } else if (stationMarkers.contains(marker)) {
            // 点击工事Marker
            String id = (String) marker.getObject();
            for (int i = 0; i < geometryBeanList.size(); i++) {
                 if (TextUtils.equals(id,geometryBeanList.get(i).getId())) {
                     GeometryBean geoBean = geometryBeanList.get(i);
                     if (geoBean != null) {
                         stationType = geoBean.getType();
                         stationId = geoBean.getObjectId();
                         stationName = geoBean.getName();
                         searchVehicleId = "";
                         infoType = 0;
                         updateInfoType(false);
                     }
                 }
            }
        }
        return true;
    }


    /**
     * Runs on the auto-refresh HandlerThread's looper, so the countdown text is posted back with
     * runOnUiThread. UPDATE reloads and re-arms itself after interval seconds; COUNT_DOWN steps
     * currentCount down and wraps from 1 back to interval, so interval 15 shows 15, 14, and so on
     * down to 1, then 15 again.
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
                    fetchData(false);
                    sendEmptyMessageDelayed(UPDATE, interval * 1000);
                    break;
                case COUNT_DOWN:
                    if (currentCount > 1) {
                        currentCount--;
                    } else {
                        currentCount = interval;
                    }
                    runOnUiThread(() -> tvCountDown.setText(String.format(Locale.CHINESE,"%ds",currentCount)));
                    mHandler.sendEmptyMessageDelayed(COUNT_DOWN,1000);
                    break;
            }
        }
    }
}
