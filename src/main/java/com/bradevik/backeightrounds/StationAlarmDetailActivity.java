/*
 * Shows one station alarm record: text details, a swipeable pager of its videos and pictures, and
 * a map with the station's area outline and marker. init reads alarmId and objectId from the
 * Intent and sends two independent requests, one for the record's fields and one for its media.
 * initWithBundle sets up the TextureMapView, and the area request is sent from its map-loaded
 * callback, so the polygon, label, marker and camera move are applied to a loaded map. Lifecycle
 * and saved-state events are forwarded to the map view, and the video player gets the first chance
 * at back presses.
 */
package com.bradevik.backeightrounds;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.backeightrounds.site.bean.FacilitiesBean;
import com.bradevik.backeightrounds.site.bean.FacilityAlarmBean;
import com.bradevik.backeightrounds.site.bean.PassageMediaBean;
import com.bradevik.backeightrounds.site.bean.StationAlarmAreaBean;
import com.bradevik.backeightrounds.site.map.MapHelpers;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.commonlib.util.LatLngUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.csl.backeightrounds.activity.BaseActivity;
import com.bradevik.csl.backeightrounds.adapter.AlarmMediaAdapter;
import com.bradevik.csl.backeightrounds.fragment.ImagePreviewFragment;
import com.bradevik.csl.backeightrounds.fragment.MediaPlayFragment;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StationAlarmDetailActivity extends BaseActivity {
    @BindView(R.id.vp_video_pic)
    ViewPager viewPager;
    @BindView(com.fenbevia.mvsp.R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_alarm_name_license_num)
    TextView tvAlarmNameLicenseNum;
    @BindView(R.id.tv_date_time_speed)
    TextView tvDateTimeSpeed;
    @BindView(R.id.tv_alarm_address)
    TextView tvAlarmAddress;
    @BindView(R.id.tv_alarm_driver_company)
    TextView tvAlarmDriverCompany;
    @BindView(R.id.tv_source_length)
    TextView tvSourceLength;
    @BindView(R.id.map_alarm)
    TextureMapView mapView;

    /**
     * Holds the latest detail response that the text views were filled from.
     */
    private FacilityAlarmBean alarmBean;
    private AMap aMap;
    private int type = 1;
    private String alarmId; //报警id
    /**
     * Filled from the "objectId" extra and sent as the area query's resource id.
     */
    private String resourceId;
    private FacilitiesBean facilitiesBean;
    private AlarmMediaAdapter alarmMediaAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_station_alarm_detail;
    }

    @Override
    protected void init() {
        alarmId = getIntent().getStringExtra("alarmId");
        resourceId = getIntent().getStringExtra("objectId");

        queryStationAlarmDetail();
        getMedia();
    }


    /**
     * 电子站点洗车详情
     */
    private void queryStationAlarmDetail() {
        ProgressDialogUtil.showProgressDialog(this);
        // Fills the header with the wash status name and plate number, for example "name(plate)".
        // It also shows the vehicle type with the stay in seconds computed from the start and end
        // wash times, then the entry time, the leave time and the rinse time in seconds.
        ApiObserver<FacilityAlarmBean> observer = new ApiObserver<FacilityAlarmBean>(this) {

            @Override
            protected void _onNext(FacilityAlarmBean listBean) {
                alarmBean = listBean;
                tvAlarmNameLicenseNum.setText(String.format("%s(%s)", alarmBean.getWashStatusName(), alarmBean.getLicenseplateNo()));
                String time = DateTimeUtil.compareDateTimeSeconds(alarmBean.getStartWashAt(), alarmBean.getEndWashAt());
                tvDateTimeSpeed.setText(String.format("%s  停留%s秒", alarmBean.getVehicleType(), time));
                tvAlarmAddress.setText(String.format("进入时间：%s", alarmBean.getStartWashAt()));
                tvAlarmDriverCompany.setText(String.format("离开时间：%s", alarmBean.getEndWashAt()));
                tvSourceLength.setText(String.format("冲洗时间：%s秒", alarmBean.getWashTime()));
            }
        };
        ApiFactory.createService(ApiService.class, this)
                .queryStationAlarmDetail(alarmId)
                .compose(new ApplyUiTransTransformer())
                .subscribe(observer);
    }

    /**
     * 获取停车泊出入口报警歇媒体等信息
     */
    private void getMedia() {
        // Requests this alarm's media list by alarmId and fills the pager when the list is not
        // empty.
        ApiFactory.createService(ApiService.class, this)
                .getPassagesMedia(alarmId)
                .compose(new ApplyUiTransTransformer())
                .subscribe(new ApiObserver<List<PassageMediaBean>>(this) {
                    @Override
                    protected void _onNext(List<PassageMediaBean> mediaBeans) {

                        List<String> videoPathList = new ArrayList<>();
                        List<String> pictureList = new ArrayList<>();
                        // With an empty list the pager's visibility and the index text are left as
                        // the layout set them.
                        if (!mediaBeans.isEmpty()) {
                            for (PassageMediaBean bean : mediaBeans) {
                                // Type 0 entries are pictures and every other type is a video;
                                // both use getPicturePath.
                                if (bean.getType() == 0) {
                                    pictureList.add(bean.getPicturePath());
                                } else {
                                    videoPathList.add(bean.getPicturePath());
                                }
                            }

                            List<Fragment> fragmentList = new ArrayList<>();
                            // Videos go first, then pictures. Example: one video and two pictures
                            // give the pages [video, picture, picture] and the index "1/3".
                            for (int i = 0; i < videoPathList.size(); i++) {
                                fragmentList.add(MediaPlayFragment.newInstance(videoPathList.get(i)));
                            }
                            for (int i = 0; i < pictureList.size(); i++) {
                                fragmentList.add(ImagePreviewFragment.newInstance(pictureList.get(i)));
                            }

                            viewPager.setVisibility(View.VISIBLE);
                            alarmMediaAdapter = new AlarmMediaAdapter(getSupportFragmentManager(), fragmentList);
                            viewPager.setAdapter(alarmMediaAdapter);

                            // Captured by the page listener below so the total stays fixed while
                            // swiping.
                            int size = videoPathList.size() + pictureList.size();
                            tvIndex.setText(String.format("1/%d", size));
                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // ViewPager positions start at 0, so position 2 of 3 pages
                                    // shows "3/3".
                                    tvIndex.setText(String.format(Locale.CHINESE, "%d/%d", position + 1, size));
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            });
                        }
                    }
                });
    }

    @OnClick({R.id.imv_left_back, R.id.tv_alarm_handle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_left_back:
                onBackPressed();
                break;
            case R.id.tv_alarm_handle:
                break;
        }
    }

    /**
     * The map view needs onCreate with the saved state before getMap is used. The null check keeps
     * a map that was already obtained.
     */
    @Override
    protected void initWithBundle(Bundle savedInstanceState) {
        super.initWithBundle(savedInstanceState);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Turns off rotation gestures and the on-screen zoom buttons.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // The area query waits for the map to finish loading before it draws the outline and moves
        // the camera.
        aMap.setOnMapLoadedListener(() -> {
            queryStationAlarmArea();
        });

    }

    /**
     * 查询电子站点报警区域
     */
    private void queryStationAlarmArea() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "0");
        params.put("size", "0");
        params.put("resouceId", resourceId);
        ApiObserver<ListPageBean<StationAlarmAreaBean>> observer = new ApiObserver<ListPageBean<StationAlarmAreaBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<StationAlarmAreaBean> resultBean) {
                // A missing or empty list draws nothing. Otherwise only the first area in the list
                // is used.
                if (resultBean.getList() == null || resultBean.getList().size() == 0) {
                    return;
                }
                List<StationAlarmAreaBean> areaBeans = resultBean.getList();
                StationAlarmAreaBean areaBean = areaBeans.get(0);
                if (areaBean != null) {
                    addMark(areaBean);
                    // coord holds "longitude,latitude" pairs separated by semicolons, so index 1
                    // becomes the latitude. Example: "114.05,22.54;114.06,22.55" gives
                    // LatLng(22.54, 114.05) and LatLng(22.55, 114.06). A pair that has no comma or
                    // does not parse throws here, after the marker has already been added.
                    String[] coords = areaBean.getCoord().split(";");
                    List<LatLng> latLngList = new ArrayList<>();
                    for (String coord : coords) {
                        latLngList.add(new LatLng(Double.parseDouble(coord.split(",")[1]),
                                Double.parseDouble(coord.split(",")[0])));
                    }
                    aMap.addPolygon(new PolygonOptions()
                            .add(latLngList.toArray(new LatLng[0]))
                            .strokeWidth(getResources().getDimensionPixelSize(com.fenbevia.mvsp.R.dimen.qb_px_2))
                            .strokeColor(getResources().getColor(com.fenbevia.mvsp.R.color.red))
                            .fillColor(getResources().getColor(com.fenbevia.mvsp.R.color.light_red)));

                    // The area name is placed at the polygon's center of gravity as computed by
                    // LatLngUtil.
                    LatLng textCenter = LatLngUtil.getCenterOfGravity(latLngList);
                    MapHelpers.addPolygonText(StationAlarmDetailActivity.this, aMap, textCenter, areaBean.getName());
                    // The bounds include every vertex, so the camera animates to fit the whole
                    // outline with a padding of 100.
                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    for (LatLng latLng : latLngList) {
                        builder.include(latLng);
                    }
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));

                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // Besides the base handling, the error message is shown as a short toast.
                Toast.makeText(StationAlarmDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };
        ApiFactory.createService(ApiService.class, this)
                .queryStationAlarmArea(params)
                .compose(new ApplyUiTransTransformer())
                .subscribe(observer);
    }

    /**
     * 地图上添加坐标
     */
    private void addMark(StationAlarmAreaBean areaBean) {
        // Places a centre-anchored facility icon at the area's latitude and longitude and fades it
        // in from alpha 0 to 1. The area bean is attached to the marker as its object.
        LatLng latLng = new LatLng(areaBean.getLatitude(), areaBean.getLongitude());
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_facility))
                .position(latLng);
        Marker marker = aMap.addMarker(markerOption);
        Animation animation = new AlphaAnimation(0, 1);
        marker.setAnimation(animation);
        marker.setObject(areaBean);
        marker.startAnimation();
    }


    /**
     * TextureMapView has to receive the activity's resume, pause, destroy and save-state events,
     * which these overrides forward after the base call.
     */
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
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
