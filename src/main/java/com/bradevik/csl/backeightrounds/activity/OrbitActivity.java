/*
 * Fetches one vehicle's recorded track for a time range and plays it back on an AMap map. The
 * intent extras supply the vehicle id and time range. The response fills two lists that share the
 * same index, contentBeanList for the raw points and latLngList for the converted map coordinates.
 * The success handler then draws the route, fits the camera, builds the MovingPointOverlay that
 * animates the vehicle marker, wires up the seek bar and builds the point-list popup, in that
 * order. Playback state lives in isPlaying, playSpeed and pauseLlg; the seek bar's 0–100 progress
 * maps to a list index, and the move listener turns remaining distance back into progress.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.PositionUtil;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.OrbitPointAdapter;
import com.bradevik.csl.backeightrounds.bean3.OrbitDetailBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 轨迹回放Activity
 */
public class OrbitActivity extends BaseActivity {

    @BindView(R.id.btn_location)
    Button btnLocation;
    @BindView(R.id.imv_play)
    ImageView imvPlay;
    @BindView(R.id.imv_replay)
    ImageView imvReplay;
    @BindView(R.id.cons_orbit_bottom)
    ConstraintLayout consOrbit;
    @BindView(R.id.toolbar_orbit)
    Toolbar toolbar;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.sb_orbit)
    SeekBar seekBar;
    @BindView(R.id.tv_orbit_time)
    TextView tvCurrentGpsTime;
    @BindView(R.id.tv_orbit_speed)
    TextView tvCurrentSpeed;
    @BindView(R.id.btn_fast_forward)
    TextView btnFastForward;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.orbit_map_view)
    TextureMapView mapView;

    /**
     * Obtained once in initWithBundle from the map view; every drawing and camera call goes
     * through it.
     */
    private AMap aMap;
    private PopupWindow popupWindow;

    /**
     * Replaced wholesale by each successful response; element i matches latLngList element i, so
     * both must keep the same size and order.
     */
    private List<OrbitDetailBean.ContentBean> contentBeanList = new ArrayList<>();
    //经纬度坐标点
    private List<LatLng> latLngList = new ArrayList<>();

    /**
     * Stays null until the first non-empty response; initSmoothMoving destroys and recreates it on
     * every reset or replay.
     */
    private MovingPointOverlay movingPointOverlay;
    //是否正在播放(暂停和播放)
    private boolean isPlaying = false;
    //是否开始计算总路程
    private boolean isTotalDistance = true;
    //行驶的总距离
    private double totalDistance = -1;
    //播放倍数
    private int playSpeed = 1;

    /**
     * Last point chosen by dragging the seek bar or tapping a list row; the popup finds its index
     * again by equals() against latLngList.
     */
    private LatLng pauseLlg;

    private Marker marker;

    //拖动进度监听器
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;
    //行驶距离监听（并更新进度条）
    private MovingPointOverlay.MoveListener moveListener;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_orbit;
    }

    @Override
    protected void initWithBundle(Bundle savedInstanceState) {
        super.initWithBundle(savedInstanceState);
        // The map view must receive onCreate before getMap() is used, and the lifecycle overrides
        // at the end keep forwarding the later events.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Rotate and tilt gestures are disabled so the map stays flat and north-up while the
        // marker's heading is applied.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
    }

    @Override
    protected void init() {
        //沉浸式状态栏
        immersionBar.titleBar(R.id.toolbar_orbit).init();
        toolbar.bringToFront();
        pbLoading.bringToFront();
        // Playback controls start disabled and dimmed because the listeners index into the track
        // lists, which are empty until _onNext fills them and re-enables the controls.
        seekBar.setEnabled(false);
        seekBar.setAlpha(0.4f);
        imvPlay.setEnabled(false);
        imvPlay.setAlpha(0.4f);
        btnFastForward.setEnabled(false);
        imvReplay.setEnabled(false);
        imvReplay.setAlpha(0.4f);
        btnLocation.setEnabled(false);
        btnFastForward.setText(String.format(Locale.CHINESE, "%dX", playSpeed));

        // A missing extra becomes "0"; the "#.##" pattern prints at most two decimals and drops
        // trailing zeros, so "10" shows as "10" and "3.5" as "3.5". A non-numeric extra makes
        // parseDouble throw.
        DecimalFormat df = new DecimalFormat("#.##");
        String totalMileageStr = getIntent().getStringExtra("totalMileage");
        if (TextUtils.isEmpty(totalMileageStr)) {
            totalMileageStr = "0";
        }
        tvMileage.setText(String.format("总里程 %s km",
                df.format(Double.parseDouble(totalMileageStr))));
        tvTitle.setText(getIntent().getStringExtra("licenseNumber"));

        //查询轨迹数据并处理
        searchSegmentation();

        // The listener is created here but only attached in initSeekBar, after the lists are
        // filled.
        onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress 0–100 onto the point list. With 200 points, progress 50 gives (0.5
                // × 200) − 1 = 99 and progress 100 gives 199, the last point. Progress 0 gives −1,
                // which is clamped to 0.
                int index = (int) ((progress / 100.0) * latLngList.size()) - 1;
                if (index < 0) {
                    index = 0;
                }
                LoggerUtil.d(TAG, "bar changed index: " + index + " ,progress: " + progress);
                pauseLlg = latLngList.get(index);
                // When paused, a drag moves the marker straight to the point. When playing, this
                // callback also fires for the setProgress calls from moveListener, so it only
                // refreshes the time and speed labels.
                if (!isPlaying) {
                    if(progress != 0) {
                        movingPointOverlay.setPosition(latLngList.get(index));
                        movingPointOverlay.setRotate(contentBeanList.get(index).getHeading());
                    }
                } else {
                    tvCurrentGpsTime.setText(contentBeanList.get(index).getGpsTime());
                    tvCurrentSpeed.setText(String.format("%s km/h", contentBeanList.get(index).getSpeed()));
                    //当进度条被拖到最后时，回到开始位置
                    if (progress == 100) {
                        imvPlay.setImageResource(R.drawable.icon_play);
                        isPlaying = false;
                        initSmoothMoving();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };

        moveListener = new MovingPointOverlay.MoveListener() {
            @Override
            public void move(double v) {
                // The first distance the overlay reports is taken as the full path length; later
                // values are the distance still to travel.
                if (isTotalDistance) {
                    totalDistance = v;
                    isTotalDistance = false;
                }
                LoggerUtil.e(TAG, "left distance: " + v);
                if (isPlaying) {
                    //根据剩余行驶距离更新进度条
                    final double sub = totalDistance > 0 ? (totalDistance - v) / totalDistance : 1;
                    BigDecimal bsub = new BigDecimal(sub);
                    final int progress = (int) (bsub.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 100);
                    // The progress update is posted to the UI thread so that the seek bar is only
                    // changed there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            seekBar.setProgress(progress);
                        }
                    });
                }
            }
        };
    }

    /**
     * Requests every point for the vehicle and time range, then rebuilds the map and the controls
     * from the result. The refresh button also calls it.
     */
    private void searchSegmentation() {
        ApiObserver<OrbitDetailBean> observer = new ApiObserver<OrbitDetailBean>(this) {
            @Override
            protected void _onNext(OrbitDetailBean data) {
                // No point in the time range: nothing to draw or play, so the controls stay off.
                if (data.getContent() == null || data.getContent().isEmpty()) {
                    pbLoading.setVisibility(View.GONE);
                    Toast.makeText(OrbitActivity.this, "暂无轨迹", Toast.LENGTH_SHORT).show();
                    return;
                }

                pbLoading.setVisibility(View.GONE);
                seekBar.setEnabled(true);
                seekBar.setAlpha(1.0f);
                imvPlay.setEnabled(true);
                imvPlay.setAlpha(1.0f);
                imvReplay.setAlpha(1.0f);
                btnFastForward.setEnabled(true);
                imvReplay.setEnabled(true);
                btnLocation.setEnabled(true);

                // Location element 0 is used as latitude and element 1 as longitude;
                // Wgs84_To_Gcj02 takes longitude first, and its result is what the map and overlay
                // use.
                contentBeanList = data.getContent();
                LoggerUtil.e(TAG, "contentBeanList.size: " + contentBeanList.size());
                latLngList.clear();
                for (int i = 0; i < contentBeanList.size(); i++) {
                    OrbitDetailBean.ContentBean contentBean = contentBeanList.get(i);
                    LatLng sourceLlg = new LatLng(contentBean.getLocation().get(0), contentBean.getLocation().get(1));
                    LatLng latLng = PositionUtil.Wgs84_To_Gcj02(sourceLlg.longitude, sourceLlg.latitude);
                    latLngList.add(latLng);
                }

                //绘制轨迹线及起点、终点标记
                refreshView();
                //地图视野适配轨迹范围并初始化平滑移动
                initOrbitLine();
                //初始化进度条
                initSeekBar();
                //初始化详情列表弹窗
                initPopup();
            }

            @Override
            protected void _onError(String error) {
                // On failure only the spinner is hidden, so the controls keep whatever state they
                // were in.
                super._onError(error);
                pbLoading.setVisibility(View.GONE);
            }
        };

        String vehicleId = getIntent().getStringExtra("vehicleId");
        String startTime = getIntent().getStringExtra("startTime");
        String endTime = getIntent().getStringExtra("endTime");
        Map<String, String> params = new HashMap<>();
        params.put("vehicleId", vehicleId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("page", "1");
        // Page 1 with a very large size asks for the whole range in a single page.
        params.put("size", "1000000");
        pbLoading.setVisibility(View.VISIBLE);
        ApiFactory.createService(ApiService.class, this).searchSegmentation(params)
                .compose(new ApplyUiTransTransformer<OrbitDetailBean>())
                .subscribe(observer);
    }

    /**
     * 将地图视野移动到轨迹范围内
     */
    private void initOrbitLine() {
        // The bounds cover every point; the 200 px padding keeps the start and end markers away
        // from the screen edges.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < latLngList.size(); i++) {
            builder.include(latLngList.get(i));
        }
        LatLngBounds bounds = builder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));

        // The overlay is built after the camera move; it reads latLngList and contentBeanList, so
        // both must already be filled.
        initSmoothMoving();
    }

    /**
     * 初始化播放进度条
     */
    private void initSeekBar() {
        //初始化SeekBar
        seekBar.setProgress(0);
        // Index 0 is always present here because _onNext returns early on an empty list.
        tvCurrentGpsTime.setText(contentBeanList.get(0).getGpsTime());
        tvCurrentSpeed.setText(
                String.format("%s km/h", contentBeanList.get(0).getSpeed()));
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    /**
     * 初始化平滑移动
     */
    private void initSmoothMoving() {
        // The old overlay and its marker are removed first, so a replay or reset never leaves two
        // vehicle markers.
        if (movingPointOverlay != null) {
            movingPointOverlay.removeMarker();
            movingPointOverlay.destroy();
        }
        if (latLngList.size() == 0)
            return;
        View mView = LayoutInflater.from(this).inflate(R.layout.orbit_vehicle_marker, null);
        marker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(mView))
                .position(latLngList.get(0))
                .rotateAngle(1 - contentBeanList.get(0).getHeading())
                .anchor(0.5f, 1f));

        movingPointOverlay = new MovingPointOverlay(aMap, marker);
        //在平滑移动之前先计算一下当前位置到他最近的线的距离所扩展的坐标点
        LatLng currentLatLng = latLngList.get(0);
        // Finds the route point closest to the start position and overwrites it with that position
        // in the shared latLngList. The animated path then runs from that index to the end, and
        // subList is a live view of latLngList, not a copy.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngList, currentLatLng);
        latLngList.set(pair.first, currentLatLng);
        final List<LatLng> subList = latLngList.subList(pair.first, latLngList.size());
        movingPointOverlay.setPoints(subList);
        // The duration is 30 units per 100 points, using integer division. For example, 500 points
        // gives 150 and 3 points gives 0.
        movingPointOverlay.setTotalDuration(latLngList.size() * 30 / 100);
        LoggerUtil.e(TAG, "total duration: " + latLngList.size()*30/100);
        movingPointOverlay.setMoveListener(moveListener);
        //重置进度
        seekBar.setProgress(0);
        tvCurrentGpsTime.setText(contentBeanList.get(0).getGpsTime());
        tvCurrentSpeed.setText(
                String.format("%s km/h", contentBeanList.get(0).getSpeed()));
        //播放按钮变更为播放状态
        imvPlay.setImageResource(R.drawable.icon_play);
        // A reset always returns to the paused state at 1X, so the fast-forward button label is
        // rewritten to match.
        isPlaying = false;
        playSpeed  = 1;
        btnFastForward.setText(String.format(Locale.CHINESE, "%dX", playSpeed));
    }

    /**
     * Clears the map, then draws the route as one red segment per point and adds start and end
     * markers titled with their GPS times.
     */
    private void refreshView() {
        //起点、终点图标
        Bitmap startBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_start_marker);
        Bitmap finalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_final_marker);
        //清除已有数据
        aMap.clear();
        // The last index has no next point, so drawLine draws a zero-length segment from it to
        // itself.
        for (int i = 0; i < contentBeanList.size(); i++) {
            drawLine(R.color.red, i);
        }

        // 添加起点标记
        aMap.addMarker(new MarkerOptions()
                .title(contentBeanList.get(0).getGpsTime())
                .position(latLngList.get(0))
                .icon(BitmapDescriptorFactory.fromBitmap(startBitmap)));

        // 添加终点标记
        aMap.addMarker(new MarkerOptions()
                .title(contentBeanList.get(contentBeanList.size() - 1).getGpsTime())
                .position(latLngList.get(latLngList.size() - 1))
                .icon(BitmapDescriptorFactory.fromBitmap(finalBitmap)));

        if (latLngList.size() > 1) {
            double toDistance = 0; // 行驶总距离
            for (int i = 0; (i < latLngList.size() - 1); i++) {
                LatLng fromLatLng = latLngList.get(i);
                LatLng toLatLng = latLngList.get(i + 1);
                toDistance = toDistance + CoordinateConverter.calculateLineDistance(
                        new DPoint(fromLatLng.latitude, fromLatLng.longitude),
                        new DPoint(toLatLng.latitude, toLatLng.longitude));
            }
        }
    }

    /**
     * Draws the two-point segment from the point at index to the next one. It converts the raw
     * locations again in the same way as _onNext. The color argument is a resource id resolved
     * with getColor.
     */
    private void drawLine(int color, int index) {
        List<LatLng> latLngs = new ArrayList<>();
        OrbitDetailBean.ContentBean fromContentBean = contentBeanList.get(index);
        OrbitDetailBean.ContentBean toContentBean = index < contentBeanList.size() -1
                ? contentBeanList.get(index+1) : contentBeanList.get(contentBeanList.size() -1);
        LatLng fromSourceLl = new LatLng(fromContentBean.getLocation().get(0), fromContentBean.getLocation().get(1));
        LatLng fromTransLl = PositionUtil.Wgs84_To_Gcj02(fromSourceLl.longitude, fromSourceLl.latitude);
        LatLng toSourceLl = new LatLng(toContentBean.getLocation().get(0), toContentBean.getLocation().get(1));
        LatLng toTransLl = PositionUtil.Wgs84_To_Gcj02(toSourceLl.longitude, toSourceLl.latitude);
        latLngs.add(fromTransLl);
        latLngs.add(toTransLl);
        aMap.addPolyline(new PolylineOptions()
                .addAll(latLngs)
                .width(getResources().getDimensionPixelSize(R.dimen.qb_px_4))
                .color(getResources().getColor(color)));
    }

    @OnClick({R.id.imv_left_back, R.id.btn_fast_forward, R.id.imv_play, R.id.imv_replay, R.id.btn_location, R.id.imv_pop_up, R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_left_back:
                onBackPressed();
                break;
            case R.id.imv_play:
                //更改播放状态。如果当前是停止状态，点击即变更为播放状态
                if (isPlaying) {
                    pause();
                } else {
                    play();
                }
                break;
            case R.id.btn_refresh:
                //重新请求数据
                searchSegmentation();
                break;
            case R.id.imv_replay:
                //重新轨迹回放
                initSmoothMoving();
                break;
            case R.id.btn_fast_forward:
                //加速播放
                if (playSpeed == 1) {
                    playSpeed = 2;
                    movingPointOverlay.setTotalDuration(latLngList.size() * 15 / 100);
                }
                btnFastForward.setText(String.format(Locale.CHINESE, "%dX", playSpeed));
                movingPointOverlay.startSmoothMove();
                isPlaying = true;
                imvPlay.setImageResource(R.drawable.icon_pause);
                break;
            case R.id.btn_location:
                // Recentres on the first track point at zoom level 12.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngList.get(0), 12));
                break;
            case R.id.imv_pop_up:
                showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until initPopup has created the popup. Otherwise it stops playback, shows the
     * list and scrolls the map by a quarter of the window height so the track stays visible above
     * the list.
     */
    private void showPopupWindow() {
        if (popupWindow != null) {
            imvPlay.setImageResource(R.drawable.icon_play);
            //暂停滑动
            movingPointOverlay.stopMove();
            isPlaying = false;
            popupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0);
            aMap.moveCamera(
                    CameraUpdateFactory.scrollBy(0, getWindow().getDecorView().getHeight() / 4));
            RecyclerView recyclerView = popupWindow.getContentView().findViewById(R.id.rcv);

            // Linear search for pauseLlg. It keeps the first match if the same coordinate appears
            // more than once, and stays −1 when nothing has been selected.
            int index = -1;
            if (pauseLlg != null) {
                for (int i = 0; i < latLngList.size(); i++) {
                    if (pauseLlg.equals(latLngList.get(i))) {
                        index = i;
                        break;
                    }
                }
            }
            LoggerUtil.d(TAG, "scroll index: " + index);
            if (index != -1)
                recyclerView.scrollToPosition(index);
        }
    }

    private void initPopup() {
        View popupView = LayoutInflater.from(this)
                .inflate(R.layout.popup_orbit_list, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                getWindow().getDecorView().getHeight() / 2);
        RecyclerView recyclerView = popupView.findViewById(R.id.rcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getDrawable(R.drawable.shape_divider_gray));
        recyclerView.addItemDecoration(decoration);
        OrbitPointAdapter adapter = new OrbitPointAdapter(R.layout.item_orbit_point, contentBeanList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row only moves the marker and records pauseLlg; the playback path is
                // rebuilt later, when the list is closed.
                if (movingPointOverlay != null) {
                    movingPointOverlay.setVisible(true);
                    movingPointOverlay.setPosition(latLngList.get(position));
                    movingPointOverlay.setRotate(contentBeanList.get(position).getHeading());
                    pauseLlg = latLngList.get(position);
                    LoggerUtil.d(TAG, "item click index: " + position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        ImageView dropDown = popupView.findViewById(R.id.imv_drop_down);
        dropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On close, playback restarts from the selected point at the current speed. For
                // example, picking index 300 of 500 leaves 200 points, which gives a duration of
                // 60 at 1X or 30 at 2X.
                int index = -1;
                if (pauseLlg != null) {
                    for (int i = 0; i < latLngList.size(); i++) {
                        if (pauseLlg.equals(latLngList.get(i))) {
                            index = i;
                            break;
                        }
                    }
                }
                LoggerUtil.d(TAG, "dismiss index: " + index);
                if (index != -1) {
                    List<LatLng> subList = latLngList.subList(index, latLngList.size());
                    movingPointOverlay.setPoints(subList);
                    movingPointOverlay.setTotalDuration(playSpeed == 1
                            ? subList.size() * 30 / 100 : subList.size() * 15 / 100);
                    movingPointOverlay.setMoveListener(moveListener);
                    //取到当前点后实时更新GPS时间和速度
                    tvCurrentGpsTime.setText(contentBeanList.get(index).getGpsTime());
                    tvCurrentSpeed.setText(
                            String.format("%s km/h", contentBeanList.get(index).getSpeed()));
                }
                popupWindow.dismiss();
                // Scrolls the map back down by the same quarter height that showPopupWindow
                // scrolled it up.
                aMap.moveCamera(CameraUpdateFactory.scrollBy(0, -getWindow().getDecorView().getHeight() / 4));
            }
        });
    }

    /**
     * Synthesizes a tap at (x, y) by sending a down event and then an up event 1000 ms later
     * straight to the view's onTouchEvent. Both events are recycled afterwards.
     */
    private void setSimulateClick(View view, float x, float y) {
        long downTime = SystemClock.uptimeMillis();
        final MotionEvent downEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_DOWN, x, y, 0);
        downTime += 1000;
        final MotionEvent upEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_UP, x, y, 0);
        view.onTouchEvent(downEvent);
        view.onTouchEvent(upEvent);
        downEvent.recycle();
        upEvent.recycle();
    }

    /**
     * Requires movingPointOverlay, which exists only after a successful load; until then the
     * disabled play button prevents the call.
     */
    private void play() {
        isPlaying = true;
        imvPlay.setImageResource(R.drawable.icon_pause);
        movingPointOverlay.startSmoothMove();
    }

    private void pause() {
        isPlaying = false;
        imvPlay.setImageResource(R.drawable.icon_play);
        movingPointOverlay.stopMove();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The overlay is destroyed before the map view that owns its marker.
        if (movingPointOverlay != null) {
            movingPointOverlay.destroy();
        }
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMap's map view needs each activity lifecycle event forwarded to it; this override and
        // the two below do that.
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
        mapView.onSaveInstanceState(outState);
    }
}
