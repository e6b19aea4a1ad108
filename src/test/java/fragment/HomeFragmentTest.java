/*
 * Robolectric tests of the home tab that admin sees after logging in against the stub backend.
 * openHome logs in through the Backend rule, builds the main screen from the Intent the login
 * screen started, stores its grid and waits until the badges are filled. tile then finds a cell by
 * its description, or the header at position 0, and scrolls the grid until a holder exists.
 * waitForRate moves the main looper's clock until the header shows a given online rate. The grid
 * field is set only by openHome, so every test calls openHome before tile or waitForRate.
 */
package fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bradevik.backeightrounds.pro.R;
import com.bradevik.backeightrounds.site.view.SiteBuildingAdCodeActivity;
import com.bradevik.backeightrounds.site.view.StationAlarmClassifyActivity;
import com.bradevik.csl.backeightrounds.activity.AlarmClassifyListActivity;
import com.bradevik.csl.backeightrounds.activity.FenceListActivity;
import com.bradevik.csl.backeightrounds.activity.LiveMonitorAdcodeActivity;
import com.bradevik.csl.backeightrounds.activity.PatrolActivity;
import com.bradevik.csl.backeightrounds.activity.ProgressManageActivity;
import com.bradevik.csl.backeightrounds.activity.SearchVehicleActivity;
import com.bradevik.csl.backeightrounds.activity.VehicleManageActivity;
import com.bradevik.csl.backeightrounds.bean.viewModel.HomeGridItem;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.List;

