/*
 * Exercises the application screens in Robolectric: the type grid, the three-tab manage screen,
 * the detail, the add and edit form with its pickers, and the flow, log and user screens. Shared
 * steps are helpers at the bottom, from types() through manage(), detail() and flowOf(). Picker
 * screens started for a result are shown and used, and their result intent is handed back by hand
 * with receiveResult, then the main looper is idled. Some tests read or change
 * backend.server.data(), the JSON the backend answers from.
 */
package com.bradevik.biz_application;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.bradevik.biz_application.activity.AddApplicationActivity;
import com.bradevik.biz_application.activity.AppApproveLogActivity;
import com.bradevik.biz_application.activity.AppDetailActivity;
import com.bradevik.biz_application.activity.AppMoreUserActivity;
import com.bradevik.biz_application.activity.AppOperateRecordActivity;
import com.bradevik.biz_application.activity.AppParallelNodeActivity;
import com.bradevik.biz_application.activity.AppProcessNodeActivity;
import com.bradevik.biz_application.activity.ApplicationManageActivity;
import com.bradevik.biz_application.activity.ApplicationTypeActivity;
import com.bradevik.biz_application.activity.ScanAddressActivity;
import com.bradevik.biz_application.activity.SelectAddressActivity;
import com.bradevik.biz_application.activity.SelectSiteActivity;
import com.bradevik.biz_application.activity.SelectVehicleActivity;
import com.bradevik.biz_application.activity.SingleSelectActivity;
import com.bradevik.biz_application.activity.SingleOptionActivity;
import com.bradevik.biz_application.fragment.AppCreatedListFragment;
import com.bradevik.biz_application.fragment.AppHasApprovedListFragment;
import com.bradevik.biz_application.fragment.AppToApproveListFragment;
import com.bradevik.biz_application.fragment.SearchAddressDialogFragment;
import com.bradevik.commonlib.view.FloatInputDialogActivity;
import com.bradevik.commonlib.view.SelectMultiCalendarDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.tapHomeTile;
import static testsupport.Screens.click;
import static testsupport.Screens.column;
import static testsupport.Screens.next;
import static testsupport.Screens.row;
import static testsupport.Screens.show;
import static testsupport.Screens.text;

