/*
 * Lets the user pick a place on a map and hands it back to the caller as a result. initWithBundle
 * reads any starting point, name and list position from the intent, and starts continuous location
 * updates that center the camera once. Each time the camera stops, its center becomes selectLatLng
 * and is reverse-geocoded, and the first nearby POI title is shown and stored as selectName.
 * Choosing a search result in SearchAddressDialogFragment animates the camera there and sets the
 * name directly, while afterCount suppresses the reverse geocode that would overwrite it. Confirm
 * returns position, selectLatLng and selectName, and map lifecycle calls are forwarded to the
 * MapView.
 */
package com.bradevik.biz_station_patrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.bradevik.biz_station_patrol.R;
import com.bradevik.biz_station_patrol.R2;
import com.bradevik.biz_station_patrol.fragment.SearchAddressDialogFragment;
import com.bradevik.commonlib.BaseActivity;

import java.util.List;

public class SelectAddressActivity extends BaseActivity {
    @BindView(R2.id.mapView)
    TextureMapView mapView;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    /**
     * Created in initWithBundle and null until then, which the tv_address branch checks.
     */
    private SearchAddressDialogFragment dialogFragment;
    @BindView(R2.id.tv_info)
    TextView tvInfo;
    private GeocodeSearch geocodeSearch;
    /**
     * Cleared after the single initial camera move, so later location updates leave the camera
     * alone.
     */
    private boolean isFirstLocate = true;
    private LatLng locationLatLng;
    private LatLng selectLatLng = null;
    private String selectName = "";
    /**
     * Passed in by the caller and returned unchanged; it is -1 when the caller gave none.
     */
    private int position = -1;
    private AMap aMap;

    @OnClick({R2.id.imv_left_back, R2.id.btn_confirm, R2.id.tv_address})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imv_left_back) {
            onBackPressed();
        } else if (view.getId() == R.id.btn_confirm) {
            // The extras carry the result; selectLatLng is null if none was passed and the camera
            // never settled.
            Intent intent = new Intent(this, StopWorkActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("selectLatLng", selectLatLng);
            intent.putExtra("selectName", selectName);
            setResult(RESULT_OK, intent);
            onBackPressed();
        } else if (view.getId() == R.id.tv_address) {//用来弹框搜索
            if (dialogFragment != null) {
                dialogFragment.show(getSupportFragmentManager(), "SearchAddressDialogFragment");
            }
        }
    }

    /**
     * Setup lives in initWithBundle because MapView.onCreate needs the saved state.
     */
    @Override
    protected void init() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_station_select_address;
    }

    @Override
    protected void initWithBundle(Bundle savedInstanceState) {
        super.initWithBundle(savedInstanceState);

        selectLatLng = getIntent().getParcelableExtra("selectLatLng");
        selectName = getIntent().getStringExtra("selectName");
        position = getIntent().getIntExtra("position", -1);

        // The MapView must receive onCreate before getMap and before the other lifecycle calls
        // below.
        mapView.onCreate(savedInstanceState);
        if (aMap == null)
            aMap = mapView.getMap();
        //定位
        initLocation();

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {//拖动地图后触发此方法
                if (code == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null) {
                    if (regeocodeResult.getRegeocodeAddress() != null) {
                        List<PoiItem> pois = regeocodeResult.getRegeocodeAddress().getPois();
                        String title = "";
                        if (pois != null && pois.size() > 0) {
                            title = pois.get(0).getTitle();
                        }
                        // With no POIs the title is empty, so both labels and selectName are
                        // cleared.
                        tvInfo.setText(title);
                        tvAddress.setText(title);
                        selectName = title;
                    }
                }

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {//地图拖动过程中触发，
                // tvInfo is hidden while the map moves and shown again when it settles.
                tvInfo.setVisibility(View.GONE);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                selectLatLng = cameraPosition.target;
                // A settle that follows a search pick (afterCount 1) skips the geocode and resets
                // the count, while a user drag (afterCount 0) runs the query. The initial camera
                // move also settles with afterCount 0, so a passed-in selectName is replaced by
                // the geocoded title.
                if (afterCount == 0) {
                    queryAddress(new LatLonPoint(selectLatLng.latitude, selectLatLng.longitude));
                } else {
                    afterCount = 0;
                }
                tvInfo.setVisibility(View.VISIBLE);
            }
        });

        dialogFragment = SearchAddressDialogFragment.newInstance();

        dialogFragment.setOnPoiSelectListener(poiBean -> {//选中搜索结果后触发
            LatLonPoint point = poiBean.getPoint();
            Log.d("地图选点", poiBean.getName());
            aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(point.getLatitude(), point.getLongitude())));
            // Marks the coming settle of this animation as one to skip, so the picked POI name
            // stays.
            afterCount += 1;
            tvInfo.setText(poiBean.getName());
            tvAddress.setText(poiBean.getName());
            selectName = poiBean.getName();
        });
    }

    /**
     * Counts pending search-driven camera moves, as read in onCameraChangeFinish.
     */
    private int afterCount = 0;

    /**
     * Asks for POIs within 3000 m of the point; the answer arrives asynchronously in
     * onRegeocodeSearched.
     */
    public void queryAddress(LatLonPoint latLonPoint) {
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 3000F, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient mLocationClient;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption;

    private void initLocation() {
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(location -> {
            if (null != location) {

                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    Log.d(TAG, location.getLatitude() + "," + location.getLongitude());
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
                // Stored on every callback, including failed fixes, but used here only for the
                // first camera move.
                locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                // The camera moves once, at zoom 14: to the passed-in point on the first update if
                // there is one, otherwise to the device on the first successful fix.
                if (isFirstLocate && (selectLatLng != null || location.getErrorCode() == 0)) {
                    if (selectLatLng == null) {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 14));
                    } else {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectLatLng, 14));
                    }
                    isFirstLocate = false;
                }
            }
        });
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving低功耗模式，Device_Sensors仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setSensorEnable(true);
        // Updates arrive continuously every 3000 ms and are not stopped in onPause; the client is
        // released only in onDestroy.
        mLocationOption.setOnceLocation(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(3000);
        //设置是否开启WiFi扫描
        mLocationOption.setWifiScan(true);
        // Mock locations are not accepted.
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onResume() {
        // Each lifecycle callback is forwarded to the MapView, as the map SDK requires.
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
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Also shuts down the location client started in initLocation.
        mLocationClient.onDestroy();
    }
}