import activity.MainActivity;
import adapter.HomeGridAdapter;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the home tab after logging in as admin (all 8 vehicles, 29 menu tiles). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Starts the stub server before each test and stops it after; tests read and change its data
     * through backend.server.
     */
    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds no value until openHome runs, so tile and waitForRate throw a NullPointerException if
     * they are called first.
     */
    private RecyclerView grid;

    /** Logs in and opens the main screen the login screen starts; returns once the tiles have their badges. */
    private MainActivity openHome() {
        // login returns only once the login screen is finishing, after it has started the main
        // screen, so the next started Intent is that screen's.
        backend.login("admin", "Admin@123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        grid = main.findViewById(R.id.rcv_grid);
        // A count above 1 means the header plus at least one menu tile; the badges arrive later
        // from the network, so the wait also needs all three badge texts to be non-empty before
        // the tests compare them exactly.
        Backend.waitFor(() -> grid.getAdapter().getItemCount() > 1 && !text(tile("证件管理"), R.id.tv_task_num).isEmpty()
                && !text(tile("应用管理"), R.id.tv_task_num).isEmpty() && !text(tile("巡查上报"), R.id.tv_task_num).isEmpty());
        return main;
    }

    /** Waits, moving the clock on while the ring animates, until the header shows this online rate. */
    private void waitForRate(String rate) {
        Backend.waitFor(() -> {
            // idleFor advances the clock by 100 ms on each poll, so delayed animation frames run;
            // idle alone runs only tasks that are already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return text(tile(null), R.id.tv_percent_online).equals(rate);
        });
    }

    /** The grid cell named name (or the header, for null), scrolled into view if it is not. */
    private View tile(String name) {
        // For a null name the loop never runs and position stays 0, the header; a name that no
        // item has ends in IndexOutOfBoundsException from items.get.
        List<HomeGridItem> items = ((HomeGridAdapter) grid.getAdapter()).getData();
        int position = 0;
        while (name != null && !name.equals(items.get(position).getDescription())) {
            position++;
        }
        // No holder while the cell is off screen or the grid waits for its next layout after a change.
        long end = System.currentTimeMillis() + 10000;
        RecyclerView.ViewHolder holder;
        while ((holder = grid.findViewHolderForAdapterPosition(position)) == null) {
            assertTrue("no cell " + name, System.currentTimeMillis() < end);
            // scrollToPosition only asks for a layout; the 50 ms idle lets it run before the
            // holder is looked up again.
            grid.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsSummaryNoticeAndOneTilePerMenuWithBadges() {
        openHome();
        // The header figures below agree with this rate: 8 total less 2 offline leaves 6 online,
        // and 6 / 8 = 75.0%.
        waitForRate("75.0%");
        View header = tile(null);
        assertEquals("8", text(header, R.id.tv_total_count_num));
        assertEquals("3", text(header, R.id.tv_moving_count_num));
        assertEquals("2", text(header, R.id.tv_stop_count_num));
        assertEquals("2", text(header, R.id.tv_offline_count_num));
        assertEquals("1", text(header, R.id.tv_abnormal_count_num));
        assertEquals("2", text(header, R.id.tv_org_count_value));
        assertEquals("关于开展渣土运输车辆专项整治的通知", text(header, R.id.tv_marquee));

        // 29 menus of type 1 give 29 tiles after the header, in serialNo order.
        List<HomeGridItem> items = ((HomeGridAdapter) grid.getAdapter()).getData();
        // The header takes position 0, so the 29 menu tiles fill positions 1 to 29, which is why
        // the last one is read at index 29.
        assertEquals(30, items.size());
        assertEquals("区域查车", items.get(1).getDescription());
        assertEquals("进度管理", items.get(29).getDescription());
        // Badges: certificates and applications waiting for admin, patrol reports handed to admin.
        assertEquals("2", text(tile("证件管理"), R.id.tv_task_num));
        assertEquals("1", text(tile("应用管理"), R.id.tv_task_num));
        assertEquals("2", text(tile("巡查上报"), R.id.tv_task_num));
        assertEquals(View.VISIBLE, tile("巡查上报").findViewById(R.id.tv_task_num).getVisibility());
        assertEquals(View.GONE, tile("区域查车").findViewById(R.id.tv_task_num).getVisibility());
    }

    @Test
    public void badgeAbove99Shows99Plus() {
        // The copies must be added before openHome, because the badges are loaded when the home
        // tab opens. With 2 + 99 = 101 pending, the count is above 99 and the badge is capped.
        JsonArray certs = backend.server.data().getAsJsonArray("certs");
        for (int i = 0; i < 99; i++) {
            certs.add(certs.get(0).deepCopy()); // cert-1 waits for admin: 2 + 99 pending
        }
        openHome();
        assertEquals("99+", text(tile("证件管理"), R.id.tv_task_num));
    }

    @Test
    public void vehicleTypeFilterReloadsTheSummaryForThatType() {
        openHome();
        // The filter sits in the header, and its click opens a PopupMenu; ShadowPopupMenu keeps
        // the latest one, so it can be read straight after.
        tile(null).findViewById(R.id.cons_filter).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("全部", popup.getMenu().getItem(0).getTitle());
        // Selects the menu item whose id is 1, the one after 全部. The header figures read next
        // agree with 5 total less 1 offline, and 4 / 5 = 80.0%.
        popup.getMenu().performIdentifierAction(1, 0);
        waitForRate("80.0%");

        View header = tile(null);
        assertEquals("渣土车", text(header, R.id.tv_vehicle_type));
        assertEquals("5", text(header, R.id.tv_total_count_num));
        assertEquals("2", text(header, R.id.tv_moving_count_num));
        assertEquals("1", text(header, R.id.tv_offline_count_num));
    }

    @Test
    public void tilesOpenTheScreensTheirMenusName() {
        openHome();
        // Each row holds a tile name, the Activity its click must start, and the expected int
        // extra "type", or null where that extra is not checked.
        Object[][] cases = {
                {"区域查车", SearchVehicleActivity.class, null},
                {"点位巡查", PatrolActivity.class, null},
                {"定位监控", LiveMonitorAdcodeActivity.class, null},
                {"告警信息", AlarmClassifyListActivity.class, null},
                {"车辆过户", VehicleManageActivity.class, 1},
                {"停复运管理", VehicleManageActivity.class, 0},
                {"工地管理", SiteBuildingAdCodeActivity.class, 1},
                {"商砼站管理", SiteBuildingAdCodeActivity.class, 4},
                {"土场告警", StationAlarmClassifyActivity.class, 2},
                {"电子围栏", FenceListActivity.class, null},
                {"进度管理", ProgressManageActivity.class, null},
        };
        for (Object[] c : cases) {
            tile((String) c[0]).performClick();
            // getNextStartedActivity removes the Intent it returns, so each pass sees only the
            // Intent its own click started.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals((String) c[0], ((Class<?>) c[1]).getName(), started.getComponent().getClassName());
            if (c[2] != null) {
                // A missing extra yields the default -1, which fails against any expected type.
                assertEquals((String) c[0], c[2], started.getIntExtra("type", -1));
            }
            // Building and setting up the started screen with its Intent shows that it opens
            // without throwing; the controller is not kept.
            Robolectric.buildActivity(((Class<?>) c[1]).asSubclass(Activity.class), started).setup(); // it opens
        }
        // Checks that no click started a second screen beyond the one read in its own pass.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
