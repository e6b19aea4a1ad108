/*
 * Robolectric tests drive the certificate screens from the home grid through the type list, the
 * manage screen's tabs, the detail, the form and its pickers, and the route-planning maps, then
 * check both what the screens show and the JSON the Backend rule's server now holds. The framework
 * starts no activity itself: each step takes the intent the previous screen queued, builds the
 * next activity from it, and where a result is expected, hands that activity's result back with
 * receiveResult. Because of this the order of clicks, intent pops and results matters. The manage
 * controller is the one piece of state shared between steps. It is set by openManage and read by
 * list and by the tests that pause and resume it. Helpers at the end find certificates, logs,
 * users and form components in the server data by id or code.
 */
package com.bradevik.biz_credential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.click;
import static testsupport.Screens.show;
import static testsupport.Screens.text;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.bradevik.biz_credential.activity.AddCredentialActivity;
import com.bradevik.biz_credential.activity.CertApproveLogActivity;
import com.bradevik.biz_credential.activity.CertBackActivity;
import com.bradevik.biz_credential.activity.CertDeclareDelVehicleActivity;
import com.bradevik.biz_credential.activity.CertDeclareVehicleActivity;
import com.bradevik.biz_credential.activity.CertEditActivity;
import com.bradevik.biz_credential.activity.CertOperateRecordActivity;
import com.bradevik.biz_credential.activity.CertProcessNodeActivity;
import com.bradevik.biz_credential.activity.CertVehicleDetailActivity;
import com.bradevik.biz_credential.activity.CredentialDetailActivity;
import com.bradevik.biz_credential.activity.CredentialManageActivity;
import com.bradevik.biz_credential.activity.CredentialTypeActivity;
import com.bradevik.biz_credential.activity.MultiSelectActivity;
import com.bradevik.biz_credential.activity.PickPermitTimeActivity;
import com.bradevik.biz_credential.activity.PreviewAndSaveCertActivity;
import com.bradevik.biz_credential.activity.SecondedCompanyActivity;
import com.bradevik.biz_credential.activity.SingleSelectActivity;
import com.bradevik.biz_credential.bean.CertDetailBean;
import com.bradevik.biz_credential.bean.CertSaveBean;
import com.bradevik.biz_credential.fragment.CertCreatedListFragment;
import com.bradevik.biz_credential.fragment.CertHasApprovedListFragment;
import com.bradevik.biz_credential.fragment.CertToApproveListFragment;
import com.bradevik.commonlib.map.WayMarkerObj;
import com.bradevik.commonlib.view.FloatInputDialogActivity;
import com.bradevik.csl.backeightrounds.bean.viewModel.HomeGridItem;
import com.bradevik.routeplan.ZJRoutePlanActivity;
import com.bradevik.routeplan.ZJRoutePlanAddActivity;
import com.bradevik.routeplan.ZJRouteScanActivity;
import com.bradevik.routeplan.ZJRouteWayEditActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import activity.MainActivity;
import adapter.HomeGridAdapter;
import testsupport.Backend;

