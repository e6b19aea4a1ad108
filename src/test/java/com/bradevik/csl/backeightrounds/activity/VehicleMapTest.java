/*
 * Covers the plate search and the vehicle map it leads to, along with the map's detail and
 * certificate screens. openMap walks from the home tile through a search to the map and returns
 * once the map shows the first vehicle. start builds the map from an intent and keeps its
 * controller in mapScreen, so stopTheMap can halt it after each test. Some tests edit the
 * backend's stored vehicles to check how the map reacts on refresh.
 */
package com.bradevik.csl.backeightrounds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevik.csl.backeightrounds.R;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/** Jobs 1-3: the plate search and what the vehicle map opens (detail, certificates). */
@RunWith(RobolectricTestRunner.class)
public class VehicleMapTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Controller of the map built by start, kept for stopTheMap. JUnit makes a new instance for
     * each test, so this stays null in tests that never open the map.
     */
    private ActivityController<VehicleMapActivity> mapScreen;

    /** Stops the map, which otherwise reloads its vehicles every 15 s on a thread of its own. */
    @After
    public void stopTheMap() {
        if (mapScreen != null) {
            // pause before stop follows the Activity lifecycle order.
            mapScreen.pause().stop();
        }
    }

    @Test
    public void aPlateFoundBySearchShowsOnTheMapWithItsState() {
        VehicleMapActivity map = openMap();
        assertEquals("长沙顺达运输有限公司", text(map, R.id.tv_company_value));
        assertEquals("42 km/h", text(map, R.id.tv_speed_value));
        // The dot's drawable is matched by the resource id the shadow records it was created from.
        assertEquals(R.mipmap.icon_dot_moving,
                shadowOf(((ImageView) map.findViewById(R.id.imv_dot_new)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theSearchRefusesLessThanTwoCharactersAndSaysWhenNothingMatches() {
        backend.login("admin", "Admin@123");
        SearchVehicleActivity search = Robolectric.buildActivity(SearchVehicleActivity.class).setup().get();
        // " A " is three characters long but is refused as too short, so the spaces do not count
        // toward the two.
        search(search, " A ");
        assertEquals("请输入至少两位字符", ShadowToast.getTextOfLatestToast());

        search(search, "B9");
        // With no match the results list is hidden and the empty-result view is shown. The wait is
        // on the hiding, since that follows the backend's answer.
        Backend.waitFor(() -> search.findViewById(R.id.srl_search_vehicle).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.cons_search_no_result).getVisibility());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rcv_search_vehicle)).getAdapter().getItemCount());
    }

    @Test
    public void theDetailShowsTheBaseDataAndAttachments() {
        VehicleMapActivity map = openMap();
        map.findViewById(R.id.cons_detail).performClick();
        VehicleInfoDetailActivity detail = Robolectric.buildActivity(VehicleInfoDetailActivity.class,
                Home.nextStarted()).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rcv_info);
        // The new/old value is waited for separately, because it can still be missing once the 24
        // rows are in.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 24);
        Backend.waitFor(() -> "新车".equals(value(rows, "车辆新旧")));
        assertEquals("长沙顺达运输有限公司", value(rows, "所属企业"));
        assertEquals("湘A12345", value(rows, "车牌号码"));
        assertEquals("星标车", value(rows, "车辆星标"));
        assertEquals("2021-03-01", value(rows, "出厂日期"));
        // An empty date shows as "--".
        assertEquals("--", value(rows, "淘汰日期"));
        // The last row, index 23, holds the attachment list, which is expected to have three
        // items.
        RecyclerView attachments = Home.show(rows, 23).findViewById(R.id.rcv_attach);
        assertEquals(3, attachments.getAdapter().getItemCount());
    }

    @Test
    public void theCertificatesShowTheRoutesValidNow() {
        VehicleMapActivity map = openMap();
        // The certificate entry appears only once the vehicle's certificates are known, so the
        // test waits for it before the tap.
        Backend.waitFor(() -> map.findViewById(R.id.cons_cert).getVisibility() == View.VISIBLE);
        map.findViewById(R.id.cons_cert).performClick();
        Intent intent = Home.nextStarted();
        assertEquals(VehicleCertActivity.class.getName(), intent.getComponent().getClassName());
        VehicleCertActivity certs = Robolectric.buildActivity(VehicleCertActivity.class, intent).setup().get();
        WebView page = certs.findViewById(R.id.web_view);
        // The page is filled through loadDataWithBaseURL, which the WebView shadow records. The
        // HTML is expected to hold the current certificate and its route, and to leave out the
        // older one.
        Backend.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("ZY2024-0001"));
        assertTrue(html.contains("芙蓉区东岸工地 → 黑麋峰消纳场"));
        assertFalse(html.contains("ZY2023-0107"));
    }

    @Test
    public void theCertificateEntryFollowsTheSelectedVehicle() {
        backend.login("admin", "Admin@123");
        Intent intent = new Intent().putExtra("vehicleIds", "v-1,v-3");
        VehicleMapActivity map = start(intent);
        // With two ids the map starts at the first vehicle, 1/2, and shows its certificate entry.
        Backend.waitFor(() -> "1/2".equals(text(map, R.id.tv_index_new))
                && map.findViewById(R.id.cons_cert).getVisibility() == View.VISIBLE);

        map.findViewById(R.id.imv_next_new).performClick();
        // Moving to the second vehicle hides the entry, since it follows the selected vehicle.
        Backend.waitFor(() -> map.findViewById(R.id.cons_cert).getVisibility() == View.GONE);
        assertEquals("湘A34567", text(map, R.id.tv_license_number_new));
        assertEquals("2/2", text(map, R.id.tv_index_new));
    }

    @Test
    public void aRefreshWithFewerVehiclesKeepsTheMapGoing() {
        backend.login("admin", "Admin@123");
        VehicleMapActivity map = start(new Intent().putExtra("vehicleIds", "v-1,v-3"));
        Backend.waitFor(() -> "1/2".equals(text(map, R.id.tv_index_new)));
        map.findViewById(R.id.imv_next_new).performClick();
        Backend.waitFor(() -> "2/2".equals(text(map, R.id.tv_index_new)));

        JsonArray vehicles = backend.server.data().getAsJsonArray("vehicles");
        // The loop walks backwards, so a removal does not shift the entries still to be checked.
        for (int i = vehicles.size() - 1; i >= 0; i--) {
            if ("v-3".equals(vehicles.get(i).getAsJsonObject().get("id").getAsString())) vehicles.remove(i);
        }
        // The second vehicle was selected when the refresh brings back only one. The map is
        // expected to fall back to 1/1 on the remaining vehicle.
        map.findViewById(R.id.btn_refresh).performClick();
        Backend.waitFor(() -> "1/1".equals(text(map, R.id.tv_index_new)));
        assertEquals("湘A12345", text(map, R.id.tv_license_number_new));
    }

    /** Home tile → search "A1" → first row → the map, once it shows the vehicle. */
    private VehicleMapActivity openMap() {
        SearchVehicleActivity search = Robolectric.buildActivity(SearchVehicleActivity.class,
                Home.tap(backend, "areasearch")).setup().get();
        search(search, "A1");
        RecyclerView list = search.findViewById(R.id.rcv_search_vehicle);
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        View row = Home.show(list, 0);
        assertEquals("湘A12345", ((TextView) row.findViewById(R.id.tv_license_number)).getText().toString());
        row.performClick();
        Intent intent = Home.nextStarted();
        // The row passes a single id in vehicleIds, the same extra that takes a comma-separated
        // pair in other tests.
        assertEquals("v-1", intent.getStringExtra("vehicleIds"));
        VehicleMapActivity map = start(intent);
        Backend.waitFor(() -> "湘A12345".equals(text(map, R.id.tv_license_number_new)));
        return map;
    }

    private VehicleMapActivity start(Intent intent) {
        // setup takes the activity through create to resume. The controller is kept so stopTheMap
        // can stop it.
        mapScreen = Robolectric.buildActivity(VehicleMapActivity.class, intent).setup();
        return mapScreen.get();
    }

    private static void search(SearchVehicleActivity search, String plate) {
        Home.typeAndPressEnter(search.findViewById(R.id.edt_search), plate);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The value shown beside a key in the detail list, or null. */
    private static String value(RecyclerView rows, String key) {
        // Builds each row view through Home.show and returns the value of the first row whose key
        // matches. A missing key returns null, so assertEquals fails showing null.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = Home.show(rows, i);
            if (key.equals(((TextView) row.findViewById(R.id.tv_key)).getText().toString())) {
                return ((TextView) row.findViewById(R.id.tv_value)).getText().toString();
            }
        }
        return null;
    }
}