/** Each job of the applications part, from the home tile 应用管理, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ApplicationJobsTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void applicationTypesFromTheHomeTile() {
        ApplicationTypeActivity types = types("admin", "Admin@123");
        RecyclerView grid = types.findViewById(R.id.rcv_grid_application);
        assertEquals("夜间施工申请|渣土外运申请", column(grid, R.id.tv_name));
        // Type 0 shows a count badge of 1, while type 1's badge is GONE.
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.tv_count).getVisibility());
        assertEquals("1", text(row(grid, 0), R.id.tv_count));
        assertEquals(View.GONE, row(grid, 1).findViewById(R.id.tv_count).getVisibility());
    }

    @Test
    public void applicationsOfATypeInThreeTabs() {
        ApplicationManageActivity manage = manage();
        TabLayout tabs = manage.findViewById(R.id.tl_application);
        // The tab titles carry counts that arrive after loading, and the wait ends once all three
        // match. Tab 1 must then be the selected one.
        Backend.waitFor(() -> "我发起的 (1)|待我审批 (1)|我已审批 (2)".equals(tabTitles(tabs)));
        assertEquals(1, tabs.getSelectedTabPosition());

        View first = row(list(manage, AppToApproveListFragment.class), 0);
        assertEquals("furong发起的夜间施工申请", text(first, R.id.tv_org_name));
        assertEquals("审核中", text(first, R.id.tv_approve_status));
        assertEquals("admin", text(first, R.id.tv_next_approve_value));
        RecyclerView preview = first.findViewById(R.id.rcv_approve_cert);
        // Each row previews the application's leading fields as a column of names and a column of
        // values.
        assertEquals("项目名称|作业类型|施工日期", column(preview, R.id.tv_comp_name));
        assertEquals("芙蓉广场地铁站夜间浇筑|混凝土浇筑|2024-05-10", column(preview, R.id.tv_comp_name_value));

        RecyclerView approved = list(manage, AppHasApprovedListFragment.class);
        // The approved tab lists its entries newest first by initiate time.
        assertEquals("2024-05-01 18:00:00|2024-04-10 14:00:00", column(approved, R.id.tv_initiate_time_value));
        assertEquals("被拒绝", text(row(list(manage, AppCreatedListFragment.class), 0), R.id.tv_approve_status));
    }

    @Test
    public void applicationDetailFromTheToApproveList() {
        AppDetailActivity detail = detail();
        RecyclerView fields = detail.findViewById(R.id.rcv_group);
        assertEquals("项目名称|作业类型|施工日期|联系电话|施工地点|施工机械|施工说明", column(fields, R.id.tv_title, 7));
        assertEquals("芙蓉广场地铁站夜间浇筑", text(row(fields, 0), R.id.tv_content));
        assertEquals("13800000111", text(row(fields, 3), R.id.tv_content));
        // Row 7, after the seven text fields, holds the images, checked through its image
        // adapter's count of 2.
        assertEquals(2, ((RecyclerView) row(fields, 7).findViewById(R.id.rcv_image)).getAdapter().getItemCount());
        // Both agree and edit show for app-1 when it is opened from the to-approve list.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_agree).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_edit).getVisibility());
    }

    @Test
    public void approveWithACommentMovesTheApplicationOn() {
        AppDetailActivity detail = detail();
        click(detail.findViewById(R.id.btn_agree));
        // The comment is typed in the float input screen, and txt_ok submits it. The detail
        // finishes once the approval is handled.
        FloatInputDialogActivity comment = show(next());
        ((EditText) comment.findViewById(com.bradevik.commonlib.R.id.edit_input)).setText("同意夜间施工");
        click(comment.findViewById(com.bradevik.commonlib.R.id.txt_ok));
        Backend.waitFor(detail::isFinishing);
        assertEquals("处理完成", ShadowToast.getTextOfLatestToast());

        // The flow is opened again to read the stored result: node 1 shows its handler with (已处理)
        // and the comment.
        AppProcessNodeActivity flow = flowOf("app-1");
        RecyclerView nodes = flow.findViewById(R.id.rcv_nodes);
        assertEquals("发起申请|区局审核|市局审批", column(nodes, R.id.tv_title));
        assertEquals("长沙市城市管理局-admin  (已处理)", text(row(nodes, 1), R.id.tv_operator_name));
        assertEquals("同意夜间施工", text(row(nodes, 1), R.id.tv_comment));
    }

    @Test
    public void createAnApplicationFromTheForm() {
        AddApplicationActivity form = newForm(manage());
        RecyclerView rows = form.findViewById(R.id.rcv_application_options);
        ((EditText) row(rows, 0).findViewById(R.id.edt_value)).setText("五一广场夜间吊装");
        // Option index 2 of row 1 is the value later listed as 材料运输.
        pickOption(form, rows, 1, 2);
        // The month is given 1-based: 2030, 3, 7 shows as 2030-03-07.
        pickDate(form, rows, 2, 2030, 3, 7);
        ((EditText) row(rows, 3).findViewById(R.id.edt_value)).setText("13912345678");
        click(row(rows, 4));
        Intent request = next();
        SelectAddressActivity map = show(request);
        pickPoint(map, "28.2011,112.9655");
        click(map.findViewById(R.id.btn_confirm));
        // Robolectric does not deliver the picker's result on its own, so it is handed to the form
        // with the same request intent.
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // Idling runs the work the form posted on receiving the result, so the row text is set
        // before it is read. It shows the area, then the lat and lng to six decimals.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("岳麓区 28.201100 112.965500", text(row(rows, 4), R.id.tv_option_value));
        click(form.findViewById(com.bradevik.commonlib.R.id.toolbar_righttxt));
        Backend.waitFor(form::isFinishing);
        // On success the form finishes and shows the toast 新增成功.
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());

        // A new manage screen lists the new application first in the created tab, with the values
        // typed and picked above.
        RecyclerView created = list(manage(), AppCreatedListFragment.class);
        View first = row(created, 0);
        assertEquals("admin发起的夜间施工申请", text(first, R.id.tv_org_name));
        assertEquals("五一广场夜间吊装|材料运输|2030-03-07",
                column(first.findViewById(R.id.rcv_approve_cert), R.id.tv_comp_name_value));
        click(first);
        AppDetailActivity detail = show(next());
        RecyclerView fields = detail.findViewById(R.id.rcv_group);
        // The fields fill after opening. Tapping the address content of the new application then
        // opens the map with the same saved label.
        Backend.waitFor(() -> fields.getAdapter().getItemCount() > 0);
        click(row(fields, 4).findViewById(R.id.tv_content));
        ScanAddressActivity place = show(next());
        assertEquals("岳麓区 28.201100 112.965500", text(place, R.id.tv_address));
    }

    @Test
    public void aTextFieldShownInThePhoneFieldsRowTakesText() {
        // Three more one-line text fields after the photos, so scrolling down reuses the phone row.
        JsonArray components = backend.server.data().getAsJsonArray("appTemplates").get(0).getAsJsonObject()
                .getAsJsonArray("components");
        // Adds copies of component 0 with ids c-1-9 to c-1-11, codes note9 to note11 and sort 9 to
        // 11. deepCopy keeps each copy independent of component 0 and of the others.
        for (int n = 9; n <= 11; n++) {
            JsonObject field = components.get(0).getAsJsonObject().deepCopy();
            field.addProperty("id", "c-1-" + n);
            field.addProperty("code", "note" + n);
            field.addProperty("sort", n);
            components.add(field);
        }
        AddApplicationActivity form = newForm(manage());
        RecyclerView rows = form.findViewById(R.id.rcv_application_options);
        row(rows, 0);
        // Forty steps of 30 px move the list 1200 px down in all, so views bound near the top are
        // reused for later rows.
        for (int i = 0; i < 40; i++) {
            rows.scrollBy(0, 30);
        }
        EditText last = row(rows, 10).findViewById(R.id.edt_value);
        // Row 10's input type must be exactly the text class with the multi-line flag, set for
        // this field and not left over from the row's earlier binding.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, last.getInputType());
    }

    @Test
    public void createATransportApplicationWithCompanyVehicleAndSitePickers() {
        // Signed in as furong, for whom the second type's add button appears.
        ApplicationTypeActivity types = types("furong", "Furong@123");
        click(row(types.findViewById(R.id.rcv_grid_application), 1));
        AddApplicationActivity form = newForm(show(next()));
        RecyclerView rows = form.findViewById(R.id.rcv_application_options);

        // Each picker row starts its own screen for a result: the company list at row 0, the
        // vehicle list at row 1 and the site list at row 3 through its cons_top area. Each result
        // goes back with its own request.
        click(row(rows, 0));
        Intent request = next();
        SingleSelectActivity companies = show(request);
        click(row(companies.findViewById(R.id.rcv_single), 0));
        click(companies.findViewById(R.id.btn_certain));
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(companies).getResultIntent());
        click(row(rows, 1));
        request = next();
        SelectVehicleActivity vehicles = show(request);
        click(row(vehicles.findViewById(R.id.rcv_vehicle), 0));
        click(vehicles.findViewById(R.id.btn_certain));
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(vehicles).getResultIntent());
        click(row(rows, 3).findViewById(R.id.cons_top));
        request = next();
        SelectSiteActivity sites = show(request);
        click(row(sites.findViewById(R.id.rcv), 0));
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(sites).getResultIntent());
        // One idle after all three results runs the work they posted, before the plate is typed.
        shadowOf(Looper.getMainLooper()).idle();

        EditText plate = row(rows, 2).findViewById(R.id.edt_value);
        plate.setText("湘A1");
        click(form.findViewById(com.bradevik.commonlib.R.id.toolbar_righttxt));
        // A plate of 湘A1 is rejected with a format toast, and 湘A12345 then passes and finishes the
        // form.
        assertEquals("带队车牌号格式不正确", ShadowToast.getTextOfLatestToast());
        plate.setText("湘A12345");
        click(form.findViewById(com.bradevik.commonlib.R.id.toolbar_righttxt));
        Backend.waitFor(form::isFinishing);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editFromTheDetailAndReadTheChangeInTheLog() {
        AppDetailActivity detail = detail();
        click(detail.findViewById(R.id.btn_edit));
        Intent request = next();
        // Edit starts the form for a result, with app-1's values already filled in.
        AddApplicationActivity form = show(request);
        RecyclerView rows = form.findViewById(R.id.rcv_application_options);
        EditText name = row(rows, 0).findViewById(R.id.edt_value);
        assertEquals("芙蓉广场地铁站夜间浇筑", name.getText().toString());
        name.setText("芙蓉广场地铁站夜间吊装");
        click(form.findViewById(com.bradevik.commonlib.R.id.toolbar_righttxt));
        Backend.waitFor(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The form's result is handed back to the detail, and the wait ends when row 0 shows the
        // new name.
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        RecyclerView fields = detail.findViewById(R.id.rcv_group);
        Backend.waitFor(() -> "芙蓉广场地铁站夜间吊装".equals(text(row(fields, 0), R.id.tv_content)));

        AppProcessNodeActivity flow = flowOf("app-1");
        // On the flow screen, the toolbar's right text opens the approval log.
        click(flow.findViewById(com.bradevik.commonlib.R.id.toolbar_righttxt));
        AppApproveLogActivity log = show(next());
        RecyclerView entries = log.findViewById(R.id.rcv_log);
        // Entries read operator(action): the submission by furong, then admin's edit.
        assertEquals("furong(发起申请)|admin(修改申请)", column(entries, R.id.tv_operator_name));
        // Only the edit has a change record to open.
        assertEquals(View.GONE, row(entries, 0).findViewById(R.id.tv_operate_record).getVisibility());
        assertEquals(View.VISIBLE, row(entries, 1).findViewById(R.id.tv_operate_record).getVisibility());
        click(row(entries, 1).findViewById(R.id.tv_operate_record));
        AppOperateRecordActivity record = show(next());
        // The change record shows the field name, its value before the edit in rcv_previous and
        // its value after it in rcv_after.
        assertEquals("项目名称", text(row(record.findViewById(R.id.rcv_previous), 0), R.id.tv_option));
        assertEquals("芙蓉广场地铁站夜间浇筑", text(row(record.findViewById(R.id.rcv_previous), 0), R.id.tv_option_value));
        assertEquals("芙蓉广场地铁站夜间吊装", text(row(record.findViewById(R.id.rcv_after), 0), R.id.tv_option_value));
    }

    @Test
    public void approvalFlowWithAParallelNodeAndItsUsers() {
        backend.login("admin", "Admin@123");
        // The intent started by the login is taken and dropped, so the following next() calls
        // return the flow's screens.
        next();
        // app-3 has a parallel node between the submission and the final approval.
        AppProcessNodeActivity flow = flowOf("app-3");
        RecyclerView nodes = flow.findViewById(R.id.rcv_nodes);
        assertEquals("发起申请|联合会审|市局审批", column(nodes, R.id.tv_title));
        assertEquals("芙蓉区城管执法局-furong  (已呈报)", text(row(nodes, 0), R.id.tv_operator_name));
        // The parallel node nests its branches in their own list, each branch with a title, a
        // comment and an operator.
        RecyclerView branches = row(nodes, 1).findViewById(R.id.rcv_nested_process);
        assertEquals("城管会审|交警会审", column(branches, R.id.tv_child_title));
        assertEquals("城管同意", text(row(branches, 0), R.id.tv_child_comment));
        assertEquals("furong", text(row(branches, 1), R.id.tv_child_operate_name));

        // A branch's link opens that branch on its own screen, ending with 并行流程结束.
        click(row(branches, 0).findViewById(R.id.tv_child_to_parallel));
        AppParallelNodeActivity parallel = show(next());
        assertEquals("城管会审|并行流程结束", column(parallel.findViewById(R.id.rcv_parallel_nodes), R.id.tv_title));

        // The last node's user link lists its users with name and phone.
        click(row(nodes, 2).findViewById(R.id.tv_to_user_list));
        AppMoreUserActivity users = show(next());
        RecyclerView list = users.findViewById(R.id.rcv_cert_user);
        assertEquals("admin", text(row(list, 0), R.id.tv_user_name));
        assertEquals("13800000001", text(row(list, 0), R.id.tv_user_phone_number));
    }

    @Test
    public void pickAPointOnTheMapBySearchAndHandItBack() {
        // Location permissions are granted and the GPS provider is enabled before the picker
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Opened through its ARouter path with the int extra type 1, and next() then yields the
        // started intent.
        ARouter.getInstance().build("/biz_application/select_point_activity").withInt("type", 1).navigation();
        SelectAddressActivity map = show(next());
        pickPoint(map, "28.1965,113.0020");
        // The search result labels the point with its area and its coordinates to six decimals.
        assertEquals("芙蓉区 28.196500 113.002000", text(map, R.id.tv_address));

        click(map.findViewById(R.id.btn_confirm));
        // Confirm returns RESULT_OK with the LatLng under selectLatLng, the label under selectName
        // and the area code 430102 under adCode.
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Intent picked = shadowOf(map).getResultIntent();
        assertEquals(new LatLng(28.1965, 113.0020), picked.getParcelableExtra("selectLatLng"));
        assertEquals("芙蓉区 28.196500 113.002000", picked.getStringExtra("selectName"));
        assertEquals("430102", picked.getStringExtra("adCode"));
    }

    @Test
    public void viewAnAddressOfTheDetailOnTheMap() {
        RecyclerView fields = detail().findViewById(R.id.rcv_group);
        // Tapping the content of field row 4 opens ScanAddressActivity for that place.
        click(row(fields, 4).findViewById(R.id.tv_content));
        ScanAddressActivity map = show(next());
        assertEquals("芙蓉广场", text(map, R.id.tv_address));
        TextureMapView view = map.findViewById(R.id.mapView);
        // The camera centres on the stored point, and the first marker sits on the same point.
        assertEquals(new LatLng(28.1965, 113.0020), view.getMap().getCameraPosition().target);
        assertEquals(new LatLng(28.1965, 113.0020), view.getMap().getMarkers().get(0).getPosition());
    }

    // ---- rules and error paths ----

    @Test
    public void submitStopsAtAMissingRequiredFieldOrABadPhone() {
        AddApplicationActivity form = newForm(manage());
        RecyclerView rows = form.findViewById(R.id.rcv_application_options);
        ((EditText) row(rows, 0).findViewById(R.id.edt_value)).setText("五一广场夜间吊装");
        View submit = form.findViewById(com.bradevik.commonlib.R.id.toolbar_righttxt);
        // Submitting with only the name set stops at the first empty required field, 作业类型, with a
        // toast.
        click(submit);
        assertEquals("作业类型 为必填项，请完善", ShadowToast.getTextOfLatestToast());

        pickOption(form, rows, 1, 0);
        pickDate(form, rows, 2, 2030, 3, 7);
        ((EditText) row(rows, 3).findViewById(R.id.edt_value)).setText("139123");
        click(submit);
        assertEquals("联系电话格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(false, form.isFinishing());
        // The apps array still holds 4 entries, so neither failed submit stored anything.
        assertEquals(4, backend.server.data().getAsJsonArray("apps").size());
    }

    @Test
    public void addNeedsTheTemplatesPermissionAndEditEndsWithTheDecision() {
        ApplicationTypeActivity types = types("admin", "Admin@123");
        click(row(types.findViewById(R.id.rcv_grid_application), 1));
        ApplicationManageActivity transport = show(next());
        TabLayout tabs = transport.findViewById(R.id.tl_application);
        // The last tab title appearing is the sign the transport type has loaded. For admin, the
        // add button is then GONE.
        Backend.waitFor(() -> tabTitles(tabs).endsWith("我已审批 (1)"));
        assertEquals(View.GONE, transport.findViewById(com.bradevik.commonlib.R.id.toolbar_righttxt).getVisibility());

        // app-2 opened with approveType 1 loads its content, but agree and edit are hidden.
        AppDetailActivity decided = show(new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class)
                .putExtra("certId", "app-2").putExtra("approveType", 1));
        RecyclerView fields = decided.findViewById(R.id.rcv_group);
        assertEquals("五一大道综合体土方开挖", text(row(fields, 0), R.id.tv_content));
        assertEquals(View.GONE, decided.findViewById(R.id.btn_agree).getVisibility());
        assertEquals(View.GONE, decided.findViewById(R.id.btn_edit).getVisibility());
    }

    @Test
    public void refusingEndsTheFlowAndTheTaskCannotBeHandledTwice() {
        AppDetailActivity detail = detail();
        // Refusing takes a comment the same way agreeing does.
        click(detail.findViewById(R.id.btn_refuse));
        FloatInputDialogActivity comment = show(next());
        ((EditText) comment.findViewById(com.bradevik.commonlib.R.id.edit_input)).setText("材料不全");
        click(comment.findViewById(com.bradevik.commonlib.R.id.txt_ok));
        Backend.waitFor(detail::isFinishing);

        // The same task id is opened again after the refusal.
        AppDetailActivity again = show(new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class)
                .putExtra("certId", "app-1").putExtra("taskId", "task-app-1-1").putExtra("approveType", 0));
        Backend.waitFor(() -> ((RecyclerView) again.findViewById(R.id.rcv_group)).getAdapter().getItemCount() > 0);
        click(again.findViewById(R.id.btn_agree));
        FloatInputDialogActivity second = show(next());
        click(second.findViewById(com.bradevik.commonlib.R.id.txt_ok));
        // Handling the task a second time brings the error toast 该任务已处理或无权处理, and the screen does
        // not finish.
        Backend.waitFor(() -> "该任务已处理或无权处理".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, again.isFinishing());

        AppProcessNodeActivity flow = flowOf("app-1");
        RecyclerView nodes = flow.findViewById(R.id.rcv_nodes);
        // Node 1 keeps the refusal comment prefixed 拒绝：, and node 2 is left (未处理).
        assertEquals("拒绝：材料不全", text(row(nodes, 1), R.id.tv_comment));
        assertEquals("admin  (未处理)", text(row(nodes, 2), R.id.tv_operator_name));
    }

    // ---- steps ----
    /** The types grid, then the first type (夜间施工申请). */
    private ApplicationManageActivity manage() {
        ApplicationTypeActivity types = types("admin", "Admin@123");
        click(row(types.findViewById(R.id.rcv_grid_application), 0));
        return show(next());
    }

    /** The empty form, opened with the toolbar's add once it shows. */
    private static AddApplicationActivity newForm(ApplicationManageActivity manage) {
        View add = manage.findViewById(com.bradevik.commonlib.R.id.toolbar_righttxt);
        // The add button shows only after the manage screen has loaded, so the helper waits for it
        // to be VISIBLE before clicking.
        Backend.waitFor(() -> add.getVisibility() == View.VISIBLE);
        click(add);
        return show(next());
    }

    /** The first application of the to-approve tab (app-1), opened from its row. */
    private AppDetailActivity detail() {
        ApplicationManageActivity manage = manage();
        click(row(list(manage, AppToApproveListFragment.class), 0));
        AppDetailActivity detail = show(next());
        // The detail's field list fills after opening, so returning only once it has items lets
        // callers read rows at once.
        Backend.waitFor(() -> ((RecyclerView) detail.findViewById(R.id.rcv_group)).getAdapter().getItemCount() > 0);
        return detail;
    }

    /** The approval flow of an application, as the detail screen's toolbar button opens it. */
    private AppProcessNodeActivity flowOf(String id) {
        // The detail is opened straight from an Intent with approveType 2, and its toolbar right
        // text opens the flow screen.
        AppDetailActivity detail = show(new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class)
                .putExtra("certId", id).putExtra("approveType", 2));
        click(detail.findViewById(com.bradevik.commonlib.R.id.toolbar_righttxt));
        return show(next());
    }

    private static RecyclerView list(ApplicationManageActivity manage, Class<?> tab) {
        // Searches the attached fragments for the first instance of the given tab class and
        // returns its rcv_credential list.
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.rcv_credential);
            }
        }
        // Reached when no fragment of that class is attached yet.
        throw new IllegalStateException("no tab " + tab);
    }

    private static String tabTitles(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The tabs use custom views, so titles are read from order_title and joined with "|",
            // for example 我发起的 (1)|待我审批 (1)|我已审批 (2).
            out.add(text(tabs.getTabAt(i).getCustomView(), R.id.order_title));
        }
        return String.join("|", out);
    }

    /** Searches the point picker for a "lat,lng" keyword and picks the place it finds. */
    private static void pickPoint(SelectAddressActivity map, String keyword) {
        click(map.findViewById(R.id.tv_address));
        // Clicking tv_address adds the search dialog fragment under this tag.
        SearchAddressDialogFragment search = (SearchAddressDialogFragment) map.getSupportFragmentManager()
                .findFragmentByTag("SearchAddressDialogFragment");
        ((EditText) search.getDialog().findViewById(R.id.edt_address)).setText(keyword);
        // Idling runs the work the text change started, so result row 0 exists before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(row(search.getDialog().findViewById(R.id.rcv_address), 0));
        // A second idle lets the picked place update the picker's label before callers read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a single-option row, picks the option in the option screen and hands the result back. */
    private static void pickOption(AddApplicationActivity form, RecyclerView rows, int position, int option) {
        click(row(rows, position));
        Intent request = next();
        SingleOptionActivity options = show(request);
        click(row(options.findViewById(R.id.rcv_option), option));
        click(options.findViewById(R.id.btn_certain));
        // The option screen's result goes back with the same request, and idling applies it to the
        // row.
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(options).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a date row and picks one day in the calendar dialog. */
    private static void pickDate(AddApplicationActivity form, RecyclerView rows, int position, int year, int month, int day) {
        click(row(rows, position));
        // The row click adds the dialog under this tag. The day is clicked on its CalendarView and
        // then confirmed, with no idle afterwards.
        SelectMultiCalendarDialog dialog = (SelectMultiCalendarDialog) form.getSupportFragmentManager()
                .findFragmentByTag("SelectMultiCalendarDialog");
        Calendar date = new Calendar();
        date.setYear(year);
        date.setMonth(month);
        date.setDay(day);
        ((CalendarView) dialog.getDialog().findViewById(com.bradevik.commonlib.R.id.calendarView)).clickDay(date);
        click(dialog.getDialog().findViewById(com.bradevik.commonlib.R.id.btn_confirm));
    }


    /** Logs in, clicks the home tile 应用管理 and shows the type grid it opens. */
    private ApplicationTypeActivity types(String user, String password) {
        // After signing in as the given user, the home tile is found by the key appManagerRoot.
        return show(tapHomeTile(backend, user, password, "appManagerRoot"));
    }
}
