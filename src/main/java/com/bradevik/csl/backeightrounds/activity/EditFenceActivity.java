/*
 * Lets the user draw a polygon fence on an AMap map and hands it back to the calling activity.
 * Long-pressing the open map reverse-geocodes that spot into a temporary marker; its info window
 * offers an add action, and each added point goes into objList, from which FenceAreaOverlay
 * redraws the lines. The close button switches between a closed polygon, whose type 1 points sit
 * between the fence points and can be dragged, and an open polyline with those points stripped
 * out. Finishing needs at least three type 0 points and returns a coordinate string together with
 * the list. When started with an existing list and isAdd false the fence opens already closed;
 * otherwise location permission is requested and the map centres on a single location fix.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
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
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.bradevik.commonlib.map.FenceAreaOverlay;
import com.bradevik.commonlib.map.FenceMarkObj;
import com.bradevik.commonlib.util.AMapUtil;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ManagerUtil;
import com.bradevik.commonlib.view.YesNoDialogFragment;
import com.bradevik.csl.backeightrounds.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EditFenceActivity extends BaseActivity implements AMap.OnMapLongClickListener, GeocodeSearch.OnGeocodeSearchListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener, AMap.OnMarkerDragListener, AMap.OnCameraChangeListener {

    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.tv_close)
    TextView btnClose;
    @BindView(R.id.tv_clear)
    TextView btnClear;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindString(R.string.map_tip_long_click_add)
    String tipAdd;
    @BindString(R.string.map_tip_long_click_drag)
    String tipDrag;

    /**
     * Every point the overlay draws, in drawing order: type 0 entries are fence points and type 1
     * entries are points placed between them. init may replace this list with the one passed in
     * the intent.
     */
    private ArrayList<FenceMarkObj> objList = new ArrayList<>();
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    /**
     * Position of the last long press, kept until the asynchronous reverse geocode returns and the
     * temporary marker is placed there.
     */
    private LatLng byWayLatLon;
    /**
     * Temporary marker for a long-pressed spot; getInfoWindow shows the add action only for this
     * marker and the delete action for every other marker.
     */
    private Marker byWayMarker;
    /**
     * True while the overlay draws a closed polygon; this flag selects the index-based delete path
     * and blocks adding points on long press.
     */
    private boolean isClosed;
    /**
     * Defaults to true when the intent carries no flag; false together with a non-empty list makes
     * the screen open in the closed editing state.
     */
    private boolean isAdd = true;
    /**
     * Mirrors whether objList is empty and decides whether the clear button is greyed out and
     * disabled.
     */
    private boolean isMapCleared;
    private FenceAreaOverlay fenceAreaOverlay;
    private boolean isFirst;
    /**
     * Limits the drag tip to a single showing after the fence is first closed or opened in the
     * closed state.
     */
    private int tipDragCount = 0;
    public AMapLocationClient mLocationClient;
    private LatLng locationLatLng;
    public AMapLocationClientOption mLocationOption;
    private YesNoDialogFragment ynDialog;

    /**
     * Marker placed at the location fix; it is created invisible, and each new fix replaces the
     * previous one.
     */
    private Marker locationMarker;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_fence;
    }

    @OnClick({R.id.imv_left_back, R.id.tv_clear, R.id.tv_close, R.id.tv_finish})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_left_back:
                onBackPressed();
                break;
            case R.id.tv_clear:
                showAlertDialog("是否确认清除已绘制点？");
                break;
            case R.id.tv_close:
                // Closing needs more than two points and an open fence; pressing again while
                // closed takes the else branch and reopens, and with two or fewer points on an
                // open fence the click does nothing.
                if (objList.size() > 2 && !isClosed) {
                    fenceAreaOverlay.closeLines(false);
                    isClosed = true;
                    btnClose.setEnabled(true);
                    btnClose.setTextColor(getResources().getColor(R.color.blue));
                    btnClose.setText("拆解");
                    if (tipDragCount < 1) {
                        tvTip.setVisibility(View.VISIBLE);
                        tvTip.setText(tipDrag);
                        tipDragCount++;
                    }
                } else {
                    if (isClosed) {
                        isClosed = false;
                        // Reopening drops every type 1 point, so only the fence points are left to
                        // draw the open polyline.
                        Iterator<FenceMarkObj> iterator = objList.iterator();
                        while (iterator.hasNext()) {
                            int type = iterator.next().getType();
                            if (type == 1) {
                                iterator.remove();
                            }
                        }
                        // The overlay is rebuilt from the pruned list with isClosed now false, so
                        // it draws open lines.
                        fenceAreaOverlay = new FenceAreaOverlay(EditFenceActivity.this, aMap, objList, isClosed);
                        fenceAreaOverlay.addLineToMap();
                        btnClose.setEnabled(true);
                        btnClose.setText("闭合");
                        btnClose.setTextColor(getResources().getColor(R.color.blue));
                    }
                }
                break;
            case R.id.tv_finish:
                // setResult hands the data intent to whichever activity started this one for a
                // result; both the coordinate string and the full list, type 1 entries included,
                // go back.
                if (checkObjList()) {
                    Intent intent = new Intent(this, AddFenceActivity.class);
                    intent.putExtra("coord", generateCoord());
                    intent.putParcelableArrayListExtra("objList", objList);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(this, "请添加至少三个围栏点", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Counts only type 0 entries, because in the closed state the type 1 points between them would
     * otherwise make, say, two fence points plus two between points look like four.
     */
    private boolean checkObjList() {
        int fenceCount = 0;
        for (int i = 0; i < objList.size(); i++) {
            if (objList.get(i).getType() == 0) {
                fenceCount++;
            }
        }

        if (fenceCount > 2) {
            return true;
        }
        return false;
    }

    /**
     * Builds "lng,lat;" pairs with a trailing semicolon, for example points at latitude 39.9,
     * longitude 116.1 and latitude 40.0, longitude 116.2 give "116.1,39.9;116.2,40.0;". Note that
     * LatLonPoint stores latitude first, so the order is swapped here.
     */
    private String generateCoord() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < objList.size(); i++) {
            /*
                 新增围栏点时, 若途径点坐标没有变, 实际上是添加了一个新的对象到objList, 类型为1,
                 因此在保存围栏线坐标的时候要判断该对象是否已经被拖动
               */
            if (objList.get(i).getType() == 1 && !objList.get(i).isDragged()) {
                continue;
            }

            sb.append(objList.get(i).getLatLonPoint().getLongitude());
            sb.append(",");
            sb.append(objList.get(i).getLatLonPoint().getLatitude());
            sb.append(";");
        }
        LoggerUtil.d(TAG, "coord: " + sb.toString());
        return sb.toString();
    }

    private void showAlertDialog(String message) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before setContentView is called on its window, so the custom layout
        // replaces the content the shown dialog has already built.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_dialog);
        TextView tvMessage = window.findViewById(R.id.tv_message);
        tvMessage.setText(message);
        TextView tvConfirm = window.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirming wipes every overlay and marker from the map and empties the list. It
                // resets to an open, empty state with close disabled, and drops the overlay, so
                // the next add builds a fresh one.
                aMap.clear();
                objList.clear();
                isClosed = false;
                isMapCleared = true;
                btnClear.setTextColor(getResources().getColor(isMapCleared ? R.color.text_gray : R.color.blue));
                btnClear.setEnabled(!isMapCleared);
                btnClose.setEnabled(false);
                btnClose.setTextColor(getResources().getColor(R.color.text_gray));
                btnClose.setText("闭合");
                fenceAreaOverlay = null;

            }
        });

        TextView tvCancel = window.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.tool_bar).init();
        // A missing extra leaves objList null, which is read as an empty, already cleared fence
        // before an empty list is put in its place.
        objList = getIntent().getParcelableArrayListExtra("objList");
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        isMapCleared = objList == null;
        if (objList == null) {
            objList = new ArrayList<>();
        }
        btnClear.setTextColor(getResources().getColor(isMapCleared ? R.color.text_gray : R.color.blue));
        btnClear.setEnabled(!isMapCleared);
    }

    @Override
    protected void initWithBundle(Bundle b) {
        super.initWithBundle(b);
        // The map view must receive the saved state in onCreate before getMap is used, and the
        // lifecycle overrides below forward the matching calls.
        mapView.onCreate(b);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);

        aMap.setInfoWindowAdapter(this);
        aMap.setOnMapLongClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerDragListener(this);
        aMap.setOnMapClickListener(this);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // objList.size() here needs objList to be non-null, which init ensures. New fences, and
        // edits with an empty list, start from the user's location; edits with points open
        // straight into the closed view.
        if (isAdd || objList.size() == 0) {
            if (ManagerUtil.isLocServiceEnable(this)) {
                XXPermissions.with(this)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Location starts only when every requested permission is granted;
                                // partial grants do nothing here.
                                if (all) {
                                    initLocation();
                                }
                            }

                            @Override
                            public void onDenied(final List<String> permissions, boolean never) {
                                // On denial, the dialog either opens the system permission page,
                                // whose result comes back through onActivityResult, or closes the
                                // screen.
                                ynDialog = YesNoDialogFragment.newInstance("无法获取你的位置信息", "请在【设置】中开启定位权限", "去设置", "暂不设置");
                                ynDialog.setOnCertainClickListener(new YesNoDialogFragment.OnCertainClickListener() {
                                    @Override
                                    public void OnCertainClick() {
                                        XXPermissions.startPermissionActivity(EditFenceActivity.this, permissions);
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
                // With location services off the map is not centred, but the add tip is still
                // shown and points can be placed.
                Toast.makeText(EditFenceActivity.this, "定位服务已关闭，请先开启", Toast.LENGTH_SHORT).show();
            }
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(tipAdd);
        } else {
            initCloseLines();
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(tipDrag);
            tipDragCount++;
        }

    }

    /**
     * 启动时区域闭合找点定位
     */
    private void initCloseLines() {
        //设置为闭合
        isClosed = true;
        // The list is assumed to be a saved closed fence, so the button starts in its split state.
        btnClose.setEnabled(true);
        btnClose.setTextColor(getResources().getColor(R.color.blue));
        btnClose.setText("拆解");

        //是否带途经点
        boolean hasByWayLine = false;
        // If the saved list already contains type 1 points, closeLines is told so; otherwise the
        // overlay presumably places them itself.
        Iterator<FenceMarkObj> iterator = objList.iterator();
        while (iterator.hasNext()) {
            int type = iterator.next().getType();
            if (type == 1) {
                hasByWayLine = true;
                break;
            }
        }
        fenceAreaOverlay = new FenceAreaOverlay(this, aMap, objList, isClosed);
        fenceAreaOverlay.closeLines(hasByWayLine);
        // Only reached with a non-empty list, so the bounds builder always gets at least one
        // point; 100 is the padding in pixels around the fitted bounds.
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (FenceMarkObj obj : objList) {
            boundsBuilder.include(AMapUtil.convertToLatLng(obj.getLatLonPoint()));
        }
        //自动调整缩放比例和中心点
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100));
    }

    /**
     * 根据当前marker的坐标查询对应的地址
     *
     * @param latLonPoint 查询地址坐标
     */
    public void queryAddress(LatLonPoint latLonPoint) {
        // 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 3000, GeocodeSearch.AMAP);
        // 设置异步逆地理编码请求
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Runs a single high-accuracy location fix with mock locations refused; the listener moves the
     * camera to zoom 14 at the fix, and failed fixes (non-zero error code) are ignored.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        locationLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 14));
                        if (locationMarker != null) {
                            locationMarker.remove();
                        }
                        locationMarker = aMap.addMarker(new MarkerOptions()
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory
                                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.move_point)))
                                .visible(false)
                                .position(locationLatLng));
                    }
                }

            }
        });

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否使用传感器
        mLocationOption.setSensorEnable(true);
        //设置单次定位
        mLocationOption.setOnceLocation(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // Results arrive in the listener above; the client is released in onDestroy.
        mLocationClient.startLocation();
    }

    /**
     * Always builds a new overlay from objList and the current isClosed value, and the camera fits
     * the span only while isFirst is set, after which the flag is cleared.
     */
    private void drawFenceLines() {
        fenceAreaOverlay = new FenceAreaOverlay(this, aMap, objList, isClosed);
        fenceAreaOverlay.addLineToMap();
        if (isFirst) {
            fenceAreaOverlay.zoomToSpan();
            isFirst = false;
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        // The location client exists only if initLocation ran, hence the null check.
        super.onDestroy();
        mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();//销毁定位客户端。
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated on every call, and its click listeners act on the marker passed
        // in, so each info window drives the marker it belongs to.
        View infoContent = getLayoutInflater().inflate(R.layout.fence_mark_infoview, null);
        TextView tvAddress = infoContent.findViewById(R.id.txt_address);
        tvAddress.setText(marker.getTitle());
        final View addView = infoContent.findViewById(R.id.mark_addview);
        final View deleteView = infoContent.findViewById(R.id.mark_deleteview);
        if (marker.equals(byWayMarker)) {
            addView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.GONE);
        } else {
            addView.setVisibility(View.GONE);
            deleteView.setVisibility(View.VISIBLE);
        }
        // Markers whose object holds a point are looked up again asynchronously, and the label
        // shown first is replaced by a road name, then a township, or else by an empty string when
        // neither exists.
        FenceMarkObj obj = (FenceMarkObj) marker.getObject();
        if (obj != null && obj.getLatLonPoint() != null) {
            GeocodeSearch geocodeSearch = new GeocodeSearch(this);
            RegeocodeQuery query = new RegeocodeQuery(obj.getLatLonPoint(), 3000,
                    GeocodeSearch.AMAP);

            GeocodeSearch.OnGeocodeSearchListener listener = new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    if (i == AMapException.CODE_AMAP_SUCCESS) {
                        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                        ) {
                            String address;
                            if (regeocodeResult.getRegeocodeAddress().getRoads().size() > 0) {
                                //有路
                                address = regeocodeResult.getRegeocodeAddress().getRoads().get(0).getName();
                            } else if (!TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getTownship())) {
                                //无路有乡镇的名称
                                address = regeocodeResult.getRegeocodeAddress().getTownship();
                            } else {
                                address = "";
                            }
                            tvAddress.setText(address);
                        }
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            };
            geocodeSearch.setOnGeocodeSearchListener(listener);
            // 设置异步逆地理编码请求
            geocodeSearch.getFromLocationAsyn(query);
        }

        // Turns the temporary marker into a type 0 fence point at its current position, appended
        // after the existing points.
        addView.setOnClickListener(v -> {
            tvTip.setVisibility(View.GONE);
            LatLng latLng = marker.getPosition();
            FenceMarkObj markObj = new FenceMarkObj();
            markObj.setLatLonPoint(new LatLonPoint(latLng.latitude, latLng.longitude));
            markObj.setAddress(marker.getTitle());
            markObj.setType(0);
            markObj.setVisible(true);
            objList.add(markObj);

            // More than two entries enables closing, matching the open-state requirement checked
            // in the close branch.
            int size = objList.size();
            if (size > 2) {
                btnClose.setTextColor(getResources().getColor(R.color.blue));
                btnClose.setText("闭合");
                btnClose.setEnabled(true);
            }
            // Removing the temporary marker before redrawing leaves the new point shown only by
            // the overlay.
            byWayMarker.remove();
            isMapCleared = false;
            btnClear.setTextColor(getResources().getColor(isMapCleared ? R.color.text_gray : R.color.blue));
            btnClear.setEnabled(!isMapCleared);
            drawFenceLines();
        });

        deleteView.setOnClickListener(v -> {
            FenceMarkObj currentObj = (FenceMarkObj) marker.getObject();
            // The index arithmetic below assumes the closed list alternates fence and between
            // points, F0,M0,F1,M1,…, ending with the point between the last fence point and F0.
            int count = -1;
            if (isClosed) {
                for (int i = 0; i < objList.size(); i++) {
                    FenceMarkObj fenceMarkObj = objList.get(i);
                    if (fenceMarkObj.equals(currentObj)) {
                        count = i;
                        break;
                    }
                    count = -1;
                }
                if (count != -1) {
                    // Removing at count twice drops the fence point and the between point after
                    // it. For F1 in [F0,M0,F1,M1,F2,M2,F3,M3] this gives [F0,M0,F2,M2,F3,M3].
                    objList.remove(count);
                    objList.remove(count);
                    // Deleting F0: after the two removals the trailing between point that joined
                    // the last fence point to F0 is dropped as well, and a new one is appended at
                    // the midpoint of the new first and last points, closing the ring again.
                    if (count == 0) {
                        objList.remove(objList.size() - 1);
                        FenceMarkObj curObj = new FenceMarkObj();
                        curObj.setVisible(true);
                        double latitude = (objList.get(0).getLatLonPoint().getLatitude() + objList.get(objList.size() - 1).getLatLonPoint().getLatitude()) / 2;
                        double longitude = (objList.get(0).getLatLonPoint().getLongitude() + objList.get(objList.size() - 1).getLatLonPoint().getLongitude()) / 2;
                        curObj.setLatLonPoint(new LatLonPoint(latitude, longitude));
                        curObj.setType(1);
                        curObj.setAddress("");
                        objList.add(curObj);
                    } else if (count < objList.size()) {
                        objList.remove(count - 1);
                        FenceMarkObj curObj = new FenceMarkObj();
                        curObj.setVisible(true);
                        double latitude = (objList.get(count - 2).getLatLonPoint().getLatitude() + objList.get(count - 1).getLatLonPoint().getLatitude()) / 2;
                        double longitude = (objList.get(count - 2).getLatLonPoint().getLongitude() + objList.get(count - 1).getLatLonPoint().getLongitude()) / 2;
                        curObj.setLatLonPoint(new LatLonPoint(latitude, longitude));
                        curObj.setType(1);
                        curObj.setAddress("");
                        objList.add(count - 1, curObj);
                    } else {
                        objList.remove(count - 1);
                        FenceMarkObj curObj = new FenceMarkObj();
                        curObj.setVisible(true);
                        double latitude = (objList.get(0).getLatLonPoint().getLatitude() + objList.get(count - 2).getLatLonPoint().getLatitude()) / 2;
                        double longitude = (objList.get(0).getLatLonPoint().getLongitude() + objList.get(count - 2).getLatLonPoint().getLongitude()) / 2;
                        curObj.setLatLonPoint(new LatLonPoint(latitude, longitude));
                        curObj.setType(1);
                        curObj.setAddress("");
                        objList.add(curObj);
                    }
                }
                // Fewer than five entries means fewer than three fence points remain (three fence
                // points make six entries), so the fence is reopened and type 1 points are
                // stripped before the open redraw.
                if (objList.size() < 5) {
                    aMap.clear();
                    isClosed = false;
                    Iterator<FenceMarkObj> iterator = objList.iterator();
                    while (iterator.hasNext()) {
                        int type = iterator.next().getType();
                        if (type == 1) {
                            iterator.remove();
                        }
                    }
                    drawFenceLines();
                    btnClose.setTextColor(getResources().getColor(R.color.text_gray));
                    btnClose.setEnabled(false);
                    btnClose.setText("闭合");
                } else {
                    // Three or more fence points remain, so the closed polygon is redrawn from the
                    // adjusted list, which already holds its between points.
                    fenceAreaOverlay = new FenceAreaOverlay(EditFenceActivity.this, aMap, objList, isClosed);
                    fenceAreaOverlay.closeLines(true);
                    btnClose.setTextColor(getResources().getColor(R.color.blue));
                    btnClose.setEnabled(true);
                    btnClose.setText("拆解");
                }
            } else {
                // In the open state there are no between points, so only the matching object is
                // removed and the map is redrawn; below three points closing is disabled.
                objList.remove(currentObj);
                aMap.clear();
                drawFenceLines();
                if (objList.size() < 3) {
                    btnClose.setTextColor(getResources().getColor(R.color.text_gray));
                    btnClose.setEnabled(false);
                    btnClose.setText("闭合");
                } else {
                    btnClose.setTextColor(getResources().getColor(R.color.blue));
                    btnClose.setEnabled(true);
                    btnClose.setText("闭合");
                }
            }
            // Runs after either branch, so the clear button follows the resulting list size.
            isMapCleared = objList.size() == 0;
            btnClear.setTextColor(getResources().getColor(isMapCleared ? R.color.text_gray : R.color.blue));
            btnClear.setEnabled(!isMapCleared);
        });
        return infoContent;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        byWayLatLon = latLng;
        // Long presses on a closed fence are ignored for adding, but the position is still
        // recorded.
        if (!isClosed) {
            queryAddress(new LatLonPoint(latLng.latitude, latLng.longitude));
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A non-success code is dropped silently; the toast appears only for a successful call
        // with no address.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null) {
                String address;
                if (result.getRegeocodeAddress().getRoads().size() > 0) {
                    //有路
                    address = result.getRegeocodeAddress().getRoads().get(0).getName();
                } else if (!TextUtils.isEmpty(result.getRegeocodeAddress().getTownship())) {
                    //无路有乡镇的名称
                    address = result.getRegeocodeAddress().getTownship();
                } else {
                    address = "";
                }
                // Only one temporary marker exists at a time; an earlier one is removed before the
                // new one is placed.
                if (byWayMarker != null && byWayMarker.isVisible()) {
                    byWayMarker.remove();
                }

                byWayMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.9f)
                        .icon(BitmapDescriptorFactory.fromView(getLayoutInflater().inflate(R.layout.fence_mark_drag, null)))
                );
                byWayMarker.setTitle(address);
                byWayMarker.setPosition(byWayLatLon);
                // Showing the info window triggers getInfoWindow, which gives this marker the add
                // action.
                byWayMarker.showInfoWindow();

            } else {
                Toast.makeText(this, "请选择正确的位置， 途经点不在支持范围", Toast.LENGTH_SHORT).show();
                LoggerUtil.d(TAG, "rCode: " + rCode);
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        LoggerUtil.d(TAG, "onMarkerDragStart marker id: " + marker.getId());

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        tvTip.setVisibility(View.GONE);
        // The overlay may have moved its between points while dragging, so the list is taken over
        // from its current point list before the dragged marker is matched.
        objList = new ArrayList<>(fenceAreaOverlay.getThroughPointList());
        FenceMarkObj obj = (FenceMarkObj) marker.getObject();
        if (obj != null) {
            int pos = -1;
            for (int i = 0; i < objList.size(); i++) {
                FenceMarkObj markObj = objList.get(i);
                if (markObj.equals(obj)) {
                    // Every equal entry is flagged as dragged, so generateCoord keeps it even if
                    // it was type 1, and pos ends at the last match.
                    objList.get(i).setDragged(true);
                    pos = i;
                }
            }
            if (pos != -1 && pos < objList.size()) {
                // A dragged between point becomes a type 0 fence point at the marker's final
                // position, and the closed polygon is then redrawn from the updated list.
                objList.get(pos).setType(0);
                objList.get(pos).setLatLonPoint(AMapUtil.convertToLatLonPoint(marker.getPosition()));
            }
            fenceAreaOverlay = new FenceAreaOverlay(EditFenceActivity.this, aMap, objList, isClosed);
            fenceAreaOverlay.closeLines(false);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping the map drops an unconfirmed temporary marker and closes every open info window.
        if (byWayMarker != null && !byWayMarker.isRemoved()) {
            byWayMarker.remove();
        }
        List<Marker> markerList = aMap.getMapScreenMarkers();
        int markerCounts = markerList.size();
        LoggerUtil.d(TAG, "marker count: " + markerCounts);
        List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
        for (Marker marker : mapScreenMarkers) {
            marker.hideInfoWindow();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the permission settings page
        if (requestCode == XXPermissions.REQUEST_CODE) {
            if (XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    && XXPermissions.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                initLocation();
            } else {
                Toast.makeText(EditFenceActivity.this, "用户没有在权限设置页授予权限", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
