/*
 * Shows one alarm record of a facility: text lines describing it, a swipeable pager of its videos
 * and pictures, and a map marking the facility. init reads the alarm, facility and type extras,
 * fills the text views, then requests the alarm's media by its id; the response builds one page
 * per media item, videos first. The map is obtained in initWithBundle, and once it has loaded it
 * adds the facility marker and asks MapHelpers for site details using the facility's site id and
 * the type. The activity's resume, pause, destroy and save-state callbacks are passed on to the
 * map view, and the back key is offered to the video player first.
 */
package com.bradevik.backeightrounds.site.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.backeightrounds.site.bean.FacilitiesBean;
import com.bradevik.backeightrounds.site.bean.FacilityAlarmBean;
import com.bradevik.backeightrounds.site.bean.PassageMediaBean;
import com.bradevik.backeightrounds.site.map.MapHelpers;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.csl.backeightrounds.activity.BaseActivity;
import com.bradevik.csl.backeightrounds.adapter.AlarmMediaAdapter;
import com.bradevik.csl.backeightrounds.fragment.ImagePreviewFragment;
import com.bradevik.csl.backeightrounds.fragment.MediaPlayFragment;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FacilityDetailMapActivity extends BaseActivity {
    @BindView(R.id.vp_video_pic)
    ViewPager viewPager;
    /**
     * This id comes from a different resource package's R class than the other views.
     */
    @BindView(com.fenbevia.mvsp.R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.map_alarm)
    TextureMapView mapView;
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
    /**
     * Taken from mapView in initWithBundle and read only there and in the map-loaded callback.
     */
    private AMap aMap;

    private AlarmMediaAdapter alarmMediaAdapter;

    /**
     * Both parcels come from the launching intent. The alarm's id drives the media request, and
     * the facility's site id drives the map lookup.
     */
    FacilityAlarmBean alarmbean;

    FacilitiesBean facilitiesBean;

    private int type=1;

    @Override
    protected int getContentViewId() {
        return R.layout.site_facilitydetail_activity;
    }

    @Override
    protected void init() {
        type = getIntent().getIntExtra("type",1);
        alarmbean = getIntent().getParcelableExtra("alarm");
        facilitiesBean = getIntent().getParcelableExtra("facility");

        tvAlarmNameLicenseNum.setText(String.format("%s(%s)", alarmbean.getWashStatusName(),alarmbean.getLicenseplateNo()));

        // DateTimeUtil computes this from the start and end wash times. It is shown after the
        // vehicle type as the stay length in seconds.
        String timeSpeed = DateTimeUtil.compareDateTimeSeconds(alarmbean.getStartWashAt(),alarmbean.getEndWashAt());
        tvDateTimeSpeed.setText(String.format("%s  停留%s秒", alarmbean.getVehicleType(),timeSpeed));

        tvAlarmAddress.setText(String.format("进入时间：%s", alarmbean.getStartWashAt()));
        tvAlarmDriverCompany.setText(String.format("离开时间：%s", alarmbean.getEndWashAt()));
        tvSourceLength.setText(String.format("所属公司：%s","--"));

        getMedia();

    }
    private void getMedia() {
        ApiObserver observer = new ApiObserver<List<PassageMediaBean>>(this) {
            @Override
            protected void _onNext(List<PassageMediaBean> passageMediaBeans) {
                List<String> videoList = new ArrayList<>();
                List<String> picList = new ArrayList<>();
                // An empty list sets no adapter and leaves the index text as it was.
                if (!passageMediaBeans.isEmpty()) {
                    for (PassageMediaBean passageMediaBean : passageMediaBeans) {
                        // Type 0 is a picture; every other type value is handled as a video.
                        if (passageMediaBean.getType() == 0) {
                            picList.add(passageMediaBean.getPicturePath());
                        } else {
                            videoList.add(passageMediaBean.getPicturePath());
                        }
                    }
                    // Pages are all videos followed by all pictures. For example, 2 videos and 3
                    // pictures give player pages 1–2 and preview pages 3–5.
                    List<Fragment> fragmentList = new ArrayList<>();
                    for (int i = 0; i < videoList.size(); i++) {
                        fragmentList.add(MediaPlayFragment.newInstance(videoList.get(i)));
                    }
                    for (int i = 0; i < picList.size(); i++) {
                        fragmentList.add(ImagePreviewFragment.newInstance(picList.get(i)));
                    }

                    //给ViewPager设置适配器
                    viewPager.setVisibility(View.VISIBLE);
                    alarmMediaAdapter = new AlarmMediaAdapter(getSupportFragmentManager(), fragmentList);
                    viewPager.setAdapter(alarmMediaAdapter);

                    // Equals fragmentList.size() and is captured by the page listener below. With
                    // 5 items the label starts at "1/5" and shows "3/5" when page index 2 is
                    // selected.
                    int size = videoList.size() + picList.size();
                    tvIndex.setText(String.format("1/%d", size));

                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {
                        }

                        @Override
                        public void onPageSelected(int i) {
                            // The page index starts at 0, so 1 is added for display.
                            tvIndex.setText(String.format(Locale.CHINESE, "%d/%d", i + 1, size));
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                }

            }
        };
        ApiFactory.createService(ApiService.class, this).getPassagesMedia(alarmbean.getId()).compose(new ApplyUiTransTransformer<List<PassageMediaBean>>())
                .subscribe(observer);
    }
    /**
     * The back and share buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.imv_left_back, R.id.imv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_left_back:
                onBackPressed();
                break;
            case R.id.imv_share:
                break;
        }

    }

    @Override
    protected void initWithBundle(Bundle savedInstanceState) {
        super.initWithBundle(savedInstanceState);
        // The map view gets the saved state before its map object is fetched.
        mapView.onCreate(savedInstanceState);
        // The map is fetched only when aMap is still unset, so a repeated call keeps the existing
        // instance.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings settings = aMap.getUiSettings();
        // Rotation gestures and the on-map zoom buttons are turned off.
        settings.setRotateGesturesEnabled(false);
        settings.setZoomControlsEnabled(false);

        // The marker and site details wait until the map has loaded. facilitiesBean must be set by
        // then, because both calls read it.
        aMap.setOnMapLoadedListener(() -> {
            addMark();
            MapHelpers.getSiteDetail(getBaseContext(),aMap, facilitiesBean.getSiteId(),type,this);
        });
    }

    private void addMark() {
        MapHelpers.addFacilityMark(aMap,facilitiesBean);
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
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // If the video player reports that it handled back, the activity stays open; otherwise
        // normal back handling runs.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state into the same bundle that later reaches onCreate.
        mapView.onSaveInstanceState(outState);
    }

}
