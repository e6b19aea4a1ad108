/*
 * Opens the live vehicle map from a state-count view on the home summary tile. The test taps
 * markers and reads the vehicle card, searches by plate and by company, narrows by state and steps
 * with the card arrows. The card's counter, "index/total", shows how many vehicles the map
 * currently holds. Marker positions are in GCJ-02, so tapNear converts the WGS-84 test point
 * before choosing the nearest marker. Path and alarm entries are checked through the Intents they
 * start: the vehicle they carry and the screen they name.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bradevik.backeightrounds.path.view.VehiclePathListActivity;
import com.bradevik.commonlib.bean.VehicleStatusInfoBean;
import com.bradevik.commonlib.util.PositionUtil;
import com.bradevik.csl.backeightrounds.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Comparator;

import testsupport.Backend;

import static com.bradevik.csl.backeightrounds.Screens.home;
import static com.bradevik.csl.backeightrounds.Screens.next;
import static com.bradevik.csl.backeightrounds.Screens.row;
import static com.bradevik.csl.backeightrounds.Screens.shown;
import static com.bradevik.csl.backeightrounds.Screens.start;
import static com.bradevik.csl.backeightrounds.Screens.text;
import static com.bradevik.csl.backeightrounds.Screens.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the live vehicle map from the home summary's state counts. */
@RunWith(RobolectricTestRunner.class)
public class LiveVehicleMapTest {
    /**
     * Each test gets its own backend; openMap logs into it as admin.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Clicks the given count view inside the tile that Screens.tile returns for a null label, and
     * returns the screen that click started.
     */
    private Activity openMap(int stateView) {
        RecyclerView grid = home(backend, "admin", "Admin@123");
        tile(grid, null).findViewById(stateView).performClick();
        return next((Activity) grid.getContext());
    }

    private static AMap map(Activity screen) {
        return ((TextureMapView) screen.findViewById(R.id.mapView)).getMap();
    }

    /** Taps the marker nearest the WGS-84 point. */
    private static void tapNear(AMap map, double lat, double lng) {
        // The converter takes longitude first, the reverse of this method's argument order.
        LatLng at = PositionUtil.Wgs84_To_Gcj02(lng, lat);
        // Picks the marker closest in plain degree distance to the converted point; get() throws
        // if the map has no markers, so callers wait for markers first.
        Marker marker = map.getMarkers().stream().min(Comparator.comparingDouble(
                m -> Math.hypot(m.getPosition().latitude - at.latitude, m.getPosition().longitude - at.longitude))).get();
        map.performMarkerClick(marker);
        // Runs the main looper so work posted by the marker click is done before the card is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void movingCountShowsTheMovingVehiclesAndAMarkerOpensItsCard() {
        Activity screen = openMap(R.id.view_moving);
        assertEquals("行驶", text(screen, R.id.tv_filter));
        AMap map = map(screen);
        // "1/3" means the map holds three moving vehicles and shows the first; markers are added
        // after the counter, so both are waited for.
        Backend.waitFor(() -> text(screen, R.id.tv_index_new).equals("1/3") && !map.getMarkers().isEmpty());

        // This point converts to the marker of 湘A12345, whose card is then checked.
        tapNear(map, 28.1962, 113.0285);
        Backend.waitFor(() -> text(screen, R.id.tv_license_number_new).equals("湘A12345"));
        assertEquals("42 km/h", text(screen, R.id.tv_speed_value));
        assertEquals("86.4 km", text(screen, R.id.tv_mileage_value));
        assertEquals("长沙顺达运输有限公司", text(screen, R.id.tv_company_value));
        // For this vehicle the certificate entry is shown and the vehicle-info block is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cons_cert).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.cons_vehicle_info).getVisibility());

        screen.findViewById(R.id.cons_path).performClick();
        Intent path = shadowOf(screen).getNextStartedActivity();
        assertEquals(VehiclePathListActivity.class.getName(), path.getComponent().getClassName());
        // The path screen gets the whole vehicle as a parcelable "vehicle" extra, with today's
        // mileage matching the card's 86.4 km.
        VehicleStatusInfoBean vehicle = path.getParcelableExtra("vehicle");
        assertEquals("v-1", vehicle.getVehicleId());
        assertEquals("湘A12345", vehicle.getLicenseplateNo());
        assertEquals(86.4, vehicle.getMileageToday(), 0);
    }

