/*
 * Covers live monitoring from the 定位监控 tile, using the Screens helpers to open, read and step
 * through screens. The admin goes from an area list to that area's companies, which a search box
 * narrows, and then to a vehicle screen. That screen has five state tabs, each labelled with its
 * count. A company user lands on the vehicle screen directly. There, ticked rows feed the monitor
 * button, which starts VehicleMapActivity with the ticked ids joined by commas. A pull to refresh
 * clears the earlier ticks.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bradevik.csl.backeightrounds.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

import static com.bradevik.csl.backeightrounds.Screens.home;
import static com.bradevik.csl.backeightrounds.Screens.next;
import static com.bradevik.csl.backeightrounds.Screens.row;
import static com.bradevik.csl.backeightrounds.Screens.start;
import static com.bradevik.csl.backeightrounds.Screens.text;
import static com.bradevik.csl.backeightrounds.Screens.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: live monitoring by area, company and vehicle state (tile 定位监控). */
@RunWith(RobolectricTestRunner.class)
public class LiveMonitorTest {
    /**
     * Each test gets its own backend; openTile logs into it with the user given.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Logs in as the given user, clicks the tile labelled 定位监控 on the home grid, and returns the
     * screen the click started. The grid's context is the home activity, which is why the cast
     * holds.
     */
    private Activity openTile(String user, String password) {
        RecyclerView grid = home(backend, user, password);
        tile(grid, "定位监控").performClick();
        return next((Activity) grid.getContext());
    }

    /**
     * Tab labels live in each tab's custom view under order_title, as "name count".
     */
    private static String tab(TabLayout tabs, int i) {
        return text(tabs.getTabAt(i).getCustomView(), R.id.order_title);
    }

    @Test
    public void areaThenCompanyThenVehiclesByState() {
        Activity areas = openTile("admin", "Admin@123");
        RecyclerView rcvAdcode = areas.findViewById(R.id.rcv_adcode);
        // Area rows arrive from the backend; two are expected, and 芙蓉区 is first with one company
        // and four vehicles.
        Backend.waitFor(() -> rcvAdcode.getAdapter().getItemCount() == 2);
        View furong = row(rcvAdcode, 0);
        assertEquals("芙蓉区", text(furong, R.id.tv_adcode_name));
        assertEquals("企业: 1", text(furong, R.id.tv_org_count));
        assertEquals("车辆: 4", text(furong, R.id.tv_vehicle_count));

        furong.performClick();
        Activity companies = next(areas);
        RecyclerView rcvOrg = companies.findViewById(R.id.rcv_org);
        assertEquals("长沙顺达运输有限公司", text(row(rcvOrg, 0), R.id.tv_adcode_name));
        ((EditText) companies.findViewById(R.id.edt_search)).setText("鑫源");
        // Running the main looper lets the search take effect before the count is read, since no
        // wait follows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rcvOrg.getAdapter().getItemCount());
        ((EditText) companies.findViewById(R.id.edt_search)).setText("顺达");
        shadowOf(Looper.getMainLooper()).idle();

        row(rcvOrg, 0).performClick();
        Activity vehicles = next(companies);
        assertEquals("长沙顺达运输有限公司", text(vehicles, R.id.tv_title));
        TabLayout tabs = vehicles.findViewById(R.id.vehicle_tab_layout);
        // The counts arrive after the screen opens: four in all, one in each of the four states.
        Backend.waitFor(() -> tab(tabs, 0).equals("全部 4") && tab(tabs, 1).equals("行驶 1") && tab(tabs, 2).equals("停车 1")
                && tab(tabs, 3).equals("离线 1") && tab(tabs, 4).equals("异常 1"));
    }

    /** Org types 10-12 skip area and company: their own vehicles; the monitor button needs a ticked row. */
    @Test
    public void companyUserGoesStraightToItsVehiclesAndMonitorsTheTickedOnes() {
        // The shunda account's org type is one of 10-12, so the tile opens the vehicle screen
        // directly.
        Activity vehicles = openTile("shunda", "Shunda@123");
        assertEquals(LiveMonitorVehicleActivity.class, vehicles.getClass());
        TabLayout tabs = vehicles.findViewById(R.id.vehicle_tab_layout);
        Backend.waitFor(() -> tab(tabs, 0).equals("全部 4"));
        // The first tab's fragment page holds both the vehicle list and the monitor button.
        View page = ((AppCompatActivity) vehicles).getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.rcv_monitor_vehicle);
        assertEquals("湘A12345", text(row(list, 0), R.id.tv_license_number));
        assertEquals("[4G]", text(row(list, 0), R.id.tv_connection_type));

        page.findViewById(R.id.btn_monitor).performClick();
        // Pressing monitor with nothing ticked only shows this toast and starts nothing.
        assertEquals("请先选择车辆", ShadowToast.getTextOfLatestToast());
        // Clicking a row ticks it; rows 0 and 2 are ticked, so the ids go out in row order as
        // "v-1,v-3".
        row(list, 0).performClick();
        row(list, 2).performClick();
        page.findViewById(R.id.btn_monitor).performClick();
        // Read from the vehicle screen's own shadow, because the monitor button starts the map
        // from that activity.
        Intent map = shadowOf(vehicles).getNextStartedActivity();
        assertEquals("v-1,v-3", map.getStringExtra("vehicleIds"));
        Activity mapScreen = start(map);
        assertEquals(VehicleMapActivity.class, mapScreen.getClass());
        Backend.waitFor(() -> text(mapScreen, R.id.tv_license_number_new).equals("湘A12345"));
        // The map's counter reads "1/2": the first of the two ticked vehicles is shown first.
        assertEquals("1/2", text(mapScreen, R.id.tv_index_new));
    }

    /** A pull to refresh reloads the rows unticked, so only the vehicles ticked afterwards are monitored. */
    @Test
    public void aRefreshDropsTheEarlierTicks() {
        Activity vehicles = openTile("shunda", "Shunda@123");
        TabLayout tabs = vehicles.findViewById(R.id.vehicle_tab_layout);
        Backend.waitFor(() -> tab(tabs, 0).equals("全部 4"));
        View page = ((AppCompatActivity) vehicles).getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.rcv_monitor_vehicle);
        row(list, 0).performClick();
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.cb_check)).isChecked());
        ((SmartRefreshLayout) page.findViewById(R.id.srl_monitor_vehicle)).autoRefresh();
        Backend.waitFor(() -> !((CheckBox) row(list, 0).findViewById(R.id.cb_check)).isChecked());

        row(list, 1).performClick();
        page.findViewById(R.id.btn_monitor).performClick();
        // Only the row ticked after the refresh is sent, so the extra holds v-2 alone.
        assertEquals("v-2", shadowOf(vehicles).getNextStartedActivity().getStringExtra("vehicleIds"));
    }
}
