/*
 * Drives the trip list and the track playback screens against the in-process Backend rule, with
 * Robolectric's paused main looper standing in for real time. Each test logs in and routes to a
 * vehicle's trip list with openTrips, then waits for the rows that arrive from the backend. It
 * opens one row with openTrip, which returns only after the playback screen has its track.
 * Playback is moved forward by play, which advances the looper clock, so seek bar and clock checks
 * read the screen a chosen number of milliseconds after play is pressed.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradevik.backeightrounds.path.view.VehiclePathListActivity;
import com.bradevik.commonlib.bean.VehicleStatusInfoBean;
import com.bradevik.csl.backeightrounds.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import testsupport.Backend;

import static com.bradevik.csl.backeightrounds.Screens.home;
import static com.bradevik.csl.backeightrounds.Screens.row;
import static com.bradevik.csl.backeightrounds.Screens.shown;
import static com.bradevik.csl.backeightrounds.Screens.start;
import static com.bradevik.csl.backeightrounds.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: a vehicle's trips (ARouter /app/vehicle_path) and the playback of one (OrbitActivity). */
@RunWith(RobolectricTestRunner.class)
public class OrbitPlaybackTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * ISO yyyy-MM-dd form of the current date, as LocalDate.toString gives it. Every expected row
     * and clock text is built from it, so the fixture's tracks are taken to lie on the day the
     * test runs.
     */
    private final String today = LocalDate.now().toString();

    /** Logs in and opens the trip list of a vehicle through its route (ARouter keeps its first context: pass this one). */
    private ListView openTrips(String user, String password, String vehicleId, String plate) {
        // The context of the view that home returns is the Activity the route is started from, and
        // whose started intents are read next.
        Activity main = (Activity) home(backend, user, password).getContext();
        VehicleStatusInfoBean vehicle = new VehicleStatusInfoBean();
        vehicle.setVehicleId(vehicleId);
        vehicle.setLicenseplateNo(plate);
        vehicle.setMileageToday(86.4);
        // The bean carries the vehicle id, the plate and a mileage of 86.4 as the parcelable extra
        // "vehicle". navigation(main) starts the route through that Activity, so the intent is
        // recorded in its shadow and no screen exists until start builds one.
        ARouter.getInstance().build("/app/vehicle_path").withParcelable("vehicle", vehicle).navigation(main);
        Activity trips = start(shadowOf(main).getNextStartedActivity());
        assertEquals(VehiclePathListActivity.class, trips.getClass());
        // Rows load from the backend after this returns, so callers must wait on the adapter count
        // before reading them.
        return trips.findViewById(R.id.lv_path);
    }

    /** Taps a row of the trip list; returns the playback screen once its track is drawn. */
    private Activity openTrip(ListView rows, int position) {
        // The row view comes from the adapter rather than from the ListView's children, so the
        // click works even when no layout pass has created child views. The position doubles as
        // the item id.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        Activity orbit = start(shadowOf((Activity) rows.getContext()).getNextStartedActivity());
        // The screen exists before its track has loaded, so this blocks until pb_loading is no
        // longer shown. Checks on the clock or the bar right after openTrip rely on that wait.
        Backend.waitFor(() -> !orbit.findViewById(R.id.pb_loading).isShown());
        return orbit;
    }

    /** Lets the playback run for a while (what is due now runs first). */
    private static void play(Activity orbit, long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        // idleFor moves the looper clock forward by millis and runs each delayed task whose time
        // falls inside that span, so playback advances in simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void tripsOfTodayThenPlaybackOfOne() {
        ListView rows = openTrips("admin", "Admin@123", "v-1", "湘A12345");
        // Three rows: one covering the whole day, then the two trips in start order.
        Backend.waitFor(() -> rows.getAdapter().getCount() == 3);
        // Only the whole-day row's start is fixed, so only its prefix is compared.
        assertTrue(((String) rows.getAdapter().getItem(0)).startsWith("今日全天 " + today + " 00:00:00 ~ "));
        assertEquals("行程 " + today + " 08:00:00 ~ " + today + " 08:20:00  1.16 km", rows.getAdapter().getItem(1));
        assertEquals("行程 " + today + " 14:00:00 ~ " + today + " 14:12:00  0.54 km", rows.getAdapter().getItem(2));

        Activity orbit = openTrip(rows, 1);
        assertEquals("湘A12345", text(orbit, R.id.tv_title));
        assertEquals("总里程 1.16 km", text(orbit, R.id.tv_mileage));
        assertEquals(today + " 08:00:00", text(orbit, R.id.tv_orbit_time));
        SeekBar bar = orbit.findViewById(R.id.sb_orbit);

        orbit.findViewById(R.id.imv_play).performClick();
        play(orbit, 500);
        // At 500 ms the bar is expected near half while the clock reads 08:05, a quarter of the
        // 08:00 to 08:20 trip. The bar and the clock are therefore not expected to move in
        // proportion.
        assertTrue("halfway: " + bar.getProgress(), bar.getProgress() >= 40 && bar.getProgress() < 60);
        assertEquals(today + " 08:05:00", text(orbit, R.id.tv_orbit_time));
        assertEquals("36 km/h", text(orbit, R.id.tv_orbit_speed));
        play(orbit, 700);
        // By 1200 ms in total playback has run past its end, and both the bar and the clock are
        // expected back at the trip's start.
        assertEquals(0, bar.getProgress());
        assertEquals(today + " 08:00:00", text(orbit, R.id.tv_orbit_time));

        // Three points take no time at all: the trip still plays to its end and stops there.
        Activity shortTrip = openTrip(rows, 2);
        ImageView playButton = shortTrip.findViewById(R.id.imv_play);
        playButton.performClick();
        play(shortTrip, 200);
        // The icon's resource id is read from the drawable's shadow. Seeing icon_play again within
        // 200 ms is how the test tells that playback is no longer running.
        assertEquals(R.drawable.icon_play, shadowOf(playButton.getDrawable()).getCreatedFromResId());
        assertEquals(today + " 14:00:00", text(shortTrip, R.id.tv_orbit_time));
    }

    /** The point list: a picked point is where the vehicle stands and where playback goes on from. */
    @Test
    public void pointListPicksWherePlaybackGoesOn() {
        ListView rows = openTrips("admin", "Admin@123", "v-1", "湘A12345");
        Backend.waitFor(() -> rows.getAdapter().getCount() == 3);
        Activity orbit = openTrip(rows, 1);
        orbit.findViewById(R.id.imv_pop_up).performClick();
        RecyclerView points = shown(R.id.rcv);
        // The first trip is expected to have five points; row 3 is expected at 08:15 and 38 km/h.
        assertEquals(5, points.getAdapter().getItemCount());
        View third = row(points, 3);
        assertEquals(today + " 08:15:00", text(third, R.id.tv_gps_time));
        assertEquals("速度 38 km/h", text(third, R.id.tv_speed));
        // Tapping the point and closing the list with imv_drop_down carries that point's time and
        // speed over to the main display.
        third.performClick();
        shown(R.id.imv_drop_down).performClick();
        assertEquals(today + " 08:15:00", text(orbit, R.id.tv_orbit_time));
        assertEquals("38 km/h", text(orbit, R.id.tv_orbit_speed));
    }

    /** A day without a track says so and leaves playback off. */
    @Test
    public void aDayWithoutTrackLeavesPlaybackOff() {
        ListView rows = openTrips("admin", "Admin@123", "v-2", "湘A23456");
        Backend.waitFor(() -> rows.getAdapter().getCount() == 1);
        Activity orbit = openTrip(rows, 0);
        // v-2 has only the whole-day row. Opening it is expected to bring a toast instead of a
        // track, with the play button left disabled.
        assertEquals("暂无轨迹", ShadowToast.getTextOfLatestToast());
        assertFalse(orbit.findViewById(R.id.imv_play).isEnabled());
    }

    /** Another company's vehicle: the server refuses and the screen says why. */
    @Test
    public void anotherCompanysVehicleIsRefused() {
        ListView rows = openTrips("shunda", "Shunda@123", "v-5", "湘A56789");
        // The refusal shows only as a toast, so the wait polls the latest toast text. The list
        // keeps its single whole-day row.
        Backend.waitFor(() -> "车辆不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows.getAdapter().getCount());
    }
}
