/*
 * Walks through the alarm-message screens under Robolectric against the Backend rule's server:
 * counts per alarm type, the paged list of alarm records, an alarm's detail with its map, the
 * appeal form and the screen tracking the alarm's vehicle. Each screen is built from the intent
 * the one before it started, either through start or by taking the application's next started
 * activity after an ARouter navigation. Loads finish after setup returns, so results are awaited
 * with Backend.waitFor. Map checks convert the server's WGS-84 coordinates with
 * PositionUtil.Wgs84_To_Gcj02 before comparing.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.commonlib.util.PositionUtil;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import activity.MainActivity;
import testsupport.Backend;

import static com.bradevik.csl.backeightrounds.activity.Screens.start;
import static com.bradevik.csl.backeightrounds.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alarm messages (home tile alarmmessage): types, records, the alarm, its appeal and tracking its vehicle. */
@RunWith(RobolectricTestRunner.class)
public class AlarmMessagesTest {
    /**
     * A new server and login state for every test.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void alarmTileListsTypesThenPagedRecordsThenTheAlarm() {
        AlarmClassifyListActivity classify = openAlarmTile();
        RecyclerView types = classify.findViewById(R.id.rcv_alarm);
        // texts reads only attached rows, enough for this short list.
        assertEquals("[超速(12), 偏离路线(1), 未密闭运输(3)]", texts(types, R.id.tv_alarm_type_count).toString());

        // The first type row opens its record list; start builds the activity that click asked
        // for.
        types.getChildAt(0).performClick();
        AlarmCountActivity count = start(AlarmCountActivity.class, classify);
        RecyclerView rows = count.findViewById(R.id.rcv_alarm);
        // The first page holds 10 records.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // Dragging up at the list's end loads the next page, after which all 12 records of the
        // type are listed.
        pull(count.findViewById(R.id.sw_alarm), rows, -300);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 12);
        // Dragging down at the top refreshes, leaving only the first page of 10.
        pull(count.findViewById(R.id.sw_alarm), rows, 300);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        View first = Home.show(rows, 0);
        // The row's fields joined with spaces in the order of the ids passed.
        assertEquals("湘A12345 超速 (68 km/h) 待处理 芙蓉区 长沙顺达运输有限公司 芙蓉区五一大道",
                text(first, R.id.tv_license_number, R.id.tv_alarm_type, R.id.tv_speed, R.id.tv_appeal_status,
                        R.id.tv_adcode_name, R.id.tv_company, R.id.tv_address));

        first.performClick();
        AlarmCertActivity cert = start(AlarmCertActivity.class, count);
        RecyclerView media = cert.findViewById(R.id.rcv_attach);
        // Both attachments must have loaded before the texts below are read.
        Backend.waitFor(() -> media.getAdapter() != null && media.getAdapter().getItemCount() == 2);
        // The alarm's date is expected to be today's, read through LocalDate.now().
        assertEquals("超速 湘A12345 (68km/h) 张建军 " + LocalDate.now() + " 17:40:00 重载 密闭 平放 限速40km/h 限举 未锁车 "
                        + "芙蓉区东岸工地 黑麋峰消纳场",
                text(cert.getWindow().getDecorView(), R.id.tv_alarm_name, R.id.tv_license_number, R.id.tv_speed,
                        R.id.tv_driver_date_time, R.id.tv_filter_work, R.id.tv_limit, R.id.tv_start_point_name,
                        R.id.tv_end_point_name));
        // One certificate is listed for this alarm.
        assertEquals(1, ((RecyclerView) cert.findViewById(R.id.rcv_cert)).getAdapter().getItemCount());
        // The orbit (the track points inside the alarm's time) and the valid certificate's route.
        AMap map = ((TextureMapView) cert.findViewById(R.id.map_view)).getMap();
        Backend.waitFor(() -> map.getPolylines().size() == 2);
        // Each expected point is converted like the map's, and order matters because List.equals
        // compares position by position.
        List<LatLng> orbit = Arrays.asList(PositionUtil.Wgs84_To_Gcj02(112.97, 28.195),
                PositionUtil.Wgs84_To_Gcj02(112.9715, 28.1954), PositionUtil.Wgs84_To_Gcj02(112.973, 28.1958),
                PositionUtil.Wgs84_To_Gcj02(112.9745, 28.1962));
        // anyMatch, because which of the two lines is the orbit is not fixed.
        assertTrue(map.getPolylines().stream().anyMatch(line -> line.getPoints().equals(orbit)));

        // 未通过: only the alarm whose appeal was refused.
        testsupport.Screens.pickMenuItem(count.findViewById(R.id.tv_filter), R.id.menu_not_approved);
        // The filter leaves only the alarm whose appeal was refused: one row.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("湘A23456 审核不通过", text(Home.show(rows, 0), R.id.tv_license_number, R.id.tv_appeal_status));
    }

    @Test
    public void openedForOneVehicleOnlyItsAlarmsAreCountedAndListed() {
        // Logs in without the home screen, as this test builds the type list from its own intent.
        backend.login("admin", "Admin@123");
        // What the vehicle maps' alarm button sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmClassifyListActivity.class)
                .putExtra("vehicleId", "v-1").putExtra("licenseNum", "湘A12345");
        AlarmClassifyListActivity classify = Robolectric.buildActivity(AlarmClassifyListActivity.class, intent).setup().get();
        RecyclerView types = classify.findViewById(R.id.rcv_alarm);
        Backend.waitFor(() -> types.getAdapter().getItemCount() > 0);
        // The title shows the plate passed in and the counts cover only that vehicle: 4 speeding
        // alarms where the whole tile shows 12.
        assertEquals("湘A12345 [超速(4), 偏离路线(1)]",
                text(classify.getWindow().getDecorView(), R.id.tv_title) + " " + texts(types, R.id.tv_alarm_type_count));

        types.getChildAt(0).performClick();
        AlarmCountActivity count = start(AlarmCountActivity.class, classify);
        RecyclerView rows = count.findViewById(R.id.rcv_alarm);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // Every record carries the same plate, read row by row with scrolling.
        assertEquals("[湘A12345, 湘A12345, 湘A12345, 湘A12345]", rowTexts(rows, R.id.tv_license_number).toString());
    }

    @Test
    public void dayArrowsStepOneDayAndStopAtToday() {
        AlarmClassifyListActivity classify = openAlarmTile();
        RecyclerView types = classify.findViewById(R.id.rcv_alarm);
        View next = classify.findViewById(R.id.imv_date_next);
        // Today's label, kept to compare after stepping back and forth.
        String today = text(classify.getWindow().getDecorView(), R.id.tv_selected_date);

        classify.findViewById(R.id.imv_date_previous).performClick();
        waitForTexts(types, "[限速区超速(2), 未密闭运输(1)]");
        // The label starts with the ISO date and a space; what follows is not checked.
        assertTrue(text(classify.getWindow().getDecorView(), R.id.tv_selected_date).startsWith(LocalDate.now().minusDays(1) + " "));

        next.performClick();
        waitForTexts(types, "[超速(12), 偏离路线(1), 未密闭运输(3)]");
        // A second press while on today does not move past it.
        next.performClick();
        // Idled rather than awaited, since this press brings no count change to wait for.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(today, text(classify.getWindow().getDecorView(), R.id.tv_selected_date));
        // The next arrow is dimmed to alpha 0.4 once the date is today.
        assertEquals(0.4f, next.getAlpha(), 0);
    }

    @Test
    public void twoDaysBackThenTwoDaysForwardIsTodayAgain() {
        AlarmClassifyListActivity classify = openAlarmTile();
        View screen = classify.getWindow().getDecorView();
        String today = text(screen, R.id.tv_selected_date);
        // Clicks are debounced until the main looper runs, so it runs after each one.
        for (int arrow : new int[]{R.id.imv_date_previous, R.id.imv_date_previous, R.id.imv_date_next, R.id.imv_date_next}) {
            classify.findViewById(arrow).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Two steps back and two forward end on the starting label.
        assertEquals(today, text(screen, R.id.tv_selected_date));
    }

    /** The first day shown is the device's own, also where it is not the UTC date (one of the two zones, at any hour). */
    @Test
    public void theAlarmDaysOpenOnTheDevicesOwnDayInEveryTimeZone() {
        // One intent, built while logged in, serves every zone.
        Intent intent = Home.tap(backend, "alarmmessage");
        TimeZone home = TimeZone.getDefault();
        try {
            // Etc names invert the sign: Etc/GMT+12 is UTC-12 and Etc/GMT-14 is UTC+14, so the
            // first lags UTC's date before 12:00 UTC and the second leads it from 10:00 UTC.
            for (String zone : new String[]{"Etc/GMT+12", "Etc/GMT-14"}) {
                TimeZone.setDefault(TimeZone.getTimeZone(zone));
                AlarmClassifyListActivity classify = Robolectric.buildActivity(AlarmClassifyListActivity.class, intent).setup().get();
                // LocalDate.now() reads the default zone just set, so the expected date moves with
                // it; the zone name is the failure message.
                assertTrue(zone, text(classify.getWindow().getDecorView(), R.id.tv_selected_date).startsWith(LocalDate.now() + " "));
            }
        } finally {
            // Restores the JVM-wide default so later tests run in the original zone.
            TimeZone.setDefault(home);
        }
    }

