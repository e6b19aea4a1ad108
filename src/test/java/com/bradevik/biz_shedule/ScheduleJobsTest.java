/*
 * Drives the duty scheduling screens end to end under Robolectric, starting each test by logging
 * in and tapping the home tile that opens the duty list. From there the tests walk through the
 * filter popups, the create and edit form, vehicle reporting, the detail groups, the log and the
 * route screens, asserting on text read out of RecyclerView rows. Screen hand-offs follow one
 * pattern: a click starts an activity, next() takes the started Intent, and show() builds that
 * activity. Where the caller waits for a result, the test passes the child's result Intent back
 * with receiveResult and idles the main looper. Asynchronous loads are awaited with
 * Backend.waitFor before any assertion.
 */
package com.bradevik.biz_shedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.bradevik.biz_shedule.activity.AddScheduleTaskActivity;
import com.bradevik.biz_shedule.activity.BelongCertActivity;
import com.bradevik.biz_shedule.activity.ReportVehicleActivity;
import com.bradevik.biz_shedule.activity.RouteLimitActivity;
import com.bradevik.biz_shedule.activity.RoutePlanMapActivity;
import com.bradevik.biz_shedule.activity.RouteDetailActivity;
import com.bradevik.biz_report.activity.RouteWayEditActivity;
import com.bradevik.biz_shedule.activity.ScheduleDetailActivity;
import com.bradevik.biz_shedule.activity.ScheduleLogActivity;
import com.bradevik.biz_shedule.activity.ScheduleRoutePreviewActivity;
import com.bradevik.biz_shedule.activity.ScheduleTaskListActivity;
import com.bradevik.biz_shedule.bean.ScheduleSaveBean;
import com.bradevik.biz_credential.activity.CredentialDetailActivity;
import com.bradevik.commonlib.view.SelectMultiCalendarDialog;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

import testsupport.Backend;
import testsupport.CertificateRoutes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.tapHomeTile;
import static testsupport.Screens.click;
import static testsupport.Screens.column;
import static testsupport.Screens.layout;
import static testsupport.Screens.next;
import static testsupport.Screens.row;
import static testsupport.Screens.show;
import static testsupport.Screens.text;

