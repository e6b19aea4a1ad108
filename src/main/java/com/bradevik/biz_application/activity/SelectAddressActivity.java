/*
 * Lets the user pick a map location and hands it back to the screen that opened this one. On start
 * it reads any preset point, name, position, adCode and type from the intent and asks for location
 * permission. Once permission is granted it starts continuous AMap location updates, and the first
 * usable fix centres the camera. Each time the camera stops, its target becomes selectLatLng and a
 * reverse-geocode query fills the info and address labels with a place name; a pick in the search
 * dialog moves the camera and queries that point instead. Confirm packs the chosen point and name,
 * plus adCode when type is 1, into the result.
 */
package com.bradevik.biz_application.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.fragment.SearchAddressDialogFragment;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.util.ManagerUtil;
import com.bradevik.commonlib.view.YesNoDialogFragment;

import java.util.List;

/**
 * 选址定位
 */
public class SelectAddressActivity extends BaseActivity {
    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Taken from mapView after mapView.onCreate has run; null until initWithBundle reaches that
     * step.
     */
    private AMap aMap;
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption;
    /**
     * Cleared once a fix has moved the camera (to the preset point, or to a valid device
     * location when there is none); until then each fix can move the camera.
     */
    private boolean isFirstLocate = true;
    /**
     * Starts as the preset point from the intent and is overwritten with the camera target after
     * every camera stop, so confirm returns whatever point sits at the map centre.
     */
    private LatLng selectLatLng = null;
    /**
     * Replaced by the first POI snippet of each successful reverse-geocode, and set to empty when
     * that lookup returns no POIs.
     */
    private String selectName = "";
    /**
     * Only updated when a reverse-geocode returns at least one POI, so an empty reply keeps the
     * previous code.
     */
    private String adCode = "";
    /**
     * Last device fix; stored for every non-null fix, including fixes that report an error code.
     */
    private LatLng locationLatLng;
    private YesNoDialogFragment ynDialog;
    private GeocodeSearch geocodeSearch;
    /**
     * Copied from the intent into the result without change, so the caller can tell which entry
     * the choice belongs to.
     */
    private int position = -1;
    /**
     * Non-zero after a search pick. That pick already queries the address, so the next camera stop
     * skips its own query and resets this to 0. Example: a pick raises 0 to 1; when the animation
     * ends the camera stop sees 1, resets it to 0 and sends no second query.
     */
    private int afterCount = 0;
    //界面打开的类型，为 1 时额外返回行政区编号
    private int type = -1;
    /**
     * Created at the end of initWithBundle; a click on the address label does nothing while this
     * is still null.
     */
    private SearchAddressDialogFragment dialogFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_app_select_address;
    }


    /**
     * One handler serves three views, which it tells apart by id.
     */
    @OnClick({R.id.imv_left_back, R.id.btn_confirm, R.id.tv_address})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imv_left_back) {
            onBackPressed();
        } else if (view.getId() == R.id.btn_confirm) {
            //点击确定
            if (type == 1) {
                // Both branches set the result before onBackPressed so the caller receives it;
                // only type 1 adds adCode.
                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putExtra("selectLatLng", selectLatLng);
                intent.putExtra("selectName", selectName);
                intent.putExtra("adCode", adCode);
                setResult(RESULT_OK, intent);
            } else {
                // The class named here does not start that screen; setResult only returns the
                // intent's extras to the caller.
                Intent intent = new Intent(this, AddApplicationActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("selectLatLng", selectLatLng);
                intent.putExtra("selectName", selectName);
                setResult(RESULT_OK, intent);
            }
            onBackPressed();
        } else if (view.getId() == R.id.tv_address) {
            //弹出全局搜索数据
            if (dialogFragment != null) {
                dialogFragment.show(getSupportFragmentManager(), "SearchAddressDialogFragment");
            }

        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initWithBundle(Bundle bundle) {
        super.initWithBundle(bundle);
        // A missing extra leaves selectLatLng, selectName or adCode null, while position falls
        // back to -1 and type to 0.
        selectLatLng = getIntent().getParcelableExtra("selectLatLng");
        selectName = getIntent().getStringExtra("selectName");
        position = getIntent().getIntExtra("position", -1);
        adCode = getIntent().getStringExtra("adCode");
        type = getIntent().getIntExtra("type", 0);
        Log.d(TAG, "地图选点类型====" + type);
        // mapView.onCreate runs before the map is fetched, in line with the lifecycle forwarding
        // in onResume, onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(bundle);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //判断位置服务是否开启
        if (ManagerUtil.isLocServiceEnable(this)) {
            // Location starts only when both permissions are granted; a partial grant, where all
            // is false, does nothing further.
            XXPermissions.with(this)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // 申请的权限全部允许
                            if (all) {
                                initLocation();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // On denial the dialog offers the system permission page or closes
                            // this screen; the return from that page is handled in
                            // onActivityResult.
                            ynDialog = YesNoDialogFragment.newInstance("无法获取你的位置信息", "请在【设置】中开启定位权限", "去设置", "暂不设置");
                            ynDialog.setOnCertainClickListener(new YesNoDialogFragment.OnCertainClickListener() {
                                @Override
                                public void OnCertainClick() {
                                    XXPermissions.startPermissionActivity(SelectAddressActivity.this, permissions);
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
            // With location services off, no location client is created, so the camera is not
            // moved automatically to either the device location or the preset point.
            Toast.makeText(this, "定位服务已关闭，请先开启", Toast.LENGTH_SHORT).show();
        }
        // The geocoder is set up whether or not location starts, because both camera stops and
        // search picks query through it.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                        String poiName = "";
                        // The first POI's snippet is used as the place name; with no POIs, both
                        // labels and selectName become empty.
                        List<PoiItem> poiItemList = regeocodeResult.getRegeocodeAddress().getPois();
                        if (poiItemList != null && poiItemList.size() > 0) {
                            PoiItem poiItem = poiItemList.get(0);
                            poiName = poiItem.getSnippet();
                            adCode = regeocodeResult.getRegeocodeAddress().getAdCode();
                            Log.d(TAG, "获取行政区编号=" + adCode);
                        }
                        tvInfo.setText(poiName);
                        tvAddress.setText(poiName);
                        selectName = poiName;

                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            // Fires repeatedly while the map moves; the info label stays hidden until
            // onCameraChangeFinish shows it again.
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                //地图移动中隐藏数据
                tvInfo.setVisibility(View.GONE);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The stopped camera's target becomes the selection even when the address query is
                // skipped.
                selectLatLng = cameraPosition.target;
                if (afterCount == 0) {
                    queryAddress(new LatLonPoint(selectLatLng.latitude, selectLatLng.longitude));
                } else {
                    afterCount = 0;
                }
                tvInfo.setVisibility(View.VISIBLE);
            }
        });

        dialogFragment = SearchAddressDialogFragment.newInstance();
        // A search pick animates the camera, shows the picked name at once and queries that point;
        // the reverse-geocode reply later replaces both labels with the first POI snippet.
        dialogFragment.setOnPoiSelectListener(bean -> {
            Log.d(TAG, "接收到回调位置==");
            LatLonPoint latLonPoint = bean.getPoint();
            aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(latLonPoint.getLatitude(),
                    latLonPoint.getLongitude())));
            afterCount++;
            tvInfo.setText(bean.getName());
            tvAddress.setText(bean.getName());
            queryAddress(latLonPoint);
        });
    }

    public void queryAddress(LatLonPoint latLonPoint) {
        // Asks for addresses within radius 3000 of the point in AMap coordinates; the reply
        // arrives later in onRegeocodeSearched.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 3000, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /**
     * Runs after a full permission grant or on return from the settings page. Each non-null fix is
     * logged and stored in locationLatLng, and while isFirstLocate is set it may move the camera
     * at zoom 14.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(location -> {
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    Log.d(TAG, location.getLatitude() + "," + location.getLongitude());
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
                locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                //第一次定位跳入当前位置，若果是地图定点打开的地图时，跳入地图定点的位置
                if (isFirstLocate) {
                    // A point of (0,0) counts as "no preset point", so the camera goes to the
                    // device location, once a fix has one.
                    if (selectLatLng == null || selectLatLng.equals(new LatLng(0, 0))) {
                        // A fix with an error code leaves isFirstLocate set, so a later good fix
                        // can still centre the map.
                        if (location.getErrorCode() == 0) {
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 14));
                            isFirstLocate = false;
                        }
                    } else {
                        //这里需要判断是不是当前的地址
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectLatLng, 14));
                        isFirstLocate = false;
                    }

                }
            }
        });
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setSensorEnable(true);
        // Continuous mode: updates keep arriving at interval 3000 until the client is destroyed in
        // onDestroy.
        mLocationOption.setOnceLocation(false);//多次定位
        mLocationOption.setInterval(3000);
        mLocationOption.setWifiScan(true);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        mapView.onSaveInstanceState(state);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // mLocationClient stays null when permission was refused or location services were off,
        // hence the check.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1025://从权限设置页返回
                //判断是否全部授权
                if (XXPermissions.isGranted(this, Permission.ACCESS_FINE_LOCATION)
                        && XXPermissions.isGranted(this, Permission.ACCESS_COARSE_LOCATION)) {
                    initLocation();
                } else {
                    Toast.makeText(this, "用户没有在权限设置页授予权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;

        }
    }

}
