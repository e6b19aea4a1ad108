/*
 * Shows one alarm record fetched by the id passed in the launching intent. init starts the detail
 * request, and its success handler fills the text panel, centres the map and places markers
 * through refreshView, then chains the track request, whose result refreshMap draws as start and
 * end markers plus a textured polyline. Attachments from the detail become video and image
 * fragments in a ViewPager laid over the info panel, and vertical swipes on the panel slide that
 * pager in or out, tracked by isVPShow. The appeal button opens an appeal screen for a result and
 * relabels itself when that screen returns OK, while the embedded map view is driven through the
 * activity's lifecycle callbacks.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.PositionUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.AlarmMediaAdapter;
import com.bradevik.csl.backeightrounds.bean3.AlarmDetailBean3;
import com.bradevik.csl.backeightrounds.bean3.AlarmOrbitBean3;
import com.bradevik.csl.backeightrounds.fragment.ImagePreviewFragment;
import com.bradevik.csl.backeightrounds.fragment.MediaPlayFragment;
import com.bradevik.csl.backeightrounds.net3.ApiService;
import com.bradevik.csl.backeightrounds.util.FileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class AlarmDetailActivity extends BaseActivity {

    @BindView(R.id.imv_left_back)
    ImageView imvBack;
    @BindView(R.id.imv_share)
    ImageView imvShare;

    @BindView(R.id.cons_alarm_info)
    ConstraintLayout consAlarmInfo;
    /*报警的具体信息*/
    @BindView(R.id.tv_alarm_name_license_num)
    TextView tvAlarmLicenseNum;
    @BindView(R.id.tv_date_time_speed)
    TextView tvDateTimeSpeed;
    @BindView(R.id.tv_source_length)
    TextView tvSourceLength;
    @BindView(R.id.tv_alarm_driver_company)
    TextView tvDriverCom;
    @BindView(R.id.tv_alarm_address)
    TextView tvAddress;

    @BindView(R.id.map_alarm)
    TextureMapView mapView;
    /**
     * Map controller obtained from mapView in initWithBundle; refreshView, refreshMap and
     * addPolygonText all draw their markers and lines through it.
     */
    private AMap aMap;

    @BindView(R.id.cons_btn_navigate)
    ConstraintLayout consBtnNav;      // 查看轨迹
    @BindView(R.id.cons_btn_appeal)
    ConstraintLayout consBtnAppeal;       // 申诉

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    @BindView(R.id.vp_video_pic)
    ViewPager viewPager;
    @BindView(R.id.tv_index)
    TextView tvIndex;

    private AlarmMediaAdapter alarmMediaAdapter;

    /**
     * True when the detail's event type id equals "266"; in that case the end coordinate is
     * treated as the alarm location, and an extra start marker plus a red connecting line are
     * drawn.
     */
    private boolean isOffSet = false;

    /**
     * Id read from the launching intent; it keys the detail request, the track request, the share
     * link and the appeal screen.
     */
    private String alarmId;
    private String alarmTypeId;
    /**
     * Taken from the detail's flow entity audit result, passed to the appeal screen, and set to
     * "2" when that screen returns OK.
     */
    private String appealStatus;

    /**
     * Null until the first successful detail response; the track button checks it before opening
     * the track screen.
     */
    private AlarmDetailBean3 alarmDetailBean3;

    /**
     * Replaced by the reference returned from the detail's picture list in refreshView; its size
     * is the denominator of the page label and the bound for share's index.
     */
    private List<AlarmDetailBean3.PictureListBean> alarmMediaBeanList = new ArrayList<>(); // 附件列表
    /**
     * Filled by refreshViewPager from attachments of type 1; these become the first pages of the
     * pager.
     */
    private List<String> videoUrlList = new ArrayList<>();
    /**
     * Filled by refreshViewPager from attachments of type 0; these pages follow all video pages.
     */
    private List<String> imgUrlList = new ArrayList<>();

    /**
     * Start and end marker icons, decoded once in init before any request is made.
     */
    private Bitmap startBitmap, endBitmap;

    /**
     * Line textures: the red one is used for the start-to-alarm segment when isOffSet, the green
     * one for the track polyline.
     */
    private Bitmap redLine, greenLine;

    /**
     * Track points already converted to the map's coordinate system, appended by refreshMap and
     * used for the camera bounds and the start and end marker positions.
     */
    private List<LatLng> latLngList = new ArrayList<>();

    /**
     * Zero-based index of the selected pager page, kept current by the page change listener and
     * read by share.
     */
    private int currentPage = 0;

    /**
     * Set to true by refreshView when attachments exist; swipeDown acts only while it is false and
     * swipeUp only while it is true, so each gesture runs at most once per state.
     */
    private boolean isVPShow = false;     // 页面是否显示了附件栏

    @Override
    protected int getContentViewId() {
        return R.layout.activity_alarm_detail;
    }

    /**
     * Reads the ids, raises the overlay views, decodes the marker bitmaps and only then requests
     * the detail, so the bitmaps exist before any drawing code that uses them can run.
     */
    @Override
    protected void init() {
        immersionBar.titleBar(R.id.vp_video_pic).init();   // 设置沉浸状态栏下的标题栏高度

        Intent intent = getIntent();
        alarmId = intent.getStringExtra("alarmId");
        alarmTypeId = intent.getStringExtra("alarmTypeId");

        // Stays blank until refreshViewPager writes the first "1/N" label.
        tvIndex.setText("");
        // bringToFront moves each view to the top of its parent's drawing order, so the pager,
        // page label, share and back buttons and the spinner draw above sibling views such as the
        // map.
        viewPager.bringToFront();
        tvIndex.bringToFront();
        imvShare.bringToFront();
        imvBack.bringToFront();
        pbLoading.bringToFront();


        startBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_start_marker);
        endBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_final_marker);
        redLine = BitmapFactory.decodeResource(getResources(), R.drawable.icon_line_red);
        greenLine = BitmapFactory.decodeResource(getResources(), R.drawable.icon_line_green);

        getAlarmDetail();
    }

    @Override
    protected void initWithBundle(Bundle bundle) {
        super.initWithBundle(bundle);

        mapView.onCreate(bundle);
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);

    }

    /**
     * Requests the detail for alarmId. On success it hides the spinner, stores the bean, renders
     * it, and only then asks for the track, so refreshMap never runs without a detail; a null body
     * leaves the screen with only the spinner hidden.
     */
    private void getAlarmDetail() {
        ApiObserver<AlarmDetailBean3> o = new ApiObserver<AlarmDetailBean3>(this) {
            @Override
            protected void _onNext(AlarmDetailBean3 bean) {
                pbLoading.setVisibility(View.GONE);
                alarmDetailBean3 = bean;

                if (alarmDetailBean3 != null) {
                    refreshView();

                    getAlarmOrbit();
                    // When the flow entity is absent, appealStatus stays as it was, and the appeal
                    // screen then receives that value unchanged.
                    if (alarmDetailBean3.getAlarmFlowEntity() != null) {
                        appealStatus = alarmDetailBean3.getAlarmFlowEntity().getAuditResult();
                    }
                }
            }

            @Override
            protected void _onError(String s) {
                // On failure the spinner is hidden and the error text is shown in a short toast.
                super._onError(s);

                pbLoading.setVisibility(View.GONE);

                Toast.makeText(AlarmDetailActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        };

        ApiFactory.createService(ApiService.class, this).getAlarmDetailById(alarmId)
                .compose(new ApplyUiTransTransformer<>()).subscribe(o);
    }

    /**
     * Dispatches the four bound clicks; the appeal screen is started with request code 100, which
     * onActivityResult checks for.
     */
    @OnClick({R.id.cons_btn_appeal, R.id.cons_btn_navigate, R.id.imv_left_back, R.id.imv_share
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cons_btn_appeal:
                Intent intent = new Intent(this, AppealActivity.class);
                intent.putExtra("appealStatus", appealStatus);
                intent.putExtra("alarmId", alarmId);
                startActivityForResult(intent, 100);
                break;
            case R.id.cons_btn_navigate:
                // The track screen opens only once a detail has loaded, receiving the detail's
                // object id as the vehicleId extra.
                if (alarmDetailBean3 != null) {
                    intent = new Intent(this, TrackActivity.class);
                    intent.putExtra("vehicleId", alarmDetailBean3.getObjectId());
                    startActivity(intent);
                }
                break;
            case R.id.imv_left_back:
                // Routed through onBackPressed so a fullscreen video player can take the press
                // first.
                onBackPressed();
                break;
            case R.id.imv_share:
                shareUrl();
                break;
        }
    }

    /**
     * Joins the stored web server address, the page path and alarmId as the caseid query value
     * (for example id A1 gives caseid=A1), then offers the text through the system chooser.
     */
    private void shareUrl() {
        String url = SpValueUtils.getWebServerAddress(this) + "/wzxw-phone.html?caseid=" + alarmId;

        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND); //设置分享行为
        share_intent.putExtra(Intent.EXTRA_TEXT, url);
        share_intent.setType("text/plain"); //设置分享内容的类型
        startActivity(Intent.createChooser(share_intent, "分享"));
    }

    /**
     * Shares the attachment at currentPage as a file: images are fetched through Glide at their
     * original size and saved, and videos are handed to FileUtil. Both run on a new thread because
     * Glide's submit().get() blocks until the bitmap is ready. Nothing happens when there are no
     * attachments.
     */
    private void share() {
        if (alarmMediaBeanList.size() == 0) {
            return;
        }

        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND); //设置分享行为

        // Type is compared as text; per the adjacent comment, 0 marks an image and anything else
        // takes the video path.
        if ("0".equals(alarmMediaBeanList.get(currentPage).getType() + "")) {   // 对应多媒体查询，当前为图片

            String imgUrl = alarmMediaBeanList.get(currentPage).getPicturePath();
            LoggerUtil.e(TAG, "share imgUrl: " + imgUrl);

            // Semicolons are stripped from the stored path before it is appended to the server
            // address; for example "/a/b.jpg;" becomes "/a/b.jpg".
            String fullUri = SpValueUtils.getWebServerAddress(this) + imgUrl.replace(";", "");

            // One-element array so the anonymous Runnable can assign the result, since captured
            // locals must be effectively final.
            final Bitmap[] bitmap = {null};
            Thread getBitmap = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        bitmap[0] = Glide.with(AlarmDetailActivity.this)
                                .asBitmap()
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                .load(fullUri).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();

                        // The saved file name is prefixed with the current time in milliseconds,
                        // so repeated saves of the same path get distinct names.
                        Uri uri = FileUtil.saveImage(AlarmDetailActivity.this, bitmap[0], System.currentTimeMillis() + imgUrl.replace(";", ""));
                        LoggerUtil.e(TAG, "share uri: " + uri);

                        share_intent.putExtra(Intent.EXTRA_STREAM, uri);//Uri就是文件路径的Uri
                        share_intent.setType("image/*"); //设置分享内容的类型

                        startActivity(Intent.createChooser(share_intent, "分享"));

                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            getBitmap.start();

        } else {                                                                // 多媒体查询对应视频
            String videoUrl = alarmMediaBeanList.get(currentPage).getPicturePath();

            String fullUri = SpValueUtils.getWebServerAddress(this) + videoUrl.replace(";", "");

            Thread getVideo = new Thread(new Runnable() {
                @Override
                public void run() {

                    // Passes the remote URL and a semicolon-free name to FileUtil.saveVideo on the
                    // worker thread, then shares whatever Uri it returns.
                    Uri localUri = FileUtil.saveVideo(AlarmDetailActivity.this, fullUri, videoUrl.replace(";", ""));
                    LoggerUtil.e(TAG, "share video localUri: " + localUri);

                    share_intent.putExtra(Intent.EXTRA_STREAM, localUri);//Uri就是文件路径的Uri
                    share_intent.setType("video/*"); //设置分享内容的类型

                    startActivity(Intent.createChooser(share_intent, "分享"));
                }
            });
            getVideo.start();
        }

    }

    /**
     * Track entries taken from the first inner list of the track response.
     */
    private List<AlarmOrbitBean3> alarmOrbitBean3List = new ArrayList<>();   // 报警轨迹
    /**
     * Only the first inner list of the nested response is used. A null or empty response keeps the
     * previous entries, and refreshMap is called in both cases.
     */
    private void getAlarmOrbit() {
        ApiObserver<List<List<AlarmOrbitBean3>>> o = new ApiObserver<List<List<AlarmOrbitBean3>>>(this) {
            @Override
            protected void _onNext(List<List<AlarmOrbitBean3>> listList) {

                if (listList != null && listList.size() > 0) {
                    alarmOrbitBean3List.clear();

                    alarmOrbitBean3List.addAll(listList.get(0));
                }

                refreshMap();
            }

            @Override
            protected void _onError(String s) {
                super._onError(s);

                Toast.makeText(AlarmDetailActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        };

        ApiFactory.createService(ApiService.class, this)
                .searchAlarmOrbit(alarmId).compose(new ApplyUiTransTransformer<>()).subscribe(o);
    }

    /**
     * 刷新地图界面，添加marker，画轨迹
     */
    private void refreshMap() {
        // With no entries, nothing is drawn; the get(0) and last-index calls below rely on this
        // guard.
        if (alarmOrbitBean3List.size() == 0) {
            return;
        }

        for (int i = 0; i < alarmOrbitBean3List.size(); i ++) {
            AlarmOrbitBean3 alarmOrbitBean3 = alarmOrbitBean3List.get(i);
            // Index 0 of getLoc becomes the latitude and index 1 the longitude, and the converter
            // takes them in longitude-then-latitude order.
            LatLng latLng = new LatLng(alarmOrbitBean3.getLoc().get(0), alarmOrbitBean3.getLoc().get(1));
            LatLng latLngGCJ= PositionUtil.Wgs84_To_Gcj02(latLng.longitude, latLng.latitude);    // 转换为高德统一坐标系

            latLngList.add(latLngGCJ);
        }

        // 设置位置和范围
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Bounds are built from only the first and last points, with 300 pixels of padding; with a
        // single point, both include calls add that same point.
        if (latLngList.size() > 1) {                                                    // 有两个或两个以上的位置点
            builder.include(latLngList.get(0));
            builder.include(latLngList.get(latLngList.size() - 1));
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300));
        } else if (latLngList.size() > 0) {
            builder.include(latLngList.get(0));
            builder.include(latLngList.get(latLngList.size() - 1));
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300));
        }

        // 设置起点marker
        aMap.addMarker(new MarkerOptions()
                .title(alarmOrbitBean3List.get(0).getGt())
                .position(latLngList.get(0))
                .icon(BitmapDescriptorFactory.fromBitmap(startBitmap)));

        // 设置终点marker
        aMap.addMarker(new MarkerOptions()
                .title(alarmOrbitBean3List.get(alarmOrbitBean3List.size() - 1).getGt())
                .position(latLngList.get(latLngList.size() - 1))
                .icon(BitmapDescriptorFactory.fromBitmap(endBitmap)));


        // 画轨迹
        List<LatLng> latLngs = new ArrayList<>();
        // Converts the same entries again into a fresh list, which feeds only the polyline.
        for (int i = 0; i < alarmOrbitBean3List.size(); i ++) {
            AlarmOrbitBean3 alarmOrbitBean3 = alarmOrbitBean3List.get(i);
            LatLng latLng = new LatLng(alarmOrbitBean3.getLoc().get(0), alarmOrbitBean3.getLoc().get(1));
            LatLng latLngGCJ= PositionUtil.Wgs84_To_Gcj02(latLng.longitude, latLng.latitude);    // 转换为高德统一坐标系
            latLngs.add(latLngGCJ);
        }

        // The track line uses the green texture, with its width taken from a dimension resource.
        aMap.addPolyline(new PolylineOptions()
                .addAll(latLngs)
                .width(getResources().getDimensionPixelSize(R.dimen.qb_px_10))
                .geodesic(true)
                .color(R.color.main_color)
                .setCustomTexture(BitmapDescriptorFactory.fromBitmap(greenLine)));


    }

    /**
     * Wires the info panel's touch handling, splits attachments into video and image URLs, builds
     * one fragment per URL with all videos before all images, then attaches the adapter and the
     * page listener.
     */
    private void refreshViewPager() {

        consAlarmInfo.setOnTouchListener(new View.OnTouchListener() {

            private float startX = 0;
            private float startY = 0;
            private float offsetX = 0;
            private float offsetY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();

                        break;
                    case MotionEvent.ACTION_UP:
                        offsetX = event.getX() - startX;
                        offsetY = event.getY() - startY;

                        // Only the net displacement between down and up counts. Horizontal moves,
                        // where |dx| > |dy|, do nothing. A vertical move beyond 5 pixels hides or
                        // shows the pager: for example, down at y=200 and up at y=150 gives
                        // dy=-50, which calls swipeUp.
                        if (Math.abs(offsetX) > Math.abs(offsetY)) {     // 左右滑动
                            if(offsetX < -5){

                            } else if (offsetX > 5) {

                            } else {


                            }
                        } else {                                                // 上下滑动 放大缩小ViewPager

                            if (offsetY < -5) {
                                swipeUp();
                            } else if (offsetY > 5) {
                                swipeDown();
                            }
                        }

                        break;
                    default:

                        break;
                }

                // Returning true for ACTION_DOWN is what makes the view receive the later
                // ACTION_UP.
                return true;
            }
        });

        // 获取所有的图片链接和视频链接
        for (int i = 0; i < alarmMediaBeanList.size(); i ++) {
            AlarmDetailBean3.PictureListBean picBean = alarmMediaBeanList.get(i);
            // Types other than 0 and 1 produce no fragment but are still counted in the label's
            // total.
            if (picBean.getType() == 0) {                       // 类型 0： 图片
                imgUrlList.add(picBean.getPicturePath());
            } else if (picBean.getType() == 1) {               // 1： 视频
                videoUrlList.add(picBean.getPicturePath());
            }
        }

        // The label starts at "1/N", where N is the full attachment count.
        tvIndex.setText(String.format(Locale.CHINESE, "1/%d", alarmMediaBeanList.size()));

        // 添加视频和图片fragment
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < videoUrlList.size(); i ++) {
            fragments.add(MediaPlayFragment.newInstance(videoUrlList.get(i)));
        }

        for (int i = 0; i < imgUrlList.size(); i ++) {
            fragments.add(ImagePreviewFragment.newInstance(imgUrlList.get(i)));
        }

        alarmMediaAdapter = new AlarmMediaAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(alarmMediaAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Shows the 1-based position (page index 2 of 5 gives "3/5"), while currentPage
                // keeps the 0-based index.
                tvIndex.setText(String.format(Locale.CHINESE, "%d/%d", i + 1, alarmMediaBeanList.size()));

                currentPage = i;
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 显示ViewPager
     */
    private void swipeDown() {
        // Acts only while the pager is hidden: it hides the detail rows and both buttons, animates
        // translationY from minus the pager's height to 0 over 500 ms, and marks the pager as
        // shown.
        if (!isVPShow) {
            tvSourceLength.setVisibility(View.GONE);
            tvDriverCom.setVisibility(View.GONE);
            consBtnAppeal.setVisibility(View.GONE);
            consBtnNav.setVisibility(View.GONE);

            int height = viewPager.getHeight();
            LoggerUtil.e(TAG, "showConsInfo height: " + height);
            final float startTranslationY = viewPager.getTranslationY();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewPager, "translationY",
                    -height, 0);
            objectAnimator.setDuration(500);
            objectAnimator.start();
            objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float left = (float) valueAnimator.getAnimatedValue();
                    viewPager.setTranslationY(startTranslationY * left);
                }
            });

            // The flag is set right away, not when the animation ends, so a second downward swipe
            // during the animation is ignored by the guard.
            isVPShow = true;
        }
    }
    /**
     * 收起ViewPager
     */
    private void swipeUp() {
        // Acts only while the pager is shown: it restores the detail rows, lets showAppeal decide
        // the appeal button's visibility, animates translationY from 0 to minus the height, and
        // marks the pager as hidden.
        if (isVPShow) {
            tvSourceLength.setVisibility(View.VISIBLE);
            tvDriverCom.setVisibility(View.VISIBLE);
            showAppeal();
            consBtnNav.setVisibility(View.VISIBLE);

            int height = viewPager.getHeight();
            LoggerUtil.e(TAG, "hideConsInfo height: " + height);
            final float startTranslationY = viewPager.getTranslationY();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewPager, "translationY",
                    0, -height);
            objectAnimator.setDuration(500);
            objectAnimator.start();
            objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float left = (float) valueAnimator.getAnimatedValue();
                    viewPager.setTranslationY(startTranslationY * left);
                }
            });

            isVPShow = false;
        }
    }

    /**
     * 报警多媒体，名称，时间，速度，来源，持续时长，司机.车辆，公司，地点
     */
    private void refreshView() {
        // 默认隐藏申诉按钮
        consBtnAppeal.setVisibility(View.GONE);

        // Chooses the layout for the alarm location: end coordinate, extra start marker and red
        // segment when true; start coordinate only when false.
        isOffSet = TextUtils.equals(alarmDetailBean3.getEventTypeId(), "266");

        // Formatted as event type name followed by the object name in parentheses.
        tvAlarmLicenseNum.setText(String.format("%s(%s)", alarmDetailBean3.getEventTypeName(), alarmDetailBean3.getObjectName()));
        // Uses the end time when present and falls back to the start time.
        tvDateTimeSpeed.setText(String.format("时间: %s    速度: %s km/h",
                TextUtils.isEmpty(alarmDetailBean3.getEndTime()) ? alarmDetailBean3.getStartTime() : alarmDetailBean3.getEndTime(),
                alarmDetailBean3.getSpeed()));

        tvDriverCom.setText(String.format("司机: %s(%s)    公司: %s",
                alarmDetailBean3.getDriverName(),
                "--",
                alarmDetailBean3.getCompanyName()));

        String alarmSourceCh = "";
        // Maps source codes 0 to 5 to labels; any other code leaves the label empty.
        switch (alarmDetailBean3.getAlarmSource()) {
            case "0":
                alarmSourceCh = "终端上报";
                break;
            case "1":
                alarmSourceCh = "群众举报";
                break;
            case "2":
                alarmSourceCh = "巡逻发现";
                break;
            case "3":
                alarmSourceCh = "黑车识别";
                break;
            case "4":
                alarmSourceCh = "平台算法";
                break;
            case "5":
                alarmSourceCh = "平台录入";
                break;
        }
        // The "s" suffix is added only when a duration is present; otherwise "--" is shown.
        if (!TextUtils.isEmpty(alarmDetailBean3.getDuration())) {
            tvSourceLength.setText(String.format("来源: %s    持续时长: %ss",
                    alarmSourceCh, alarmDetailBean3.getDuration()));
        } else {
            tvSourceLength.setText(String.format("来源: %s    持续时长: %s",
                    alarmSourceCh, "--"));
        }

        // 解析报警地址，isOffSet时报警地点用结束点
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        // The callback arrives after getFromLocationAsyn below is issued; failed lookups leave the
        // address text unchanged.
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();

                    // Keeps the text after the first "市". If there is none, indexOf returns -1, so
                    // substring(0) keeps the whole address.
                    tvAddress.setText(String.format("地点: %s", address.substring(address.indexOf("市") + 1)));
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        double latitude, longitude;

        // Picks the alarm location: the end point when isOffSet, otherwise the start point.
        if (isOffSet) {
            latitude = alarmDetailBean3.getEndLatitude();
            longitude = alarmDetailBean3.getEndLongitude();
        } else {
            latitude = alarmDetailBean3.getStartLatitude();
            longitude = alarmDetailBean3.getStartLongitude();
        }

        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // Uses a 1000 metre search radius and marks the input as GPS coordinates, so the raw
        // values are sent while the map itself uses converted ones.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 1000, GeocodeSearch.GPS);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);  // 设置异步逆地理编码请求

        LatLng latLng = PositionUtil.Wgs84_To_Gcj02(longitude, latitude);

        // Centres the map on the alarm point at zoom 16; a later refreshMap with track points
        // animates to the track bounds instead.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

        // 设置报警点marker
        View alarmMarkerView = LayoutInflater.from(this).inflate(R.layout.alarm_marker, mapView, false);
        aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(alarmMarkerView))
                .position(latLng));

        // Adds a start marker and a red segment between the two points; after the reverse, the
        // line runs from the alarm point to the start point.
        if (isOffSet) {
            LatLng latLngOn = PositionUtil.Wgs84_To_Gcj02(alarmDetailBean3.getStartLongitude(), alarmDetailBean3.getStartLatitude());
            View alarmMarkerOnView = LayoutInflater.from(this).inflate(R.layout.alarm_jmup_marker, mapView, false);

            aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(alarmMarkerOnView))
                    .position(latLngOn));

            List<LatLng> latLngs = new ArrayList<>();
            latLngs.add(latLngOn);
            latLngs.add(latLng);
            Collections.reverse(latLngs);

            aMap.addPolyline(new PolylineOptions()
                    .addAll(latLngs)
                    .width(getResources().getDimensionPixelSize(R.dimen.qb_px_12))
                    .geodesic(true)
                    .color(R.color.main_color)
                    .setCustomTexture(BitmapDescriptorFactory.fromBitmap(redLine)));
        }

        // 设置多媒体信息，判断获取的视频截图是否为空
        alarmMediaBeanList = alarmDetailBean3.getPictureList();
        if (alarmMediaBeanList != null && alarmMediaBeanList.size() > 0) {
            viewPager.setVisibility(View.VISIBLE);

            refreshViewPager();

            // 更新页面控件（ViewPager）
            isVPShow = true;

            tvSourceLength.setVisibility(View.GONE);
            tvDriverCom.setVisibility(View.GONE);
            consBtnAppeal.setVisibility(View.GONE);
            consBtnNav.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.GONE);

            // 更新页面控件（信息栏）
            tvSourceLength.setVisibility(View.VISIBLE);
            tvDriverCom.setVisibility(View.VISIBLE);
            consBtnAppeal.setVisibility(View.VISIBLE);
            consBtnNav.setVisibility(View.VISIBLE);
            showAppeal();   // 申诉按钮
            isVPShow = false;
        }

    }

    /**
     * Draws realName twice at the same spot, first as a bold white stroke and then as black fill,
     * giving outlined text, and adds the bitmap as a marker centred on center. Returns at once
     * when the map is not ready.
     */
    private void addPolygonText(LatLng center, String realName) {
        if (aMap == null) {
            return;
        }
        TextView textView = new TextView(getBaseContext()); //新建一个textview
        textView.setText(realName);
        textView.setTextSize(10);
        textView.setTextColor(Color.WHITE);

        Paint paint = textView.getPaint();  //获取该TextView中的画笔
        Rect bounds = new Rect(); //文字显示范围的虚拟框
        paint.getTextBounds(realName, 0, textView.length(), bounds);

        paint.setTextAlign(Paint.Align.CENTER);             //居中显示
        paint.setStyle(Paint.Style.FILL_AND_STROKE); //设置绘制模式

        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        // The canvas is the text bounds plus 60 pixels each way; for example 80x20 bounds give a
        // 140x80 bitmap with the text centred at x=70.
        Bitmap bitmap = Bitmap.createBitmap(bounds.width() + 60, bounds.height() + 60, conf);
        Canvas canvas = new Canvas(bitmap);

        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(5.0f);
        paint.setFakeBoldText(true); //设置是否为粗体文字

        // The baseline sits at height-30-bounds.bottom, so the lowest part of the text ends 30
        // pixels above the bitmap's bottom edge.
        canvas.drawText(realName, (canvas.getWidth() / 2), (canvas.getHeight() - 30 - bounds.bottom), paint); //绘制描边内容

        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(0);
        paint.setFakeBoldText(false);   //设置是否为粗体文字

        canvas.drawText(realName, (canvas.getWidth() / 2), (canvas.getHeight() - 30 - bounds.bottom), paint); //绘制文字内容

        MarkerOptions markerOption = new MarkerOptions().
                position(center).
                icon(BitmapDescriptorFactory.fromBitmap(bitmap)).
                anchor(0.5f, 0.5f);
        aMap.addMarker(markerOption);
    }

    /**
     * Shows the appeal button only for alarm type ids 264, 265, 267 and 268 from the intent,
     * labelling it from audit status 1 to 4; other statuses keep the current label. The track
     * button is shown along with it.
     */
    private void showAppeal() {
        if ("264".equals(alarmTypeId) || "265".equals(alarmTypeId) ||
                "267".equals(alarmTypeId) || "268".equals(alarmTypeId)) {

            consBtnAppeal.setVisibility(View.VISIBLE);

            if (alarmDetailBean3 != null) {
                if (TextUtils.equals(alarmDetailBean3.getAuditStatus(), "1")) {// 提交申诉
                    tvAppeal.setText("申诉");
                } else if (TextUtils.equals(alarmDetailBean3.getAuditStatus(), "2")) {// 申诉审核中
                    tvAppeal.setText("审核中");
                } else if (TextUtils.equals(alarmDetailBean3.getAuditStatus(), "3")) {// 申诉审核通过
                    tvAppeal.setText("审核通过");
                } else if (TextUtils.equals(alarmDetailBean3.getAuditStatus(), "4")) {// 申诉审核不通过
                    tvAppeal.setText("审核不通过");
                }

            }

            consBtnNav.setVisibility(View.VISIBLE);
        } else {
            consBtnAppeal.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matches the request code used by the appeal click; on OK it marks the appeal as status
        // "2" and shows the same label that showAppeal uses for that status.
        if (resultCode == RESULT_OK && requestCode == 100) {

            appealStatus = "2";

            tvAppeal.setText("审核中");
        }
    }

    /**
     * Label inside the appeal button, rewritten by showAppeal and onActivityResult.
     */
    @BindView(R.id.tv_appeal)
    TextView tvAppeal;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The map view must receive the activity's destroy, resume, pause and save callbacks,
        // which the three overrides below forward.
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
    public void onBackPressed() {
        // When the video player reports that it handled the press, the activity is not closed.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the map's state in the bundle that initWithBundle later passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }
}
