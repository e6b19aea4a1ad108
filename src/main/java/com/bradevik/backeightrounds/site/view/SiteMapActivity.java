/*
 * Shows the facilities passed in the intent on an AMap map one at a time, with previous and next
 * buttons to step through them, and opens alarm, detail and video screens for the facility being
 * shown. init reads the place type and the "sites" list. initWithBundle creates the map, and once
 * the map has loaded it draws the panel, adds one marker per facility and requests the site detail
 * whose fence is drawn as a polygon. The shared index curIndex decides the text, the camera
 * position, the focused marker and the target of every button. Map view lifecycle calls are
 * forwarded so the TextureMapView tracks the activity.
 */
package com.bradevik.backeightrounds.site.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolygonOptions;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.backeightrounds.site.bean.FacilitiesBean;
import com.bradevik.backeightrounds.site.bean.SiteDetailBean;
import com.bradevik.backeightrounds.site.map.MapHelpers;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LatLngUtil;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.csl.backeightrounds.activity.BaseActivity;
import com.bradevik.csl.backeightrounds.customview.MarqueeTextView;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.List;

public class SiteMapActivity extends BaseActivity {

    /**
     * Taken from mapView in initWithBundle; the methods that use it run only from the map-loaded
     * callback or later clicks.
     */
    private AMap aMap;

