/*
 * Shows a live map of vehicles from the VehicleTree service as clustered markers. Around the map
 * sit a search bar, a state filter popup, a company/vehicle tree popup and a slide-up card for one
 * selected vehicle. Searches go through searchDistrict, which fills a suggestion popup, and
 * searchVehicles, which replaces vehicleBeanList, redraws the clusters and refreshes the card;
 * each vehicle search also calls composeVehicleAndCompany to rebuild the company tree. The fields
 * vehicleState, currentVehicle, currentIndex and vehicleBeanList are shared by these network
 * callbacks, the popups and the card, so each handler works from whatever the last response or
 * click left there. The map view's lifecycle calls are forwarded from the activity, and a location
 * client keeps a marker at the device position once location permission is granted.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.fenbevia.mvsp.util.ToastUtils;
import com.bradevik.backeightrounds.path.view.VehiclePathListActivity;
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
import com.bradevik.csl.backeightrounds.adapter.SearchHistoryAdapter;
import com.bradevik.csl.backeightrounds.adapter.SearchResultAdapter;
import com.bradevik.csl.backeightrounds.adapter.VehicleCompanyAdapter;
import com.bradevik.csl.backeightrounds.adapter.VehicleStateFilterAdapter;
import com.bradevik.csl.backeightrounds.bean3.CertCountBean;
import com.bradevik.csl.backeightrounds.bean3.DistrictVehicleBean;
import com.bradevik.csl.backeightrounds.bean3.VehicleStateFilterViewBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;
import com.bradevik.csl.backeightrounds.util.DimensionUtil;
import com.bradevik.csl.backeightrounds.util.cluster.ClusterClickListener;
import com.bradevik.csl.backeightrounds.util.cluster.ClusterItem;
import com.bradevik.csl.backeightrounds.util.cluster.ClusterOverlay;
import com.bradevik.csl.backeightrounds.util.cluster.ClusterRender;
import com.bradevik.csl.backeightrounds.util.cluster.RegionItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.regex.Pattern;

public class LiveVehicleMapActivity extends BaseActivity {

    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.cons_search_bar)
    ConstraintLayout consBar;
    @BindView(R.id.btn_filter)
    ImageView btnFilter;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.imv_next_new)
    ImageView imvNextNew;
    @BindView(R.id.imv_previous_new)
    ImageView imvPreNew;
    @BindView(R.id.tv_index_new)
    TextView tvIndex;
    @BindView(R.id.tv_date_time)
    TextView tvDateTime;
    @BindView(R.id.tv_license_number)
    TextView tvLicenseNum;
    @BindView(R.id.tv_speed_value)
    TextView tvSpeed;
    @BindView(R.id.imv_dot_new)
    ImageView imvDotNew;
    @BindView(R.id.tv_mileage_value)
    TextView tvMileage;
    @BindView(R.id.tv_date_value)
    TextView tvDate;
    @BindView(R.id.tv_company_value)
    TextView tvCompany;
    @BindView(R.id.tv_address_value)
    TextView tvAddress;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.cons_vehicle_info_new)
    CardView cardVehicleInfoNew;
    @BindView(R.id.btn_control)
    LinearLayout llControl;
    @BindView(R.id.cons_control)
    ConstraintLayout consControl;
    @BindView(R.id.cons_video)
    ConstraintLayout consVideo;
    @BindView(R.id.cons_cert)
    ConstraintLayout consCert;
    @BindView(R.id.cons_vehicle_info)
    ConstraintLayout consVehicleInfo;
    @BindView(R.id.imv_previous)
    ImageView imvPre;
    @BindView(R.id.btn_video)
    View layoutVideo;
    @BindView(R.id.tv_mail_num)
    TextView tvMailNum;
    @BindView(R.id.tv_speed_num)
    TextView tvSpeedNum;
    @BindView(R.id.imv_next)
    ImageView imvNext;
    @BindView(R.id.imv_dot)
    ImageView imvDot;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_license_number_new)
    TextView tvPlateNo;
    @BindView(R.id.tv_current_index)
    TextView tvCurrentIndex;

    /**
     * Accepts keys made only of letters, digits, underscores and characters in the CJK range; any
     * other key is rejected with a toast before a request is made. For example "AB 12" fails
     * because of the space.
     */
    private final String REGEX_ALL = "^[\\u4e00-\\u9fa5_a-zA-Z0-9]+$";
    /**
     * Matches when the key holds two or more adjacent CJK-range characters, and such keys are
     * treated as organisation names. Keys that pass REGEX_ALL without matching this, such as
     * "AB1234", are treated as plate numbers.
     */
    private final String REGEX_TWO_CHINESE = "\\w*[\\u4e00-\\u9fa5]{2,}\\w*";
    /**
     * Cluster radius in dp. cluster() converts it to pixels with the display density before
     * building the overlay, so at density 3 it becomes 108 px.
     */
    private final int CLUSTER_MINI_RADIUS = 36;

    private YesNoDialogFragment ynDialog;

    /**
     * Set just before searchVehicles when a single vehicle was picked, so that the response opens
     * the card through refreshNew(false, true). The response handler resets it to false.
     */
    private boolean isSingle = false;
    /**
     * Set when a vehicle search returns no vehicles. The next composeVehicleAndCompany response
     * reads it, empties the company tree, shows the empty view and resets it.
     */
    private boolean needClear = false;

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Cluster items for the overlay. searchVehicles clears it, and cluster() refills it with one
     * RegionItem per entry of vehicleBeanList.
     */
    private List<ClusterItem> items = new ArrayList<>();
    private AMap aMap;
    private ClusterOverlay mClusterOverlay;
    private int clusterRadius = CLUSTER_MINI_RADIUS;

    private PopupWindow historyWindow;
    private SearchHistoryAdapter mHistoryAdapter;

    /**
     * Search keys in the order they were first searched, without duplicates. searchDistrict
     * appends to it and the clear link empties it; saveSearchHistory persists it after either
     * change.
     */
    private List<String> historyList = new ArrayList<>();
    private TextView tvClearHistory;
    private RecyclerView rcvHistory;
    private SearchResultAdapter resultAdapter;
    private PopupWindow resultWindow;
    private RecyclerView rcvResult;
    private TextView tvNoData;

    /**
     * Current state filter, where -1 means all and the other codes follow the comment in init().
     * searchVehicles sends it as vehiclestate, and it also picks the colour of multi-vehicle
     * clusters.
     */
    private int vehicleState = -1;
    /**
     * Rows of the search result popup. searchDistrict replaces this reference with a new list, and
     * the item click listener reads the field, so a click always indexes the list last handed to
     * the adapter.
     */
    private List<DistrictVehicleBean> resultList = new ArrayList<>();

    private RecyclerView rcvStateFilter;
    private PopupWindow vehicleStateWindow;
    private VehicleStateFilterAdapter stateFilterAdapter;
    /**
     * Navigation bar height in px, written when each side popup is built. Both side popups are
     * shown shifted up by half of it.
     */
    private int navHeight = 0;
    private List<VehicleStateFilterViewBean> filterViewBeans = new ArrayList<>();

    /**
     * True until the first successful location fix. That fix moves the camera to the device once;
     * later fixes only move the marker.
     */
    private boolean isFirstLocate = true;
    private LatLng locationLatLng;
    private Marker locationMarker;

    /**
     * Whether the slide-up card is open. showConsInfo and hideConsInfo act only when this differs
     * from the requested state, so repeated calls do nothing.
     */
    private boolean isInfoShow;

    /**
     * Vehicle shown in the card and used by the detail, alarm, path, cert, control and video
     * actions. It keeps its earlier value when a new search returns no vehicles.
     */
    private DistrictVehicleBean currentVehicle;
    /**
     * Level-2 entries (vehicles) of the last searchVehicles response. currentIndex points into
     * this list for the previous/next arrows and the position label.
     */
    private List<DistrictVehicleBean> vehicleBeanList = new ArrayList<>();

    private ExpandableListView expandableListView;
    private PopupWindow vehicleCompanyWindow;
    VehicleCompanyAdapter vehicleComapanyAdapter;
    /**
     * Company-to-vehicles map that every composeVehicleAndCompany response rebuilds and hands to a
     * new VehicleCompanyAdapter.
     */
    Map<DistrictVehicleBean, List<DistrictVehicleBean>> vehicleOrgTree;

    private List<DistrictVehicleBean> companyList = new ArrayList<>();

    /**
     * One geocoder shared by both refresh methods; each refresh replaces its listener.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * Position of currentVehicle in vehicleBeanList. It is reset to 0 on each vehicle search and
     * set by single-marker clicks and the previous/next arrows.
     */
    private int currentIndex = 0;
    private String orgNameForSearch = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_live_vehicle_map;
    }

    @Override
    protected void init() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();

        // Fetches the map only if initWithBundle has not already done so, and starts the camera at
        // zoom level 14.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.animateCamera(CameraUpdateFactory.zoomTo(14));
        }
        // Shows the control entry only when SpValueUtils.getCanIntelligentControl allows it. The
        // branch picks which of the two card layouts holds the control button.
        if (isNanjing()) {
            llControl.setVisibility(SpValueUtils.getCanIntelligentControl(this) ? View.VISIBLE : View.GONE);
        } else {
            consControl.setVisibility(SpValueUtils.getCanIntelligentControl(this) ? View.VISIBLE : View.GONE);
        }

        // The caller may pass a starting state filter, with -1 meaning all states. Only 0 to 3 get
        // a label in the switch below; any other value shows the green icon and keeps the label
        // text set just above.
        vehicleState = getIntent().getIntExtra("vehicleState", -1);
        tvFilter.setTextColor(getResources().getColor(R.color.main_color));
        if (vehicleState != -1) {
            btnFilter.setImageResource(R.drawable.icon_filter_green);
            switch (vehicleState) {
                // 0 - abnormal; 1 - offline; 2 - moving; 3 - parked
                case 0:
                    tvFilter.setText("\u5f02\u5e38");
                    break;
                case 1:
                    tvFilter.setText("\u79bb\u7ebf");
                    break;
                case 2:
                    tvFilter.setText("\u884c\u9a76");
                    break;
                case 3:
                    tvFilter.setText("\u505c\u8f66");
                    break;
            }
        } else {
            tvFilter.setText("\u5168\u90e8");
            btnFilter.setImageResource(R.drawable.icon_filter_grey);
        }

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled. A key of one character or less counts as
                // empty: the filter is forced to state 2, and all vehicles in that state are
                // loaded.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String key = edtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(key) || key.length() <= 1) {
                        hideKeyboard();
                        // empty search falls back to the moving vehicles
                        vehicleState = 2;
                        tvFilter.setText("\u884c\u9a76");
                        searchVehicles("", "");
                    } else {
                        // Valid keys go to searchDistrict. Keys with two adjacent CJK characters
                        // are sent as an organisation name with status "0"; any other key is sent
                        // as a plate with status "1". For example "AB1234" becomes
                        // searchDistrict("AB1234", "", "1").
                        if (Pattern.matches(REGEX_ALL, key)) {
                            if (Pattern.matches(REGEX_TWO_CHINESE, key)) {
                                searchDistrict("", key, "0");
                            } else {
                                searchDistrict(key, "", "1");
                            }
                        } else {
                            Toast.makeText(LiveVehicleMapActivity.this, "\u8bf7\u8f93\u5165\u6c49\u5b57\uff0c\u6570\u5b57\u6216\u8005\u5b57\u6bcd", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the editor still runs its
                // default handling.
                return false;
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reopens the history dropdown whenever the field becomes empty and at least one
                // past key exists. The clear link is shown only while the list is not empty.
                if (historyWindow != null && TextUtils.isEmpty(s) && historyList.size() > 0) {
                    Log.d(TAG, "======Activity" + historyWindow);
                    historyWindow.showAsDropDown(consBar, 20, 20);
                    mHistoryAdapter.notifyDataSetChanged();
                    tvClearHistory.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Must run before initHistoryPopup: getSearchHistory replaces historyList with a new list,
        // and the history adapter is created over whatever list the field holds at that moment.
        getSearchHistory();

        // Location updates start only when the location service is on and both permissions are
        // granted together. A partial grant starts nothing.
        if (ManagerUtil.isLocServiceEnable(this)) {
            XXPermissions.with(this).permission(Permission.ACCESS_COARSE_LOCATION).permission(Permission.ACCESS_FINE_LOCATION).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        initLocation();
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // On denial, the dialog either opens the permission settings page, whose
                    // result comes back through onActivityResult, or closes the activity.
                    ynDialog = YesNoDialogFragment.newInstance("\u65e0\u6cd5\u83b7\u53d6\u4f60\u7684\u4f4d\u7f6e\u4fe1\u606f", "\u8bf7\u5728\u3010\u8bbe\u7f6e\u3011\u4e2d\u5f00\u542f\u5b9a\u4f4d\u6743\u9650", "\u53bb\u8bbe\u7f6e", "\u6682\u4e0d\u8bbe\u7f6e");
                    ynDialog.setOnCertainClickListener(new YesNoDialogFragment.OnCertainClickListener() {
                        @Override
                        public void OnCertainClick() {
                            XXPermissions.startPermissionActivity(LiveVehicleMapActivity.this, permissions);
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
            Toast.makeText(this, "\u5b9a\u4f4d\u670d\u52a1\u5df2\u5173\u95ed\uff0c\u8bf7\u5148\u5f00\u542f", Toast.LENGTH_SHORT).show();
        }

        // The popups are built before the first search because the search callbacks use
        // resultWindow, tvNoData and vehicleCompanyWindow directly.
        initHistoryPopup();

        initSearchResultPopup();

        initVehicleStatePopup();
        
        initVehicleCompanyPopup();

        // Initial load with no plate and no organisation, filtered only by the vehicleState read
        // from the intent.
        searchVehicles("", "");
        Log.d(TAG, "========\u521d\u59cb\u5316\u5bf9\u5e94\u72b6\u6001\u8f66\u8f86");
    }

    @Override
    protected void initWithBundle(Bundle savedInstanceState) {
        super.initWithBundle(savedInstanceState);

        // The map view receives onCreate with the saved state before getMap is used. The other map
        // lifecycle calls are forwarded near the end of the class.
        mapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Turns off rotation and tilt gestures and the built-in zoom buttons, so the map stays
        // flat and north-up.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.setInfoWindowAdapter(null);
        aMap.getUiSettings().setZoomControlsEnabled(false);// hide the AMap zoom controls
        aMap.getUiSettings().setTiltGesturesEnabled(false);

        // A tap on the map closes the vehicle card and lets the overlay group markers into
        // clusters again.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                LoggerUtil.d(TAG, "mapClicked");
                if (isNanjing()) {
                    consVehicleInfo.setVisibility(View.GONE);
                } else {
                    hideConsInfo();
                }
                if (mClusterOverlay != null) {
                    mClusterOverlay.setOpenCluster(true);
                }
            }
        });

        geocodeSearch = new GeocodeSearch(this);
    }

    /**
     * Every listed view is routed to this one handler, which dispatches on view.getId().
     */
    @OnClick({2131296854, 2131296379, 2131296498, 2131296669, 2131296470, 2131296386, 2131296531, 2131296343,
            2131296450, 2131296356, 2131296480, 2131296407, 2131296581, 2131296869, 2131296889, 2131296867, 2131296887,
            2131296575, 2131296576, 2131296486, 2131296389, 2131296378})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            // Reruns the vehicle search with the text in the box. Text with two adjacent CJK
            // characters is sent as an organisation; anything else, including empty text, is sent
            // as a plate.
            case R.id.btn_refresh:
                String plate = edtSearch.getText().toString().trim();
                String org = "";
                if (Pattern.matches(REGEX_TWO_CHINESE, plate)) {
                    org = plate;
                    plate = "";
                }
                Log.d(TAG, "\u5237\u65b0======>\u8f66" + plate + "\uff0c" + org);
                searchVehicles(plate, org);
                break;
            case R.id.btn_location:
                // Recentres on the last fix at zoom 14, and does nothing before the first fix
                // arrives.
                if (locationLatLng != null && aMap != null) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 14));
                }
                break;
            case R.id.edt_search:
                // Tapping the empty search box shows the history dropdown, just as clearing the
                // text does in the text watcher.
                if (historyWindow != null && TextUtils.isEmpty(edtSearch.getText().toString().trim())
                        && historyList.size() > 0) {
                    historyWindow.showAsDropDown(consBar, 20, 20);
                    mHistoryAdapter.notifyDataSetChanged();
                    tvClearHistory.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
                }
                break;
            // alarms
            case R.id.btn_alarm:
            case R.id.cons_alarm:
                // The alarm, control, detail, path and cert actions all need a selected vehicle
                // and do nothing while currentVehicle is null.
                if (currentVehicle != null) {
                    Intent intent = new Intent(this, AlarmClassifyListActivity.class);
                    intent.putExtra("vehicleId", currentVehicle.getId());
                    intent.putExtra("licenseNum", currentVehicle.getName());
                    startActivity(intent);
                }
                break;
            // intelligent control
            case R.id.cons_control:
            case R.id.btn_control:
                if (currentVehicle != null) {
                    ARouter.getInstance().build("/biz_control/control_activity").withString("vehicleId", currentVehicle.getId()).navigation();
                }
                break;
            case R.id.cons_filter:
                // Marks the entry whose state equals vehicleState before the popup opens. This way
                // the popup reflects changes made elsewhere, such as searchDistrict resetting the
                // filter to -1.
                for (int i = 0; i < filterViewBeans.size(); i++) {
                    filterViewBeans.get(i).setSelected(filterViewBeans.get(i).getVehicleState() == vehicleState);
                }
                stateFilterAdapter.notifyDataSetChanged();
                if (vehicleStateWindow != null) {
                    vehicleStateWindow.showAtLocation(consBar, Gravity.END, 0, navHeight > 0 ? -(navHeight / 2) : 0);
                }
                break;
            case R.id.cons_detail:
                if (currentVehicle != null) {
                    Intent intent = new Intent(this, VehicleInfoDetailActivity.class);
                    intent.putExtra("vehicleId", currentVehicle.getId());
                    startActivity(intent);
                }
                break;
            // video
            case R.id.btn_video:
            case R.id.cons_video:
                LoggerUtil.d(TAG, "video channel: " + currentVehicle.getVName() + "," + currentVehicle.getVId());
                // The video screen needs both the channel names and the channel ids. If either is
                // empty, a toast says no channel is configured.
                if (TextUtils.isEmpty(currentVehicle.getVName()) || TextUtils.isEmpty(currentVehicle.getVId())) {
                    Toast.makeText(this, getResources().getString(R.string.not_config_video_channel), Toast.LENGTH_SHORT).show();
                } else {
                    ARouter.getInstance().build("/tool_video/activity")
                            .withString("deviceName", currentVehicle.getName())
                            .withString("simCardNum", currentVehicle.getPhone())
                            .withString("titles", currentVehicle.getVName())
                            .withString("channels", currentVehicle.getVId()).navigation();
                }
                break;
            case R.id.imv_previous:
            case R.id.imv_previous_new:
                // Steps back one vehicle; at index 0 nothing happens. The refresh moves the camera
                // to that vehicle at zoom 19 and opens the card.
                if (vehicleBeanList.size() > 0 && currentIndex > 0) {
                    currentVehicle = vehicleBeanList.get(currentIndex - 1);
                    currentIndex--;
                    if (isNanjing()) {
                        refreshView(true, true);
                    } else {
                        refreshNew(true, true);
                    }
                }
                break;
            case R.id.imv_next_new:
            case R.id.imv_next:
                // Steps forward unless already at the last index. With an empty list, size - 1 is
                // -1, so the test fails and nothing happens.
                if (currentIndex < vehicleBeanList.size() - 1) {
                    currentVehicle = vehicleBeanList.get(currentIndex + 1);
                    currentIndex++;
                    if (isNanjing()) {
                        refreshView(true, true);
                    } else {
                        refreshNew(true, true);
                    }
                }
                break;
            case R.id.btn_orbit:
            case R.id.cons_path:
                if (currentVehicle != null) {
                    Intent intent = new Intent(this, VehiclePathListActivity.class);
                    // The path screen takes a VehicleStatusInfoBean built from the selected
                    // vehicle's equipment id, id, name and mileage.
                    VehicleStatusInfoBean bean = new VehicleStatusInfoBean();
                    bean.setEquipmentId(currentVehicle.getEquipmentId());
                    bean.setVehicleId(currentVehicle.getId());
                    bean.setLicenseplateNo(currentVehicle.getName());
                    bean.setMileageToday(currentVehicle.getMileage());
                    intent.putExtra("vehicle", bean);
                    startActivity(intent);
                }
                break;
            case R.id.cons_cert:

                if (currentVehicle != null) {
                    Intent intent = new Intent(this, VehicleCertActivity.class);
                    intent.putExtra("vehicleId", currentVehicle.getId());
                    startActivity(intent);
                }
                break;

            case R.id.btn_list:
                // Opens the company tree popup, whose contents composeVehicleAndCompany keeps up
                // to date.
                if (vehicleCompanyWindow != null) {
                    vehicleCompanyWindow.showAtLocation(consBar, Gravity.END, 0, navHeight > 0 ? -(navHeight / 2) : 0);
                }

                break;
            case R.id.imv_left_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Compares two fixed strings that differ, so it returns false. Every caller therefore takes
     * its else branch, which drives the cardVehicleInfoNew card through refreshNew, showConsInfo
     * and hideConsInfo.
     */
    private boolean isNanjing() {
        return TextUtils.equals("common", "nanjing");
    }

    /**
     * Slides the card up from its own height to zero over 500 ms. Opening the card also rebuilds
     * the company tree for the selected vehicle alone, with no state filter.
     */
    private void showConsInfo() {
        if (!isInfoShow) {
            cardVehicleInfoNew.setVisibility(View.VISIBLE);
            // getHeight is 0 until the card has been laid out, and in that case the slide covers
            // no distance.
            int height = cardVehicleInfoNew.getHeight();
            LoggerUtil.e(TAG, "showConsInfo height: " + height);
            final float translationY = cardVehicleInfoNew.getTranslationY();
            ObjectAnimator animator = ObjectAnimator.ofFloat(cardVehicleInfoNew, "translationY", height, 0f);
            animator.setDuration(500);
            animator.start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (float) animation.getAnimatedValue();
                    cardVehicleInfoNew.setTranslationY(value * translationY);
                }
            });
            isInfoShow = true;
            if (currentVehicle != null) {
                composeVehicleAndCompany(currentVehicle.getName(),"",-1);
            }
        }
    }

    /**
     * Slides the card down by its height and then starts a new vehicle search: by organisation
     * when the box holds two adjacent CJK characters, otherwise by the selected vehicle's plate.
     * isInfoShow is cleared first, so the hideConsInfo call made by that search's own refreshNew
     * does nothing and the searches do not repeat.
     */
    private void hideConsInfo() {
        if (isInfoShow) {
            int height = cardVehicleInfoNew.getHeight();
            LoggerUtil.e(TAG, "hideConsInfo height: " + height);
            final float translationY = cardVehicleInfoNew.getTranslationY();
            ObjectAnimator animator = ObjectAnimator.ofFloat(cardVehicleInfoNew, "translationY", 0f, height);
            animator.setDuration(500);
            animator.start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (float) animation.getAnimatedValue();
                    cardVehicleInfoNew.setTranslationY(value * translationY);
                }
            });
            isInfoShow = false;
            String name=edtSearch.getText().toString().trim();
            if (Pattern.matches(REGEX_TWO_CHINESE,name)){
                searchVehicles("",name);
            }else if (currentVehicle != null) {
                searchVehicles(currentVehicle.getName(),"");
            }
        }
    }

    /**
     * Builds the history dropdown once. Its adapter is given historyList itself, so in-place
     * changes such as clear() show after notifyDataSetChanged.
     */
    private void initHistoryPopup() {
        if (historyWindow == null) {
            View historyView = LayoutInflater.from(this).inflate(R.layout.popup_search_history, null);
            historyWindow = new PopupWindow(historyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            historyWindow.setBackgroundDrawable(new ColorDrawable());
            historyWindow.setOutsideTouchable(true);

            rcvHistory = historyView.findViewById(R.id.rcv_history);
            tvClearHistory = historyView.findViewById(R.id.tv_clear);
            rcvHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
            if (rcvHistory.getItemDecorationCount() == 0) {
                rcvHistory.addItemDecoration(dividerItemDecoration);
            }
            mHistoryAdapter = new SearchHistoryAdapter(R.layout.item_search_history, historyList);
            mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A history key goes through the same classification as the search action.
                    // Keys that fail REGEX_ALL are ignored without a message.
                    hideKeyboard();
                    String key = historyList.get(position);
                    if (Pattern.matches(REGEX_ALL, key)) {
                        edtSearch.setText(key);
                        if (Pattern.matches(REGEX_TWO_CHINESE, key)) {
                            searchDistrict("", key, "0");
                        } else {
                            searchDistrict(key, "", "1");
                        }
                    }
                }
            });

            // Emptying the list also writes the now-empty history to preferences.
            tvClearHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    historyList.clear();
                    mHistoryAdapter.notifyDataSetChanged();
                    saveSearchHistory();
                }
            });

            rcvHistory.setAdapter(mHistoryAdapter);
        }
    }

    /**
     * Builds the search result dropdown once. tvNoData inside it is shown by searchDistrict when
     * no rows match.
     */
    private void initSearchResultPopup() {
        if (resultWindow == null) {
            View resultView = LayoutInflater.from(this).inflate(R.layout.popup_search_result, null);
            resultWindow = new PopupWindow(resultView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            resultWindow.setBackgroundDrawable(new ColorDrawable());
            resultWindow.setOutsideTouchable(true);

            rcvResult = resultView.findViewById(R.id.rcv_result);
            tvNoData = resultView.findViewById(R.id.tv_no_data);
            rcvResult.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
            if (rcvResult.getItemDecorationCount() == 0) {
                rcvResult.addItemDecoration(dividerItemDecoration);
            }
            resultAdapter = new SearchResultAdapter(R.layout.item_searh_result, resultList);
            resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    hideKeyboard();
                    // Picking an organisation name filters the map by that organisation. Picking a
                    // plate marks a single selection, opens the card at once and searches that
                    // plate. Setting the box text afterwards does not reopen the history, because
                    // the text is not empty.
                    DistrictVehicleBean bean = resultList.get(position);
                    String plate = "";
                    String org = "";
                    if (Pattern.matches(REGEX_TWO_CHINESE, bean.getName())) {
                        org = bean.getName();
                    } else {
                        plate = bean.getName();
                        isSingle = true;
                        showConsInfo();
                    }
                    searchVehicles(plate, org);
                    edtSearch.setText(bean.getName());
                }
            });

            rcvResult.setAdapter(resultAdapter);
        }
    }

    /**
     * Takes the real and usable display heights and returns the system navigation_bar_height when
     * the gap between them is close enough to it, otherwise 0. Example: real 2340 px and usable
     * 2214 px give a gap of 126; with a bar height of 126 the gap is above 116 (126 - 10), so 126
     * is returned. A gap of 0 returns 0.
     */
    public int getNavigationBarHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        // real screen size
        Point outPoint = new Point();
        // usable size, may exclude the status and navigation bars
        Point sPoint = new Point();
        display.getSize(sPoint);
        int nHeight = -1;
        display.getRealSize(outPoint);
        // real height minus usable height close to the navigation bar height means a navigation bar is shown
        int navigationBarHeight = getResources().getDimensionPixelSize(getResources().getIdentifier("navigation_bar_height", "dimen", "android"));
        if ((outPoint.y - sPoint.y) > navigationBarHeight - 10) {// tolerance
            nHeight = navigationBarHeight;
        }
        return nHeight == -1 ? 0 : nHeight;
    }

    /**
     * Builds the side popup with the five state choices, sized to the real screen height minus the
     * navigation bar and half the screen width. For example it is 540 px wide on a 1080 px screen.
     */
    private void initVehicleStatePopup() {
        if (vehicleStateWindow == null) {
            View stateView = LayoutInflater.from(this).inflate(R.layout.popup_vehicle_state, null);
            // screen size
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getRealSize(point);
            int width = point.x;
            int height = point.y;

            vehicleStateWindow = new PopupWindow(stateView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            vehicleStateWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            navHeight = getNavigationBarHeight();
            LoggerUtil.d(TAG, "navHeight: " + navHeight);
            vehicleStateWindow.setHeight(height - navHeight);
            vehicleStateWindow.setClippingEnabled(false);
            vehicleStateWindow.setWidth(width / 2);
            vehicleStateWindow.setBackgroundDrawable(new ColorDrawable());
            vehicleStateWindow.setOutsideTouchable(true);
            vehicleStateWindow.setAnimationStyle(R.style.PopupAnimationRight);

            rcvStateFilter = stateView.findViewById(R.id.rcv_vehicle_state);
            rcvStateFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
            if (rcvStateFilter.getItemDecorationCount() == 0) {
                rcvStateFilter.addItemDecoration(dividerItemDecoration);
            }

            // The entry codes match the switch in init(): -1 for all, then 2, 3, 1 and 0. Entries
            // are added only inside the null check, so the list holds these five.
            VehicleStateFilterViewBean filterAllBean = new VehicleStateFilterViewBean(-1, "\u5168\u90e8");
            VehicleStateFilterViewBean filterRunBean = new VehicleStateFilterViewBean(2, "\u884c\u9a76");
            VehicleStateFilterViewBean filterStopBean = new VehicleStateFilterViewBean(3, "\u505c\u8f66");
            VehicleStateFilterViewBean filterOfflineBean = new VehicleStateFilterViewBean(1, "\u79bb\u7ebf");
            VehicleStateFilterViewBean filterExceptionBean = new VehicleStateFilterViewBean(0, "\u5f02\u5e38");
            filterViewBeans.add(filterAllBean);
            filterViewBeans.add(filterRunBean);
            filterViewBeans.add(filterStopBean);
            filterViewBeans.add(filterOfflineBean);
            filterViewBeans.add(filterExceptionBean);
            for (int i = 0; i < filterViewBeans.size(); i++) {
                filterViewBeans.get(i).setSelected(filterViewBeans.get(i).getVehicleState() == vehicleState);
            }
            stateFilterAdapter = new VehicleStateFilterAdapter(R.layout.item_filter_vehicle_state, filterViewBeans);
            stateFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Choosing a state stores it and updates the label. It then reruns the vehicle
                    // search with the box text split into plate or organisation, as the refresh
                    // button does, and closes the popup.
                    vehicleState = filterViewBeans.get(position).getVehicleState();
                    tvFilter.setText(filterViewBeans.get(position).getStateName());
                    String plate = edtSearch.getText().toString().trim();
                    String org = "";
                    if (Pattern.matches(REGEX_TWO_CHINESE, plate)) {
                        org = plate;
                        plate = "";
                    }
                    searchVehicles(plate, org);
                    vehicleStateWindow.dismiss();
                }
            });

            rcvStateFilter.setAdapter(stateFilterAdapter);
        }
    }

    /**
     * Builds the company tree popup at 5/6 of the screen width, dividing first in integer
     * arithmetic: 1080 / 6 * 5 = 900 px. Its adapter is set later by composeVehicleAndCompany.
     */
    private void initVehicleCompanyPopup() {
        if (vehicleCompanyWindow == null) {
            View vehicleCompanyView = LayoutInflater.from(this).inflate(R.layout.popup_vehicle_company, null);
            // screen size
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getRealSize(point);
            int width = point.x;
            int height = point.y;

            vehicleCompanyWindow = new PopupWindow(vehicleCompanyView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            vehicleCompanyWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            navHeight = getNavigationBarHeight();
            LoggerUtil.d(TAG, "navHeight: " + navHeight);
            vehicleCompanyWindow.setHeight(height - navHeight);
            vehicleCompanyWindow.setClippingEnabled(false);
            vehicleCompanyWindow.setWidth(width / 6 * 5);
            // transparent background
            vehicleCompanyWindow.setBackgroundDrawable(new ColorDrawable());
            vehicleCompanyWindow.setOutsideTouchable(true);
            vehicleCompanyWindow.setAnimationStyle(R.style.PopupAnimationRight);
            expandableListView = vehicleCompanyView.findViewById(R.id.vehicle_exlist);
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int i) {
                }
            });
            expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int i) {
                }
            });
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View view, int groupid, int childid, long l) {
                    // A child is a vehicle bean. If it has at least two location values, read as
                    // latitude then longitude, the code searches that plate as a single selection,
                    // moves the camera to the converted point at zoom 19, opens the card and
                    // closes the popup. Without a location it only shows a toast and the popup
                    // stays open.
                    DistrictVehicleBean bean = (DistrictVehicleBean) expandableListView.getExpandableListAdapter().getChild(groupid, childid);
                    Log.d(TAG, "==========\u70b9\u51fb" + bean.getName() + "\uff0c======\u5b9a\u4f4d\u5230\u5f53\u524d\u70b9====\u72b6\u6001" + bean.getVehicleState());
                    if (bean.getLocation() != null && bean.getLocation().size() > 1) {
                        isSingle = true;
                        searchVehicles(bean.getName(), "");
                        LatLng wlatLng = new LatLng(bean.getLocation().get(0), bean.getLocation().get(1));
                        LatLng latLng = PositionUtil.Wgs84_To_Gcj02(wlatLng.longitude, wlatLng.latitude);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 19));
                        showConsInfo();
                        vehicleCompanyWindow.dismiss();
                    } else {
                        ToastUtils.getInstance().showToast(LiveVehicleMapActivity.this, "\u6682\u65e0\u4f4d\u7f6e\u4fe1\u606f");
                    }
                    // Returning true consumes the click.
                    return true;
                }
            });
        }
    }

    /**
     * Queries the tree for suggestions, not for the map. Status "0" keeps level-1 entries
     * (organisations) and records orgName; any other status keeps level-2 entries (vehicles) and
     * records plateNo. The filter is reset to all (-1) on every response, because this request
     * sends no state.
     */
    private void searchDistrict(String plateNo, String orgName, String status) {
        Log.d(TAG, "================\u641c\u7d22\u4f01\u4e1a&\u8f66\u8f86");
        ApiObserver<List<DistrictVehicleBean>> observer = new ApiObserver<List<DistrictVehicleBean>>(this) {
            @Override
            protected void _onNext(List<DistrictVehicleBean> vehicleBeans) {
                historyWindow.dismiss();
                vehicleState = -1;
                tvFilter.setText("\u5168\u90e8");
                List<DistrictVehicleBean> temps = new ArrayList<>();
                if (TextUtils.equals(status, "0")) {
                    for (int i = 0; i < vehicleBeans.size(); i++) {
                        if (vehicleBeans.get(i).getLevel() == 1) {
                            temps.add(vehicleBeans.get(i));
                        }
                    }
                    // A key is recorded only if it is not already present, so a repeated key keeps
                    // its first position.
                    if (!historyList.contains(orgName)) {
                        historyList.add(orgName);
                    }
                } else {
                    for (int j = 0; j < vehicleBeans.size(); j++) {
                        if (vehicleBeans.get(j).getLevel() == 2) {
                            temps.add(vehicleBeans.get(j));
                        }
                    }
                    if (!historyList.contains(plateNo)) {
                        historyList.add(plateNo);
                    }
                }

                saveSearchHistory();

                // resultList is replaced rather than refilled. The same list goes to setNewData,
                // so the adapter and the click listener see the same rows.
                resultList = temps;
                LoggerUtil.d(TAG, "resultList size: " + resultList.size());
                if (resultWindow != null) {
                    resultWindow.showAsDropDown(consBar, 20, 20);
                }
                tvNoData.setVisibility(resultList.size() > 0 ? View.GONE : View.VISIBLE);
                resultAdapter.setNewData(resultList);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("licenseplateNo", plateNo);
        map.put("orgname", orgName);
        // No state is sent, so suggestions cover vehicles in every state. showCompany is "1" only
        // when searching by organisation name.
        map.put("vehiclestate", "");
        map.put("showVehicle", status);
        map.put("showCompany", !TextUtils.isEmpty(orgName) ? "1" : "0");
        map.put("showCode", "0");
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ApiService.class, this)
                .VehicleTree(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Loads the vehicles that drive the map. It sends the current filter as vehiclestate, or an
     * empty value for -1, and asks only for vehicles.
     */
    private void searchVehicles(String plateNo, String org) {
        Log.d(TAG, "================\u641c\u7d22\u8f66\u8f86 \u8f66\u724c\uff1a" + plateNo + ", \u4f01\u4e1a\uff1a" + org);
        ApiObserver<List<DistrictVehicleBean>> observer = new ApiObserver<List<DistrictVehicleBean>>(this) {
            @Override
            protected void _onNext(List<DistrictVehicleBean> vehicleBeans) {
                resultWindow.dismiss();
                // Resets the selection index; the loop below then chooses currentVehicle.
                currentIndex = 0;
                List<DistrictVehicleBean> temps = new ArrayList<>();
                for (int j = 0; j < vehicleBeans.size(); j++) {
                    if (vehicleBeans.get(j).getLevel() == 2) {
                        temps.add(vehicleBeans.get(j));
                    }
                }
                vehicleBeanList.clear();
                vehicleBeanList.addAll(temps);
                LoggerUtil.d(TAG, "vehicleBeanList size: " + vehicleBeanList.size());

                // Clears items and the map before cluster() rebuilds them. This also removes the
                // location marker, which the location listener adds again on its next fix.
                items.clear();
                aMap.clear();

                if (vehicleBeanList.size() > 0) {
                    // With a plate, currentVehicle becomes the last entry whose name equals it,
                    // and keeps its earlier value if none match. Without a plate, the first
                    // vehicle is selected.
                    if (!TextUtils.isEmpty(plateNo)) {
                        for (int i = 0; i < vehicleBeanList.size(); i++) {
                            if (TextUtils.equals(vehicleBeanList.get(i).getName(), plateNo)) {
                                currentVehicle = vehicleBeanList.get(i);
                            }
                        }
                    } else {
                        currentVehicle = vehicleBeanList.get(0);
                    }
                    Log.d(TAG, "==========\u9009\u4e2d\u8f66\u8f86" + currentVehicle.getName());
                } else {
                    // On an empty result currentVehicle is left unchanged. needClear tells the
                    // following composeVehicleAndCompany response to empty the tree.
                    Toast.makeText(LiveVehicleMapActivity.this, "\u672a\u641c\u7d22\u5230\u8f66\u8f86", Toast.LENGTH_SHORT).show();
                    needClear = true;
                }
                // The tree is filtered by state only when no plate was given. For example
                // searchVehicles("", "") with vehicleState 2 sends state 2, while a plate search
                // sends no state.
                composeVehicleAndCompany(plateNo,org,TextUtils.isEmpty(plateNo)?vehicleState:-1);
                // cluster() runs before the refresh because refreshNew calls setOpenCluster on the
                // overlay that cluster() creates.
                cluster();
                if (isNanjing()) {
                    refreshView(false, false);
                } else {
                    // A single-vehicle pick opens the card without moving the camera. Any other
                    // search closes the card, which can start one follow-up search in
                    // hideConsInfo.
                    if (!isSingle) {
                        refreshNew(false, false);
                    } else {
                        refreshNew(false, true);
                        isSingle = false;
                    }
                }

            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("licenseplateNo", plateNo);
        map.put("orgname", org);
        map.put("vehiclestate", vehicleState != -1 ? vehicleState + "" : "");
        map.put("showVehicle", "1");
        map.put("showCompany", "0");
        map.put("showCode", "0");
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ApiService.class, this)
                .VehicleTree(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Rebuilds the company tree popup from its own request, which asks for both companies (level
     * 1) and vehicles (level 2); a vehicleStatus of -1 leaves vehiclestate out. It runs after
     * vehicle searches, when the card opens and on single-marker clicks, and each response
     * installs a fresh adapter, so the last response to arrive decides the tree.
     */
    private void composeVehicleAndCompany(String plateNo, String orgName, int vehicleStatus) {
        Log.d(TAG, "\u7ec4\u5408\u8f66\u8f86\u548c\u4f01\u4e1a\u6570\u636e");
        ApiObserver<List<DistrictVehicleBean>> observer = new ApiObserver<List<DistrictVehicleBean>>(this) {
            @Override
            protected void _onNext(List<DistrictVehicleBean> vehicleBeans) {
                List<DistrictVehicleBean> vehicles = new ArrayList<>();
                List<DistrictVehicleBean> companies = new ArrayList<>();
                vehicleOrgTree = new HashMap<>();
                ConstraintLayout empty = vehicleCompanyWindow.getContentView().findViewById(R.id.cons_empty);
                Log.d(TAG, "=========\u5f53\u524d\u5730\u56fe\u4e0a\u7684\u8f66\u8f86" + vehicleBeanList.size());
                if (vehicleBeans.size() > 0) {
                    empty.setVisibility(View.GONE);
                    for (int i = 0; i < vehicleBeans.size(); i++) {
                        if (vehicleBeans.get(i).getLevel() == 1) {
                            companies.add(vehicleBeans.get(i));
                        }
                    }
                    for (int j = 0; j < vehicleBeans.size(); j++) {
                        if (vehicleBeans.get(j).getLevel() == 2) {
                            vehicles.add(vehicleBeans.get(j));
                        }
                    }
                    LoggerUtil.d(TAG, "======\u8f66\u8f86\u6570\u636e" + vehicles.size() + ", =======\u4f01\u4e1a\u6570\u636e" + companies.size());
                    // Sorts vehicles by the length of their parent id, shortest first.
                    // Collections.sort is stable, and all vehicles grouped under one company share
                    // the same pid, so each group keeps the server's order.
                    Collections.sort(vehicles, new Comparator<DistrictVehicleBean>() {
                        @Override
                        public int compare(DistrictVehicleBean o1, DistrictVehicleBean o2) {
                            return o1.getPid().length() - o2.getPid().length();
                        }
                    });
                    // Gives each company the vehicles whose pid equals its id. Vehicles with no
                    // matching company are left out, and a company with no vehicles keeps an empty
                    // list.
                    for (DistrictVehicleBean bean : companies) {
                        List<DistrictVehicleBean> vBeans = new ArrayList<>();
                        for (DistrictVehicleBean vBean : vehicles) {
                            if (TextUtils.equals(vBean.getPid(), bean.getId())) {
                                vBeans.add(vBean);
                            }
                        }
                        vehicleOrgTree.put(bean, vBeans);
                    }
                    // Logging only, limited to API 24 and above, where Map.forEach is available.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        vehicleOrgTree.forEach(new BiConsumer<DistrictVehicleBean, List<DistrictVehicleBean>>() {
                            @Override
                            public void accept(DistrictVehicleBean company, List<DistrictVehicleBean> vehicles) {
                                Log.d(TAG, "====" + company.getName() + "->" + vehicles.size());
                            }
                        });
                    }
                    // With a plate, only companies whose first vehicle has that name are kept. For
                    // example, plate "AB1234" keeps {X: [AB1234, CD5678]} but drops {Y: [CD5678,
                    // AB1234]} and any company with no vehicles.
                    if (!TextUtils.isEmpty(plateNo)) {
                        Iterator<Map.Entry<DistrictVehicleBean, List<DistrictVehicleBean>>> iterator = vehicleOrgTree.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<DistrictVehicleBean, List<DistrictVehicleBean>> entry = iterator.next();
                            if (entry.getValue().isEmpty() || !TextUtils.equals(entry.getValue().get(0).getName(), plateNo)) {
                                iterator.remove();
                            }
                        }
                    }
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
                // Set by an empty searchVehicles result, and it overrides whatever this response
                // returned.
                if (needClear) {
                    vehicleOrgTree.clear();
                    needClear = false;
                    empty.setVisibility(View.VISIBLE);
                }
                // A new adapter is built on every response instead of updating the old one.
                vehicleComapanyAdapter = new VehicleCompanyAdapter(LiveVehicleMapActivity.this, vehicleOrgTree);
                expandableListView.setAdapter(vehicleComapanyAdapter);

            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("licenseplateNo", plateNo);
        map.put("orgname", orgName);
        if(vehicleStatus!=-1){
            map.put("vehiclestate", vehicleStatus + "");
        }

        map.put("showVehicle", "1");
        map.put("showCompany", "1");
        map.put("showCode", "0");
        ApiFactory.createService(ApiService.class, this)
                .VehicleTree(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Starts continuous high-accuracy location every 3000 ms. Each fix with error code 0 stores
     * locationLatLng, moves the camera on the first fix only, and replaces the location marker.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        locationLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                        if (isFirstLocate) {
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 14));
                            isFirstLocate = false;
                        }
                        if (locationMarker != null) {
                            // The old marker is removed first so that only one location marker
                            // stays on the map.
                            locationMarker.remove();
                        }
                        locationMarker = aMap.addMarker(new MarkerOptions()
                                .anchor(.5f, .5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.move_point)))
                                .position(locationLatLng));
                    }
                }
            }
        });
        // location options
        mLocationOption = new AMapLocationClientOption();
        // high accuracy mode
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // return address information
        mLocationOption.setNeedAddress(true);
        mLocationOption.setSensorEnable(true);
        // keep locating instead of a single fix
        mLocationOption.setOnceLocation(false);
        // location interval in milliseconds
        mLocationOption.setInterval(3000);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();

    }

    /**
     * Maps the state strings "2", "3", "1" and "0" to the same ints. Any other value, including
     * null, gives 0, so an unknown state is drawn as abnormal.
     */
    private int getVehicleState(DistrictVehicleBean bean) {
        int status;
        if (TextUtils.equals(bean.getVehicleState(), "2")) {
            status = 2;
        } else if (TextUtils.equals(bean.getVehicleState(), "3")) {
            status = 3;
        } else if (TextUtils.equals(bean.getVehicleState(), "1")) {
            status = 1;
        } else if (TextUtils.equals(bean.getVehicleState(), "0")) {
            status = 0;
        } else {
            status = 0;
        }
        return status;
    }

    /**
     * Builds one RegionItem per vehicle and frames the camera on all known positions. It then
     * creates a new ClusterOverlay with its own renderer and click listener.
     */
    private void cluster() {

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean hasValidLocation = false;
        for (int i = 0; i < vehicleBeanList.size(); i++) {
            DistrictVehicleBean bean = vehicleBeanList.get(i);
            LatLng latLng;
            // Locations are stored latitude first; a vehicle without two values gets (0, 0) before
            // conversion. PositionUtil.Wgs84_To_Gcj02 takes longitude before latitude.
            if (bean.getLocation() != null && bean.getLocation().size() > 1) {
                latLng = new LatLng(bean.getLocation().get(0), bean.getLocation().get(1));
            } else {
                latLng = new LatLng(0d, 0d);
            }
            LatLng gLatLng = PositionUtil.Wgs84_To_Gcj02(latLng.longitude, latLng.latitude);
            // Points whose converted latitude or longitude is exactly 0 are left out of the camera
            // bounds but are still added as cluster items.
            if (gLatLng.latitude != 0d && gLatLng.longitude != 0d) {
                builder.include(gLatLng);
                hasValidLocation = true;
            }
            int status = getVehicleState(bean);

            RegionItem item = new RegionItem(gLatLng, bean.getName(), String.valueOf(bean.getHeading()), status);
            items.add(item);
        }
        if (!hasValidLocation) {
            // no valid position: show the whole country
            LatLng northeast = new LatLng(48.215703, 135.022908);
            LatLng southwest = new LatLng(19.878858, 73.612731);
            builder.include(northeast);
            builder.include(southwest);
        }
        LatLngBounds latLngBounds = builder.build();
        // Leaves 240 px of padding on each side of the bounds.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 240));

        // A new overlay is created on every call, with the 36 dp radius converted to pixels and
        // the items just filled.
        mClusterOverlay = new ClusterOverlay(aMap, items,
                DimensionUtil.dp2px(getResources().getDisplayMetrics().density, clusterRadius),
                getApplicationContext(), true);
        mClusterOverlay.setClusterRenderer(new ClusterRender() {
            @Override
            public View getMulClusterView(int num) {
                View view = LayoutInflater.from(LiveVehicleMapActivity.this).inflate(R.layout.cons_cluster_marker, null);
                TextView tvNum = view.findViewById(R.id.tv_cluster_num);
                tvNum.setText(String.valueOf(num));
                // A cluster's colour follows the active filter vehicleState, not the states of the
                // vehicles grouped in it. A value outside -1 to 3 keeps the layout's own
                // background.
                switch (vehicleState) {
                    // 0 - abnormal; 1 - offline; 2 - moving; 3 - parked; -1 - all
                    case 0:
                        tvNum.setBackground(getDrawable(R.drawable.cluster_red));
                        break;
                    case 1:
                        tvNum.setBackground(getDrawable(R.drawable.cluster_grey));
                        break;
                    case 2:
                        tvNum.setBackground(getDrawable(R.drawable.cluster_green));
                        break;
                    case 3:
                        tvNum.setBackground(getDrawable(R.drawable.cluster_yellow));
                        break;
                    case -1:
                        tvNum.setBackground(getDrawable(R.drawable.cluster_blue));
                }
                return view;
            }

            @Override
            public View getSingleClusterView(int status, String heading, String license) {
                View view = LayoutInflater.from(LiveVehicleMapActivity.this).inflate(R.layout.cons_cluster_marker_single, null);
                TextView tvLicense = view.findViewById(R.id.tv_license_number);
                ImageView imvDot = view.findViewById(R.id.imv_dot);
                ImageView imvVehicle = view.findViewById(R.id.imv_vehicle);
                tvLicense.setText(license);
                int imv = R.mipmap.icon_vehicle_abnormal;
                int dot = R.mipmap.icon_dot_abnormal;
                // A single marker uses its vehicle's own status; 0 and any other value keep the
                // abnormal icons set above. The vehicle icon is rotated by the heading.
                switch (status) {
                    case 0:
                        break;
                    case 1:
                        imv = R.mipmap.icon_vehicle_offline;
                        dot = R.mipmap.icon_dot_offline;
                        break;
                    case 2:
                        imv = R.mipmap.icon_vehicle_moving;
                        dot = R.mipmap.icon_dot_moving;
                        break;
                    case 3:
                        imv = R.mipmap.icon_vehicle_stop;
                        dot = R.mipmap.icon_dot_stop;
                        break;
                }
                imvDot.setImageResource(dot);
                imvVehicle.setImageBitmap(PictureUtils.rotateBitmap(
                        BitmapFactory.decodeResource(getResources(), imv),
                        Integer.parseInt(heading)));
                return view;
            }
        });

        mClusterOverlay.setOnClusterClickListener(new ClusterClickListener() {
            @Override
            public void onClick(Marker cluster, List<ClusterItem> clusterItems) {
                LoggerUtil.e(TAG, "cluster clicked");
                // Zooms to the clicked cluster's items with the same 240 px padding.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (ClusterItem i : clusterItems) {
                    builder.include(i.getPosition());
                }
                LatLngBounds bounds = builder.build();
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 240));

                // Only a single-vehicle marker selects a vehicle. Clustering is frozen so the
                // marker stays on its own, and the vehicle with the same name becomes current. If
                // several vehicles share that name, each match refreshes in turn and the last one
                // stays selected.
                if (clusterItems.size() == 1) {
                    if (isNanjing()) {
                        consVehicleInfo.setVisibility(View.VISIBLE);
                    } else {
                        Log.d(TAG,"\u663e\u793a\u8be6\u60c5=======");
                        showConsInfo();
                    }
                    mClusterOverlay.setOpenCluster(false);
                    String license = clusterItems.get(0).getLicenseNum();
                    for (int i = 0; i < vehicleBeanList.size(); i++) {
                        if (TextUtils.equals(license, vehicleBeanList.get(i).getName())) {
                            currentIndex = i;
                            currentVehicle = vehicleBeanList.get(i);
                            if (isNanjing()) {
                                refreshView(true, true);
                            } else {
                                refreshNew(true, true);
                                // Rebuilds the tree for this vehicle, filtered by the active
                                // state.
                                composeVehicleAndCompany(currentVehicle.getName(),"",vehicleState);
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * Fills the consVehicleInfo layout for currentVehicle, showing or hiding it directly, without
     * animation or a cert query. flag moves the camera to the vehicle at zoom 19; show opens the
     * layout and freezes clustering.
     */
    private void refreshView(boolean flag, boolean show) {
        consVehicleInfo.setVisibility(show ? View.VISIBLE : View.GONE);
        mClusterOverlay.setOpenCluster(!show);
        // The video entry shows only when getIsExistVideo() returns 1.
        layoutVideo.setVisibility(currentVehicle == null || currentVehicle.getIsExistVideo() != 1 ? View.GONE : View.VISIBLE);
        if (currentVehicle == null) {
            // With no selected vehicle, the camera goes back to the last location fix and the
            // fields keep their old values.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 14));
            return;
        }
        LatLng wgsLat;
        if (currentVehicle.getLocation() != null && currentVehicle.getLocation().size() > 1) {
            wgsLat = new LatLng(currentVehicle.getLocation().get(0), currentVehicle.getLocation().get(1));
        } else {
            wgsLat = new LatLng(0f, 0f);
        }

        LatLng gcjLat = PositionUtil.Wgs84_To_Gcj02(wgsLat.longitude, wgsLat.latitude);
        tvLicenseNum.setText(currentVehicle.getName());
        DecimalFormat df = new DecimalFormat("#.##");
        double mail = currentVehicle.getMileage();
        String mailStr = df.format(mail);
        tvMailNum.setText(String.format("%s km", mailStr));
        tvSpeedNum.setText(String.format("%s km/h", currentVehicle.getSpeed()));
        String time = currentVehicle.getGpsTime();
        tvDateTime.setText(TextUtils.isEmpty(time) ? "" : time);
        if (DateTimeUtil.isBeyondTenMin(time)) {
            tvDateTime.setTextColor(getResources().getColor(R.color.red));
        } else {
            tvDateTime.setTextColor(getResources().getColor(R.color.text_black));
        }
        tvCompanyName.setText(currentVehicle.getOName());
        // The position label is one-based: index 0 of 5 vehicles shows "1/5".
        tvCurrentIndex.setText(String.format(Locale.CHINESE, "%d/%d", currentIndex + 1, vehicleBeanList.size()));
        if (flag) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(gcjLat, 19));
        }
        GeocodeSearch.OnGeocodeSearchListener geoListener = new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    tvAddressName.setText(address.substring(address.indexOf("\u5e02") + 1));
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        };
        LatLonPoint point = new LatLonPoint(gcjLat.latitude, gcjLat.longitude);

        int dot = R.mipmap.icon_dot_abnormal;
        switch (getVehicleState(currentVehicle)) {
            case 0:
                break;
            case 1:
                dot = R.mipmap.icon_dot_offline;
                break;
            case 2:
                dot = R.mipmap.icon_dot_moving;
                break;
            case 3:
                dot = R.mipmap.icon_dot_stop;
                break;
        }
        imvDot.setImageResource(dot);
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(point, 1000, GeocodeSearch.AMAP));

        geocodeSearch.setOnGeocodeSearchListener(geoListener);

        if (vehicleBeanList.size() > 1) {
            imvNext.setVisibility(View.VISIBLE);
            imvPre.setVisibility(View.VISIBLE);
            if (currentIndex == vehicleBeanList.size() - 1) {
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

    /**
     * Fills the animated card for currentVehicle. show opens or closes the card and freezes
     * clustering while it is open or releases it when closed; flag moves the camera to the vehicle
     * at zoom 19. It also asks for the cert count and a reverse-geocoded address, both answered
     * asynchronously.
     */
    private void refreshNew(boolean flag, boolean show) {
        if (show) {
            showConsInfo();
        } else {
            hideConsInfo();
        }
        if (currentVehicle != null) {
            // queryCertCount shows the cert entry only when the count is above zero.
            queryCertCount(currentVehicle.getId());
        }
        mClusterOverlay.setOpenCluster(!show);
        consVideo.setVisibility(currentVehicle == null || currentVehicle.getIsExistVideo() != 1 ? View.GONE : View.VISIBLE);
        // With no selected vehicle, the camera returns to the last fix at zoom 14 and the fields
        // below keep their old values.
        if (currentVehicle == null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 14));
            return;
        }
        LatLng wgsLat;
        // Location order is latitude, then longitude; missing data gives (0, 0) before conversion.
        if (currentVehicle.getLocation() != null && currentVehicle.getLocation().size() > 1) {
            wgsLat = new LatLng(currentVehicle.getLocation().get(0), currentVehicle.getLocation().get(1));
        } else {
            wgsLat = new LatLng(0f, 0f);
        }

        LatLng gcjLat = PositionUtil.Wgs84_To_Gcj02(wgsLat.longitude, wgsLat.latitude);
        tvPlateNo.setText(currentVehicle.getName());
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros: 3.14159 gives
        // "3.14" and 12.0 gives "12".
        DecimalFormat df = new DecimalFormat("#.##");
        double mail = currentVehicle.getMileage();
        String mailStr = df.format(mail);
        tvMileage.setText(String.format("%s km", mailStr));
        tvSpeed.setText(String.format("%s km/h", currentVehicle.getSpeed()));
        String time = currentVehicle.getGpsTime();
        tvDate.setText(TextUtils.isEmpty(time) ? "" : time);
        // The GPS time turns red when DateTimeUtil.isBeyondTenMin(time) returns true, and black
        // otherwise.
        if (DateTimeUtil.isBeyondTenMin(time)) {
            tvDate.setTextColor(getResources().getColor(R.color.red));
        } else {
            tvDate.setTextColor(getResources().getColor(R.color.text_black));
        }
        tvCompany.setText(currentVehicle.getOName());
        tvIndex.setText(String.format(Locale.CHINESE, "%d/%d", currentIndex + 1, vehicleBeanList.size()));
        if (flag) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(gcjLat, 19));
        }
        GeocodeSearch.OnGeocodeSearchListener geoListener = new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    // Shows the formatted address from just after the first occurrence of the
                    // character in the literal. If that character is absent, indexOf returns -1
                    // and the whole address is shown.
                    tvAddress.setText(address.substring(address.indexOf("\u5e02") + 1));
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        };
        LatLonPoint point = new LatLonPoint(gcjLat.latitude, gcjLat.longitude);

        int dot = R.mipmap.icon_dot_abnormal;
        switch (getVehicleState(currentVehicle)) {
            case 0:
                break;
            case 1:
                dot = R.mipmap.icon_dot_offline;
                break;
            case 2:
                dot = R.mipmap.icon_dot_moving;
                break;
            case 3:
                dot = R.mipmap.icon_dot_stop;
                break;
        }
        imvDotNew.setImageResource(dot);
        // The reverse geocode uses the converted point, a radius of 1000 and AMap coordinates. The
        // listener set just after it replaces the one left by the previous refresh.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(point, 1000, GeocodeSearch.AMAP));

        geocodeSearch.setOnGeocodeSearchListener(geoListener);

        // With two or more vehicles, both arrows are shown, and each is disabled and dimmed to 0.3
        // alpha at its end. With 5 vehicles, index 4 disables next and index 0 disables previous.
        // With one vehicle or none, the arrows are hidden as INVISIBLE, so they keep their layout
        // space.
        if (vehicleBeanList.size() > 1) {
            imvNextNew.setVisibility(View.VISIBLE);
            imvPreNew.setVisibility(View.VISIBLE);
            if (currentIndex == vehicleBeanList.size() - 1) {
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
     * Shows the cert entry only when the service reports a count above zero; a null body hides it.
     */
    private void queryCertCount(String vehicleId) {
        Map<String, String> map = new HashMap<>();
        map.put("vehicleId", vehicleId);
        ApiObserver<CertCountBean> observer = new ApiObserver<CertCountBean>(this) {
            @Override
            protected void _onNext(CertCountBean countBean) {
                if (countBean != null && countBean.getCount() > 0) {
                    consCert.setVisibility(View.VISIBLE);
                } else {
                    consCert.setVisibility(View.GONE);
                }
            }
        };
        ApiFactory.createService(ApiService.class, this)
                .queryCertCount(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Joins historyList with commas and writes it with apply(), which returns before the write
     * reaches disk. For example ["AB1", "CD2"] becomes "AB1,CD2". Keys never contain commas,
     * because REGEX_ALL rejects them before searchDistrict records anything.
     */
    private void saveSearchHistory() {
        SharedPreferences sp = getSharedPreferences("", MODE_PRIVATE);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < historyList.size(); i++) {
            if (i == 0) {
                sb = new StringBuilder(historyList.get(i));
            } else {
                sb.append(",").append(historyList.get(i));
            }
        }
        sp.edit().putString("", sb.toString()).apply();
    }

    /**
     * Splits the stored string on commas into a new mutable list. An empty or missing history
     * leaves the initial empty list in place.
     */
    private void getSearchHistory() {
        String his = SpValueUtils.getVehicleSearchHistory(this);
        if (!TextUtils.isEmpty(his)) {
            historyList = new ArrayList<>(Arrays.asList(his.split(",")));
        }
    }

    /**
     * The map view is resumed, paused, saved and destroyed along with the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public void onPause() {
        super.onPause();
        // keep the map view lifecycle in sync with the activity
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The map is destroyed first and the location client after it, but only if permission let
        // initLocation create the client.
        super.onDestroy();
        mapView.onDestroy();
        // release the location client
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }

    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard after the default back handling, which may already have finished the
        // activity.
        super.onBackPressed();
        hideKeyboard();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
    }

    /**
     * Runs when the user returns from the permission settings page opened by the denial dialog.
     * Location starts only if both permissions are now granted; otherwise a toast is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == XXPermissions.REQUEST_CODE) {
            if (XXPermissions.isGranted(this, Permission.ACCESS_FINE_LOCATION)
                    && XXPermissions.isGranted(this, Permission.ACCESS_COARSE_LOCATION)) {
                initLocation();
            } else {
                Toast.makeText(this, "\u7528\u6237\u6ca1\u6709\u5728\u6743\u9650\u8bbe\u7f6e\u9875\u6388\u4e88\u6743\u9650", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
