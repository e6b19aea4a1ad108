/*
 * Exercises the patrol-report screens reached from the home tile 巡查上报. Each test logs in and opens
 * the list through list(), then taps through the list, form, detail, finish and review screens,
 * handing each started activity's result back with receiveResult because Robolectric only records
 * starts. The backend's stored data (patrolReports, patrolReportFlows) is read and edited directly
 * through report, last and str, both to check what a screen saved and to set up cases. Dialog
 * fragments are found by tag after the main looper idles, and list rows are found by their label
 * text. column joins a list's texts with "|", and expect polls that string until it matches.
 */
package com.bradevik.biz_patrol_report;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.bradevik.biz_application.activity.SelectAddressActivity;
import com.bradevik.biz_patrol_report.activity.FinishPatrolActivity;
import com.bradevik.biz_patrol_report.activity.PatrolAddActivity;
import com.bradevik.biz_patrol_report.activity.PatrolDetailActivity;
import com.bradevik.biz_patrol_report.activity.PatrolListActivity;
import com.bradevik.biz_patrol_report.activity.ReviewInfoActivity;
import com.bradevik.biz_patrol_report.activity.SelectObjActivity;
import com.bradevik.commonlib.view.PreviewImageActivity;
import com.bradevik.csl.backeightrounds.bean.viewModel.HomeGridItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.EasyPhotos;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import activity.MainActivity;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.click;
import static testsupport.Screens.next;
import static testsupport.Screens.row;
import static testsupport.Screens.show;
import static testsupport.Screens.text;

