/*
 * Shows one given location and its address text on an AMap map. Coordinates and address come from
 * Intent extras. Setup runs in initWithBundle because the map view's onCreate needs the
 * saved-state bundle, and the activity forwards resume, pause, save-state and destroy to the map
 * view so the map follows the activity's lifecycle. When coordinates are present, the camera zooms
 * to them and a custom marker fades in at that point. Back and confirm both just close the screen.
 */
package com.bradevik.biz_application.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.R2;
import com.bradevik.commonlib.BaseActivity;

public class ScanAddressActivity extends BaseActivity {

    @BindView(R2.id.mapView)
    TextureMapView mapView;
    @BindView(R2.id.tv_address)
    TextView tvAddress;

    /**
     * Created in initWithBundle; queryAddress depends on it and must not run before that.
     */
    private GeocodeSearch geocodeSearch;

    @OnClick({R2.id.imv_left_back, R2.id.btn_confirm})
    public void onViewClicked(View view) {
        // Both buttons close the screen the same way, and neither sets a result.
        if (view.getId() == R.id.imv_left_back) {
            onBackPressed();
        } else if (view.getId() == R.id.btn_confirm) {
            onBackPressed();
        }
    }

    private AMap aMap;
    private LatLng targetLatLng;
    private String address;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scan_address;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initWithBundle(Bundle bundle) {
        super.initWithBundle(bundle);
        // Null when the extra is absent; the map then opens at its default view with no marker.
        targetLatLng = getIntent().getParcelableExtra("targetLatLng");
        address = getIntent().getStringExtra("address");
        tvAddress.setText(address);

        // Must come before getMap or any other map call; the bundle restores the state saved in
        // onSaveInstanceState below.
        mapView.onCreate(bundle);
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {


            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
            }
        });


        if (targetLatLng != null) {
            // Animates rather than jumps to the point, at zoom level 14.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 14f));

            MarkerOptions markerOptions = new MarkerOptions();
            // The marker icon is drawn from an inflated layout, so its look is changed in
            // marker_location rather than in code.
            View markerView = getLayoutInflater().inflate(R.layout.marker_location, null);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);

            // An anchor of (0.5, 0.5) centres the icon on the coordinate.
            markerOptions.anchor(0.5f, 0.5f).icon(bitmapDescriptor).position(targetLatLng);
            Marker marker = aMap.addMarker(markerOptions);
            // Opacity goes from 0 to 1, so the marker fades in after it is added.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            marker.setAnimation(alphaAnimation);
            marker.startAnimation();

        }


    }


    /**
     * 根据坐标获取地址
     *
     * @param latLonPoint 坐标
     */
    public void queryAddress(LatLonPoint latLonPoint) {
        // Asks for the address within 3000 metres of the point in AMap coordinates. The answer
        // arrives asynchronously at the listener registered in initWithBundle.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 3000, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle call is passed on to the map view after the activity's own, so the map
        // pauses, resumes and frees its resources along with the screen.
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
    }

}