/** Certificates (home tile credentmanager) and route planning, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CredentialJobsTest {
    // Positions of the components of 建筑垃圾准运证 (tpl-3) on the form.
    private static final int NAME = 0;
    private static final int REASON = 1;
    private static final int VALIDITY = 2;
    private static final int TRAVEL_TIME = 3;
    private static final int FORBIDDEN = 4;
    private static final int COMPANY = 5;
    private static final int SITE = 6;
    private static final int EARTH_SITE = 7;
    private static final int ROUTE = 8;
    private static final int MANUAL_LINE = 9;
    private static final int DECLARED = 10;
    private static final int SECONDED = 11;
    private static final int ATTACHMENT = 12;

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Backend.
     * Tests change its data directly through server.data() before logging in, as the paging and
     * empty-reason tests do.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Stays null until openManage runs, and each later openManage replaces it. The list helper and
     * every pause().resume() read it, so a test must open the manage screen before it looks up a
     * tab.
     */
    private ActivityController<CredentialManageActivity> manage;

    // ---- jobs ----

    @Test
    public void typesThenWaitingListThenDetailWithItsRoute() {
        // The helper logs in as admin and sets manage, which the tab lookup on the next line
        // depends on.
        CredentialDetailActivity detail = openFromWaitingList();
        TabLayout tabs = manage.get().findViewById(R.id.tl_credential);
        // Tab 1's custom view carries the waiting count in its title. With the seeded data, admin
        // has exactly one certificate to approve.
        assertEquals("待我审批 (1)", text(tabs.getTabAt(1).getCustomView(), R.id.order_title));
        RecyclerView groups = detail.findViewById(R.id.rcv_group);
        // The detail loads its groups asynchronously. Positions 0, 3, 4 and 5 are asserted as
        // basic info, route, vehicles and attachments, so the six-group layout must hold before
        // any show() call.
        Backend.waitFor(() -> groups.getAdapter().getItemCount() == 6);
        assertEquals("基本信息", text(show(groups, 0), R.id.tv_title));
        View route = show(groups, 3);
        assertEquals("芙蓉广场地铁站工地", text(route, R.id.tv_start_point_value));
        assertEquals("黑麋峰消纳场", text(route, R.id.tv_end_point_value));
        // The route group nests its own component list. Row 0 of that list is the first waypoint,
        // and it shows the waypoint's name.
        assertEquals("芙蓉北路", text(show(route.findViewById(R.id.rcv_component), 0), R.id.tv_point_value));
        View vehicles = show(groups, 4);
        assertEquals("(2辆)", text(vehicles, R.id.tv_count));
        View attachments = show(groups, 5);
        // The attachment group's first component holds an image grid, and that grid's adapter
        // counts the files. One file is expected.
        RecyclerView files = show(attachments.findViewById(R.id.rcv_component), 0).findViewById(R.id.rcv_image);
        assertEquals(1, files.getAdapter().getItemCount());

        click(vehicles.findViewById(R.id.tv_to_detail));
        // The vehicle detail is started without a result request, so its intent comes from the
        // application's queue, not from the detail's result queue.
        CertVehicleDetailActivity declared = Robolectric.buildActivity(CertVehicleDetailActivity.class, nextStarted())
                .setup().get();
        assertEquals("共2辆", text(declared.getWindow().getDecorView(), R.id.tv_count));
        View company = show(declared.findViewById(R.id.rcv_vehicle), 0);
        assertEquals("长沙顺达运输有限公司 (申报2辆)", text(company, R.id.tv_company_name));
        // The company row has its own nested plate list. Index 1 is the second of the two declared
        // vehicles.
        assertEquals("湘A23456", text(show(company.findViewById(R.id.rcv_vehicle), 1), R.id.tv_plate_no));

        click(route.findViewById(R.id.tv_to_map));
        // linePoints is a semicolon-separated list of "lng,lat" pairs. For example, the start
        // 113.002,28.1965 is followed by the waypoint 113.0285,28.2262 and then the earth site.
        Intent toMap = nextStarted();
        assertEquals(ZJRouteScanActivity.class.getName(), toMap.getComponent().getClassName());
        CertDetailBean.RoutePlanBean line = toMap.getParcelableExtra("linebean");
        assertEquals("113.002,28.1965;113.0285,28.2262;112.953,28.2525", line.getLinePoints());
        assertEquals("芙蓉广场地铁站工地", line.getStartPointName());
        // The scan screen is built from the same intent only to show that it starts with this
        // parcel.
        Robolectric.buildActivity(ZJRouteScanActivity.class, toMap).setup();
    }

    @Test
    public void approvingTakesItOffTheWaitingList() {
        CredentialDetailActivity detail = openFromWaitingList();
        // Agreeing opens a FloatInputDialogActivity for a comment. answer() fills it in and
        // confirms, and the detail finishes once the server accepts.
        click(detail.findViewById(R.id.btn_agree));
        answer("同意通行");
        Backend.waitFor(detail::isFinishing);
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        // furong still has to approve; admin has handled it.
        assertEquals("[\"u-2\"]", cert("cert-1").get("nextApproverIds").toString());

        // The test relies on this pause and resume to make the tabs fetch again. Without it the
        // lists would keep the counts they loaded when the screen opened.
        manage.pause().resume();
        RecyclerView waiting = list(CertToApproveListFragment.class);
        Backend.waitFor(() -> waiting.getAdapter().getItemCount() == 0);
        RecyclerView handled = list(CertHasApprovedListFragment.class);
        // Admin's handled tab already holds one certificate, as the cancel test shows, so cert-1
        // makes two.
        Backend.waitFor(() -> handled.getAdapter().getItemCount() == 2);
    }

    @Test
    public void applyingWithThePickersAndAPlannedRoute() {
        // The travel-time row is filled before any input, with the default range read on the next
        // line.
        AddCredentialActivity form = newForm("admin", "Admin@123");
        RecyclerView fields = form.findViewById(R.id.rcv_credential_options);
        assertEquals("20:00~06:00", text(show(fields, TRAVEL_TIME), R.id.tv_option_value));
        ((EditText) show(fields, NAME).findViewById(R.id.edt_value)).setText("岳麓山隧道");
        pick(form, REASON, "房屋建筑施工");
        // Both ends of the validity are taken from the wheels as they stand, that is today.
        pickValidity(form);
        pick(form, COMPANY, "长沙顺达运输有限公司");
        pick(form, SITE, "芙蓉广场地铁站工地");
        pick(form, EARTH_SITE, "黑麋峰消纳场");
        // LatLonPoint takes latitude first. The saved wayPoint reverses this to
        // "113.0285,28.2262", longitude first.
        drawRoute(form, new LatLonPoint(28.2262, 113.0285), "芙蓉北路");
        assertEquals("已绘制", text(show(fields, ROUTE), R.id.tv_option_value));
        pickSecondedCompany(form, "长沙鑫源渣土运输有限公司");
        // The declared-vehicles row opens CertDeclareVehicleActivity for a result, listing the
        // companies that can declare.
        click(show(fields, DECLARED));
        ShadowActivity.IntentForResult toVehicles = shadowOf(form).getNextStartedActivityForResult();
        CertDeclareVehicleActivity vehicles = Robolectric.buildActivity(CertDeclareVehicleActivity.class, toVehicles.intent).setup().get();
        View company = show(vehicles.findViewById(R.id.rcv), 0);
        assertEquals("长沙顺达运输有限公司", text(company, R.id.tv_company));
        // Tapping the company block selects the company as a whole. The saved declareList then
        // holds that organisation's id, org-10.
        click(company.findViewById(R.id.cons_company));
        click(vehicles.findViewById(R.id.btn_certain));
        // The picker's own result code and intent are forwarded, so the form receives exactly what
        // the picker set on 确定.
        shadowOf(form).receiveResult(toVehicles.intent, shadowOf(vehicles).getResultCode(), shadowOf(vehicles).getResultIntent());

        click(form.findViewById(R.id.btn_submit));
        Backend.waitFor(form::isFinishing);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        // A new certificate is appended to the end of the certs array, so lastCert is the one just
        // created.
        JsonObject c = lastCert();
        assertEquals("admin", user(c.get("createdUserId").getAsString()));
        assertEquals(0, c.get("status").getAsInt());
        // A new submission waits on both approvers, u-1 before u-2. A status of 0 marks it as
        // submitted, unlike the 6 of a draft.
        assertEquals("[\"u-1\",\"u-2\"]", c.get("nextApproverIds").toString());
        // Picker rows store the chosen id in textValue and the display name in textValueName. Here
        // the site id is s-101, while the project reason is checked by its name.
        assertEquals("s-101", value(c, "declareConstructionSite"));
        assertEquals("房屋建筑施工", name(c, "projectReason"));
        // The validity start is saved as a date-time at midnight, so only its time part is
        // checked. The date is today and varies from run to run.
        assertTrue(c.get("startTime").getAsString().endsWith("00:00:00"));
        JsonObject route = c.getAsJsonObject("routePlan");
        // The route's start is the construction site's position, again in lng,lat order.
        assertEquals("113.002,28.1965", route.get("startPointLocation").getAsString());
        assertEquals("113.0285,28.2262", route.get("wayPoint").getAsString());
        assertEquals("芙蓉北路", route.get("wayPointNames").getAsString());
        assertEquals("org-10", c.getAsJsonArray("declareList").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("org-11", c.getAsJsonArray("secondedCompanyList").get(0).getAsJsonObject()
                .get("companyId").getAsString());
    }

    @Test
    public void aHandDrawnRouteIsDrawnAndSaved() {
        // Type 1 is the second published type. Its template, tpl-5, yields a four-row form, which
        // is why the form helper, which expects 14 rows, is not used here.
        openManage("admin", "Admin@123", 1);
        TextView add = manage.get().findViewById(R.id.toolbar_righttxt);
        Backend.waitFor(() -> add.getVisibility() == View.VISIBLE);
        click(add);
        AddCredentialActivity form = Robolectric.buildActivity(AddCredentialActivity.class, nextStarted()).setup().get();
        RecyclerView fields = form.findViewById(R.id.rcv_credential_options);
        // Rows 0 to 3 of this template are name, site, earth site and the hand-drawn route, so the
        // positions below differ from the constants.
        Backend.waitFor(() -> fields.getAdapter().getItemCount() == 4);
        ((EditText) show(fields, 0).findViewById(R.id.edt_value)).setText("岳麓山隧道");
        pick(form, 1, "芙蓉广场地铁站工地");
        pick(form, 2, "黑麋峰消纳场");

        // 手绘线路: the map draws no driving route; two long-pressed points make the line.
        click(show(fields, 3));
        // The route row opens ZJRoutePlanAddActivity for a result, as it does in drawRoute.
        ShadowActivity.IntentForResult toAdd = shadowOf(form).getNextStartedActivityForResult();
        ZJRoutePlanAddActivity plan = Robolectric.buildActivity(ZJRoutePlanAddActivity.class, toAdd.intent).setup().get();
        click(plan.findViewById(R.id.layout_gotoaddress));
        ShadowActivity.IntentForResult toMap = shadowOf(plan).getNextStartedActivityForResult();
        // This template marks the plan as manual. That flag makes the map take points from long
        // presses instead of computing a driving route.
        assertTrue(toMap.intent.getBooleanExtra("isManual", false));
        ZJRoutePlanActivity map = Robolectric.buildActivity(ZJRoutePlanActivity.class, toMap.intent).setup().get();
        com.amap.api.maps.AMap aMap = ((com.amap.api.maps.MapView) map.findViewById(R.id.mapview)).getMap();
        for (com.amap.api.maps.model.LatLng point : new com.amap.api.maps.model.LatLng[]{
                new com.amap.api.maps.model.LatLng(28.2262, 113.0285), new com.amap.api.maps.model.LatLng(28.24, 112.99)}) {
            // Each long press opens an info window for the point. Tapping its add view appends the
            // point, so the two presses give a line of two points in loop order.
            aMap.performMapLongClick(point);
            Backend.waitFor(() -> aMap.getInfoWindowView() != null);
            click(aMap.getInfoWindowView().findViewById(R.id.mark_addview));
        }
        click(map.findViewById(R.id.btn_submit));
        // RESULT_OK is passed explicitly together with the map's result intent, as drawRoute also
        // does.
        shadowOf(plan).receiveResult(toMap.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        click(plan.findViewById(R.id.btn_ok));
        shadowOf(form).receiveResult(toAdd.intent, Activity.RESULT_OK, shadowOf(plan).getResultIntent());
        assertEquals("已绘制", text(show(fields, 3), R.id.tv_option_value));

        click(form.findViewById(R.id.btn_submit));
        Backend.waitFor(form::isFinishing);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        JsonObject c = lastCert();
        assertEquals("tpl-5", c.get("templateId").getAsString());
        assertEquals("手绘线路", name(c, "drawRoute"));
        // The hand-drawn route component records its kind as "1" in extTextValue, next to its
        // display name.
        assertEquals("1", component(c, "drawRoute").get("extTextValue").getAsString());
        // The points are saved in press order as lng,lat pairs: (28.2262, 113.0285) becomes
        // 113.0285,28.2262, then 112.99,28.24.
        assertEquals("113.0285,28.2262;112.99,28.24", c.getAsJsonObject("routePlan").get("linePoints").getAsString());
    }

    @Test
    public void theFormsTimeDateLineAndAttachmentPickers() throws Exception {
        AddCredentialActivity form = newForm("admin", "Admin@123");
        RecyclerView fields = form.findViewById(R.id.rcv_credential_options);

        // 允许通行时间: the default range, plus one added in PickPermitTimeActivity with the time wheels.
        click(show(fields, TRAVEL_TIME));
        // The travel-time row opens PickPermitTimeActivity for a result, with the current ranges
        // as rows.
        ShadowActivity.IntentForResult toTimes = shadowOf(form).getNextStartedActivityForResult();
        PickPermitTimeActivity times = Robolectric.buildActivity(PickPermitTimeActivity.class, toTimes.intent).setup().get();
        RecyclerView ranges = times.findViewById(R.id.rcv_permit_time);
        assertEquals("20:00", text(show(ranges, 0), R.id.tv_start_time_value));
        // Tapping the button on row 0 adds a second range row. Row 1 is then filled through the
        // start and end pickers.
        click(show(ranges, 0).findViewById(R.id.tv_btn_str));
        click(show(ranges, 1).findViewById(R.id.tv_start_time_value));
        // Each time field opens a wheel dialog. 12 on the hour wheel with minutes at 0 gives
        // 12:00, and 13 gives 13:00.
        turnTimeWheels(12);
        click(show(ranges, 1).findViewById(R.id.tv_end_time_value));
        turnTimeWheels(13);
        // The toolbar's right text confirms the ranges and sets the activity result that is
        // forwarded next.
        click(times.findViewById(R.id.toolbar_righttxt));
        shadowOf(form).receiveResult(toTimes.intent, shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());
        // Ranges are joined with commas, each written as start~end, with the default range first.
        assertEquals("20:00~06:00,12:00~13:00", text(show(fields, TRAVEL_TIME), R.id.tv_option_value));

        // 禁止通行日期: two days tapped in the calendar dialog.
        click(show(fields, FORBIDDEN));
        // Tapping the forbidden-dates row shows a dialog fragment found by its tag, with a
        // multi-select CalendarView inside.
        DialogFragment calendarDialog = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("SelectMultiCalendarDialog");
        CalendarView calendar = calendarDialog.getDialog().findViewById(com.bradevik.commonlib.R.id.calendarView);
        java.util.Calendar day = java.util.Calendar.getInstance();
        List<String> days = new java.util.ArrayList<>();
        // Each pass moves the date ten days ahead, so the taps land on today+10 and today+20.
        // java.util.Calendar counts months from 0, hence the +1 for the calendar view's day
        // object.
        for (int i = 0; i < 2; i++) {
            day.add(java.util.Calendar.DAY_OF_MONTH, 10);
            com.haibin.calendarview.Calendar tap = new com.haibin.calendarview.Calendar();
            tap.setYear(day.get(java.util.Calendar.YEAR));
            tap.setMonth(day.get(java.util.Calendar.MONTH) + 1);
            tap.setDay(day.get(java.util.Calendar.DAY_OF_MONTH));
            calendar.clickDay(tap);
            // The expected text mirrors each tapped day as yyyy-MM-dd, in tap order.
            days.add(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINESE).format(day.getTime()));
        }
        // The row shows the picked days comma-joined only after the dialog's confirm button.
        click(calendarDialog.getDialog().findViewById(com.bradevik.commonlib.R.id.btn_confirm));
        assertEquals(String.join(",", days), text(show(fields, FORBIDDEN), R.id.tv_option_value));

        // 手填线路: typed in CertEditActivity.
        click(show(fields, MANUAL_LINE));
        ShadowActivity.IntentForResult toLine = shadowOf(form).getNextStartedActivityForResult();
        // Free text typed in CertEditActivity comes back as the manual line. The row then reads
        // 已填写 instead of the text itself.
        CertEditActivity line = Robolectric.buildActivity(CertEditActivity.class, toLine.intent).setup().get();
        ((EditText) line.findViewById(R.id.edt_content)).setText("经五一大道、芙蓉北路至黑麋峰");
        click(line.findViewById(R.id.btn_certain));
        shadowOf(form).receiveResult(toLine.intent, shadowOf(line).getResultCode(), shadowOf(line).getResultIntent());
        assertEquals("已填写", text(show(fields, MANUAL_LINE), R.id.tv_option_value));

        // 附件: a picture from the system picker, uploaded at once.
        click(show(fields, ATTACHMENT).findViewById(R.id.imv_add_picture));
        ShadowActivity.IntentForResult toAlbum = shadowOf(form).getNextStartedActivityForResult();
        // The attachment row asks the system for content with ACTION_GET_CONTENT. Its result is
        // answered by hand below.
        assertEquals(Intent.ACTION_GET_CONTENT, toAlbum.intent.getAction());
        // A real 8×8 JPEG is written to the cache so that the upload triggered by the result has a
        // readable file.
        java.io.File picture = new java.io.File(form.getCacheDir(), "permit.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(toAlbum.intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picture)));
        // The picture is uploaded as soon as it is picked. The grid's adapter may still be null
        // before the first image, so both conditions are checked.
        Backend.waitFor(() -> {
            RecyclerView pictures = show(fields, ATTACHMENT).findViewById(R.id.rcv_grid);
            return pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 1;
        });

        ((EditText) show(fields, NAME).findViewById(R.id.edt_value)).setText("岳麓山隧道");
        // Temporary storage is used so the route and the other required rows may stay empty while
        // the picked values are saved.
        click(form.findViewById(R.id.btn_temp_storage));
        Backend.waitFor(form::isFinishing);
        JsonObject draft = lastCert();
        // Saved times gain seconds: 20:00~06:00 becomes 20:00:00~06:00:00, and the ranges keep
        // their order.
        assertEquals("20:00:00~06:00:00,12:00:00~13:00:00", value(draft, "trivelTime"));
        assertEquals(String.join(",", days), value(draft, "forbiddenTime"));
        assertEquals("经五一大道、芙蓉北路至黑麋峰", value(draft, "manualLineInfos"));
        // Only the end of the stored attachment value is checked, which must be the uploaded
        // file's name.
        assertTrue(value(draft, "attachment").endsWith("permit.jpg"));
    }

    @Test
    public void savingTemporarilyKeepsADraftForItsAuthor() {
        AddCredentialActivity form = newForm("admin", "Admin@123");
        RecyclerView fields = form.findViewById(R.id.rcv_credential_options);
        ((EditText) show(fields, NAME).findViewById(R.id.edt_value)).setText("滨江新城");
        TextView temp = form.findViewById(R.id.btn_temp_storage);
        // The temporary-save button is visible on a new form, unlike in an approver's edit.
        assertTrue(temp.isShown());
        click(temp);
        Backend.waitFor(form::isFinishing);
        assertEquals("暂存成功", ShadowToast.getTextOfLatestToast());
        // A temporarily stored certificate gets status 6. The created list shows it as 待提交.
        assertEquals(6, lastCert().get("status").getAsInt());

        manage.pause().resume();
        RecyclerView mine = list(CertCreatedListFragment.class);
        Backend.waitFor(() -> mine.getAdapter().getItemCount() == 1);
        assertEquals("待提交", text(show(mine, 0), R.id.tv_approve_status));
        // A draft has no approver yet, so its next-approver column reads 结束.
        assertEquals("结束", text(show(mine, 0), R.id.tv_next_approve_value));
    }

    @Test
    public void aDraftIsEditedAndSubmitted() {
        // shunda has four certificates in the created list. Row 0 is the draft cert-5, and row 3
        // is the approved cert-4.
        openManage("shunda", "Shunda@123");
        RecyclerView mine = list(CertCreatedListFragment.class);
        Backend.waitFor(() -> mine.getAdapter().getItemCount() == 4);
        View draft = show(mine, 0);
        assertEquals("待提交", text(draft, R.id.tv_approve_status));
        click(draft);
        // Tapping a draft opens the form directly with its saved values, not the detail.
        AddCredentialActivity form = form(nextStarted());
        RecyclerView fields = form.findViewById(R.id.rcv_credential_options);
        assertEquals("梅溪湖二期", ((EditText) show(fields, NAME).findViewById(R.id.edt_value)).getText().toString());
        assertEquals("五一大道综合体工地", text(show(fields, SITE), R.id.tv_option_value));

        click(form.findViewById(R.id.btn_submit));
        // Submitting without a route is refused with a toast naming the required row, and the form
        // stays open.
        assertEquals("规划线路 为必填项，请完善", ShadowToast.getTextOfLatestToast());
        // The draft keeps no coordinates of its site: picking the site and earth site again starts the route.
        pick(form, SITE, "五一大道综合体工地");
        pick(form, EARTH_SITE, "黑麋峰消纳场");
        // No waypoint is given, so the line runs straight from the site to the earth site: two
        // pairs, 113.0115,28.1975 and 112.953,28.2525.
        drawRoute(form, null, null);
        click(form.findViewById(R.id.btn_submit));
        Backend.waitFor(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The draft is updated in place under its own id, cert-5, and moves to status 0 as a
        // submission.
        JsonObject c = cert("cert-5");
        assertEquals(0, c.get("status").getAsInt());
        assertEquals("113.0115,28.1975;112.953,28.2525", c.getAsJsonObject("routePlan").get("linePoints").getAsString());
    }

    @Test
    public void anExistingCertificateIsCopiedIntoANewOne() {
        openManage("shunda", "Shunda@123");
        RecyclerView mine = list(CertCreatedListFragment.class);
        // The copy button on row 3 appears only after the row's data arrives, so the wait covers
        // both the count and its visibility.
        Backend.waitFor(() -> mine.getAdapter().getItemCount() == 4 && show(mine, 3).findViewById(R.id.btn_compare_add).isShown());
        click(show(mine, 3).findViewById(R.id.btn_compare_add));
        AddCredentialActivity form = form(nextStarted());
        RecyclerView fields = form.findViewById(R.id.rcv_credential_options);
        EditText name = show(fields, NAME).findViewById(R.id.edt_value);
        // The copy opens the form prefilled from cert-4, including its project name.
        assertEquals("橘子洲大桥维修", name.getText().toString());
        name.setText("橘子洲大桥二期");
        click(form.findViewById(R.id.btn_submit));
        Backend.waitFor(form::isFinishing);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        JsonObject copy = lastCert();
        assertEquals("橘子洲大桥二期", value(copy, "projectName"));
        // The copy keeps cert-4's site and route points but is saved as a new, submitted
        // certificate appended to certs.
        assertEquals(value(cert("cert-4"), "declareConstructionSite"), value(copy, "declareConstructionSite"));
        assertEquals(cert("cert-4").getAsJsonObject("routePlan").get("linePoints"),
                copy.getAsJsonObject("routePlan").get("linePoints"));
        assertEquals(0, copy.get("status").getAsInt());
    }

    @Test
    public void anApproverSendsItBackToTheNodeBefore() {
        // Admin approves first, which leaves furong as the only pending approver of cert-1.
        CredentialDetailActivity approved = openFromWaitingList();
        click(approved.findViewById(R.id.btn_agree));
        answer("同意通行");
        Backend.waitFor(approved::isFinishing);

        // furong, the other approver: the nodes passed are the applicant's and admin's; back to admin's.
        backend.login("furong", "Furong@123");
        Intent back = sendBack("线路需绕开学校");
        // lastNodes and approves list the nodes already passed and who handled them, comma-joined
        // in flow order.
        assertEquals("申请,审批", back.getStringExtra("lastNodes"));
        assertEquals("shunda,admin", back.getStringExtra("approves"));
        assertEquals("审批", lastLog().get("backNodeName").getAsString());
        assertEquals(0, cert("cert-1").get("status").getAsInt());
        // Sending back to admin's node makes both wait again, and the server now lists furong's id
        // first.
        assertEquals("[\"u-2\",\"u-1\"]", cert("cert-1").get("nextApproverIds").toString());

        // admin again: only the applicant's node is behind, and it goes back to the applicant as a draft.
        backend.login("admin", "Admin@123");
        // With only the applicant's node behind, sending back returns cert-1 to the applicant with
        // status 6, and the log records operate 9.
        back = sendBack("请补充附件");
        assertEquals("申请", back.getStringExtra("lastNodes"));
        assertEquals("shunda", back.getStringExtra("approves"));
        assertEquals(6, cert("cert-1").get("status").getAsInt());
        JsonObject log = lastLog();
        assertEquals("申请", log.get("backNodeName").getAsString());
        assertEquals("请补充附件", log.get("comments").getAsString());
        assertEquals(9, log.get("operate").getAsInt());
    }

    @Test
    public void anApproverEditsAndTheChangeIsLogged() {
        CredentialDetailActivity detail = openFromWaitingList();
        Button edit = detail.findViewById(R.id.btn_edit);
        // The edit button appears only after the detail has loaded the approver's rights.
        Backend.waitFor(edit::isShown);
        click(edit);
        Intent toForm = shadowOf(detail).getNextStartedActivity();
        AddCredentialActivity form = form(toForm);
        // The temporary-save button stays hidden when an approver edits.
        assertFalse(form.findViewById(R.id.btn_temp_storage).isShown());
        RecyclerView fields = form.findViewById(R.id.rcv_credential_options);
        ((EditText) show(fields, NAME).findViewById(R.id.edt_value)).setText("湘江大道改造工程(一期)");
        // 申报车辆: the declared ones, by company; one is taken off.
        assertEquals("共2辆", text(show(fields, DECLARED), R.id.tv_option_value));
        click(show(fields, DECLARED));
        ShadowActivity.IntentForResult toVehicles = shadowOf(form).getNextStartedActivityForResult();
        CertDeclareDelVehicleActivity declared = Robolectric.buildActivity(CertDeclareDelVehicleActivity.class,
                toVehicles.intent).setup().get();
        View company = show(declared.findViewById(R.id.rcv), 0);
        RecyclerView plates = company.findViewById(R.id.rcv_vehicle);
        // The first company's plate list shows each declared vehicle. The second one is deleted.
        assertEquals("湘A23456", text(show(plates, 1), R.id.tv_license_number));
        click(show(plates, 1).findViewById(R.id.imv_del));
        click(declared.findViewById(R.id.btn_confirm));
        shadowOf(form).receiveResult(toVehicles.intent, shadowOf(declared).getResultCode(), shadowOf(declared).getResultIntent());
        // With one vehicle left, the row shows that plate instead of a count.
        assertEquals("湘A12345", text(show(fields, DECLARED), R.id.tv_option_value));
        click(form.findViewById(R.id.btn_submit));
        Backend.waitFor(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Handing the form's result to the detail makes it reload. The wait watches the first
        // component of the first group until it shows the new name.
        shadowOf(detail).receiveResult(toForm, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        RecyclerView groups = detail.findViewById(R.id.rcv_group);
        Backend.waitFor(() -> text(show(show(groups, 0).findViewById(R.id.rcv_component), 0), R.id.tv_comp_value)
                .equals("湘江大道改造工程(一期)"));

        JsonObject log = lastLog();
        assertEquals("编辑", log.get("operateName").getAsString());
        // An edit log carries a history of changes. Its first entry holds the project name before
        // and after.
        JsonObject change = log.getAsJsonArray("history").get(0).getAsJsonObject();
        assertEquals("湘江大道改造工程", change.get("oldValue").getAsString());
        assertEquals("湘江大道改造工程(一期)", change.get("value").getAsString());
        // Only one vehicle remains under the first declared company.
        assertEquals(1, cert("cert-1").getAsJsonArray("declareList").get(0).getAsJsonObject()
                .getAsJsonArray("vehicleList").size());
        // Still waiting for both approvers.
        assertEquals("[\"u-1\",\"u-2\"]", cert("cert-1").get("nextApproverIds").toString());
    }

    @Test
    public void theApplicantExtendsAnApprovedCertificate() {
        openManage("shunda", "Shunda@123");
        RecyclerView mine = list(CertCreatedListFragment.class);
        Backend.waitFor(() -> mine.getAdapter().getItemCount() == 4);
        click(show(mine, 3));
        CredentialDetailActivity detail = detail(nextStarted());
        Button delay = detail.findViewById(R.id.btn_delay);
        Backend.waitFor(() -> delay.isShown() && detail.findViewById(R.id.btn_renewal).isShown());
        // An approved certificate offers extend and renew but no edit.
        assertFalse(detail.findViewById(R.id.btn_edit).isShown());

        click(delay);
        Intent toForm = shadowOf(detail).getNextStartedActivity();
        // The extend button opens the form with flag 2, and the form then refuses edits to other
        // rows such as the name.
        assertEquals(2, toForm.getIntExtra("flag", 0));
        AddCredentialActivity form = form(toForm);
        RecyclerView fields = form.findViewById(R.id.rcv_credential_options);
        click(show(fields, NAME));
        assertEquals("抱歉，暂无编辑权限", ShadowToast.getTextOfLatestToast());
        pickValidity(form);
        click(form.findViewById(R.id.btn_submit));
        Backend.waitFor(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The extension is a new certificate appended to certs. It points back to cert-4 and keeps
        // flag 2, although the toast reads 修改成功.
        JsonObject extension = lastCert();
        assertEquals("cert-4", extension.get("relatedCertId").getAsString());
        assertEquals(2, extension.get("flag").getAsInt());
        assertEquals(0, extension.get("status").getAsInt());
        shadowOf(detail).receiveResult(toForm, Activity.RESULT_OK, shadowOf(form).getResultIntent());
    }

    @Test
    public void anAdministratorCancelsACertificate() {
        openManage("admin", "Admin@123");
        RecyclerView handled = list(CertHasApprovedListFragment.class);
        // Admin's handled tab starts with one certificate, cert-4.
        Backend.waitFor(() -> handled.getAdapter().getItemCount() == 1);
        click(show(handled, 0));
        CredentialDetailActivity detail = detail(nextStarted());
        Button logout = detail.findViewById(R.id.btn_logout);
        assertTrue(logout.isShown());
        click(logout);
        // Cancelling asks for confirmation in a YesNoDialogFragment. Without the confirm click the
        // detail would stay open.
        confirm(detail);
        Backend.waitFor(detail::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // A cancelled certificate gets status 5.
        assertEquals(5, cert("cert-4").get("status").getAsInt());
    }

    @Test
    public void thePrintedCertificatesOfAnApprovedOne() {
        openManage("admin", "Admin@123");
        RecyclerView handled = list(CertHasApprovedListFragment.class);
        Backend.waitFor(() -> handled.getAdapter().getItemCount() == 1);
        click(show(handled, 0));
        CredentialDetailActivity detail = detail(nextStarted());
        click(detail.findViewById(R.id.btn_look_over));
        PreviewAndSaveCertActivity prints = Robolectric.buildActivity(PreviewAndSaveCertActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView grid = prints.findViewById(R.id.rcv_cert_pic);
        // The print preview shows one certificate image. The adapter may be null until the images
        // load.
        Backend.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theFlowTheLogAndAChangeRecord() {
        openManage("shunda", "Shunda@123");
        RecyclerView mine = list(CertCreatedListFragment.class);
        Backend.waitFor(() -> mine.getAdapter().getItemCount() == 4);
        click(show(mine, 3));
        CredentialDetailActivity detail = detail(nextStarted());
        click(detail.findViewById(R.id.toolbar_righttxt));
        CertProcessNodeActivity flow = Robolectric.buildActivity(CertProcessNodeActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView nodes = flow.findViewById(R.id.rcv_nodes);
        // At least the applicant's node and the approval node are expected, in that order.
        Backend.waitFor(() -> nodes.getAdapter().getItemCount() >= 2);
        assertEquals("申请", text(show(nodes, 0), R.id.tv_title));
        assertEquals("审批通过", text(show(nodes, 1), R.id.tv_title));

        click(flow.findViewById(R.id.toolbar_righttxt));
        CertApproveLogActivity log = Robolectric.buildActivity(CertApproveLogActivity.class,
                shadowOf(flow).getNextStartedActivity()).setup().get();
        RecyclerView rows = log.findViewById(R.id.rcv_log);
        // The log lists four operations on cert-4. Row 2 is furong's edit, which links to a change
        // record.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        View edit = show(rows, 2);
        assertEquals("furong(编辑)", text(edit, R.id.tv_operator_name));
        click(edit.findViewById(R.id.tv_operate_record));
        CertOperateRecordActivity record = Robolectric.buildActivity(CertOperateRecordActivity.class,
                shadowOf(log).getNextStartedActivity()).setup().get();
        RecyclerView before = record.findViewById(R.id.rcv_previous);
        RecyclerView after = record.findViewById(R.id.rcv_after);
        Backend.waitFor(() -> before.getAdapter() != null && before.getAdapter().getItemCount() == 1);
        // allText flattens the whole row, so the before and after validity ranges are found
        // wherever they sit in it.
        assertTrue(allText(show(before, 0)).contains("2026-06-05~2027-06-04"));
        assertTrue(allText(show(after, 0)).contains("2026-06-10~2027-06-09"));
    }

    // ---- rules the jobs rest on ----

    @Test
    public void theListsComeInPagesOfFive() {
        // Five deep copies of cert-1 get the ids cert-10 to cert-14 ("cert-1" + i), so admin has
        // six certificates to approve.
        JsonArray certs = backend.server.data().getAsJsonArray("certs");
        for (int i = 0; i < 5; i++) {
            JsonObject copy = cert("cert-1").deepCopy();
            copy.addProperty("id", "cert-1" + i);
            certs.add(copy);
        }
        // The type tile's badge counts all six, while the first page lists only five.
        assertEquals("6", openManage("admin", "Admin@123"));
        TabLayout tabs = manage.get().findViewById(R.id.tl_credential);
        Backend.waitFor(() -> text(tabs.getTabAt(1).getCustomView(), R.id.order_title).equals("待我审批 (6)"));
        RecyclerView waiting = list(CertToApproveListFragment.class);
        Backend.waitFor(() -> waiting.getAdapter().getItemCount() == 5);

        // Pulling up at the end of the list loads the second page.
        View pull = (View) waiting.getParent();
        // Scrolling to the fifth row puts the list at its end, where a pull-up loads more.
        waiting.scrollToPosition(4);
        // Measuring and laying out at 1080×1920 gives the layout real bounds for the drag
        // coordinates below.
        pull.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 1080, 1920);
        // All four events share one timestamp and x = 500. y goes 1500 → 1200 → 600, an upward
        // drag of 900 px, and ends with ACTION_UP.
        long t = android.os.SystemClock.uptimeMillis();
        for (float[] step : new float[][]{{android.view.MotionEvent.ACTION_DOWN, 1500}, {android.view.MotionEvent.ACTION_MOVE, 1200},
                {android.view.MotionEvent.ACTION_MOVE, 600}, {android.view.MotionEvent.ACTION_UP, 600}}) {
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, (int) step[0], 500, step[1], 0));
        }
        Backend.waitFor(() -> waiting.getAdapter().getItemCount() == 6);
    }

    @Test
    public void onlyANextApproverMayDecide() {
        backend.login("furong", "Furong@123");
        // furong opens the approved cert-4 with the extras the waiting list would pass, although
        // furong is not a next approver of it.
        CredentialDetailActivity stale = detail(new Intent(RuntimeEnvironment.getApplication(),
                CredentialDetailActivity.class).putExtra("certId", "cert-4").putExtra("taskId", "task-cert-4")
                .putExtra("approveType", 0));
        click(stale.findViewById(R.id.btn_refuse));
        answer("不同意");
        // The server refuses the decision. The detail stays open and cert-4 keeps status 1.
        Backend.waitFor(() -> "该任务不在您的待审批中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());
        assertEquals(1, cert("cert-4").get("status").getAsInt());
    }

    @Test
    public void aRefreshOfAnEmptyReasonListEnds() {
        // The reason list is replaced with an empty array before login, so the picker's first load
        // returns nothing.
        backend.server.data().getAsJsonObject("baseTypes").add("CertProjectReason", new JsonArray());
        backend.login("admin", "Admin@123");
        MultiSelectActivity reasons = Robolectric.buildActivity(MultiSelectActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), MultiSelectActivity.class).putExtra("tempCompCode", "projectReason"))
                .setup().get();
        SmartRefreshLayout pull = reasons.findViewById(R.id.srl_multi);
        // autoRefresh returns true only when a new refresh starts.
        assertTrue(pull.autoRefresh());
        // The next pull starts only once the empty answer has ended this one.
        Backend.waitFor(pull::autoRefresh);
    }

    // ---- steps ----

    private MainActivity home(String user, String password) {
        // backend.login queues the start of the home screen, which is taken here as the next
        // started intent.
        backend.login(user, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        RecyclerView grid = main.findViewById(com.bradevik.backeightrounds.pro.R.id.rcv_grid);
        // The grid is filled asynchronously. More than one tile means the menu has arrived.
        Backend.waitFor(() -> grid.getAdapter().getItemCount() > 1);
        return main;
    }

    private String openManage(String user, String password) {
        return openManage(user, password, 0);
    }

    /** Home tile → certificate types (two published) → the type at that position's lists; what its badge showed. */
    private String openManage(String user, String password, int type) {
        // The certificate tile is found by its menu code, not its position.
        RecyclerView grid = home(user, password).findViewById(com.bradevik.backeightrounds.pro.R.id.rcv_grid);
        List<HomeGridItem> items = ((HomeGridAdapter) grid.getAdapter()).getData();
        int tile = 0;
        while (!"credentmanager".equals(items.get(tile).getMenuCode())) {
            tile++;
        }
        click(show(grid, tile));
        CredentialTypeActivity types = Robolectric.buildActivity(CredentialTypeActivity.class, nextStarted()).setup().get();
        RecyclerView typeGrid = types.findViewById(R.id.rcv_grid_credential);
        // Exactly two types are published. Position 0 is 建筑垃圾准运证 and position 1 is 建筑垃圾消纳证.
        Backend.waitFor(() -> typeGrid.getAdapter().getItemCount() == 2);
        View cell = show(typeGrid, type);
        assertEquals(type == 0 ? "建筑垃圾准运证" : "建筑垃圾消纳证", text(cell, R.id.tv_name));
        // The badge is read before the click and returned, so callers can check the pending count.
        String count = text(cell, R.id.tv_count);
        click(cell);
        // manage is replaced here on every call, so later list lookups see the newest screen.
        manage = Robolectric.buildActivity(CredentialManageActivity.class, nextStarted()).setup();
        return count;
    }

    /** admin: 待我审批 → cert-1, sent by shunda's company, waiting for admin and furong → its detail. */
    private CredentialDetailActivity openFromWaitingList() {
        // Admin's badge shows one certificate waiting, which is cert-1.
        assertEquals("1", openManage("admin", "Admin@123"));
        RecyclerView waiting = list(CertToApproveListFragment.class);
        Backend.waitFor(() -> waiting.getAdapter().getItemCount() == 1);
        View row = show(waiting, 0);
        assertEquals("长沙顺达运输有限公司", text(row, R.id.tv_org_name));
        // cert-1 waits for both approvers, shown comma-joined.
        assertEquals("admin,furong", text(row, R.id.tv_next_approve_value));
        click(row);
        return detail(nextStarted());
    }

    /**
     * Tabs are found by fragment class among manage's fragments. A tab without a view or with no
     * match fails the test.
     */
    private RecyclerView list(Class<? extends Fragment> tab) {
        for (Fragment f : manage.get().getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.rcv_credential);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /**
     * The intent must target the detail. The helper returns only after the groups have loaded, so
     * callers can find buttons and rows.
     */
    private static CredentialDetailActivity detail(Intent intent) {
        assertEquals(CredentialDetailActivity.class.getName(), intent.getComponent().getClassName());
        CredentialDetailActivity detail = Robolectric.buildActivity(CredentialDetailActivity.class, intent).setup().get();
        RecyclerView groups = detail.findViewById(R.id.rcv_group);
        Backend.waitFor(() -> groups.getAdapter().getItemCount() > 0);
        return detail;
    }

    /** 新增 on the lists' toolbar (shown once the add permission arrived) → the empty form. */
    private AddCredentialActivity newForm(String user, String password) {
        // The add action in the toolbar stays hidden until the add permission arrives, hence the
        // wait before clicking.
        openManage(user, password);
        TextView add = manage.get().findViewById(R.id.toolbar_righttxt);
        Backend.waitFor(() -> add.getVisibility() == View.VISIBLE);
        click(add);
        return form(nextStarted());
    }

    /**
     * The 建筑垃圾准运证 template has 14 rows. Waiting for all of them makes the position constants
     * valid.
     */
    private static AddCredentialActivity form(Intent intent) {
        AddCredentialActivity form = Robolectric.buildActivity(AddCredentialActivity.class, intent).setup().get();
        RecyclerView fields = form.findViewById(R.id.rcv_credential_options);
        Backend.waitFor(() -> fields.getAdapter().getItemCount() == 14);
        return form;
    }

    /** Taps a picker row of the form, picks the named entry in SingleSelectActivity and confirms. */
    private static void pick(AddCredentialActivity form, int position, String entry) {
        RecyclerView fields = form.findViewById(R.id.rcv_credential_options);
        click(show(fields, position));
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        SingleSelectActivity picker = Robolectric.buildActivity(SingleSelectActivity.class, request.intent).setup().get();
        RecyclerView rows = picker.findViewById(R.id.rcv_single);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        int i = 0;
        while (!entry.equals(text(show(rows, i), R.id.tv_name))) {
            i++;
        }
        click(show(rows, i));
        click(picker.findViewById(R.id.btn_certain));
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(entry, text(show(fields, position), R.id.tv_option_value));
    }

    /** 有效期: the wheel dialog; start and end taken from the wheels (today), then 确定. */
    private static void pickValidity(AddCredentialActivity form) {
        RecyclerView fields = form.findViewById(R.id.rcv_credential_options);
        click(show(fields, VALIDITY));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("SelectWheelDateRangeDialog");
        WheelView year = dialog.getDialog().findViewById(com.bradevik.commonlib.R.id.wlv_year);
        click(dialog.getDialog().findViewById(com.bradevik.commonlib.R.id.tv_start));
        year.selectItem(year.getCurrentItem());
        click(dialog.getDialog().findViewById(com.bradevik.commonlib.R.id.tv_end));
        year.selectItem(year.getCurrentItem());
        click(dialog.getDialog().findViewById(com.bradevik.commonlib.R.id.tv_sure));
        shadowOf(Looper.getMainLooper()).idle();
        String validity = text(show(fields, VALIDITY), R.id.tv_option_value);
        // The validity must read as two yyyy-MM-dd dates joined by ~. The failure message adds the
        // latest toast to explain a refusal.
        assertTrue(validity + " " + ShadowToast.getTextOfLatestToast(), validity.matches("\\d{4}-\\d\\d-\\d\\d~\\d{4}-\\d\\d-\\d\\d"));
    }

    /** 借调车辆: SecondedCompanyActivity, search companies (the declaring one is left out), tick one, confirm. */
    private static void pickSecondedCompany(AddCredentialActivity form, String company) {
        RecyclerView fields = form.findViewById(R.id.rcv_credential_options);
        click(show(fields, SECONDED));
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        SecondedCompanyActivity picker = Robolectric.buildActivity(SecondedCompanyActivity.class, request.intent).setup().get();
        EditText search = picker.findViewById(R.id.toolbar_edit);
        search.setText("运输");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = picker.findViewById(R.id.rcv_company);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(company, text(show(rows, 0), R.id.tv_name));
        click(show(rows, 0));
        click(picker.findViewById(R.id.btn_certain));
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("已选择", text(show(fields, SECONDED), R.id.tv_option_value));
    }

    /**
     * 规划线路: ZJRoutePlanAddActivity → the map (ZJRoutePlanActivity: a driving route from the site to the
     * earth site) → optionally the waypoint editor with one waypoint as the place search hands it back →
     * 保存 → 确定; the plan goes back to the form.
     */
    private static void drawRoute(AddCredentialActivity form, LatLonPoint way, String wayName) {
        RecyclerView fields = form.findViewById(R.id.rcv_credential_options);
        click(show(fields, ROUTE));
        ShadowActivity.IntentForResult toAdd = shadowOf(form).getNextStartedActivityForResult();
        ZJRoutePlanAddActivity add = Robolectric.buildActivity(ZJRoutePlanAddActivity.class, toAdd.intent).setup().get();
        click(add.findViewById(R.id.btn_ok));
        assertEquals("请绘制路线", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.layout_gotoaddress));
        ShadowActivity.IntentForResult toMap = shadowOf(add).getNextStartedActivityForResult();
        ZJRoutePlanActivity map = Robolectric.buildActivity(ZJRoutePlanActivity.class, toMap.intent).setup().get();
        // Idling lets the map screen finish its setup before the waypoint editor or submit is
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        if (way != null) {
            click(map.findViewById(R.id.layout_editaddress));
            ShadowActivity.IntentForResult toWays = shadowOf(map).getNextStartedActivityForResult();
            ZJRouteWayEditActivity ways = Robolectric.buildActivity(ZJRouteWayEditActivity.class, toWays.intent).setup().get();
            click(ways.findViewById(R.id.routeplan_ic_add));
            ShadowActivity.IntentForResult toSearch = shadowOf(ways).getNextStartedActivityForResult();
            // The place search is requested with code 100. Its answer is a WayMarkerObj under
            // "data", built here with the given point and name.
            assertEquals(100, toSearch.requestCode);
            WayMarkerObj found = new WayMarkerObj();
            found.setLatLonPoint(way);
            found.setAddress(wayName);
            shadowOf(ways).receiveResult(toSearch.intent, Activity.RESULT_OK, new Intent().putExtra("data", found));
            click(ways.findViewById(R.id.btn_ok));
            shadowOf(map).receiveResult(toWays.intent, Activity.RESULT_OK, shadowOf(ways).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
        }
        click(map.findViewById(R.id.btn_submit));
        shadowOf(add).receiveResult(toMap.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // The map's result carries the plan under "linebean". Its points must not be empty before
        // the form accepts it.
        CertSaveBean.RoutePlanBean line = shadowOf(map).getResultIntent().getParcelableExtra("linebean");
        assertFalse(line.getLinePoints().isEmpty());
        click(add.findViewById(R.id.btn_ok));
        shadowOf(form).receiveResult(toAdd.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
    }

    /** 退回 on the pending cert-1's detail, opened by the one logged in → CertBackActivity with the comment → 确定. */
    private Intent sendBack(String comment) {
        CredentialDetailActivity detail = detail(new Intent(RuntimeEnvironment.getApplication(), CredentialDetailActivity.class)
                .putExtra("certId", "cert-1").putExtra("taskId", "task-cert-1").putExtra("approveType", 0));
        click(detail.findViewById(R.id.btn_back));
        Intent[] back = new Intent[1];
        // The login's start of the home screen is still queued before it.
        Backend.waitFor(() -> (back[0] = shadowOf(detail).getNextStartedActivity()) != null && back[0].hasExtra("lastNodes"));
        CertBackActivity screen = Robolectric.buildActivity(CertBackActivity.class, back[0]).setup().get();
        ((EditText) screen.findViewById(R.id.edt_content)).setText(comment);
        click(screen.findViewById(R.id.btn_certain));
        Backend.waitFor(screen::isFinishing);
        assertEquals("退回成功", ShadowToast.getTextOfLatestToast());
        shadowOf(detail).receiveResult(back[0], Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
        return back[0];
    }

    /** Turns the hour wheel of the time picker dialog to the hour (minutes 0), then 确定. */
    private static void turnTimeWheels(int hour) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), WheelView.class, wheels);
        wheels.get(3).selectItem(hour);
        wheels.get(4).selectItem(0);
        click(dialog.getWindow().getDecorView().findViewWithTag("submit"));
    }

    /**
     * Depth-first, parent before children, so matches are added in the order they appear in the
     * tree.
     */
    private static <T> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** Answers the comment dialog an approval button opened. */
    private static void answer(String comment) {
        FloatInputDialogActivity input = Robolectric.buildActivity(FloatInputDialogActivity.class, nextStarted()).setup().get();
        ((EditText) input.findViewById(com.bradevik.commonlib.R.id.edit_input)).setText(comment);
        click(input.findViewById(com.bradevik.commonlib.R.id.txt_ok));
    }

    /** 确定 in the YesNoDialogFragment the screen shows. */
    private static void confirm(FragmentActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("YesNoDialogFragment");
        click(dialog.getDialog().findViewById(com.bradevik.commonlib.R.id.tv_yes_no_certain));
    }

    /**
     * Linear search by id over the live server data. An unknown id fails the test with that id as
     * the message.
     */
    private JsonObject cert(String id) {
        for (JsonElement e : backend.server.data().getAsJsonArray("certs")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    /**
     * New certificates are appended, so the last element is the most recently created one.
     */
    private JsonObject lastCert() {
        JsonArray certs = backend.server.data().getAsJsonArray("certs");
        return certs.get(certs.size() - 1).getAsJsonObject();
    }

    /**
     * Log entries are appended, so the last one belongs to the most recent operation.
     */
    private JsonObject lastLog() {
        JsonArray logs = backend.server.data().getAsJsonArray("certLogs");
        return logs.get(logs.size() - 1).getAsJsonObject();
    }

    /**
     * Maps a user id to its username, for example the createdUserId of a new certificate.
     */
    private String user(String id) {
        for (JsonElement e : backend.server.data().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().get("username").getAsString();
            }
        }
        return "";
    }

    /**
     * A certificate's components are matched by compTempCode. A missing code fails the test with
     * that code.
     */
    private static JsonObject component(JsonObject cert, String code) {
        for (JsonElement e : cert.getAsJsonArray("components")) {
            if (e.getAsJsonObject().get("compTempCode").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(code);
    }

    private static String value(JsonObject cert, String code) {
        return component(cert, code).get("textValue").getAsString();
    }

    private static String name(JsonObject cert, String code) {
        return component(cert, code).get("textValueName").getAsString();
    }

    /** Every text the view shows, in order. */
    private static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(allText(group.getChildAt(i))).append('|');
            }
        }
        return out.toString();
    }

    /**
     * Pops the oldest intent the application started, so each call consumes one intent.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