/** Patrol reports, from the home tile 巡查上报, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class PatrolReportJobsTest {
    /**
     * Each test gets its own server and data, so edits made through report() stay within the test.
     */
    @Rule
    public Backend backend = new Backend();
    /**
     * The home tile list() tapped; it stays null until list() runs.
     */
    private HomeGridItem homeTile;

    @Test
    public void reportListWithBadgeOverdueBannerAndAreaTasks() {
        PatrolListActivity list = list();
        assertEquals("2", homeTile.getTaskNum());
        RecyclerView rows = list.findViewById(R.id.rcv_report);
        assertEquals("furong转交给你的工地限期整改|我上报的湘A23456的限期整改", column(rows, R.id.tv_title));
        assertEquals("办理中|逾期未处理", column(rows, R.id.tv_status));
        assertEquals("2", text(list, R.id.tv_count));
        assertEquals(View.VISIBLE, list.findViewById(R.id.cons_red).getVisibility());

        // The outer tabs switch to the area list, which shows the filter bar and hides the add
        // button; tl then picks its third sub-list.
        selectTab(list.findViewById(R.id.tabs), 1);
        expect("待交办|出入口未冲洗", () -> column(rows, R.id.tv_comment));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_filter).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.btn_add).getVisibility());
        selectTab(list.findViewById(R.id.tl), 2);
        expect("已办结", () -> column(rows, R.id.tv_status));
    }

    @Test
    public void areaTaskFiltersByDistrictHandlerEventTypeAndDegree() {
        PatrolListActivity list = list();
        RecyclerView rows = list.findViewById(R.id.rcv_report);
        selectTab(list.findViewById(R.id.tabs), 1);
        expect("待交办|出入口未冲洗", () -> column(rows, R.id.tv_comment));

        click(list.findViewById(R.id.cons_area));
        // Picking 岳麓区 narrows the list to its single 待交办 row and puts the district name in
        // tv_area.
        pick(dialog(list, "JurisdictionDialog"), R.id.rcv_content, "岳麓区");
        expect("待交办", () -> column(rows, R.id.tv_comment));
        assertEquals("岳麓区", text(list, R.id.tv_area));

        // Filters already set carry over to the sub-tab: only the 已整改 row is left.
        selectTab(list.findViewById(R.id.tl), 1);
        expect("已整改", () -> column(rows, R.id.tv_comment));
        click(list.findViewById(R.id.cons_handle));
        pick(dialog(list, "SelectUserDialogFragment"), R.id.rcv_data, "admin");
        // The empty view shows that no row has admin as handler.
        Backend.waitFor(() -> list.findViewById(R.id.cons_empty).getVisibility() == View.VISIBLE);
        assertEquals("admin", text(list, R.id.btn_handle));

        click(list.findViewById(R.id.cons_area));
        // Picking 岳麓区 a second time clears the district filter. The label reverts to 管辖区 and both
        // rows for the current sub-tab come back.
        pick(dialog(list, "JurisdictionDialog"), R.id.rcv_content, "岳麓区");
        expect("渣土车出场未冲洗|车厢未密闭，沿途撒漏", () -> column(rows, R.id.tv_comment));
        assertEquals("管辖区", text(list, R.id.tv_area));

        click(list.findViewById(R.id.cons_event_type));
        // Picks the parent type first, then the child, then confirms.
        pickEvent(dialog(list, "SelectBottomDialog"), "车辆", "车辆未密闭");
        expect("车厢未密闭，沿途撒漏", () -> column(rows, R.id.tv_comment));
        click(list.findViewById(R.id.cons_event_degree));
        // No row has degree 良好, so the list goes empty.
        pick(dialog(list, "EventDegreeDialog"), R.id.rcv_content, "良好");
        Backend.waitFor(() -> list.findViewById(R.id.cons_empty).getVisibility() == View.VISIBLE);
        assertEquals("良好", text(list, R.id.btn_event_degree));
    }

    @Test
    public void createAReportFromTheListAndSubmitIt() {
        PatrolListActivity list = list();
        click(list.findViewById(R.id.btn_add));
        // The intent is kept so its result can be handed back to the list afterwards.
        Intent add = next();
        PatrolAddActivity form = show(add);
        fillForm(form);
        click(form.findViewById(R.id.item_handle_mode));
        // Only the 限期整改 mode shows the deadline item.
        pick(dialog(form, "SelectBottomDialog"), R.id.rcv_content, "限期整改");
        assertEquals(View.VISIBLE, form.findViewById(R.id.item_deadline).getVisibility());
        assertEquals("提交", text(form, R.id.btn_submit));
        click(form.findViewById(R.id.btn_submit));
        Backend.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // On RESULT_OK the list reloads: the new report heads the list and the count goes from 2
        // to 3.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        RecyclerView rows = list.findViewById(R.id.rcv_report);
        Backend.waitFor(() -> column(rows, R.id.tv_title).startsWith("我上报的芙蓉广场地铁站工地的限期整改|"));
        assertEquals("3", text(list, R.id.tv_count));
        JsonObject saved = last("patrolReports");
        // pointLocation is longitude first: fillForm's LatLng(28.1975, 113.0115) is saved as
        // "113.0115,28.1975". areaCode 430102 comes from the point picker's adCode.
        assertEquals("2|1|0|1|430102|113.0115,28.1975|u-1", String.join("|", str(saved, "status"),
                str(saved, "handleMode"), str(saved, "eventDegree"), str(saved, "eventType"), str(saved, "areaCode"),
                str(saved, "pointLocation"), str(saved, "userId")));
        // The deadline's date depends on the day, but the time is fixed at 23:59:00.
        assertTrue(str(saved, "deadline").endsWith(" 23:59:00"));
    }

    @Test
    public void reportFromTheStationMapPrefillGoesToTheDistrict() {
        backend.login("admin", "Admin@123");
        // Drops the MainActivity intent the login started, so the next intent taken is the form's.
        next();
        Bundle prefill = new Bundle();
        prefill.putString("eventDegree", "1");
        prefill.putString("name", "芙蓉广场地铁站工地");
        prefill.putString("time", "0");
        prefill.putString("position", "芙蓉区五一大道与芙蓉中路交汇处");
        prefill.putString("adCode", "430102");
        prefill.putString("areaName", "芙蓉区");
        prefill.putString("event", "巡查芙蓉广场地铁站工地");
        prefill.putString("objType", "1");
        prefill.putString("objId", "s-101");
        prefill.putString("objName", "芙蓉广场地铁站工地");
        prefill.putDouble("lat", 28.1965);
        prefill.putDouble("lon", 113.002);
        // The bundle's values show on the form as object, district, point and description.
        ARouter.getInstance().build("/biz_patrol_report/add_activity").with(prefill).navigation();
        PatrolAddActivity form = show(next());
        assertEquals("芙蓉广场地铁站工地|芙蓉区|芙蓉区五一大道与芙蓉中路交汇处|巡查芙蓉广场地铁站工地", String.join("|",
                text(form, R.id.tv_select_obj), text(form, R.id.tv_select_district), text(form, R.id.tv_select_point),
                text(form, R.id.edt_describe)));

        // The point dragged under the picker's pin names its district, which the report is then sent to.
        click(form.findViewById(R.id.item_point));
        Intent pickPoint = next();
        SelectAddressActivity map = show(pickPoint);
        ((TextureMapView) map.findViewById(R.id.mapView)).getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(28.2011, 112.9655)));
        // Idles so the picker can resolve the address of the new camera centre before confirming.
        shadowOf(Looper.getMainLooper()).idle();
        click(map.findViewById(R.id.btn_confirm));
        shadowOf(form).receiveResult(pickPoint, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // The point line holds the district and the coordinates to six decimals: 28.2011 becomes
        // 28.201100.
        assertEquals("岳麓区 28.201100 112.965500", text(form, R.id.tv_select_point));

        // With cb_report checked the handle-mode item hides, and the report goes to the district
        // itself.
        click(form.findViewById(R.id.cb_report));
        assertEquals(View.GONE, form.findViewById(R.id.item_handle_mode).getVisibility());
        click(form.findViewById(R.id.item_event_type));
        pickEvent(dialog(form, "SelectBottomDialog"), "工地", "出入口未冲洗");
        click(form.findViewById(R.id.btn_submit));
        Backend.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = last("patrolReports");
        // userId carries 430104, the code of the district the point resolved to, and the point is
        // again saved longitude first.
        assertEquals("1|1|430104|s-101|112.9655,28.2011", String.join("|", str(saved, "status"),
                str(saved, "receiverType"), str(saved, "userId"), str(saved, "insObject"), str(saved, "pointLocation")));
        // The newest flow entry names the receiving district.
        assertEquals("岳麓区", str(last("patrolReportFlows"), "receiverName"));
    }

    @Test
    public void saveADraftReopenItAndDeleteIt() {
        PatrolListActivity list = list();
        RecyclerView rows = list.findViewById(R.id.rcv_report);
        click(list.findViewById(R.id.btn_add));
        PatrolAddActivity form = show(next());
        ((EditText) form.findViewById(R.id.edt_describe)).setText("夜间偷倒，待补充");
        // btn_save stores a draft and closes the form, shown by the toast 暂存成功.
        click(form.findViewById(R.id.btn_save));
        Backend.waitFor(form::isFinishing);
        assertEquals("暂存成功", ShadowToast.getTextOfLatestToast());

        selectTab(list.findViewById(R.id.tl), 2);
        // Row 0 is a section header without tv_status, so the first report sits at row 1. That is
        // the new draft, followed by the existing one.
        expect("待提交|待提交|待交办|逾期未处理", () -> column(rows, R.id.tv_status));
        assertEquals("夜间偷倒，待补充", text(row(rows, 1), R.id.tv_comment));
        click(row(rows, 1));
        Intent reopen = next();
        PatrolAddActivity draft = show(reopen);
        expect("夜间偷倒，待补充", () -> text(draft, R.id.edt_describe));
        click(draft.findViewById(R.id.btn_delete));
        // Deletion asks for confirmation in a plain dialog, the latest one shown.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        Backend.waitFor(draft::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        shadowOf(list).receiveResult(reopen, Activity.RESULT_OK, shadowOf(draft).getResultIntent());
        // Once the draft is gone, 草稿 is the comment of the other existing draft.
        expect("草稿|待交办|车厢未密闭，沿途撒漏", () -> column(rows, R.id.tv_comment));
        click(row(rows, 1).findViewById(R.id.btn_delete));
        // Deleting from the list row asks through YesNoDialogFragment instead.
        click(dialog(list, "YesNoDialogFragment").getView().findViewById(R.id.tv_yes_no_certain));
        expect("删除成功", () -> ShadowToast.getTextOfLatestToast());
        expect("待交办|车厢未密闭，沿途撒漏", () -> column(rows, R.id.tv_comment));
    }

    @Test
    public void detailShowsTheReportAndItsFlow() {
        PatrolDetailActivity detail = detailOfFirstRow(list());
        assertEquals("furong转交给你的工地限期整改", text(detail, R.id.tv_title));
        assertEquals("芙蓉广场地铁站工地|2024-05-07 08:40:00|限期整改|异常|出入口未冲洗|芙蓉区", String.join("|",
                text(detail, R.id.tv_site_name), text(detail, R.id.tv_patrol_time_value), text(detail, R.id.tv_type),
                text(detail, R.id.tv_status), text(detail, R.id.tv_event_type_value), text(detail, R.id.tv_area_name_value)));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rcv_attach)).getAdapter().getItemCount());
        RecyclerView flow = detail.findViewById(R.id.rcv_process);
        assertEquals("上报到辖区|转交给admin", column(flow, R.id.tv_node_name));
        // Row 1 of the flow is the transfer to admin, whose message was set when it was
        // transferred.
        assertEquals("请到现场核实", text(row(flow, 1), R.id.tv_msg));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_deliver).getVisibility());
    }

    @Test
    public void transferAReportToAUserFromItsDetail() {
        PatrolDetailActivity detail = detailOfFirstRow(list());
        click(detail.findViewById(R.id.btn_deliver));
        Intent pickUser = next();
        SelectObjActivity users = show(pickUser);
        pick(users, R.id.rcv_data, "furong");
        shadowOf(detail).receiveResult(pickUser, Activity.RESULT_OK, shadowOf(users).getResultIntent());
        // The dialog opens after the result is handled, so the looper is idled first.
        shadowOf(Looper.getMainLooper()).idle();
        View commit = dialog(detail, "CommitTextImgDialog").getView();
        assertEquals("转交给  furong", ((TextView) commit.findViewById(R.id.tv_commit_title)).getText().toString());
        ((EditText) commit.findViewById(R.id.edt_commit_comment)).setText("请芙蓉区跟进");
        click(commit.findViewById(R.id.tv_commit_confirm));
        expect("转交成功", () -> ShadowToast.getTextOfLatestToast());

        RecyclerView flow = detail.findViewById(R.id.rcv_process);
        expect("上报到辖区|转交给admin|转交给furong", () -> column(flow, R.id.tv_node_name));
        assertEquals("请芙蓉区跟进", text(row(flow, 2), R.id.tv_msg));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_deliver).getVisibility());
    }

    @Test
    public void finishAnOverdueReportFromTheList() {
        PatrolListActivity list = list();
        RecyclerView rows = list.findViewById(R.id.rcv_report);
        // Row 3 is the overdue r-7; its finish screen hides the handle-mode section.
        click(row(rows, 3).findViewById(R.id.btn_complete));
        Intent open = next();
        FinishPatrolActivity finish = show(open);
        assertEquals(View.GONE, finish.findViewById(R.id.cons_handle_mode).getVisibility());
        ((EditText) finish.findViewById(R.id.edt_remark)).setText("已责令密闭运输");
        click(finish.findViewById(R.id.btn_commit));
        Backend.waitFor(finish::isFinishing);
        assertEquals("办结成功", ShadowToast.getTextOfLatestToast());
        // After the finish result, no row in the list is overdue, so the banner hides; r-7 is
        // stored with status 3.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, shadowOf(finish).getResultIntent());
        expect("办理中", () -> column(rows, R.id.tv_status));
        assertEquals(View.GONE, list.findViewById(R.id.cons_red).getVisibility());
        assertEquals("3", str(report("r-7"), "status"));
    }

    @Test
    public void finishAndTransferShowOnlyOnTheListWaitingForTheUser() {
        PatrolListActivity list = list();
        RecyclerView rows = list.findViewById(R.id.rcv_report);
        assertEquals(View.VISIBLE, row(rows, 3).findViewById(R.id.btn_complete).getVisibility());
        selectTab(list.findViewById(R.id.tl), 2);
        expect("草稿|待交办|车厢未密闭，沿途撒漏", () -> column(rows, R.id.tv_comment));
        // r-7, overdue and held by the user, on 我发起的.
        assertEquals(View.GONE, row(rows, 4).findViewById(R.id.btn_complete).getVisibility());
        assertEquals(View.GONE, row(rows, 4).findViewById(R.id.btn_pass).getVisibility());
    }

    @Test
    public void reviewAReportWithCheckItemsAndAPhoto() throws Exception {
        PatrolListActivity list = list();
        RecyclerView rows = list.findViewById(R.id.rcv_report);
        selectTab(list.findViewById(R.id.tabs), 1);
        expect("待交办|出入口未冲洗", () -> column(rows, R.id.tv_comment));
        click(row(rows, 1).findViewById(R.id.btn_complete));
        Intent open = next();
        ReviewInfoActivity review = show(open);
        RecyclerView items = review.findViewById(R.id.rcv_situation);
        assertEquals("围挡设置到位|出入口冲洗设施完好|裸土覆盖到位", column(items, R.id.tv_name));
        // Marks all items qualified, then taps the second item, which turns it to not qualified.
        click(review.findViewById(R.id.tv_all_qualified));
        click(row(items, 1));
        click(review.findViewById(R.id.tv_can_not_work));
        addPhoto(review, review.findViewById(R.id.rcv_attach));
        click(review.findViewById(R.id.btn_commit));
        Backend.waitFor(review::isFinishing);
        assertEquals("办结成功!", ShadowToast.getTextOfLatestToast());

        JsonObject done = report("r-4");
        // review stores the 1-based positions of the qualified items: with item 2 unqualified it
        // is "1,3", matching 已达标|未达标|已达标 read back later.
        assertEquals("3|1,3|建议不可施工", String.join("|", str(done, "status"), str(done, "review"), str(done, "checkComment")));
        // The uploaded photo's stored path begins with the server's upload folder.
        assertTrue(str(done, "checkAttachment").startsWith("apps/uploads/"));
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, shadowOf(review).getResultIntent());
        selectTab(list.findViewById(R.id.tl), 2);
        Backend.waitFor(() -> column(rows, R.id.tv_comment).startsWith("待交办|"));
        click(row(rows, 1));
        PatrolDetailActivity detail = show(next());
        RecyclerView flow = detail.findViewById(R.id.rcv_process);
        expect("上报到辖区|已办结", () -> column(flow, R.id.tv_node_name));
        // The 已办结 node links to a read-only review screen, which hides its bottom bar.
        click(row(flow, 1).findViewById(R.id.tv_to_review));
        ReviewInfoActivity readOnly = show(next());
        expect("已达标|未达标|已达标", () -> column(readOnly.findViewById(R.id.rcv_situation), R.id.tv_qualified));
        assertEquals("建议不可施工", text(readOnly, R.id.tv_can_work));
        assertEquals(View.GONE, readOnly.findViewById(R.id.cons_bottom).getVisibility());
        // The photo, served back from upload_files, shows in the detail's grid and in its preview.
        View cell = row(readOnly.findViewById(R.id.rcv_attach), 0);
        // Waits until Glide has replaced the holder image with the downloaded picture.
        Backend.waitFor(() -> loaded(cell.findViewById(R.id.imv_attach)));
        click(cell);
        ImageView photo = ((PreviewImageActivity) show(next())).findViewById(R.id.photo);
        Backend.waitFor(() -> loaded(photo));
        // The preview shows the same mid-grey pixel that addPhoto wrote.
        assertEquals(0xFF808080, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void attachingAPhotoToAReportLeavesThePickedFileAsItWas() throws Exception {
        PatrolListActivity list = list();
        click(list.findViewById(R.id.btn_add));
        PatrolAddActivity form = show(next());
        addPhoto(form, form.findViewById(R.id.rcv_attach));
        // A compressed copy is uploaded; the picked PNG is not overwritten.
        byte[] picked = java.nio.file.Files.readAllBytes(new File(form.getCacheDir(), "check.png").toPath());
        // Bytes 1 to 3 of a PNG file's signature read "PNG", so the file is still the PNG that
        // addPhoto wrote.
        assertEquals("PNG", new String(picked, 1, 3, java.nio.charset.StandardCharsets.US_ASCII));
    }

    // ---- rules and error paths ----

    @Test
    public void submitNeedsTheRequiredFieldsAndAReviewNeedsAPhoto() {
        PatrolListActivity list = list();
        click(list.findViewById(R.id.btn_add));
        PatrolAddActivity form = show(next());
        ((EditText) form.findViewById(R.id.edt_describe)).setText("只有描述");
        click(form.findViewById(R.id.btn_submit));
        assertEquals("请填写必填项", ShadowToast.getTextOfLatestToast());
        assertEquals(false, form.isFinishing());

        RecyclerView rows = list.findViewById(R.id.rcv_report);
        selectTab(list.findViewById(R.id.tabs), 1);
        expect("待交办|出入口未冲洗", () -> column(rows, R.id.tv_comment));
        click(row(rows, 1).findViewById(R.id.btn_complete));
        ReviewInfoActivity review = show(next());
        click(review.findViewById(R.id.btn_commit));
        assertEquals("请上传至少一张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("1", str(report("r-4"), "status"));
    }

    @Test
    public void theListLoadsTenAPageAndTheBadgeStopsAt99() {
        // Adds 99 copies of r-6 with new ids. Their dates cycle through days 1 to 28 of March: i=0
        // gives 01, i=27 gives 28, i=28 gives 01 again.
        JsonArray reports = backend.server.data().getAsJsonArray("patrolReports");
        for (int i = 0; i < 99; i++) {
            JsonObject more = report("r-6").deepCopy();
            more.addProperty("id", "r-more-" + i);
            more.addProperty("createdAt", String.format("2024-03-%02d 10:00:00", 1 + i % 28));
            reports.add(more);
        }
        PatrolListActivity list = list();
        RecyclerView rows = list.findViewById(R.id.rcv_report);
        // Past 99 reports the count shows "99+".
        assertEquals("99+", text(list, R.id.tv_count));
        // The first load brings 10 rows; pullUp must bring the next 10.
        assertEquals(10, column(rows, R.id.tv_title).split("\\|").length);
        pullUp(list);
        Backend.waitFor(() -> column(rows, R.id.tv_title).split("\\|").length == 20);
    }

    @Test
    public void aReportGoesOnlyToAUserAndAFinishedOneCannotBeHandledAgain() {
        PatrolDetailActivity detail = detailOfFirstRow(list());
        click(detail.findViewById(R.id.btn_deliver));
        Intent pickUser = next();
        SelectObjActivity users = show(pickUser);
        pick(users, R.id.rcv_data, "芙蓉区城管执法局");
        shadowOf(detail).receiveResult(pickUser, Activity.RESULT_OK, shadowOf(users).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        click(dialog(detail, "CommitTextImgDialog").getView().findViewById(R.id.tv_commit_confirm));
        expect("请选择转交人员", () -> ShadowToast.getTextOfLatestToast());
        assertEquals("u-1", str(report("r-6"), "userId"));

        report("r-6").addProperty("status", "3"); // finished meanwhile by someone else
        click(detail.findViewById(R.id.btn_finish));
        FinishPatrolActivity finish = show(next());
        click(finish.findViewById(R.id.btn_commit));
        expect("该上报已办结", () -> ShadowToast.getTextOfLatestToast());
        assertEquals(false, finish.isFinishing());
    }

    // ---- steps ----

    /** Taps the first row of 待我处理 (r-6) and shows the detail it opens, loaded. */
    private static PatrolDetailActivity detailOfFirstRow(PatrolListActivity list) {
        // Row 0 is the section header, so row 1 is the first report.
        click(row(list.findViewById(R.id.rcv_report), 1));
        PatrolDetailActivity detail = show(next());
        // The flow adapter is set only once the detail has loaded.
        Backend.waitFor(() -> ((RecyclerView) detail.findViewById(R.id.rcv_process)).getAdapter() != null);
        return detail;
    }

    /** Object 芙蓉广场地铁站工地, time, event type, district, point and description, as a user fills them. */
    private static void fillForm(PatrolAddActivity form) {
        click(form.findViewById(R.id.item_obj));
        Intent pickObject = next();
        SelectObjActivity objects = show(pickObject);
        RecyclerView found = objects.findViewById(R.id.rcv_data);
        // Visits the third tab and waits for its list before returning to the first tab, where the
        // site is picked.
        selectTab(objects.findViewById(R.id.tab_layout), 2);
        Backend.waitFor(() -> column(found, R.id.tv_title).contains("湘A12345"));
        selectTab(objects.findViewById(R.id.tab_layout), 0);
        pick(objects, R.id.rcv_data, "芙蓉广场地铁站工地");
        shadowOf(form).receiveResult(pickObject, Activity.RESULT_OK, shadowOf(objects).getResultIntent());
        assertEquals("芙蓉广场地铁站工地", text(form, R.id.tv_select_obj));

        click(form.findViewById(R.id.item_inspect_time));
        // The date picker's confirm button is found by its tag "submit".
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit"));
        click(form.findViewById(R.id.item_event_type));
        pickEvent(dialog(form, "SelectBottomDialog"), "工地", "出入口未冲洗");
        click(form.findViewById(R.id.item_area));
        pick(dialog(form, "SelectBottomDialog"), R.id.rcv_content, "芙蓉区");

        click(form.findViewById(R.id.item_point));
        Intent pickPoint = next();
        // Checks where the point picker goes and its type extra. It then answers with a fixed
        // point, name and adCode instead of running the map.
        assertEquals("com.bradevik.biz_application.activity.SelectAddressActivity", pickPoint.getComponent().getClassName());
        assertEquals(1, pickPoint.getIntExtra("type", 0));
        shadowOf(form).receiveResult(pickPoint, Activity.RESULT_OK, new Intent()
                .putExtra("selectLatLng", new LatLng(28.1975, 113.0115))
                .putExtra("selectName", "芙蓉区五一大道88号").putExtra("adCode", "430102"));
        ((EditText) form.findViewById(R.id.edt_describe)).setText("围挡破损，渣土外露");
    }

    /** Whether Glide set a picture into the view, not its holder (shown while loading and on failure). */
    private static boolean loaded(ImageView view) {
        // The image counts as loaded when a drawable is set and was not created from the holder
        // resource.
        return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.icon_img_holder;
    }

    /** Taps the album cell of a photo grid and hands a mid-grey picture back as the system picker would. */
    private static void addPhoto(FragmentActivity screen, RecyclerView grid) throws Exception {
        // Tapping cell 0 opens the album, which adds EasyPhotos' result fragment to the screen.
        click(row(grid, 0));
        File picture = new File(screen.getCacheDir(), "check.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a 1×1 PNG of colour 0xFF808080 to the cache file.
            Bitmap.createBitmap(new int[]{0xFF808080}, 1, 1, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Fragment album = screen.getSupportFragmentManager().findFragmentByTag(EasyPhotos.ResultFragment.class.getName());
        // Hands the file's URI straight to the album fragment as its result.
        album.onActivityResult(0x3E9, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Two cells means the album cell plus the added photo.
        Backend.waitFor(() -> grid.getAdapter().getItemCount() == 2);
    }

    private static DialogFragment dialog(FragmentActivity screen, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        // Waits until the fragment is both added and has a view, since its view is read right
        // after.
        Backend.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null
                && screen.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the row of a list showing name (tv_name or tv_title), then the dialog's 确定 if it has one. */
    private static void pick(DialogFragment dialog, int listId, String name) {
        View view = dialog.getView();
        tapRow(view.findViewById(listId), name);
        View confirm = view.findViewById(R.id.tv_confirm);
        // Picking may already have dismissed the dialog; confirm is tapped only while its view
        // remains.
        if (confirm != null && dialog.getView() != null) {
            click(confirm);
        }
    }

    private static void pick(Activity screen, int listId, String name) {
        tapRow(screen.findViewById(listId), name);
    }

    private static void pickEvent(DialogFragment dialog, String parent, String child) {
        tapRow(dialog.getView().findViewById(R.id.rcv_parent), parent);
        tapRow(dialog.getView().findViewById(R.id.rcv_child), child);
        click(dialog.getView().findViewById(R.id.tv_confirm));
    }

    private static void tapRow(RecyclerView list, String name) {
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // The label is tv_name if the row has it, else tv_title; a row with neither throws.
            TextView label = row.findViewById(R.id.tv_name) != null ? row.findViewById(R.id.tv_name) : row.findViewById(R.id.tv_title);
            if (name.equals(label.getText().toString())) {
                View info = row.findViewById(R.id.cons_info);
                // Rows with cons_info take the tap there, others on the row itself.
                click(info != null ? info : row);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private JsonObject report(String id) {
        // Linear search by id. The object returned belongs to the server's data, so edits to it
        // change what the server serves.
        for (JsonElement e : backend.server.data().getAsJsonArray("patrolReports")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no report " + id);
    }

    private JsonObject last(String name) {
        JsonArray all = backend.server.data().getAsJsonArray(name);
        // The newest record is the last one appended; an empty array makes get(-1) throw.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        // Missing or JSON-null keys give "", so absent fields compare as empty strings.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Logs in as admin, taps the home tile 巡查上报 and shows the list it opens (待我处理 loaded). */
    private PatrolListActivity list() {
        backend.login("admin", "Admin@123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next()).setup().get();
        // The grid id comes from the app module's R, not this module's.
        RecyclerView grid = main.findViewById(com.bradevik.backeightrounds.pro.R.id.rcv_grid);
        Backend.waitFor(() -> grid.getAdapter().getItemCount() > 1);
        List<?> items = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        int position = 0;
        // Scans for menu code "patrolReport"; with no such tile, get runs past the end and throws.
        while (!"patrolReport".equals(((HomeGridItem) items.get(position)).getMenuCode())) {
            position++;
        }
        // Kept so tests can read the tile's badge count.
        homeTile = (HomeGridItem) items.get(position);
        click(row(grid, position));
        PatrolListActivity list = show(next());
        RecyclerView rows = list.findViewById(R.id.rcv_report);
        // Returns once the first list has rows.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Scrolls the list to its end and drags a finger up over it (load more). */
    private static void pullUp(PatrolListActivity list) {
        RecyclerView rows = list.findViewById(R.id.rcv_report);
        // The list must be at its end before the drag, or no load-more is triggered.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View layout = list.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y=400, moves to 300 and then 0, and lifts: an upward drag of 400
        // px.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 0, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void selectTab(TabLayout tabs, int position) {
        tabs.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the looper until actual gives expected; fails showing what it gives then. */
    private static void expect(String expected, Supplier<String> actual) {
        // waitFor fails with its own error; assertEquals then repeats the check, so the failure
        // shows the value actual gives.
        try {
            Backend.waitFor(() -> expected.equals(actual.get()));
        } catch (AssertionError e) {
            assertEquals(expected, actual.get());
        }
    }

    /** The texts of view id in every row that has it (report rows; section headers have none). */
    private static String column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Scrolls to and idles at each position so its holder is bound before it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A missing holder means the list is still updating. "(changing)" matches no expected
            // value, so expect keeps polling.
            if (holder == null) {
                return "(changing)";
            }
            View view = holder.itemView.findViewById(id);
            if (view != null) {
                out.add(((TextView) view).getText().toString());
            }
        }
        return String.join("|", out);
    }
}
