/*
 * Drives the daily report screens end to end under Robolectric, checking each step by the text the
 * screens show. Each test logs in through the Backend rule, opens the report list from the
 * progress tile, then walks the list, filter popup, form, pickers, detail, approval and route map
 * screens by tapping views. Screens are chained by taking the next started intent with next(),
 * showing it with show(), and passing a picker's result intent back to its opener with
 * receiveResult. Waits on Backend.waitFor cover results that arrive asynchronously, and the
 * private helpers at the end hold the shared gesture, picker and map-reading steps.
 */
package com.bradevik.biz_report;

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
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.bradevik.biz_credential.activity.CredentialDetailActivity;
import com.bradevik.biz_report.activity.AddReportActivity;
import com.bradevik.biz_report.activity.DailyReportListActivity;
import com.bradevik.biz_report.activity.ReportApproveLogActivity;
import com.bradevik.biz_report.activity.ReportDetailActivity;
import com.bradevik.biz_report.activity.ReportMoreUserActivity;
import com.bradevik.biz_report.activity.ReportOperateRecordActivity;
import com.bradevik.biz_report.activity.ReportProcessNodeActivity;
import com.bradevik.biz_report.activity.ReportRoutePreviewActivity;
import com.bradevik.biz_report.activity.ReportVehicleActivity;
import com.bradevik.biz_report.activity.RouteDetailActivity;
import com.bradevik.biz_report.activity.RouteLimitActivity;
import com.bradevik.biz_report.activity.RoutePlanMapActivity;
import com.bradevik.biz_report.activity.RouteSearchActivity;
import com.bradevik.biz_report.activity.RouteWayEditActivity;
import com.bradevik.commonlib.view.FloatInputDialogActivity;
import com.bradevik.commonlib.view.SelectRangeCalendarDialog;
import com.bradevik.csl.backeightrounds.activity.ProgressManageActivity;
import com.contrarywind.view.WheelView;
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
import java.util.ArrayList;
import java.util.List;

import testsupport.Backend;
import testsupport.CertificateRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.tapHomeTile;
import static testsupport.Screens.click;
import static testsupport.Screens.column;
import static testsupport.Screens.layout;
import static testsupport.Screens.next;
import static testsupport.Screens.row;
import static testsupport.Screens.show;
import static testsupport.Screens.text;

