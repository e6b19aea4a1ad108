/*
 * Exercises the patrol screen, which lists and maps the vehicles within a distance of the phone's
 * faked position, and the settings and vehicle-type screens that filter it. placePhone fixes the
 * location before each test, and removePhone closes every screen and undoes it afterwards.
 * openPatrol must run before plate or any wait on list, since it is what sets that field. Settings
 * are opened with settings and applied with save, and the two must be paired. The first only peeks
 * at the for-result request; the second consumes it and hands the result back by hand.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.Switch;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.bradevik.commonlib.bean.VehicleStatusInfoBean;
import com.bradevik.commonlib.util.PositionUtil;
import com.bradevik.csl.backeightrounds.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

import static com.bradevik.csl.backeightrounds.Screens.closeAll;
import static com.bradevik.csl.backeightrounds.Screens.home;
import static com.bradevik.csl.backeightrounds.Screens.next;
import static com.bradevik.csl.backeightrounds.Screens.row;
import static com.bradevik.csl.backeightrounds.Screens.start;
import static com.bradevik.csl.backeightrounds.Screens.text;
import static com.bradevik.csl.backeightrounds.Screens.tile;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: on-site patrol (tile 点位巡查) around the phone's position, with its settings. */
@RunWith(RobolectricTestRunner.class)
public class PatrolTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * RecyclerView of the open patrol screen. It is null until openPatrol runs, and each call
     * replaces it.
     */
    private RecyclerView list;

    /** The phone stands where 湘A12345 is (its GCJ-02 position) with location allowed. */
    @Before
    public void placePhone() {
        // The fixture position of 湘A12345 is converted to GCJ-02, the coordinate frame AMap works
        // in, so the phone sits on that vehicle and it is listed 0 km away.
        LatLng at = PositionUtil.Wgs84_To_Gcj02(113.0285, 28.1962);
        // The position reaches the location client through these JVM-wide system properties. That
        // is why removePhone has to clear them, so they do not carry into later tests.
        System.setProperty(AMapLocationClient.LATITUDE_PROPERTY, String.valueOf(at.latitude));
        System.setProperty(AMapLocationClient.LONGITUDE_PROPERTY, String.valueOf(at.longitude));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void removePhone() {
        closeAll();
        System.clearProperty(AMapLocationClient.LATITUDE_PROPERTY);
        System.clearProperty(AMapLocationClient.LONGITUDE_PROPERTY);
    }

    private Activity openPatrol() {
        RecyclerView grid = home(backend, "admin", "Admin@123");
        tile(grid, "点位巡查").performClick();
        Activity patrol = next((Activity) grid.getContext());
        list = patrol.findViewById(R.id.rcv_patrol_vehicle);
        return patrol;
    }

    private String plate(int position) {
        // Reads the shared list field, so openPatrol must have run first.
        return text(row(list, position), R.id.tv_license_number);
    }

    @Test
    public void listsTheVehiclesAroundThePhone() {
        Activity patrol = openPatrol();
        assertEquals(PatrolActivity.class, patrol.getClass());
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("湘A12345", plate(0));
        // The phone stands on this vehicle, so its distance reads 0 km.
        assertEquals("0 km", text(row(list, 0), R.id.tv_distance));
        assertEquals("有证", text(row(list, 0), R.id.tv_pass));
        assertEquals("湘A12345", text(patrol, R.id.tv_license_number_new));
        assertEquals("86.4 km", text(patrol, R.id.tv_mileage_value));

        // Tapping the path panel starts the trip list. The idle runs whatever the click posted
        // before the started intent is read, and the bean in that intent must keep the id and the
        // mileage shown here.
        patrol.findViewById(R.id.cons_path).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VehicleStatusInfoBean vehicle = shadowOf(patrol).getNextStartedActivity().getParcelableExtra("vehicle");
        assertEquals("v-1", vehicle.getVehicleId());
        assertEquals(86.4, vehicle.getMileageToday(), 0);
    }

    /** Opens the settings from the patrol screen. */
    private Activity settings(Activity patrol) {
        patrol.findViewById(R.id.imv_patrol_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // peek leaves the for-result request queued, so save can take it later with
        // getNextStartedActivityForResult. Taking it here would leave save with nothing to answer.
        return start(shadowOf(patrol).peekNextStartedActivityForResult().intent);
    }

    /** Saves the settings and hands their result back to the patrol screen. */
    private void save(Activity patrol, Activity settings) {
        settings.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(patrol).getNextStartedActivityForResult();
        // Robolectric does not deliver activity results by itself, so the settings' result code is
        // passed back by hand. No data intent is given, so the patrol screen gets only that code.
        shadowOf(patrol).receiveResult(request.intent, shadowOf(settings).getResultCode(), null);
    }

    /** Distance and state from the settings: the circle grows and only vehicles of that state are listed. */
    @Test
    public void settingsChangeDistanceAndState() {
        Activity patrol = openPatrol();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        Activity settings = settings(patrol);
        ((SeekBar) settings.findViewById(R.id.sb_distance)).setProgress(100);
        // Progress 100 is expected to read as 2000m.
        assertEquals("查询距离  2000m", text(settings, R.id.tv_distance));
        settings.findViewById(R.id.rb_offline).performClick();
        save(patrol, settings);

        // The wait also checks the plate, because the old single row already satisfies a count of
        // one. Only the offline vehicle remains, 1.55 km away.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1 && plate(0).equals("湘A34567"));
        assertEquals("1.55 km", text(row(list, 0), R.id.tv_distance));
        assertEquals("无证", text(row(list, 0), R.id.tv_pass));
        AMap map = ((TextureMapView) patrol.findViewById(R.id.vPatrol_mapView)).getMap();
        // The map's first circle takes the 2000 m radius, and the map is expected to hold two
        // markers.
        assertEquals(2000, map.getCircles().get(0).getRadius(), 0);
        assertEquals(2, map.getMarkers().size());
    }

    /** Vehicle types picked in their own screen filter the patrol: none of that type is near. */
    @Test
    public void vehicleTypeFromThePicker() {
        Activity patrol = openPatrol();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        Activity settings = settings(patrol);
        settings.findViewById(R.id.cons_vehicle_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings screen starts the type picker for a result as well. Here the picker's
        // result intent is passed on, unlike in save, because it carries the chosen type.
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        Activity picker = start(pick.intent);
        RecyclerView types = picker.findViewById(R.id.rcv_vehicle_type);
        Backend.waitFor(() -> types.getAdapter().getItemCount() == 2);
        assertEquals("商砼车", text(row(types, 1), R.id.tv_vehicle_type_name));
        row(types, 1).performClick();
        picker.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(settings).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("商砼车", text(settings, R.id.tv_vehicle_type_names));
        save(patrol, settings);

        // No vehicle of the picked type is near, so the list empties and a toast says so.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("附近没有车辆", ShadowToast.getTextOfLatestToast());
    }

    /** With auto refresh on, the list is asked for again every interval: a vehicle that drives up appears. */
    @Test
    public void autoRefreshAtTheSetInterval() {
        Activity patrol = openPatrol();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        Activity settings = settings(patrol);
        ((Switch) settings.findViewById(R.id.sw_auto_refresh)).setChecked(true);
        ((SeekBar) settings.findViewById(R.id.sb_refresh_interval)).setProgress(0);
        // Progress 0 is expected to mean 5 s, which the patrol screen's countdown shows once
        // saved.
        assertEquals("刷新频率  5s", text(settings, R.id.tv_refresh_frequency));
        save(patrol, settings);
        assertEquals("5s", text(patrol, R.id.tv_count_down));

        // Entry 1 of the backend's vehicles is taken to be 湘A23456. Moving it next to the phone
        // makes it show up on a later refresh.
        JsonObject parked = backend.server.data().getAsJsonArray("vehicles").get(1).getAsJsonObject();
        // The edit holds the server object's monitor, so code that synchronizes on that object
        // never sees the vehicle with only one coordinate moved.
        synchronized (backend.server) {
            parked.addProperty("latitude", 28.1963);
            parked.addProperty("longitude", 113.0286);
        }
        // Nothing in the test asks for the list again, so only the 5 s auto refresh can bring the
        // second vehicle in.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("湘A23456", plate(1));
    }
}