    @Test
    public void aPickedRangeCountsEveryDayInItAndTheArrowsThenStartFromToday() {
        AlarmClassifyListActivity classify = openAlarmTile();
        RecyclerView types = classify.findViewById(R.id.rcv_alarm);

        // The calendar icon opens the start/end dialog; its start field then opens the wheel
        // picker.
        classify.findViewById(R.id.imv_pick_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog range = ShadowDialog.getLatestDialog();
        range.findViewById(R.id.tv_start_time_value).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The start picker's wheels: year (from 1900), month, day, hour, minute.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // The picker's visible wheels, taken from the newest dialog.
        List<WheelView> wheels = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        // The year wheel counts from 1900, so its row is the year minus 1900; month and day rows
        // count from 1, so each row is one less than the value.
        wheels.get(0).selectItem(yesterday.getYear() - 1900);
        wheels.get(1).selectItem(yesterday.getMonthValue() - 1);
        wheels.get(2).selectItem(yesterday.getDayOfMonth() - 1);
        // Submitting the picker sets yesterday as the start; confirm then applies the range.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        range.findViewById(R.id.btn_confirm).performClick();
        // The range adds both days per type: 未密闭运输 has 3 today and 1 yesterday, giving 4, and
        // 限速区超速 comes only from yesterday.
        waitForTexts(types, "[超速(12), 限速区超速(2), 偏离路线(1), 未密闭运输(4)]");

        // The next arrow counts today up to now again: yesterday's 限速区超速 is gone.
        classify.findViewById(R.id.imv_date_next).performClick();
        // Waits for the yesterday-only type to go, rather than for an exact list.
        Backend.waitFor(() -> !texts(types, R.id.tv_alarm_type_count).toString().contains("限速区超速"));

        // From today the previous arrow steps to yesterday alone.
        classify.findViewById(R.id.imv_date_previous).performClick();
        waitForTexts(types, "[限速区超速(2), 未密闭运输(1)]");
    }

    @Test
    public void alarmCountRouteListsTheAlarmsOfTheVehiclesItIsGiven() {
        backend.login("admin", "Admin@123");
        // What the station patrol map sends: the vehicles in its range, no vehicleId.
        ARouter.getInstance().build("/app/alarm_count")
                .withString("alarmTypeId", "")
                .withString("alarmTypeName", "车辆报警")
                .withString("startTime", LocalDate.now() + " 00:00:00")
                .withString("endTime", LocalDate.now() + " 23:59:59")
                .withStringArrayList("vehicleIdList", new ArrayList<>(Arrays.asList("v-5", "v-6")))
                .navigation();
        // navigation() started the activity through the application; its intent is taken from
        // there and built by hand so the views can be read.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AlarmCountActivity count = Robolectric.buildActivity(AlarmCountActivity.class, intent).setup().get();
        RecyclerView rows = count.findViewById(R.id.rcv_alarm);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // Today's alarms of v-5 (4) and v-6 (3): opened this way no review right is stored, so the
        // one turned down in review is listed too.
        assertEquals(7, rows.getAdapter().getItemCount());
        // Compared as sets, since plates repeat across rows and the row order is not pinned.
        assertEquals(new HashSet<>(Arrays.asList("湘A56789", "湘A67890")), new HashSet<>(rowTexts(rows, R.id.tv_license_number)));
    }

    @Test
    public void anOffRouteAlarmShowsWhereItLeftTheRouteAndCannotBeAppealed() {
        AlarmClassifyListActivity classify = openAlarmTile();
        ((RecyclerView) classify.findViewById(R.id.rcv_alarm)).getChildAt(1).performClick();
        // The second type row is the off-route type; openFirstRow opens its first record.
        AlarmCertActivity cert = openFirstRow(start(AlarmCountActivity.class, classify));

        // No appeal entry is offered for this alarm.
        assertEquals(View.GONE, cert.findViewById(R.id.tv_appeal).getVisibility());
        // Alarm marker at the end point, a marker where the vehicle left the route, a line between them.
        AMap map = ((TextureMapView) cert.findViewById(R.id.map_view)).getMap();
        LatLng end = PositionUtil.Wgs84_To_Gcj02(112.95, 28.185);
        LatLng start = PositionUtil.Wgs84_To_Gcj02(112.96, 28.19);
        // The alarm's own marker comes first, then the point where the vehicle left the route.
        assertEquals(Arrays.asList(end, start), Arrays.asList(map.getMarkers().get(0).getPosition(),
                map.getMarkers().get(1).getPosition()));
        // The connecting line runs from the alarm's end point to the leaving point, in that order.
        assertTrue(map.getPolylines().stream().anyMatch(line -> line.getPoints().equals(Arrays.asList(end, start))));
    }

    @Test
    public void anAlarmThatIsGoneShowsTheServersMessage() {
        backend.login("admin", "Admin@123");
        // How the web pages open an alarm (commonlib FragmentWebCallBack).
        ARouter.getInstance().build("/app/alarm_detail_activity")
                .withString("alarmId", "al-404").withString("alarmTypeId", "264").navigation();
        // The intent navigation() started, built by hand like the others.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AlarmCertActivity cert = Robolectric.buildActivity(AlarmCertActivity.class, intent).setup().get();
        // The toast text comes from the server's reply for the unknown id al-404.
        Backend.waitFor(() -> "报警不存在".equals(ShadowToast.getTextOfLatestToast()));
        // No marker is drawn when the alarm cannot be loaded.
        assertTrue(((TextureMapView) cert.findViewById(R.id.map_view)).getMap().getMarkers().isEmpty());
    }

    @Test
    public void appealIsSentThenShownReadOnly() {
        AlarmCertActivity cert = openFirstAlarm();
        TextView appeal = cert.findViewById(R.id.tv_appeal);
        // openFirstAlarm gives an alarm not yet appealed, so the button shows its plain label.
        assertEquals("申诉", appeal.getText().toString());

        appeal.performClick();
        // start builds the form from the intent the detail screen started.
        AppealActivity form = start(AppealActivity.class, cert);
        ((EditText) form.findViewById(R.id.edt_reason)).setText("  避让消防车  ");
        form.findViewById(R.id.btn_appeal).performClick();
        // The form closes itself after a successful send.
        Backend.waitFor(form::isFinishing);
        assertEquals("申诉成功", ShadowToast.getTextOfLatestToast());
        // The form's result is handed to the detail screen by hand, since the two were built
        // separately; the detail screen then updates its label.
        shadowOf(cert).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("审核中", appeal.getText().toString());

        appeal.performClick();
        AppealActivity again = start(AppealActivity.class, cert);
        // The stored reason is loaded, so the test waits for it to appear.
        Backend.waitFor(() -> again.findViewById(R.id.tv_reason).getVisibility() == View.VISIBLE);
        // The reason comes back without the spaces typed around it.
        assertEquals("申诉理由: 避让消防车", text(again.getWindow().getDecorView(), R.id.tv_reason));
        // Opened again, the form is read-only: reason as text and no send button.
        assertEquals(View.GONE, again.findViewById(R.id.btn_appeal).getVisibility());
    }

    @Test
    public void anEmptyAppealIsRefusedAndTheFormStaysOpen() {
        AlarmCertActivity cert = openFirstAlarm();
        cert.findViewById(R.id.tv_appeal).performClick();
        AppealActivity form = start(AppealActivity.class, cert);
        ((EditText) form.findViewById(R.id.edt_reason)).setText("   ");
        // Spaces alone count as an empty reason.
        form.findViewById(R.id.btn_appeal).performClick();
        Backend.waitFor(() -> "申诉理由不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, form.isFinishing());
        assertEquals(View.VISIBLE, form.findViewById(R.id.btn_appeal).getVisibility());
    }

    @Test
    public void trackShowsTheVehicleAndTheRouteToItAndFollowsIt() {
        AlarmCertActivity cert = openFirstAlarm();
        // Location permissions are granted and GPS enabled so the track screen goes on to locate
        // the device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) cert.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The device position the test later expects as me; cleared in finally so it does not
        // reach other tests.
        System.setProperty("amap.location.lat", "28.2282");
        System.setProperty("amap.location.lng", "112.9388");
        cert.findViewById(R.id.tv_track).performClick();
        ActivityController<TrackActivity> track = Robolectric.buildActivity(TrackActivity.class,
                shadowOf(cert).getNextStartedActivity());
        try {
            // setup runs inside try so the finally block tears the screen down even when an
            // assertion fails.
            AMap map = ((TextureMapView) track.setup().get().findViewById(R.id.map_track)).getMap();
            // The device position is compared as given, without conversion, while the vehicle's
            // stored position is converted.
            LatLng me = new LatLng(28.2282, 112.9388);
            JsonObject v1 = vehicle("v-1");
            LatLng vehicle = PositionUtil.Wgs84_To_Gcj02(v1.get("longitude").getAsDouble(), v1.get("latitude").getAsDouble());
            Backend.waitFor(() -> !map.getPolylines().isEmpty());
            // The first marker is the vehicle and the first line runs from the device to it.
            assertEquals(vehicle, map.getMarkers().get(0).getPosition());
            assertEquals(Arrays.asList(me, vehicle), map.getPolylines().get(0).getPoints());

            // The vehicle reports a new position; the screen asks again every 15 s.
            v1.addProperty("latitude", 28.2100);
            // The stored vehicle object is changed in place: new latitude 28.21, longitude
            // unchanged.
            LatLng moved = PositionUtil.Wgs84_To_Gcj02(v1.get("longitude").getAsDouble(), 28.21);
            // Advances the main looper clock by the 15 s refresh period so the next position
            // request goes out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            Backend.waitFor(() -> moved.equals(map.getMarkers().get(0).getPosition()));
            // Still exactly one line after the refresh, now ending at the moved vehicle.
            Backend.waitFor(() -> map.getPolylines().size() == 1
                    && map.getPolylines().get(0).getPoints().equals(Arrays.asList(me, moved)));
        } finally {
            // Stopping the screen ends its periodic refresh with the test.
            track.pause().stop().destroy();
            System.clearProperty("amap.location.lat");
            System.clearProperty("amap.location.lng");
        }
    }

    @Test
    public void withoutLocationPermissionTrackAsksForItAndCloses() {
        AlarmCertActivity cert = openFirstAlarm();
        // GPS is on but no permission has been granted, so the screen asks instead of locating.
        shadowOf((LocationManager) cert.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        cert.findViewById(R.id.tv_track).performClick();
        ActivityController<TrackActivity> track = Robolectric.buildActivity(TrackActivity.class,
                shadowOf(cert).getNextStartedActivity());
        try {
            track.setup();
            shadowOf(Looper.getMainLooper()).idle();
            // After idling, the permission question is the newest dialog.
            View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertEquals("无法获取你的位置信息 请在【设置】中开启定位权限",
                    text(ask, R.id.tv_yes_no_title, R.id.tv_yes_no_content));
            ask.findViewById(R.id.tv_yes_no_cancel).performClick();
            // Cancelling the question closes the track screen.
            assertTrue(track.get().isFinishing());
        } finally {
            track.pause().stop().destroy();
        }
    }

    /** The stand-in's record of a vehicle (its latest position). */
    private JsonObject vehicle(String id) {
        // Looks the vehicle up by id in the server's vehicles array.
        for (JsonElement v : backend.server.data().getAsJsonArray("vehicles")) {
            if (v.getAsJsonObject().get("id").getAsString().equals(id)) {
                return v.getAsJsonObject();
            }
        }
        // A missing id fails the test with the id as message.
        throw new AssertionError(id);
    }

    /** Logs in as admin and taps the home tile 告警信息; the type list once it has loaded. */
    private AlarmClassifyListActivity openAlarmTile() {
        Intent intent = Home.tap(backend, "alarmmessage");
        // Checks the tile leads to the type list before building it.
        assertEquals(AlarmClassifyListActivity.class.getName(), intent.getComponent().getClassName());
        AlarmClassifyListActivity list = Robolectric.buildActivity(AlarmClassifyListActivity.class, intent).setup().get();
        RecyclerView rcv = list.findViewById(R.id.rcv_alarm);
        // Returns once at least one type is listed.
        Backend.waitFor(() -> rcv.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The newest speeding alarm of today (al-1, not yet appealed), opened from the alarm tile. */
    private AlarmCertActivity openFirstAlarm() {
        AlarmClassifyListActivity classify = openAlarmTile();
        ((RecyclerView) classify.findViewById(R.id.rcv_alarm)).getChildAt(0).performClick();
        return openFirstRow(start(AlarmCountActivity.class, classify));
    }

    /**
     * Opens the first record of a record list and returns its detail screen once loaded.
     */
    private static AlarmCertActivity openFirstRow(AlarmCountActivity count) {
        RecyclerView rows = count.findViewById(R.id.rcv_alarm);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        rows.getChildAt(0).performClick();
        AlarmCertActivity cert = start(AlarmCertActivity.class, count);
        // A marker appearing signals that the alarm detail has loaded.
        Backend.waitFor(() -> !((TextureMapView) cert.findViewById(R.id.map_view)).getMap().getMarkers().isEmpty());
        return cert;
    }

    /** Drags the refresh layout by dy: down (dy > 0) at the list's top refreshes, up at its end loads more. */
    private static void pull(View refreshLayout, RecyclerView list, int dy) {
        // Brings the first row into view for a pull down and the last for a pull up, so the drag
        // starts at the matching edge.
        Home.show(list, dy > 0 ? 0 : list.getAdapter().getItemCount() - 1);
        long t = SystemClock.uptimeMillis();
        // Down starts at y 100, up at y 400; with dy -300 the finger goes 400, 300, 100 and lifts
        // at 100.
        int y = dy > 0 ? 100 : 400;
        // All four events share the timestamp t, so the drag has no duration.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y + dy / 3, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    private static void waitForTexts(RecyclerView list, String expected) {
        // Compares the list's toString form, such as "[超速(12), 偏离路线(1), 未密闭运输(3)]".
        Backend.waitFor(() -> texts(list, R.id.tv_alarm_type_count).toString().equals(expected));
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Only attached children are read, not every adapter item; rowTexts scrolls instead.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The text of that view in every row, scrolling through the list. */
    private static List<String> rowTexts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(Home.show(list, i), id));
        }
        return out;
    }

    private static List<WheelView> wheels(View view, List<WheelView> found) {
        // Depth-first through the view tree, skipping hidden wheels; found is returned so a caller
        // can pass a new list and use the result directly.
        if (view instanceof WheelView && view.getVisibility() == View.VISIBLE) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