/** Each job of the daily reports part, from the 进度管理 tile's 日报备 entry, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ReportJobsTest {
    /**
     * Rule instance used by every test; list() passes it to tapHomeTile to log in, and the
     * line-point tests pass it to CertificateRoutes.dropLinePoints before any screen opens.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void reportListPagedAndFiltered() {
        DailyReportListActivity list = list("admin", "Admin@123");
        // The first page holds five reports; each row carries a nested list of four name/value
        // pairs, and value index 3 belongs to the fourth name.
        RecyclerView rows = list.findViewById(R.id.rcv);
        assertEquals("芙蓉广场地铁站工地|五一大道综合体工地|芙蓉广场地铁站工地|五一大道综合体工地|芙蓉广场地铁站工地",
                column(rows, R.id.tv_title));
        assertEquals("审批中|未呈报|审批中|审批拒绝|未呈报", column(rows, R.id.tv_approve_status));
        assertEquals("工地|土场|报备日期|所需车辆数", column(row(rows, 0).findViewById(R.id.rcv), R.id.tv_name));
        assertEquals("2", text(row(row(rows, 0).findViewById(R.id.rcv), 3), R.id.tv_value));

        // Dragging up at the end of the list loads the next page, which adds one report and brings
        // the count from five to six.
        pullUp(list);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 6);
        assertEquals("岳麓区安置房1号工地", text(row(rows, 5), R.id.tv_title));

        PopupWindow filter = openFilter(list);
        // Choosing tv_to_do and confirming narrows the list to the single report still in
        // approval.
        click(filter.getContentView().findViewById(R.id.tv_to_do));
        click(filter.getContentView().findViewById(R.id.tv_confirm));
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("审批中", text(row(rows, 0), R.id.tv_approve_status));

        filter = openFilter(list);
        // tv_all clears the earlier status choice so that only the site choice below filters the
        // list, leaving two rows.
        click(filter.getContentView().findViewById(R.id.tv_all));
        click(filter.getContentView().findViewById(R.id.tv_site_value));
        // The site picker is a second popup, so it is fetched as the latest popup window and not
        // through the filter's content view.
        RecyclerView sites = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rcv);
        click(row(sites, 1));
        assertEquals("五一大道综合体工地", text(filter.getContentView().findViewById(R.id.tv_site_value)));
        click(filter.getContentView().findViewById(R.id.tv_confirm));
        Backend.waitFor(() -> "未呈报|审批拒绝".equals(column(rows, R.id.tv_approve_status)));

        filter = openFilter(list);
        // Reset clears the site choice before the date and earth are set, so this filter combines
        // only date and earth.
        click(filter.getContentView().findViewById(R.id.tv_reset));
        click(filter.getContentView().findViewById(R.id.tv_report_date_value));
        LocalDate today = LocalDate.now();
        // The date dialog's visible wheels are year, month and day in tree order; the year item
        // index is the year minus 1900, and month and day are zero-based, hence the minus one.
        List<WheelView> wheels = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        wheels.get(0).selectItem(today.getYear() - 1900);
        wheels.get(1).selectItem(today.getMonthValue() - 1);
        wheels.get(2).selectItem(today.getDayOfMonth() - 1);
        // The dialog's confirm button is found by its "submit" tag, not by an id.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit"));
        assertEquals(today.toString(), text(filter.getContentView().findViewById(R.id.tv_report_date_value)));
        click(filter.getContentView().findViewById(R.id.tv_earth_value));
        RecyclerView earths = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rcv);
        click(row(earths, 0));
        assertEquals("黑麋峰消纳场", text(filter.getContentView().findViewById(R.id.tv_earth_value)));
        click(filter.getContentView().findViewById(R.id.tv_confirm));
        Backend.waitFor(() -> "审批通过".equals(column(rows, R.id.tv_approve_status)));
    }

    @Test
    public void createAndSubmitAReport() {
        DailyReportListActivity list = list("admin", "Admin@123");
        View create = list.findViewById(R.id.cons_bottom);
        // The create button sits in cons_bottom, which becomes visible only after loading, so the
        // tap must wait for it.
        Backend.waitFor(() -> create.getVisibility() == View.VISIBLE);
        click(list.findViewById(R.id.btn_create_report));
        Intent formRequest = next();
        AddReportActivity form = show(formRequest);
        RecyclerView rows = form.findViewById(R.id.rcv_report_option);
        // Row indexes of the form: 0 site, 1 earth, 2 certificate, 3 date range, 5 report time, 6
        // permit time, 7 vehicle need, 8 vehicles, 9 vehicle count, 10 route, 11 remark. Row 5 is
        // filled before any choice is made.
        assertEquals("17:00~23:59", text(row(rows, 5), R.id.tv_comp_value));

        click(row(rows, 0).findViewById(R.id.cons_top));
        pick(form, R.id.rcv, 0);
        assertEquals("芙蓉广场地铁站工地", text(row(rows, 0), R.id.tv_comp_value));
        // Picking a certificate fills the earth row asynchronously, so its value is awaited, while
        // date range and permit time are read directly afterwards.
        click(row(rows, 2));
        pick(form, R.id.rcv, 0);
        Backend.waitFor(() -> "黑麋峰消纳场".equals(text(row(rows, 1), R.id.tv_comp_value)));
        assertEquals("已选择", text(row(rows, 2), R.id.tv_comp_value));
        assertEquals("2024-01-01~2030-12-31", text(row(rows, 3), R.id.tv_comp_value));
        assertEquals("08:00~18:00", text(row(rows, 6), R.id.tv_comp_value));
        ((EditText) row(rows, 7).findViewById(R.id.edt_comp_value)).setText("1");

        click(row(rows, 8));
        Intent vehicleRequest = next();
        ReportVehicleActivity vehicles = show(vehicleRequest);
        RecyclerView free = vehicles.findViewById(R.id.rcv_free_vehicle);
        assertEquals("湘A23456|湘A34567|湘A45678", column(free, R.id.tv_license_no));
        // Tapping one free vehicle selects it, so the counter reads 1, and row 9 mirrors that
        // count once the result returns to the form.
        click(row(free, 0));
        assertEquals("已选车辆数: 1", text(vehicles.findViewById(R.id.tv_selected_count)));
        click(vehicles.findViewById(R.id.btn_commit));
        // receiveResult hands the vehicle screen's result intent back to the form under the same
        // request intent the form started.
        shadowOf(form).receiveResult(vehicleRequest, Activity.RESULT_OK, shadowOf(vehicles).getResultIntent());
        assertEquals("已选择", text(row(rows, 8), R.id.tv_comp_value));
        assertEquals("1", ((EditText) row(rows, 9).findViewById(R.id.edt_comp_value)).getText().toString());

        click(row(rows, 10));
        Intent limitRequest = next();
        RouteLimitActivity limit = show(limitRequest);
        // The route is built through four nested screens (limit, map, way edit, search). Each
        // result goes back in reverse order of opening, so every receiveResult targets the screen
        // that started that request.
        click(limit.findViewById(R.id.layout_gotoaddress));
        Intent mapRequest = next();
        RoutePlanMapActivity map = show(mapRequest);
        assertEquals("芙蓉广场地铁站工地", text(map.findViewById(R.id.txt_startaddress)));
        click(map.findViewById(R.id.layout_editaddress));
        Intent waysRequest = next();
        RouteWayEditActivity ways = show(waysRequest);
        click(ways.findViewById(R.id.routeplan_ic_add));
        Intent searchRequest = next();
        RouteSearchActivity search = show(searchRequest);
        ((EditText) search.findViewById(R.id.edt_search)).setText("28.21,112.99");
        RecyclerView tips = search.findViewById(R.id.recycleview);
        click(row(tips, 0));
        shadowOf(ways).receiveResult(searchRequest, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("芙蓉区 28.210000 112.990000", text(ways.findViewById(R.id.txt_wayaddress)));
        click(ways.findViewById(R.id.btn_ok));
        shadowOf(map).receiveResult(waysRequest, Activity.RESULT_OK, shadowOf(ways).getResultIntent());
        assertEquals("芙蓉区 28.210000 112.990000", text(map.findViewById(R.id.txt_bywayaddress)));
        click(map.findViewById(R.id.btn_submit));
        shadowOf(limit).receiveResult(mapRequest, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // The limit screen lists start, each way point and end on separate lines.
        assertEquals("起点：芙蓉广场地铁站工地\n芙蓉区 28.210000 112.990000\n终点：黑麋峰消纳场", text(limit.findViewById(R.id.txt_address)));
        click(limit.findViewById(R.id.btn_ok));
        shadowOf(form).receiveResult(limitRequest, Activity.RESULT_OK, shadowOf(limit).getResultIntent());
        assertEquals("已绘制", text(row(rows, 10), R.id.tv_comp_value));

        // Save opens a dialog whose btn_submit submits the report; the form finishes only once the
        // submit succeeds.
        click(form.findViewById(R.id.btn_save_post));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        Backend.waitFor(form::isFinishing);
        assertEquals("呈报成功!", ShadowToast.getTextOfLatestToast());
        shadowOf(list).receiveResult(formRequest, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        RecyclerView listRows = list.findViewById(R.id.rcv);
        // After the result reaches the list, the new report leads it with status 审批中, which shifts
        // the old rows down one place.
        Backend.waitFor(() -> "审批中|审批中|未呈报|审批中|审批拒绝".equals(column(listRows, R.id.tv_approve_status)));
        assertEquals("芙蓉广场地铁站工地", text(row(listRows, 0), R.id.tv_title));
        assertEquals("1", text(row(row(listRows, 0).findViewById(R.id.rcv), 3), R.id.tv_value));
    }

    @Test
    public void detailShowsTheReportAndApprovingMovesItOn() {
        DailyReportListActivity list = list("admin", "Admin@123");
        ReportDetailActivity detail = detail(list, 0);
        RecyclerView groups = detail.findViewById(R.id.rcv_group);
        // The detail groups come in a fixed order: report info, site and earth, certificate,
        // route, vehicles.
        assertEquals("报备信息|工地土场|证照信息|规划线路|上报车辆", column(groups, R.id.tv_title));
        RecyclerView scheduling = row(groups, 0).findViewById(R.id.rcv_component);
        assertEquals("证件有效期|报备日期|报备时段|准行时段|所需车辆数|备注", column(scheduling, R.id.tv_comp_name));
        assertEquals("夜间出土", text(row(scheduling, 5), R.id.tv_comp_value));
        View site = row(row(groups, 1).findViewById(R.id.rcv_component), 0);
        assertEquals("芙蓉广场地铁站工地", text(site, R.id.tv_comp_value));
        assertEquals("工地地址|负责人", column(site.findViewById(R.id.rcv), R.id.tv_name));
        assertEquals("王建国", text(row(site.findViewById(R.id.rcv), 1), R.id.tv_value));
        // The certificate group holds four values, read as one joined column.
        assertEquals("长沙顺达运输有限公司|芙蓉广场地铁站工地|黑麋峰消纳场|2026-06-01 09:00:00",
                column(row(groups, 2).findViewById(R.id.rcv_component), R.id.tv_value));
        assertEquals("黑麋峰消纳场", text(row(groups, 3), R.id.tv_end_point_value));
        assertEquals("(1辆)", text(row(groups, 4), R.id.tv_count));
        assertEquals("湘A12345", text(row(row(groups, 4).findViewById(R.id.rcv_component), 0), R.id.tv_license_number));

        // Agreeing opens FloatInputDialogActivity for an opinion; a non-empty opinion is what lets
        // the approval finish the detail.
        click(detail.findViewById(R.id.btn_agree));
        FloatInputDialogActivity opinion = show(next());
        ((EditText) opinion.findViewById(com.bradevik.commonlib.R.id.edit_input)).setText("同意夜间出土");
        click(opinion.findViewById(com.bradevik.commonlib.R.id.txt_ok));
        Backend.waitFor(detail::isFinishing);
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        // detailRequest is the intent saved by the most recent detail() call, so this result is
        // handed to the list under the request that opened this detail.
        shadowOf(list).receiveResult(detailRequest, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        RecyclerView rows = list.findViewById(R.id.rcv);
        // textAt returns null until row 0 is laid out, so the wait keeps polling instead of
        // failing on a missing holder.
        Backend.waitFor(() -> "审批通过".equals(textAt(rows, 0, R.id.tv_approve_status)));
    }

    @Test
    public void editFromTheDetail() {
        DailyReportListActivity list = list("admin", "Admin@123");
        ReportDetailActivity detail = detail(list, 0);
        View edit = detail.findViewById(R.id.btn_edit);
        // The edit button becomes visible only after the detail has loaded, so the tap waits for
        // it.
        Backend.waitFor(() -> edit.getVisibility() == View.VISIBLE);
        click(edit);
        Intent formRequest = next();
        AddReportActivity form = show(formRequest);
        RecyclerView rows = form.findViewById(R.id.rcv_report_option);
        assertEquals("芙蓉广场地铁站工地", text(row(rows, 0), R.id.tv_comp_value));
        assertEquals("已绘制", text(row(rows, 10), R.id.tv_comp_value));
        EditText need = row(rows, 7).findViewById(R.id.edt_comp_value);
        // Vehicle need starts at 2, the same value the list row showed, and is changed to 3
        // together with the remark in row 11.
        assertEquals("2", need.getText().toString());
        need.setText("3");
        ((EditText) row(rows, 11).findViewById(R.id.edt_comp_value)).setText("补充车辆");
        click(form.findViewById(R.id.btn_save_post));
        // On an edit, the save dialog's btn_later reads 完成 and saves without submitting, so the
        // toast is a save message.
        TextView done = ShadowDialog.getLatestDialog().findViewById(R.id.btn_later);
        assertEquals("完成", done.getText().toString());
        click(done);
        Backend.waitFor(form::isFinishing);
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        shadowOf(detail).receiveResult(formRequest, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        // Returning the form's result to the detail makes the detail finish, so a fresh detail is
        // opened to see the change.
        assertEquals(true, detail.isFinishing());

        ReportDetailActivity again = detail(list, 0);
        RecyclerView scheduling = row(again.findViewById(R.id.rcv_group), 0).findViewById(R.id.rcv_component);
        // In the detail's scheduling list, vehicle need is at index 4 and remark at index 5.
        assertEquals("3", text(row(scheduling, 4), R.id.tv_comp_value));
        assertEquals("补充车辆", text(row(scheduling, 5), R.id.tv_comp_value));
    }

    @Test
    public void approvalFlowAndOperationLogWithTheRouteBeforeAndAfter() {
        ReportDetailActivity detail = detail(list("admin", "Admin@123"), 0);
        // The toolbar's right text on the detail opens the process nodes, and on the nodes screen
        // it opens the log, so each screen is reached from the one before.
        click(detail.findViewById(com.bradevik.commonlib.R.id.toolbar_righttxt));
        ReportProcessNodeActivity flow = show(next());
        RecyclerView nodes = flow.findViewById(R.id.rcv_nodes);
        assertEquals("发起呈报|区局审批|市局审批", column(nodes, R.id.tv_title));
        // Operator lines read name, a dash, account, two spaces and the node state in brackets.
        assertEquals("长沙顺达运输有限公司-shunda  (已呈报)", text(row(nodes, 0), R.id.tv_operator_name));
        assertEquals("芙蓉区城管执法局-furong  (审批同意)", text(row(nodes, 1), R.id.tv_operator_name));
        assertEquals("同意出土", text(row(nodes, 1), R.id.tv_comment));
        click(row(nodes, 2).findViewById(R.id.tv_to_user_list));
        ReportMoreUserActivity users = show(next());
        assertEquals("admin", column(users.findViewById(R.id.rcv_cert_user), R.id.tv_user_name));

        click(flow.findViewById(com.bradevik.commonlib.R.id.toolbar_righttxt));
        ReportApproveLogActivity log = show(next());
        RecyclerView entries = log.findViewById(R.id.rcv_log);
        assertEquals("shunda(新建日报)|shunda(编辑日报)|shunda(呈报)|furong(审批通过)", column(entries, R.id.tv_operator_name));
        assertEquals("修改了规划线路", text(row(entries, 1), R.id.tv_comment));
        // Only the edit entry at index 1 is opened to show what changed; before and after are two
        // separate lists.
        click(row(entries, 1).findViewById(R.id.tv_operate_record));
        ReportOperateRecordActivity record = show(next());
        RecyclerView before = record.findViewById(R.id.rcv_previous);
        RecyclerView after = record.findViewById(R.id.rcv_after);
        assertEquals("规划线路", text(row(before, 0), R.id.tv_option));
        assertEquals("芙蓉广场地铁站工地|黑麋峰消纳场",
                column(row(before, 0).findViewById(R.id.rcv_route_plan), R.id.tv_position_name_value));
        click(row(before, 0).findViewById(R.id.tv_option_value));
        // Each route list's option value opens a map whose marker titles are start, end and then
        // the way points, so before and after differ only in the way points.
        assertEquals("芙蓉广场地铁站工地|黑麋峰消纳场|芙蓉中路|橘子洲大桥", markers(show(next())));
        click(row(after, 0).findViewById(R.id.tv_option_value));
        assertEquals("芙蓉广场地铁站工地|黑麋峰消纳场|五一大道|银盆岭大桥", markers(show(next())));
    }

    @Test
    public void aPlannedCertificateRouteWithoutLinePointsIsPreviewedAlongThePlannedDrive() {
        // The backend is changed before any screen opens, so the detail and preview load the
        // certificate route in that state.
        CertificateRoutes.dropLinePoints(backend);
        ReportDetailActivity detail = detail(list("admin", "Admin@123"), 0);
        // Row 3 of the groups is the route group; its tv_to_cert opens the preview that compares
        // the route with the certificate's.
        click(row(detail.findViewById(R.id.rcv_group), 3).findViewById(R.id.tv_to_cert));
        ReportRoutePreviewActivity preview = show(next());
        MapView map = preview.findViewById(R.id.mapview);
        CertificateRoutes.assertPlannedDriveStaysWhenToggled(map.getMap(), preview.findViewById(R.id.tv_cert_route));
    }

    @Test
    public void planRouteComparedWithTheCertificateRouteAndTheCertificateOpened() {
        ReportDetailActivity detail = detail(list("admin", "Admin@123"), 0);
        RecyclerView groups = detail.findViewById(R.id.rcv_group);
        click(row(groups, 3).findViewById(R.id.tv_to_cert));
        ReportRoutePreviewActivity preview = show(next());
        MapView map = preview.findViewById(R.id.mapview);
        // The preview draws two polylines asynchronously; the colours are read only after both
        // exist.
        Backend.waitFor(() -> map.getMap().getPolylines().size() == 2);
        int dark = preview.getResources().getColor(R.color.dark_line_green);
        int light = preview.getResources().getColor(R.color.light_line_green);
        // Each test point lies on only one line: the first starts on the dark-coloured line and
        // the second on the light-coloured one.
        assertEquals(dark, lineThrough(map, 28.24, 112.96));
        assertEquals(light, lineThrough(map, 28.23, 112.97));
        assertNotEquals(lineThrough(map, 28.24, 112.96), lineThrough(map, 28.23, 112.97));
        // Tapping tv_cert_route swaps the colours, so the certificate line is now dark and the
        // plan line light.
        click(preview.findViewById(R.id.tv_cert_route));
        assertEquals(light, lineThrough(map, 28.24, 112.96));
        assertEquals(dark, lineThrough(map, 28.23, 112.97));
        click(preview.findViewById(R.id.tv_cert_detail));
        RouteDetailActivity route = show(next());
        // The route detail first lists the planned way points; toggling shows the certificate's
        // way points, and its submit button stays hidden.
        assertEquals("起点：芙蓉广场地铁站工地\n五一大道\n银盆岭大桥\n终点：黑麋峰消纳场", text(route.findViewById(R.id.txt_address)));
        click(route.findViewById(R.id.tv_cert_route));
        assertEquals("起点：芙蓉广场地铁站工地\n五一大道\n湘江北路\n终点：黑麋峰消纳场", text(route.findViewById(R.id.txt_address)));
        assertEquals(View.GONE, route.findViewById(R.id.btn_submit).getVisibility());

        // Row 2 is the certificate group; its tv_to_cert starts CredentialDetailActivity, and only
        // the intent's class and extras are checked, without showing it.
        click(row(groups, 2).findViewById(R.id.tv_to_cert));
        Intent cert = next();
        assertEquals(CredentialDetailActivity.class.getName(), cert.getComponent().getClassName());
        assertEquals("cert-4", cert.getStringExtra("certId"));
        assertEquals(true, cert.getBooleanExtra("isFromSchedule", false));
    }

    @Test
    public void aCertificateRouteWithoutLinePointsIsPlannedAndStaysWhenTheRouteIsToggled() {
        CertificateRoutes.dropLinePoints(backend);
        AddReportActivity form = newForm();
        RecyclerView rows = form.findViewById(R.id.rcv_report_option);
        click(row(rows, 0).findViewById(R.id.cons_top));
        pick(form, R.id.rcv, 0);
        click(row(rows, 2));
        pick(form, R.id.rcv, 0);
        // The earth value comes from the certificate asynchronously and must be set before the
        // route row is opened.
        Backend.waitFor(() -> "黑麋峰消纳场".equals(text(row(rows, 1), R.id.tv_comp_value)));
        click(row(rows, 10));
        RouteLimitActivity limit = show(next());
        click(limit.findViewById(R.id.layout_gotoaddress));
        RoutePlanMapActivity screen = show(next());
        MapView map = screen.findViewById(R.id.mapview);
        CertificateRoutes.assertPlannedDriveStaysWhenToggled(map.getMap(), screen.findViewById(R.id.tv_cert_route));
    }

    // ---- rules and error paths ----

    @Test
    public void agreeNeedsAnOpinionAndATaskIsDecidedOnce() {
        DailyReportListActivity list = list("admin", "Admin@123");
        // Two details of the same report are opened. The second detail() call overwrites
        // detailRequest, so no result of the first is handed back here.
        ReportDetailActivity first = detail(list, 0);
        ReportDetailActivity second = detail(list, 0);
        click(first.findViewById(R.id.btn_agree));
        FloatInputDialogActivity empty = show(next());
        // Confirming an empty opinion is rejected with a toast and leaves the detail open.
        click(empty.findViewById(com.bradevik.commonlib.R.id.txt_ok));
        assertEquals("审批意见必填", ShadowToast.getTextOfLatestToast());
        assertEquals(false, first.isFinishing());

        // The second detail refuses with a reason and finishes, which decides the task before the
        // first detail acts.
        click(second.findViewById(R.id.btn_refuse));
        FloatInputDialogActivity reason = show(next());
        ((EditText) reason.findViewById(com.bradevik.commonlib.R.id.edit_input)).setText("车辆不足");
        click(reason.findViewById(com.bradevik.commonlib.R.id.txt_ok));
        Backend.waitFor(second::isFinishing);

        click(first.findViewById(R.id.btn_agree));
        FloatInputDialogActivity late = show(next());
        ((EditText) late.findViewById(com.bradevik.commonlib.R.id.edit_input)).setText("同意");
        click(late.findViewById(com.bradevik.commonlib.R.id.txt_ok));
        // The late agree on the first detail gets an error toast that the task is already handled,
        // and it stays open.
        Backend.waitFor(() -> "该任务已处理或无权处理".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, first.isFinishing());
        click(first.findViewById(com.bradevik.commonlib.R.id.toolbar_righttxt));
        ReportProcessNodeActivity flow = show(next());
        // Node 2 carries the refusal with its reason prefixed.
        assertEquals("拒绝：车辆不足", text(row(flow.findViewById(R.id.rcv_nodes), 2), R.id.tv_comment));
    }

    @Test
    public void siteCertificateAndEarthRulesOfTheForm() {
        AddReportActivity form = newForm();
        RecyclerView rows = form.findViewById(R.id.rcv_report_option);
        // Saving with nothing chosen stops at the site check, and opening the route row asks for a
        // site first.
        click(form.findViewById(R.id.btn_save_post));
        assertEquals("请选择工地", ShadowToast.getTextOfLatestToast());
        click(row(rows, 10));
        assertEquals("请先选择工地", ShadowToast.getTextOfLatestToast());

        click(row(rows, 2));
        Intent certRequest = next();
        Activity certs = show(certRequest);
        // The certificate picker lists only the certificate of the selected site.
        assertEquals("芙蓉广场地铁站工地", column(certs.findViewById(R.id.rcv), R.id.tv_site_name));
        click(row(certs.findViewById(R.id.rcv), 0));
        shadowOf(form).receiveResult(certRequest, Activity.RESULT_OK, shadowOf(certs).getResultIntent());
        Backend.waitFor(() -> "黑麋峰消纳场".equals(text(row(rows, 1), R.id.tv_comp_value)));
        // Once a certificate has set the earth, the earth row refuses to change.
        click(row(rows, 1).findViewById(R.id.cons_top));
        assertEquals("所属证件的土场不可更改", ShadowToast.getTextOfLatestToast());

        click(row(rows, 0).findViewById(R.id.cons_top));
        // Choosing another site clears both earth and certificate, so saving now stops at the
        // earth check.
        pick(form, R.id.rcv, 1);
        assertEquals("五一大道综合体工地", text(row(rows, 0), R.id.tv_comp_value));
        assertEquals("", text(row(rows, 1), R.id.tv_comp_value));
        assertEquals("", text(row(rows, 2), R.id.tv_comp_value));
        click(form.findViewById(R.id.btn_save_post));
        assertEquals("请选择土场", ShadowToast.getTextOfLatestToast());

        click(row(rows, 1).findViewById(R.id.cons_top));
        pick(form, R.id.rcv, 0);
        assertEquals("黑麋峰消纳场", text(row(rows, 1), R.id.tv_comp_value));
        click(form.findViewById(R.id.btn_save_post));
        // With earth chosen but no certificate, save stops at the certificate check; the last line
        // checks that no save dialog with btn_later has appeared.
        assertEquals("请选择所属证件", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.btn_later));
    }

    @Test
    public void datesAndTimesStayInsideTheCertificates() {
        AddReportActivity form = newForm();
        RecyclerView rows = form.findViewById(R.id.rcv_report_option);
        click(row(rows, 2));
        pick(form, R.id.rcv, 0);
        click(row(rows, 3));
        // The range calendar is a fragment dialog, found by its tag in the form's fragment
        // manager.
        SelectRangeCalendarDialog range = (SelectRangeCalendarDialog) form.getSupportFragmentManager()
                .findFragmentByTag("SelectMultiCalendarDialog");
        // A day after the certificate's end date only produces the range toast, leaving the
        // selection unchanged.
        tapDay(range, LocalDate.of(2031, 1, 2));
        assertEquals("日期选择范围限制为2024-01-01~2030-12-31", ShadowToast.getTextOfLatestToast());
        LocalDate from = LocalDate.now().plusDays(1);
        // Two taps mark the start and end of the range; confirming writes them joined by a tilde.
        tapDay(range, from);
        tapDay(range, from.plusDays(2));
        click(range.getDialog().findViewById(com.bradevik.commonlib.R.id.btn_confirm));
        assertEquals(from + "~" + from.plusDays(2), text(row(rows, 3), R.id.tv_comp_value));

        assertEquals("08:00~18:00", text(row(rows, 6), R.id.tv_comp_value));
        click(row(rows, 6));
        Intent request = next();
        Activity times = show(request);
        RecyclerView periods = times.findViewById(R.id.rcv_permit_time);
        assertEquals("08:00", text(row(periods, 0), R.id.tv_start_time_value));
        click(row(periods, 0).findViewById(R.id.tv_start_time_value));
        // The start wheel rejects 07:00 because it falls before the permit window, and the toast
        // names that window; 09:00 inside it is accepted.
        pickTime(7, 0);
        assertEquals("已限制时间范围为:08:00~18:00", ShadowToast.getTextOfLatestToast());
        click(row(periods, 0).findViewById(R.id.tv_start_time_value));
        pickTime(9, 0);
        assertEquals("09:00", text(row(periods, 0), R.id.tv_start_time_value));

        // Tapping tv_btn_str leaves a second period row without times, which the toolbar confirm
        // rejects as incomplete.
        click(row(periods, 0).findViewById(R.id.tv_btn_str));
        View confirm = times.findViewById(com.bradevik.commonlib.R.id.toolbar_righttxt);
        click(confirm);
        assertEquals("请填写完整起止时间", ShadowToast.getTextOfLatestToast());
        click(row(periods, 1).findViewById(R.id.tv_start_time_value));
        pickTime(9, 0);
        click(row(periods, 1).findViewById(R.id.tv_end_time_value));
        pickTime(18, 0);
        click(confirm);
        // A second period equal to the first is rejected as a duplicate; moving its start to 10:00
        // makes the pair accepted.
        assertEquals("填写的时间段重复", ShadowToast.getTextOfLatestToast());
        click(row(periods, 1).findViewById(R.id.tv_start_time_value));
        pickTime(10, 0);
        click(confirm);
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(times).getResultIntent());
        // The chosen periods come back as one comma-joined string in row 6.
        assertEquals("09:00~18:00,10:00~18:00", text(row(rows, 6), R.id.tv_comp_value));
    }

    @Test
    public void aStatusPickedButNotConfirmedDoesNotFilterTheRefresh() {
        DailyReportListActivity list = list("admin", "Admin@123");
        RecyclerView rows = list.findViewById(R.id.rcv);
        PopupWindow filter = openFilter(list);
        click(filter.getContentView().findViewById(R.id.tv_to_do));
        // Tapping outside closes the popup without confirming, so the chosen status is dropped.
        click(filter.getContentView().findViewById(R.id.outside));
        // A pull-down refresh after that still returns the unfiltered first page of five.
        pullDown(list);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals("审批中|未呈报|审批中|审批拒绝|未呈报", column(rows, R.id.tv_approve_status));
    }

    // ---- steps ----

    /** Logs in, opens the 进度管理 tile, taps 日报备 and shows the list it opens (loaded). */
    private DailyReportListActivity list(String user, String password) {
        // tapHomeTile logs in with the given account and returns the intent of the tile keyed
        // progressManage; the daily report entry is tile row 1.
        ProgressManageActivity progress = show(tapHomeTile(backend, user, password, "progressManage"));
        RecyclerView tiles = progress.findViewById(com.bradevik.csl.backeightrounds.R.id.rcv);
        click(row(tiles, 1));
        DailyReportListActivity list = show(next());
        RecyclerView rows = list.findViewById(R.id.rcv);
        // Returns only once the first page has rows, so callers can read rows at once.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Set by every detail() call to the intent that opened that detail; tests hand results back to
     * the list under it, so it must be read after the matching detail() call.
     */
    private Intent detailRequest;

    /** admin's list, then 新建: the empty form. */
    private AddReportActivity newForm() {
        DailyReportListActivity list = list("admin", "Admin@123");
        View create = list.findViewById(R.id.cons_bottom);
        Backend.waitFor(() -> create.getVisibility() == View.VISIBLE);
        click(list.findViewById(R.id.btn_create_report));
        AddReportActivity form = show(next());
        // The returned row is not kept; the call only touches row 11 of the option list before the
        // form is returned.
        row(form.findViewById(R.id.rcv_report_option), 11);
        return form;
    }

    private static void tapDay(SelectRangeCalendarDialog dialog, LocalDate date) {
        // The calendar's month takes the 1-based month value; clickDay is followed by an idle of
        // the main looper so the dialog's reaction runs before the next tap or assert.
        Calendar day = new Calendar();
        day.setYear(date.getYear());
        day.setMonth(date.getMonthValue());
        day.setDay(date.getDayOfMonth());
        ((CalendarView) dialog.getDialog().findViewById(com.bradevik.commonlib.R.id.calendarView)).clickDay(day);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the hour and minute wheels of the time picker dialog and confirms. */
    private static void pickTime(int hour, int minute) {
        // Wheel item indexes match the values here, so hour 9 selects the ninth item after 00.
        List<WheelView> wheels = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        wheels.get(0).selectItem(hour);
        wheels.get(1).selectItem(minute);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit"));
    }

    /**
     * Collects visible WheelViews depth first in child order, which gives the callers a fixed
     * wheel order; a visible WheelView is added without searching inside it, and a hidden one is
     * skipped.
     */
    private static List<WheelView> wheels(View view, List<WheelView> found) {
        if (view instanceof WheelView && view.getVisibility() == View.VISIBLE) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Taps row position of the list and shows the detail it opens, loaded. */
    private ReportDetailActivity detail(DailyReportListActivity list, int position) {
        click(row(list.findViewById(R.id.rcv), position));
        // Stores the request in detailRequest before showing, so a later receiveResult on the list
        // can use it.
        detailRequest = next();
        ReportDetailActivity detail = show(detailRequest);
        RecyclerView groups = detail.findViewById(R.id.rcv_group);
        // Waits until the groups adapter has items, so callers read a loaded detail.
        Backend.waitFor(() -> groups.getAdapter().getItemCount() > 0);
        return detail;
    }

    /** The titles of the markers on the map of a route screen. */
    private static String markers(Activity screen) {
        // Titles are joined with "|" in the order getMarkers returns them, so asserts depend on
        // that order.
        List<String> out = new ArrayList<>();
        for (Marker m : ((MapView) screen.findViewById(R.id.mapview)).getMap().getMarkers()) {
            out.add(m.getTitle());
        }
        return String.join("|", out);
    }

    /** The colour of the line on the map that passes the point. */
    private static int lineThrough(MapView map, double lat, double lng) {
        Integer color = null;
        // Matching uses LatLng equality, so the point must be a vertex of the line, not merely lie
        // between vertices. Removed lines are skipped, and when several lines contain the point
        // the last one wins.
        for (Polyline p : map.getMap().getPolylines()) {
            if (!p.isRemoved() && p.getPoints().contains(new LatLng(lat, lng))) {
                color = p.getColor();
            }
        }
        // With no matching line, color stays null and unboxing it to int throws
        // NullPointerException, which fails the test.
        return color;
    }

    /** In the picker the form opened, taps row position of its list and hands the result back to the form. */
    private static void pick(Activity form, int listId, int position) {
        // next() must return the picker the form just started, so this is called right after the
        // tap that opens it.
        Intent request = next();
        Activity picker = show(request);
        click(row(picker.findViewById(listId), position));
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Idling the main looper runs work posted by the form after receiving the result, before
        // the caller reads rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow openFilter(DailyReportListActivity list) {
        click(list.findViewById(com.bradevik.commonlib.R.id.toolbar_righttxt));
        // The filter is the application's latest popup window, so this must run before any other
        // popup opens.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Scrolls the list to its end and drags a finger up over it (load more). */
    private static void pullUp(DailyReportListActivity list) {
        RecyclerView rcv = list.findViewById(R.id.rcv);
        // Scrolls to the last item and lays out, so the drag starts at the list's end, where an
        // upward drag loads more.
        rcv.scrollToPosition(rcv.getAdapter().getItemCount() - 1);
        layout(rcv);
        View layout = list.findViewById(R.id.smt_refresh);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_UP, 200}}) {
            // Every event shares the same down and event time and x of 100; y runs 600, 500, 200,
            // 200, an upward drag of 400 pixels sent to the smt_refresh layout.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    /** Drags a finger down over the list at its top (refresh). */
    private static void pullDown(DailyReportListActivity list) {
        layout(list.findViewById(R.id.rcv));
        View layout = list.findViewById(R.id.smt_refresh);
        long t = SystemClock.uptimeMillis();
        // Mirror of pullUp: y runs 200, 300, 600, 600, a downward drag of 400 pixels over the list
        // at its top.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 200}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 600},
                {MotionEvent.ACTION_UP, 600}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    /** The text of a row's view, or null while the row is not laid out. */
    private static String textAt(RecyclerView list, int position, int id) {
        // A position at or past the item count gives null, so a poll can run before the data
        // arrives.
        if (list.getAdapter().getItemCount() <= position) {
            return null;
        }
        // Layout runs first, because findViewHolderForAdapterPosition only finds holders that are
        // attached.
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : text(holder.itemView, id);
    }
}
