/*
 * Walks the online-rate statistics for one day: an area list, an area's companies filtered by
 * search, and a company's vehicles split into state tabs. Each screen is built from the Intent the
 * previous click started, and helpers flatten rows and tabs into strings. The other tests check
 * that the date arrows never move past yesterday. Yesterday is taken by the local calendar,
 * including in two extreme time zones.
 */
package com.bradevik.csl.backeightrounds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradevik.csl.backeightrounds.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.TimeZone;

import testsupport.Backend;

/** Job 6: online-rate statistics by area, company and vehicle for a day. */
@RunWith(RobolectricTestRunner.class)
public class OnlineRateTest {
    /**
     * Each test gets its own backend; it is logged into through Home.tap or directly.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Computed once per test instance in the default zone; the time-zone test works out its own
     * local yesterday after switching zones.
     */
    private final String yesterday = LocalDate.now().minusDays(1).toString();

    @Test
    public void yesterdaysRatesGoFromAreaToCompanyToItsVehicles() {
        OnlineRateAreaActivity areas = Robolectric.buildActivity(OnlineRateAreaActivity.class,
                Home.tap(backend, "onlineratestatistics")).setup().get();
        // The selected date starts with yesterday's ISO form, yyyy-MM-dd; startsWith allows any
        // text after it.
        assertTrue(text(areas.getWindow().getDecorView(), R.id.tv_selected_date).startsWith(yesterday));
        RecyclerView rows = areas.findViewById(R.id.rcv_online_percent);
        // Three rows are expected: the total row plus two areas.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // Rows read as total, offline, rate: 5 of 8 online is 62.5%, shown as 63%; 芙蓉区 has 3 of 4
        // online, 75%.
        assertEquals("总上线率 8 3 63%", row(rows, 0));
        assertEquals("芙蓉区 4 1 75%", row(rows, 1));

        Home.show(rows, 1).performClick();
        Intent intent = Home.nextStarted();
        // Clicking 芙蓉区 passes its area code to the company screen.
        assertEquals("430102", intent.getStringExtra("adcode"));
        OnlineRateCompanyActivity companies = Robolectric.buildActivity(OnlineRateCompanyActivity.class, intent)
                .setup().get();
        RecyclerView companyRows = companies.findViewById(R.id.rcv_online_rate);
        Backend.waitFor(() -> companyRows.getAdapter().getItemCount() == 2);
        // The search box is opened through its icon before text is typed into it.
        companies.findViewById(R.id.imv_search).performClick();
        ((EditText) companies.findViewById(R.id.edt_search)).setText("顺达运X");
        // "顺达运X" matches no company, so the list empties before the shorter key brings one back.
        Backend.waitFor(() -> companyRows.getAdapter().getItemCount() == 0);
        ((EditText) companies.findViewById(R.id.edt_search)).setText("顺达");
        Backend.waitFor(() -> companyRows.getAdapter().getItemCount() == 1);
        assertEquals("长沙顺达运输有限公司 4 1 75%", row(companyRows, 0));

        Home.show(companyRows, 0).performClick();
        intent = Home.nextStarted();
        // The company's counts travel to the vehicle screen as one comma-joined extra.
        assertEquals("4,0,1,4", intent.getStringExtra("titleCounts"));
        OnlineRateVehicleActivity vehicles = Robolectric.buildActivity(OnlineRateVehicleActivity.class, intent)
                .setup().get();
        TabLayout tabs = vehicles.findViewById(R.id.tab_online_rate_vehicle);
        // Tab 0 is the offline tab, with one vehicle.
        assertEquals("离线 1", tab(tabs, 0));
        RecyclerView offline = page(vehicles, 0);
        Backend.waitFor(() -> offline.getAdapter().getItemCount() == 1);
        View vehicle = Home.show(offline, 0);
        assertEquals("湘A34567", text(vehicle, R.id.tv_license_number));
        // The offline vehicle shows zero minutes online and zero distance.
        assertEquals("已在线0分钟，已行驶0.0公里", text(vehicle, R.id.tv_online_rate_state));

        // The all tab is selected before its page is read.
        tabs.getTabAt(3).select();
        RecyclerView all = page(vehicles, 3);
        Backend.waitFor(() -> all.getAdapter().getItemCount() == 4);
        assertEquals("已在线520分钟，已行驶86.4公里", text(Home.show(all, 0), R.id.tv_online_rate_state));
        assertEquals("全部 4", tab(tabs, 3));
    }