    /**
     * Sends IME_ACTION_SEARCH directly rather than the action the box's layout names.
     */
    private static void search(Activity screen, String key) {
        EditText edit = screen.findViewById(R.id.edt_search);
        edit.setText(key);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A plate key lists matching vehicles; the picked one gets the card; keys are remembered; odd keys are refused. */
    @Test
    public void plateSearchShowsThePickedVehicleAndIsRemembered() {
        Activity screen = openMap(R.id.view_stop);
        Backend.waitFor(() -> text(screen, R.id.tv_index_new).equals("1/2"));
        search(screen, "A-1");
        // The hyphen makes "A-1" invalid, so only the toast appears and no search runs.
        assertEquals("请输入汉字，数字或者字母", ShadowToast.getTextOfLatestToast());

        search(screen, "A567");
        // The result list appears only once the search answers, so the wait is for it to be shown.
        Backend.waitFor(() -> shown(R.id.rcv_result) != null);
        assertEquals(1, ((RecyclerView) shown(R.id.rcv_result)).getAdapter().getItemCount());
        View result = row(shown(R.id.rcv_result), 0);
        assertEquals("湘A56789", text(result, R.id.tv_result));
        // A plate search resets the filter to 全部 even though this map was opened from the stopped
        // count.
        assertEquals("全部", text(screen, R.id.tv_filter));
        result.performClick();
        Backend.waitFor(() -> text(screen, R.id.tv_license_number_new).equals("湘A56789"));
        // Picking a result leaves only that vehicle on the map, so the counter reads "1/1".
        assertEquals("1/1", text(screen, R.id.tv_index_new));

        // Starting the same Intent again gives a fresh screen; clicking its search box lists
        // history with the last accepted key, A567, first.
        Activity again = start(screen.getIntent());
        again.findViewById(R.id.edt_search).performClick();
        assertEquals("A567", text(row(shown(R.id.rcv_history), 0), R.id.tv_history));
    }

    /** A company key lists companies; a company shows its vehicles; the state filter narrows them. */
    @Test
    public void companySearchThenStateFilter() {
        // Opened from the offline count, the map holds two vehicles.
        Activity screen = openMap(R.id.view_offline);
        Backend.waitFor(() -> text(screen, R.id.tv_index_new).equals("1/2"));
        search(screen, "鑫源");
        Backend.waitFor(() -> shown(R.id.rcv_result) != null);
        assertEquals(1, ((RecyclerView) shown(R.id.rcv_result)).getAdapter().getItemCount());
        row(shown(R.id.rcv_result), 0).performClick();
        // Picking the company replaces the map's vehicles with its four.
        Backend.waitFor(() -> text(screen, R.id.tv_index_new).equals("1/4"));
        assertEquals("长沙鑫源渣土运输有限公司", text(screen, R.id.tv_company_value));

        screen.findViewById(R.id.cons_filter).performClick();
        // Row 3 of the state list is 离线; choosing it narrows the company's four vehicles to the
        // single offline one, 湘A78901.
        View offline = row(shown(R.id.rcv_vehicle_state), 3);
        assertEquals("离线", text(offline, R.id.tv_name));
        offline.performClick();
        Backend.waitFor(() -> text(screen, R.id.tv_index_new).equals("1/1"));
        assertEquals("湘A78901", text(screen, R.id.tv_license_number_new));
        assertEquals("离线", text(screen, R.id.tv_filter));
    }

    /** The card's arrows step through the vehicles and stop at the last; the cert entry follows the vehicle. */
    @Test
    public void cardArrowsStepThroughTheVehicles() {
        Activity screen = openMap(R.id.view_moving);
        // The wait also covers the certificate entry, so the first vehicle's card is fully loaded
        // before stepping.
        Backend.waitFor(() -> text(screen, R.id.tv_index_new).equals("1/3")
                && screen.findViewById(R.id.cons_cert).getVisibility() == View.VISIBLE);
        View next = screen.findViewById(R.id.imv_next_new);
        next.performClick();
        // The looper runs between taps so the first step is done before the second.
        shadowOf(Looper.getMainLooper()).idle();
        next.performClick();
        Backend.waitFor(() -> text(screen, R.id.tv_index_new).equals("3/3")
                && screen.findViewById(R.id.cons_cert).getVisibility() == View.GONE);
        assertEquals("湘A67890", text(screen, R.id.tv_license_number_new));
        // At 3/3 the next arrow is disabled, and a further tap leaves the counter unchanged.
        assertFalse(next.isEnabled());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", text(screen, R.id.tv_index_new));

        // The alarm entry follows the current card: the third vehicle, v-6, is the one passed on.
        screen.findViewById(R.id.cons_alarm).performClick();
        Intent alarms = shadowOf(screen).getNextStartedActivity();
        assertEquals(AlarmClassifyListActivity.class.getName(), alarms.getComponent().getClassName());
        assertEquals("v-6", alarms.getStringExtra("vehicleId"));
    }
}