/** Each job of the duty schedules part, from the home tile 调度任务管理, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ScheduleJobsTest {
    /**
     * Today's date from the JVM clock in ISO form, such as 2030-06-01. It is expected as the
     * form's default date and as the first value of a duty's summary.
     */
    private static final String TODAY = LocalDate.now().toString();

    /**
     * JUnit rule that prepares the backend for each test. Its server data can be edited before any
     * screen loads, as the certificate route tests do.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void dutiesOfTheDayPagedAndFiltered() {
        // Opens the list; the first page holds five duties.
        ScheduleTaskListActivity list = list();
        RecyclerView rcv = list.findViewById(R.id.rcv);
        assertEquals("芙蓉广场地铁站工地|五一大道综合体工地|岳麓区安置房1号工地|岳麓区安置房2号工地|解放西路改造工地",
                column(rcv, R.id.tv_title));
        // Each duty row carries its own inner list, whose values join as date|shift|earth
        // site|vehicle count.
        assertEquals(TODAY + "|白班|黑麋峰消纳场|3", column(row(rcv, 0).findViewById(R.id.rcv), R.id.tv_value));

        // Scrolling to the fifth row first lets the drag reach the end of the list, so the refresh
        // layout asks for page two instead of refreshing.
        rcv.scrollToPosition(4);
        swipeUp(list);
        // Page two adds one duty, so the count goes from 5 to 6.
        Backend.waitFor(() -> rcv.getAdapter().getItemCount() == 6);
        assertEquals("岳麓区安置房3号工地", text(row(rcv, 5), R.id.tv_title));

        // The toolbar's right text opens the filter popup. The popup reference is kept because
        // picking a site opens a second popup on top of it.
        click(list.findViewById(com.bradevik.commonlib.R.id.toolbar_righttxt));
        PopupWindow filter = latestPopup();
        click(filter.getContentView().findViewById(R.id.tv_night));
        click(filter.getContentView().findViewById(R.id.tv_site_value));
        // latestPopup now returns the site list, not the filter.
        RecyclerView sites = latestPopup().getContentView().findViewById(R.id.rcv);
        assertEquals("五一大道综合体工地", text(row(sites, 1), R.id.tv_name));
        click(row(sites, 1));
        // Confirming reloads the list with night shift plus that site, which leaves exactly one
        // duty.
        click(filter.getContentView().findViewById(R.id.tv_confirm));
        Backend.waitFor(() -> rcv.getAdapter().getItemCount() == 1);
        assertEquals("五一大道综合体工地", text(row(rcv, 0), R.id.tv_title));
        assertEquals(TODAY + "|夜班|黑麋峰消纳场|2", column(row(rcv, 0).findViewById(R.id.rcv), R.id.tv_value));
    }

    @Test
    public void createADutyWithCertificateVehiclesAndRoute() {
        ScheduleTaskListActivity list = list();
        // The create button sits in a bottom bar that is only shown once the list has loaded, so
        // the test waits for it.
        Backend.waitFor(() -> list.findViewById(R.id.cons_bottom).getVisibility() == View.VISIBLE);
        click(list.findViewById(R.id.btn_create_schedule));
        // The create Intent is kept so the list can later be answered for that same request
        // through reload.
        Intent create = next();
        AddScheduleTaskActivity form = show(create);
        RecyclerView rows = form.findViewById(R.id.rcv_schedule_option);
        // The date row defaults to today.
        assertEquals(TODAY, text(row(rows, 0), R.id.tv_comp_value));

        // The shift row opens a popup; picking night writes the label together with its hours.
        click(row(rows, 1));
        click(latestPopup().getContentView().findViewById(R.id.tv_night_time));
        assertEquals("夜班 (19:00-07:00)", text(row(rows, 1), R.id.tv_comp_value));

        // Picking a certificate fills the site, earth site, validity and allowed hours rows.
        pickCertificate(form, rows);
        assertEquals("芙蓉广场地铁站工地", text(row(rows, 4), R.id.tv_comp_value));
        assertEquals("2024-01-01~2030-12-31", text(row(rows, 3), R.id.tv_comp_value));
        assertEquals("08:00~18:00", text(row(rows, 6), R.id.tv_comp_value));

        ((EditText) row(rows, 7).findViewById(R.id.edt_comp_value)).setText("2");

        // The vehicle row opens the report screen, which preselects one vehicle once its data has
        // loaded.
        click(row(rows, 8));
        Intent vehicleRequest = next();
        ReportVehicleActivity vehicles = show(vehicleRequest);
        Backend.waitFor(() -> "已选车辆数: 1".equals(text(vehicles, R.id.tv_selected_count)));
        click(vehicles.findViewById(R.id.btn_commit));
        // Robolectric does not deliver activity results by itself. The report screen's result is
        // handed to the form, and the looper is idled so posted updates to row 9 run.
        shadowOf(form).receiveResult(vehicleRequest, Activity.RESULT_OK, shadowOf(vehicles).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((EditText) row(rows, 9).findViewById(R.id.edt_comp_value)).getText().toString());

        // The route row opens the route limit screen, and its address button opens the planning
        // map.
        click(row(rows, 10));
        Intent routeRequest = next();
        RouteLimitActivity limit = show(routeRequest);
        click(limit.findViewById(R.id.layout_gotoaddress));
        Intent mapRequest = next();
        RoutePlanMapActivity map = show(mapRequest);
        // Adds one way point that resolves to an address in 芙蓉区.
        addWayPoint(map, new LatLng(28.22, 112.98));
        click(map.findViewById(R.id.btn_submit));
        shadowOf(limit).receiveResult(mapRequest, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // The route text lists the start, each way point as district plus latitude and longitude
        // at six decimals, then the end.
        assertEquals("起点：芙蓉广场地铁站工地\n芙蓉区 28.220000 112.980000\n终点：黑麋峰消纳场", text(limit, R.id.txt_address));
        click(limit.findViewById(R.id.btn_ok));
        // The finished route goes back to the form, which marks the route row as drawn.
        shadowOf(form).receiveResult(routeRequest, Activity.RESULT_OK, shadowOf(limit).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已绘制", text(row(rows, 10), R.id.tv_comp_value));

        click(form.findViewById(R.id.btn_save_post));
        // Saving finishes the form once the server has accepted it.
        Backend.waitFor(form::isFinishing);
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        RecyclerView rcv = list.findViewById(R.id.rcv);
        // Answers the list's create request, which reloads page one with the new duty first.
        reload(list, create);
        assertEquals("芙蓉广场地铁站工地", text(row(rcv, 0), R.id.tv_title));
        // The saved duty shows the night shift and the 2 vehicles that were typed in.
        assertEquals(TODAY + "|夜班|黑麋峰消纳场|2", column(row(rcv, 0).findViewById(R.id.rcv), R.id.tv_value));

        click(row(rcv, 0));
        ScheduleDetailActivity detail = show(next());
        RecyclerView groups = detail.findViewById(R.id.rcv_group);
        assertEquals("芙蓉广场地铁站工地", text(row(groups, 3), R.id.tv_start_point_value));
        assertEquals("黑麋峰消纳场", text(row(groups, 3), R.id.tv_end_point_value));
        // Group 4 holds the vehicle reports; this is the first report, made while saving.
        View report = row(row(groups, 4).findViewById(R.id.rcv_component), 0);
        assertEquals("上报人: admin", text(report, R.id.tv_name));
        assertEquals("湘A45678", column(report.findViewById(R.id.rcv_vehicle_grid), R.id.tv_license_number));
    }

    @Test
    public void dutyDetailThenEditIt() {
        ScheduleTaskListActivity list = list();
        RecyclerView rcv = list.findViewById(R.id.rcv);
        click(row(rcv, 0));
        Intent open = next();
        ScheduleDetailActivity detail = show(open);
        RecyclerView groups = detail.findViewById(R.id.rcv_group);
        // The detail shows five groups in this order.
        assertEquals("排班信息|工地土场|证照信息|规划线路|上报车辆", column(groups, R.id.tv_title));
        // Schedule info values: date, shift with hours, certificate validity, allowed hours,
        // needed vehicles and remark. The detail writes no space before the hours, unlike the
        // form's label.
        assertEquals(TODAY + "|白班(07:00-19:00)|2024-01-01~2030-12-31|08:00:00~18:00:00|3|白班出土",
                column(row(groups, 0).findViewById(R.id.rcv_component), R.id.tv_comp_value));
        assertEquals("芙蓉广场地铁站工地|黑麋峰消纳场", column(row(groups, 1).findViewById(R.id.rcv_component), R.id.tv_comp_value));
        assertEquals("长沙顺达运输有限公司|芙蓉广场地铁站工地|黑麋峰消纳场|2026-06-01 09:00:00",
                column(row(groups, 2).findViewById(R.id.rcv_component), R.id.tv_value));
        assertEquals("芙蓉广场地铁站工地", text(row(groups, 3), R.id.tv_start_point_value));
        assertEquals("黑麋峰消纳场", text(row(groups, 3), R.id.tv_end_point_value));
        // One vehicle was reported for this duty.
        assertEquals("(1辆)", text(row(groups, 4), R.id.tv_count));
        View report = row(row(groups, 4).findViewById(R.id.rcv_component), 0);
        assertEquals("上报人: shunda", text(report, R.id.tv_name));
        assertEquals("湘A12345", text(row(report.findViewById(R.id.rcv_vehicle_grid), 0), R.id.tv_license_number));

        // Edit opens the same form as create, prefilled from the duty.
        click(detail.findViewById(R.id.btn_edit));
        Intent edit = next();
        AddScheduleTaskActivity form = show(edit);
        RecyclerView rows = form.findViewById(R.id.rcv_schedule_option);
        assertEquals("白班 (07:00-19:00)", text(row(rows, 1), R.id.tv_comp_value));
        assertEquals("芙蓉广场地铁站工地", text(row(rows, 4), R.id.tv_comp_value));
        EditText need = row(rows, 7).findViewById(R.id.edt_comp_value);
        assertEquals("3", need.getText().toString());
        // Raises the needed vehicle count from 3 to 4 before saving.
        need.setText("4");
        click(form.findViewById(R.id.btn_save_post));
        Backend.waitFor(form::isFinishing);
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        // Answering the detail's edit request makes the detail set RESULT_OK for its own caller.
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The list is answered for the detail request it started, so it reloads and shows the new
        // count.
        reload(list, open);
        assertEquals(TODAY + "|白班|黑麋峰消纳场|4", column(row(rcv, 0).findViewById(R.id.rcv), R.id.tv_value));
    }

    @Test
    public void reportVehiclesForADutyFromTheList() {
        ScheduleTaskListActivity list = list();
        RecyclerView rcv = list.findViewById(R.id.rcv);
        click(row(rcv, 0).findViewById(R.id.tv_report));
        ReportVehicleActivity vehicles = show(next());
        // One vehicle already reported for this duty starts out selected.
        Backend.waitFor(() -> "已选车辆数: 1".equals(text(vehicles, R.id.tv_selected_count)));
        assertEquals("所需车辆数: 3", text(vehicles, R.id.tv_need_count));
        assertEquals("空闲车辆(3辆)", text(vehicles, R.id.tv_free_vehicle));
        assertEquals("已排班车辆 (1辆)", text(vehicles, R.id.tv_has_scheduled));
        RecyclerView free = vehicles.findViewById(R.id.rcv_free_vehicle);
        assertEquals("湘A12345|湘A34567|湘A45678", column(free, R.id.tv_license_no));
        // Each child of ll_vehicle lists the vehicles already scheduled on another duty, titled by
        // that duty's site and shift.
        View scheduled = ((ViewGroup) vehicles.findViewById(R.id.ll_vehicle)).getChildAt(0);
        assertEquals("五一大道综合体工地 夜班", text(scheduled, R.id.tv_title));
        RecyclerView taken = scheduled.findViewById(R.id.rcv_vehicle);
        // A vehicle scheduled elsewhere can still be picked, raising the count from 1 to 2.
        click(row(taken, 0));
        assertEquals("已选车辆数: 2", text(vehicles, R.id.tv_selected_count));

        click(vehicles.findViewById(R.id.btn_commit));
        // Commit finishes the screen once the report is sent.
        Backend.waitFor(vehicles::isFinishing);
        assertEquals("上报车辆成功", ShadowToast.getTextOfLatestToast());

        click(row(rcv, 0));
        ScheduleDetailActivity detail = show(next());
        RecyclerView groups = detail.findViewById(R.id.rcv_group);
        // The detail loads again from the server; the reported total goes from 1 to 3 vehicles.
        Backend.waitFor(() -> "(3辆)".equals(text(row(groups, 4), R.id.tv_count)));
        // The new report is appended after the earlier one, at index 1.
        View latest = row(row(groups, 4).findViewById(R.id.rcv_component), 1);
        assertEquals("上报人: admin", text(latest, R.id.tv_name));
        assertEquals("湘A23456|湘A45678", column(latest.findViewById(R.id.rcv_vehicle_grid), R.id.tv_license_number));
    }

    @Test
    public void dutyLogRoutesAndCertificateFromTheDetail() {
        ScheduleTaskListActivity list = list();
        click(row(list.findViewById(R.id.rcv), 0));
        ScheduleDetailActivity detail = show(next());
        RecyclerView groups = detail.findViewById(R.id.rcv_group);
        // The five groups must be bound before their rows can be clicked.
        Backend.waitFor(() -> groups.getAdapter().getItemCount() == 5);

        // On the detail screen, the toolbar's right text opens the duty log.
        click(detail.findViewById(com.bradevik.commonlib.R.id.toolbar_righttxt));
        ScheduleLogActivity log = show(next());
        RecyclerView entries = log.findViewById(R.id.rcv);
        assertEquals("发起调度排班任务|车辆上报", column(entries, R.id.tv_title));
        assertEquals("shunda 2024-05-08 09:30:00", text(row(entries, 1), R.id.tv_operator_name));
        assertEquals("上报车辆1辆", text(row(entries, 1), R.id.tv_comment));

        // The route group's button opens the route preview map.
        click(row(groups, 3).findViewById(R.id.tv_to_cert));
        ScheduleRoutePreviewActivity preview = show(next());
        AMap map = ((MapView) preview.findViewById(R.id.mapview)).getMap();
        // The preview draws two polylines.
        Backend.waitFor(() -> map.getPolylines().size() == 2);
        click(preview.findViewById(R.id.tv_cert_detail));
        RouteDetailActivity routes = show(next());
        assertEquals("起点：芙蓉广场地铁站工地\n五一大道\n终点：黑麋峰消纳场", text(routes, R.id.txt_address));
        // Toggling the certificate route adds its extra road to the listed way points.
        click(routes.findViewById(R.id.tv_cert_route));
        assertEquals("起点：芙蓉广场地铁站工地\n五一大道\n湘江北路\n终点：黑麋峰消纳场", text(routes, R.id.txt_address));

        // The certificate group's button starts the credential detail of another module. Only the
        // Intent and its extras are checked; that screen is not built.
        click(row(groups, 2).findViewById(R.id.tv_to_cert));
        Intent cert = next();
        assertEquals(CredentialDetailActivity.class.getName(), cert.getComponent().getClassName());
        assertEquals("cert-4", cert.getStringExtra("certId"));
        assertEquals(true, cert.getBooleanExtra("isFromSchedule", false));
    }

    @Test
    public void aPlannedCertificateRouteIsDrawnAlongItsLinePoints() {
        // Blanks the road name of the first duty certificate's route before any screen loads, so
        // the preview has to draw from the line points.
        backend.server.data().getAsJsonArray("dutyCerts").get(0).getAsJsonObject()
                .getAsJsonObject("route").addProperty("routeRoadName", "");
        AMap map = ((MapView) certificateRoutePreview().findViewById(R.id.mapview)).getMap();
        Backend.waitFor(() -> map.getPolylines().size() == 2);
        // One of the two polylines must follow the line points in their given order.
        assertEquals(true, map.getPolylines().stream().anyMatch(line -> line.getPoints().equals(
                Arrays.asList(new LatLng(28.21, 112.99), new LatLng(28.23, 112.97)))));
    }

    @Test
    public void aPlannedCertificateRouteWithoutLinePointsIsPreviewedAlongThePlannedDrive() {
        // Removes the certificate route's line points through the shared helper, so the route has
        // to be planned as a drive.
        CertificateRoutes.dropLinePoints(backend);
        ScheduleRoutePreviewActivity preview = certificateRoutePreview();
        AMap map = ((MapView) preview.findViewById(R.id.mapview)).getMap();
        // The shared helper checks that the planned drive is drawn and stays after the route
        // toggle is tapped.
        CertificateRoutes.assertPlannedDriveStaysWhenToggled(map, preview.findViewById(R.id.tv_cert_route));
    }

    // ---- rules and error paths ----

    @Test
    public void saveStopsAtTheFirstMissingRequiredField() {
        AddScheduleTaskActivity form = newDuty(list());
        RecyclerView rows = form.findViewById(R.id.rcv_schedule_option);
        row(rows, 0);
        // Saving with only the default date reports the first missing field, the shift.
        click(form.findViewById(R.id.btn_save_post));
        assertEquals("请选择班次", ShadowToast.getTextOfLatestToast());
        click(row(rows, 1));
        click(latestPopup().getContentView().findViewById(R.id.tv_day_time));
        // With a shift chosen, the next missing field is the site; the form stays open.
        click(form.findViewById(R.id.btn_save_post));
        assertEquals("请选择工地", ShadowToast.getTextOfLatestToast());
        assertEquals(false, form.isFinishing());
    }

    @Test
    public void certificatesFollowTheDutyDateAndAnotherDateOutsideTheirValidityDropsTheCertificate() {
        AddScheduleTaskActivity form = newDuty(list());
        RecyclerView rows = form.findViewById(R.id.rcv_schedule_option);
        pickCertificate(form, rows);

        // June 2030 lies inside the 2024-01-01~2030-12-31 validity, so the certificate row still
        // reads as selected.
        pickDate(form, rows, 2030, 6, 1);
        assertEquals("2030-06-01", text(row(rows, 0), R.id.tv_comp_value));
        assertEquals("已选择", text(row(rows, 2), R.id.tv_comp_value));
        // 2031-01-05 falls after the validity ends, so the certificate and earth site rows are
        // cleared.
        pickDate(form, rows, 2031, 1, 5);
        assertEquals("", text(row(rows, 2), R.id.tv_comp_value));
        assertEquals("", text(row(rows, 5), R.id.tv_comp_value));
    }

    @Test
    public void blockedVehiclesCannotBePickedAndNoneCannotBeReported() {
        ScheduleTaskListActivity list = list();
        click(row(list.findViewById(R.id.rcv), 0).findViewById(R.id.tv_report));
        ReportVehicleActivity vehicles = show(next());
        RecyclerView free = vehicles.findViewById(R.id.rcv_free_vehicle);
        // Waits for the three free vehicles to load before clicking them.
        Backend.waitFor(() -> free.getAdapter().getItemCount() == 3);
        // An offline vehicle is refused with a dialog that lists the reason.
        click(row(free, 1));
        assertEquals("1.该车辆为离线车辆\n", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_msg));
        // An already reported vehicle is refused the same way.
        click(row(free, 0));
        assertEquals("1.该车辆为已上报车辆\n", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_msg));

        // Tapping the preselected vehicle deselects it, leaving 0 selected.
        click(row(free, 2));
        assertEquals("已选车辆数: 0", text(vehicles, R.id.tv_selected_count));
        // Committing with nothing selected shows a dialog with a cancel button instead of
        // finishing.
        click(vehicles.findViewById(R.id.btn_commit));
        assertEquals(true, ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).isShown());
        assertEquals(false, vehicles.isFinishing());
    }

    @Test
    public void aWayPointRemovedOnTheEditScreenLeavesTheRoute() {
        AddScheduleTaskActivity form = newDuty(list());
        RecyclerView rows = form.findViewById(R.id.rcv_schedule_option);
        pickCertificate(form, rows);
        click(row(rows, 10));
        Intent routeRequest = next();
        RouteLimitActivity limit = show(routeRequest);
        click(limit.findViewById(R.id.layout_gotoaddress));
        RoutePlanMapActivity map = show(next());
        // Two way points are added; the by-way line shows the latest one.
        addWayPoint(map, new LatLng(28.22, 112.98));
        addWayPoint(map, new LatLng(28.23, 112.97));
        assertEquals("芙蓉区 28.230000 112.970000", text(map, R.id.txt_bywayaddress));

        // The edit button opens the way point list, one child per point.
        click(map.findViewById(R.id.layout_editaddress));
        Intent editRequest = next();
        RouteWayEditActivity ways = show(editRequest);
        ViewGroup list = ways.findViewById(R.id.layout_ways);
        assertEquals(2, list.getChildCount());
        // Removes the second point, 28.23/112.97.
        click(list.getChildAt(1).findViewById(R.id.image_close));
        click(ways.findViewById(R.id.btn_ok));
        shadowOf(map).receiveResult(editRequest, Activity.RESULT_OK, shadowOf(ways).getResultIntent());
        assertEquals("芙蓉区 28.220000 112.980000", text(map, R.id.txt_bywayaddress));
        click(map.findViewById(R.id.btn_submit));
        ScheduleSaveBean.RoutePlanBean route = shadowOf(map).getResultIntent().getParcelableExtra("linebean");
        // Line points are written longitude first: LatLng(28.22, 112.98) becomes "112.98,28.22".
        assertEquals("112.98,28.22", route.getLinePoints());
    }

    @Test
    public void aCertificateRouteWithoutLinePointsIsPlannedAndStaysWhenTheRouteIsToggled() {
        // The line points are removed so the planning map has to plan the drive itself.
        CertificateRoutes.dropLinePoints(backend);
        AddScheduleTaskActivity form = newDuty(list());
        RecyclerView rows = form.findViewById(R.id.rcv_schedule_option);
        pickCertificate(form, rows);
        click(row(rows, 10));
        RouteLimitActivity limit = show(next());
        click(limit.findViewById(R.id.layout_gotoaddress));
        RoutePlanMapActivity screen = show(next());
        // The planning screen's map id is mapView, while the preview's is mapview.
        AMap map = ((MapView) screen.findViewById(R.id.mapView)).getMap();
        CertificateRoutes.assertPlannedDriveStaysWhenToggled(map, screen.findViewById(R.id.tv_cert_route));
    }

    @Test
    public void editingADutyWithoutARouteOpensTheRouteFromItsSiteToItsEarth() {
        ScheduleTaskListActivity list = list();
        // The third duty has no route yet.
        click(row(list.findViewById(R.id.rcv), 2));
        ScheduleDetailActivity detail = show(next());
        View edit = detail.findViewById(R.id.btn_edit);
        // The edit button appears only after the detail has loaded.
        Backend.waitFor(() -> edit.getVisibility() == View.VISIBLE);
        click(edit);
        AddScheduleTaskActivity form = show(next());
        RecyclerView rows = form.findViewById(R.id.rcv_schedule_option);
        // The form is ready once the earth site has been filled from the duty.
        Backend.waitFor(() -> "黑麋峰消纳场".equals(text(row(rows, 5), R.id.tv_comp_value)));
        click(row(rows, 10));
        RouteLimitActivity limit = show(next());
        click(limit.findViewById(R.id.layout_gotoaddress));
        RoutePlanMapActivity map = show(next());
        // With no route saved, the map starts at the duty's site and ends at its earth site.
        assertEquals("岳麓区安置房1号工地", text(map, R.id.txt_startaddress));
        assertEquals("黑麋峰消纳场", text(map, R.id.txt_endaddress));
    }

    // ---- helpers ----

    private static AddScheduleTaskActivity newDuty(ScheduleTaskListActivity list) {
        // Waits for the bottom bar, as in the create test, then opens the empty form.
        Backend.waitFor(() -> list.findViewById(R.id.cons_bottom).getVisibility() == View.VISIBLE);
        click(list.findViewById(R.id.btn_create_schedule));
        return show(next());
    }

    /**
     * Picks the only certificate the picker lists for the duty's date (the one of 2024 has run out),
     * which fills in the site and the earth site.
     */
    private static void pickCertificate(AddScheduleTaskActivity form, RecyclerView rows) {
        // The certificate row starts the picker for a result, so the Intent is kept to answer the
        // form.
        click(row(rows, 2));
        Intent request = next();
        BelongCertActivity certs = show(request);
        RecyclerView certList = certs.findViewById(R.id.rcv);
        // column joins every row with '|', so a single name means the picker lists one
        // certificate.
        assertEquals("芙蓉广场地铁站工地", column(certList, R.id.tv_site_name));
        assertEquals("2024-01-01~2030-12-31", text(row(certList, 0), R.id.tv_expired_date_value));
        click(row(certList, 0));
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(certs).getResultIntent());
        // The earth site row fills only after the form has fetched the certificate's data.
        Backend.waitFor(() -> "黑麋峰消纳场".equals(text(row(rows, 5), R.id.tv_comp_value)));
    }

    /** Taps the date row and picks one day in the calendar dialog. */
    private static void pickDate(AddScheduleTaskActivity form, RecyclerView rows, int year, int month, int day) {
        click(row(rows, 0));
        // The calendar dialog is a fragment found by its tag.
        SelectMultiCalendarDialog dialog = (SelectMultiCalendarDialog) form.getSupportFragmentManager()
                .findFragmentByTag("SelectMultiCalendarDialog");
        // Months are 1-based here: setMonth(6) with day 1 in 2030 gives the text 2030-06-01.
        Calendar date = new Calendar();
        date.setYear(year);
        date.setMonth(month);
        date.setDay(day);
        ((CalendarView) dialog.getDialog().findViewById(com.bradevik.commonlib.R.id.calendarView)).clickDay(date);
        // The picked day only reaches the form after confirm.
        click(dialog.getDialog().findViewById(com.bradevik.commonlib.R.id.btn_confirm));
    }

    /** Logs in, clicks the home tile 调度任务管理 and shows the duty list it opens. */
    private ScheduleTaskListActivity list() {
        // Logs in with these credentials and taps the tile whose key is scheduleTask.
        return show(tapHomeTile(backend, "admin", "Admin@123", "scheduleTask"));
    }

    /** Opens the first duty's detail and, from its certificate row, the route preview. */
    private ScheduleRoutePreviewActivity certificateRoutePreview() {
        ScheduleTaskListActivity list = list();
        click(row(list.findViewById(R.id.rcv), 0));
        ScheduleDetailActivity detail = show(next());
        RecyclerView groups = detail.findViewById(R.id.rcv_group);
        // Waits for all five groups so row 3 is bound before its button is clicked.
        Backend.waitFor(() -> groups.getAdapter().getItemCount() == 5);
        click(row(groups, 3).findViewById(R.id.tv_to_cert));
        return show(next());
    }

    /** Hands RESULT_OK back to the list for that request, which reloads its first page. */
    private static void reload(ScheduleTaskListActivity list, Intent request) {
        // No data is returned; RESULT_OK alone makes the list reload.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rcv = list.findViewById(R.id.rcv);
        // After the reload the list is back to its first page of five.
        Backend.waitFor(() -> rcv.getAdapter().getItemCount() == 5);
    }

    /** Long-presses the map, then taps "add" in the window of the address found there. */
    private static void addWayPoint(RoutePlanMapActivity screen, LatLng point) {
        // The planning map's id is mapView.
        AMap map = ((MapView) screen.findViewById(R.id.mapView)).getMap();
        // A long press looks up the address at that point and opens an info window for it.
        map.performMapLongClick(point);
        // The info window appears only after the lookup, so the test waits for it.
        Backend.waitFor(() -> map.getInfoWindowView() != null);
        click(map.getInfoWindowView().findViewById(R.id.mark_addview));
    }

    /** Drags the list up past its end, which asks for the next page. */
    private static void swipeUp(Activity activity) {
        // Lays out the window first so the views have sizes and the touch points land inside the
        // refresh layout.
        layout(activity.getWindow().getDecorView());
        View layout = activity.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        // Touches down at y 600, moves through 500 to 200 and lifts, a 400 px upward drag spread
        // over 30 ms.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    private static PopupWindow latestPopup() {
        // Robolectric records the latest PopupWindow shown in the application, so each call
        // returns the newest popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