    @Test
    public void theNextDayStopsAtYesterday() {
        backend.login("admin", "Admin@123");
        // Built with no Intent, after logging in directly, so the screen opens on its default day.
        OnlineRateAreaActivity areas = Robolectric.buildActivity(OnlineRateAreaActivity.class).setup().get();
        RecyclerView rows = areas.findViewById(R.id.rcv_online_percent);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 3);

        click(areas, R.id.imv_date_previous);
        assertTrue(date(areas).startsWith(LocalDate.now().minusDays(2).toString()));
        // The day before yesterday reads 6 offline of 8, so 2 online gives 25%.
        Backend.waitFor(() -> "总上线率 8 6 25%".equals(row(rows, 0)));

        click(areas, R.id.imv_date_next);
        Backend.waitFor(() -> "总上线率 8 3 63%".equals(row(rows, 0)));
        click(areas, R.id.imv_date_next);
        assertTrue(date(areas).startsWith(yesterday));
        // At the cap the next arrow is dimmed to alpha 0.4.
        assertEquals(0.4f, areas.findViewById(R.id.imv_date_next).getAlpha(), 0.001f);
    }

    /** The cap is yesterday by the local calendar, also where the local day is not the UTC day. */
    @Test
    public void theNextDayStopsAtYesterdayInEveryTimeZone() {
        // Logs in once; the loop then builds a fresh screen in each zone.
        backend.login("admin", "Admin@123");
        TimeZone home = TimeZone.getDefault();
        try {
            // Etc names use inverted signs: Etc/GMT+12 is UTC-12 and Etc/GMT-14 is UTC+14, so for
            // much of any day their local date differs from the UTC date.
            for (String zone : new String[]{"Etc/GMT+12", "Etc/GMT-14"}) {
                // The default zone changes what LocalDate.now() returns for both the screen and
                // the test, and the finally block restores it for later tests.
                TimeZone.setDefault(TimeZone.getTimeZone(zone));
                OnlineRateAreaActivity areas = Robolectric.buildActivity(OnlineRateAreaActivity.class).setup().get();
                String localYesterday = LocalDate.now().minusDays(1).toString();
                assertTrue(zone, date(areas).startsWith(localYesterday));
                click(areas, R.id.imv_date_next);
                // Next at the cap keeps the date; a step back and forward again lands on
                // yesterday, not past it.
                assertTrue(zone, date(areas).startsWith(localYesterday));
                click(areas, R.id.imv_date_previous);
                click(areas, R.id.imv_date_next);
                assertTrue(zone, date(areas).startsWith(localYesterday));
            }
        } finally {
            TimeZone.setDefault(home);
        }
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void click(OnlineRateAreaActivity areas, int id) {
        areas.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String date(OnlineRateAreaActivity areas) {
        return text(areas.getWindow().getDecorView(), R.id.tv_selected_date);
    }

    /** A rate row as "title total offline rate". */
    private static String row(RecyclerView rows, int position) {
        // Home.show scrolls to and lays out the row so it can be read.
        View row = Home.show(rows, position);
        return text(row, R.id.tv_title) + " " + text(row, R.id.tv_total_count_value) + " "
                + text(row, R.id.tv_offline_count_value) + " " + text(row, R.id.tv_online_rate);
    }

    private static String tab(TabLayout tabs, int position) {
        return text(tabs.getTabAt(position).getCustomView(), R.id.tab_title);
    }

    /** The vehicle list of a tab page (0 offline, 1 operating, 2 stopped, 3 all). */
    private static RecyclerView page(OnlineRateVehicleActivity vehicles, int position) {
        // Waits for all four pages so the fragment index matches the tab position.
        Backend.waitFor(() -> vehicles.getSupportFragmentManager().getFragments().size() == 4);
        Fragment fragment = vehicles.getSupportFragmentManager().getFragments().get(position);
        return fragment.getView().findViewById(R.id.rcv_online_rate);
    }

    /**
     * Reads the text of the TextView with this id under parent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