    @BindView(R.id.mapview)
    TextureMapView mapView;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.imv_previous)
    ImageView imvPrevious;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.imv_next)
    ImageView imvNext;
    @BindView(R.id.txt_current_index)
    TextView txtCurrentIndex;
    @BindView(R.id.txt_date_time)
    TextView txtDateTime;
    @BindView(R.id.txt_site_name)
    TextView txtSiteName;
    @BindView(R.id.txt_address_name)
    MarqueeTextView txtAddressName;
    @BindView(R.id.tv_sitename)
    TextView tvSite;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Replaced by the intent's "sites" list in init; its order gives the indexes used by curIndex
     * and facilitiesMark.
     */
    private ArrayList<FacilitiesBean> facilityList = new ArrayList<>();
    /**
     * One marker per facility, added in facilityList order, so marker i belongs to facility i;
     * stays empty until the map has loaded.
     */
    private List<Marker> facilitiesMark = new ArrayList<>();

    /**
     * Zero-based position in facilityList of the facility shown; the previous and next handlers
     * keep it within 0 to size-1.
     */
    int curIndex = 0;
    /**
     * Read from the "type" extra, default 1; selects the label texts, the detail endpoint in
     * getSiteDetail, and is forwarded to the alarm and detail screens.
     */
    private int type = 1;

    @Override
    protected void init() {
        type=getIntent().getIntExtra("type",1);
        // Values other than 1 to 4 leave both labels as the layout defines them.
        switch (type){
            case 1:
                tvSite.setText("工地名称");
                tvAddress.setText("工地位置");
                break;
            case 2:
                tvSite.setText("土场名称");
                tvAddress.setText("土场位置");
                break;
            case 3:
                tvSite.setText("停车场名称");
                tvAddress.setText("停车场位置");
                break;
            case 4:
                tvSite.setText("商砼站名称");
                tvAddress.setText("商砼站位置");
                break;
        }
        immersionBar.titleBar(R.id.imv_back).init();
        facilityList = getIntent().getParcelableArrayListExtra("sites");
        // An empty list returns before the navigation controls are touched.
        if (facilityList.isEmpty())
            return;
        // A single facility leaves nothing to step through; INVISIBLE hides the arrows and counter
        // but keeps their layout space.
        if (facilityList.size() == 1) {
            imvPrevious.setVisibility(View.INVISIBLE);
            imvNext.setVisibility(View.INVISIBLE);
            txtCurrentIndex.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Redraws the panel for curIndex, then moves the camera to it and refocuses the markers.
     */
    private void refreshFacility() {
        FacilitiesBean cur = facilityList.get(curIndex);
        tvName.setText(cur.getName());
        txtDateTime.setText(cur.getEditedAt());
        // Overwritten only when the facility has a site name, otherwise the text already there,
        // possibly set by getSiteDetail, stays.
        if (!TextUtils.isEmpty(cur.getSiteName()))
            txtSiteName.setText(cur.getSiteName());
        // For example curIndex 0 in a list of 3 shows "1/3".
        txtCurrentIndex.setText(String.format("%s/%s", (curIndex + 1), facilityList.size()));
        refreshFacilityLocation();
        // On the first call from the map-loaded callback facilitiesMark is still empty, so this
        // does nothing until addFacilityMark calls it again.
        refreshMark();
    }

    /**
     * 定位到地图中央
     */
    private void refreshFacilityLocation() {
        FacilitiesBean cur = facilityList.get(curIndex);
        // The install latitude and longitude strings must parse as doubles; parseDouble throws on
        // null or non-numeric text.
        LatLng latLng = new LatLng(Double.parseDouble(cur.getInstallLat()), Double.parseDouble(cur.getInstallLog()));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
    }

    /**
     * 添加设备标记
     */
    private void addFacilityMark() {
        for (FacilitiesBean s : facilityList) {
            Marker m = MapHelpers.addFacilityMark(aMap, s);
            facilitiesMark.add(m);
        }
        // Run after all markers exist so the one at curIndex gets the focus icon.
        refreshMark();
    }

    /**
     * 固定当前设备聚焦
     */
    private void refreshMark() {
        // Each call resets every marker: the focus icon only at curIndex, the normal icon
        // everywhere else.
        for (int i = 0; i < facilitiesMark.size(); i++) {
            Marker m = facilitiesMark.get(i);
            if (i == curIndex) {
                m.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_facility_focus));
            } else {
                m.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_facility));
            }
        }
    }

    @OnClick({R.id.imv_back, R.id.btn_location, R.id.btn_alarm, R.id.btn_video, R.id.btn_detail, R.id.imv_previous, R.id.imv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_previous:
                // At index 0, previous gives -1, which is clamped back to 0, so the same facility
                // is redrawn.
                curIndex--;
                if (curIndex < 0)
                    curIndex = 0;
                refreshFacility();
                break;
            case R.id.imv_next:
                // With 3 facilities at index 2, next gives 3, clamped to 2.
                curIndex++;
                if (curIndex >= facilityList.size())
                    curIndex = facilityList.size() - 1;
                refreshFacility();
                break;
            case R.id.btn_location:
                // Recenters on the current facility without changing curIndex or the markers.
                refreshFacilityLocation();
                break;
            case R.id.btn_alarm:
                FacilitiesBean facility = facilityList.get(curIndex);
                Intent alarm = new Intent(getBaseContext(), StationAlarmClassifyActivity.class);
                alarm.putExtra("type",type);
                // The facility's siteId is sent as "objectId", together with type.
                alarm.putExtra("objectId", facility.getSiteId());
                startActivity(alarm);
                break;
            case R.id.btn_detail:
                FacilitiesBean facilitiesBean = facilityList.get(curIndex);
                if (facilitiesBean != null) {
                    Intent intent = new Intent(this, StationDetailInfoActivity.class);
                    intent.putExtra("siteId",facilitiesBean.getSiteId());
                    intent.putExtra("type",type);
                    startActivity(intent);
                }
                break;
            case R.id.imv_back:
                onBackPressed();
                break;
            case R.id.btn_video:
                facility = facilityList.get(curIndex);
                LoggerUtil.d(TAG, "video channel: " + facility.getVideoChannelName() + "," + facility.getVideoChannel());
                // Both the channel name and the channel must be non-empty; otherwise a toast is
                // shown and no screen opens.
                if (TextUtils.isEmpty(facility.getVideoChannelName()) || TextUtils.isEmpty(facility.getVideoChannel())) {
                    Toast.makeText(this, getResources().getString(R.string.not_config_video_channel), Toast.LENGTH_SHORT).show();
                    return;
                }
                ARouter.getInstance()
                        .build("/tool_video/activity")
                        .withString("deviceName", facility.getName())
                        .withString("simCardNum", facility.getPhoneNo())
                        .withString("titles", facility.getVideoChannelName())
                        .withString("channels", facility.getVideoChannel())
                        .navigation();
                break;
        }
    }

    @Override
    protected void initWithBundle(Bundle savedInstanceState) {
        super.initWithBundle(savedInstanceState);
        // The map view must get onCreate with the saved state before getMap is used; the lifecycle
        // overrides below forward the remaining calls.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Drawing waits until the map has loaded: panel and camera first, then the markers, then
        // the detail request for the starting facility only; previous and next send no new
        // request, so the fence stays that of this facility.
        aMap.setOnMapLoadedListener(() -> {
            refreshFacility();
            addFacilityMark();
            //初始化查询围栏
            getSiteDetail(facilityList.get(curIndex).getSiteId());
        });
    }

    /**
     * Sends the detail request for siteId to the endpoint matching type; on success it fills the
     * address and site name, draws the fence polygon and fits the camera to it.
     */
    public void getSiteDetail(String siteId) {
        ApiObserver<SiteDetailBean> observer = new ApiObserver<SiteDetailBean>(this) {
            @Override
            protected void _onNext(SiteDetailBean siteDetailBean) {
                SiteDetailBean.SiteBean siteBean = siteDetailBean.getSite();
                if (siteBean != null) {
                    String siteArea = siteBean.getCoord(); //围栏
                    txtAddressName.setText(siteBean.getAddress());
                    txtSiteName.setText(siteBean.getName());
                    // Coord holds points separated by ";", each written "longitude,latitude";
                    // "120.1,30.2;120.3,30.4" yields LatLng(30.2,120.1) and LatLng(30.4,120.3).
                    if (!TextUtils.isEmpty(siteArea)) {
                        String fenceRegion[] = siteArea.split(";");
                        List<LatLng> fenceLatLngs0 = new ArrayList<>();
                        for (String s : fenceRegion) {
                            fenceLatLngs0.add(new LatLng(Double.parseDouble(s.split(",")[1]), Double.parseDouble(s.split(",")[0])));
                        }
                        PolygonOptions fencePolygon = new PolygonOptions().add(fenceLatLngs0.toArray(new LatLng[0]))
                                .strokeWidth(getResources().getDimensionPixelSize(R.dimen.qb_px_2))
                                .strokeColor(getResources().getColor(R.color.red))
                                .fillColor(getResources().getColor(R.color.light_red));
                        aMap.addPolygon(fencePolygon);
                        // An empty-text label is placed at the fence's center of gravity computed
                        // by LatLngUtil.
                        LatLng siteCenterGravity = LatLngUtil.getCenterOfGravity(fenceLatLngs0);
                        MapHelpers.addPolygonText(SiteMapActivity.this, aMap, siteCenterGravity, "");
                        // The bounds take in every fence point and animateCamera fits them with
                        // 300 px padding, replacing the zoom-18 view on the facility.
                        LatLngBounds.Builder builder = LatLngBounds.builder();
                        int size = fenceLatLngs0.size();
                        for (int i = 0; i < size; i++) {
                            builder.include(fenceLatLngs0.get(i));
                        }
                        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300));
                    } else {
                        // Without coordinates no fence is drawn and the camera stays on the
                        // facility.
                        Toast.makeText(SiteMapActivity.this, "无区域坐标", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            protected void _onError(String error) {
                // Error handling is left entirely to ApiObserver.
                super._onError(error);
            }
        };
        // Only types 1 to 4 send a request; any other value returns without one.
        switch (type) {
            case 1:
                ApiFactory.createService(ApiService.class, this).getConstructionSiteDetail(siteId)
                        .compose(new ApplyUiTransTransformer<>())
                        .subscribe(observer);
                break;
            case 2:
                ApiFactory.createService(ApiService.class, this).getEarthSiteDetail(siteId)
                        .compose(new ApplyUiTransTransformer<>())
                        .subscribe(observer);
                break;
            case 3:
                ApiFactory.createService(ApiService.class, this).getParkingLotDetail(siteId)
                        .compose(new ApplyUiTransTransformer<>())
                        .subscribe(observer);
                break;
            case 4:
                ApiFactory.createService(ApiService.class, this).getConcreteSiteDetail(siteId)
                        .compose(new ApplyUiTransTransformer<>())
                        .subscribe(observer);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed together with the activity so its rendering resources are
        // released.
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // Lets the map view store its own state in the same outState bundle.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.site_activity_sitemap;
    }
}
