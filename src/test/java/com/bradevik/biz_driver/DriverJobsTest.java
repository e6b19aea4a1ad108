/*
 * Robolectric tests walk through the driver-management screens at a 360x640 dp size. Each test
 * logs in through a home tile and opens the driver list with its status tabs. From there, taps
 * lead into the face library, registration, detail, audit-log and vehicle-issue screens. Each next
 * screen is built from the Intent the previous tap started, and results are handed back by hand
 * with receiveResult, since Robolectric does not deliver them between activities. The Backend
 * rule's server data is a Gson JsonObject, which tests read to check what was saved and edit to
 * change a record's state. The private step helpers at the end are shared by every test.
 */
package com.bradevik.biz_driver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bradevik.biz_driver.activity.AuditLogActivity;
import com.bradevik.biz_driver.activity.DownloadVehicleActivity;
import com.bradevik.biz_driver.activity.DriverDetailActivity;
import com.bradevik.biz_driver.activity.DriverListActivity;
import com.bradevik.biz_driver.activity.FaceLibActivity;
import com.bradevik.biz_driver.activity.RegisterDriverActivity;
import com.bradevik.biz_driver.fragment.AllDriverListFragment;
import com.bradevik.biz_driver.fragment.InviteDriverDialogFragment;
import com.bradevik.biz_driver.fragment.PassedFragment;
import com.bradevik.biz_driver.fragment.RefusedFragment;
import com.bradevik.biz_driver.fragment.ToApproveFragment;
import com.bradevik.biz_driver.fragment.ToSubmitFragment;
import com.bradevik.commonlib.view.FloatInputDialogActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.tapHomeTile;
import static testsupport.Screens.click;
import static testsupport.Screens.column;
import static testsupport.Screens.next;
import static testsupport.Screens.row;
import static testsupport.Screens.show;
import static testsupport.Screens.text;

/** The driver jobs, from the home tile 驾驶员管理, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DriverJobsTest {
    /**
     * A JUnit rule field, so each test method gets its own Backend instance along with its own
     * server data.
     */
    @Rule
    public Backend backend = new Backend();
    /**
     * Holds the picture file that attachPhoto writes; the folder is deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void driversByStatusTabsPagedAndRefreshed() {
        // This account sees five tabs; the admin account in
        // onlyAReviewerAuditsAndARefusalNeedsAnOpinion sees four, without the first one.
        DriverListActivity drivers = drivers("shunda", "Shunda@123");
        assertEquals("待提交|待审核|审核通过|审核拒绝|全部", tabTitles(drivers.findViewById(R.id.tl_driver)));
        View invited = row(list(drivers, ToSubmitFragment.class), 0);
        assertEquals("孙磊", text(invited, R.id.tv_driver_name_value));
        assertEquals("2", text(invited, R.id.tv_photo_count));
        assertEquals("待审核", text(row(list(drivers, ToApproveFragment.class), 0), R.id.tv_status));
        assertEquals("赵强|冯军", column(list(drivers, RefusedFragment.class), R.id.tv_driver_name_value));
        assertEquals("审核拒绝", text(row(list(drivers, RefusedFragment.class), 0), R.id.tv_status));

        // The all-drivers tab starts with five rows; pulling up at the end must load more, so the
        // count is awaited at 6 before the added row at index 5 is read.
        RecyclerView all = list(drivers, AllDriverListFragment.class);
        assertEquals("李明|王建国|赵强|冯军|郑伟", column(all, R.id.tv_driver_name_value));
        pull(all, -600);
        Backend.waitFor(() -> all.getAdapter().getItemCount() == 6);
        assertEquals("周涛", text(row(all, 5), R.id.tv_driver_name_value));

        RecyclerView passed = list(drivers, PassedFragment.class);
        assertEquals("王建国|郑伟|周涛", column(passed, R.id.tv_driver_name_value));
        // Edits the stored record directly: the second driver object (index 1) gets status 3.
        // After a downward pull, the passed tab grows from 3 rows to 4, with that driver first.
        backend.server.data().getAsJsonArray("drivers").get(1).getAsJsonObject().addProperty("status", 3);
        pull(passed, 600);
        Backend.waitFor(() -> passed.getAdapter().getItemCount() == 4);
        assertEquals("李明|王建国|郑伟|周涛", column(passed, R.id.tv_driver_name_value));
    }

    @Test
    public void inviteADriverByIdentityNumberAndName() {
        DriverListActivity drivers = drivers("shunda", "Shunda@123");
        invite(drivers, "430104199208086789", "钱伟");
        // The toast comes back only after the request completes, so it is awaited rather than read
        // at once.
        Backend.waitFor(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView invited = list(drivers, ToSubmitFragment.class);
        // The list does not change until it is refreshed by a downward pull. After that, the new
        // invitee is expected in row 0, ahead of the existing row.
        pull(invited, 600);
        Backend.waitFor(() -> invited.getAdapter().getItemCount() == 2);
        assertEquals("钱伟|孙磊", column(invited, R.id.tv_driver_name_value));
    }

    @Test
    public void submitAnInvitedDriverFromTheFaceLibrary() throws Exception {
        DriverListActivity drivers = drivers("shunda", "Shunda@123");
        click(row(list(drivers, ToSubmitFragment.class), 0));
        // The row tap starts the face library for that driver; next() yields that Intent and
        // show(...) brings the screen up.
        FaceLibActivity faces = show(next());
        assertEquals("孙磊", text(faces, R.id.tv_driver_name_value));
        RecyclerView grid = faces.findViewById(R.id.rcv_face);
        assertEquals("孙磊 湘A23456|孙磊 湘A45678", column(grid, R.id.tv_driver_name_license_no));
        // Checks the second face only, so exactly one face id should be saved.
        click(row(grid, 1).findViewById(R.id.cb_face));
        click(faces.findViewById(R.id.btn_register));
        // The Intent is kept so that the registration result can be fed back to the face library
        // at the end.
        Intent request = next();
        RegisterDriverActivity register = show(request);
        RecyclerView attachments = register.findViewById(R.id.rcv_attachment);
        assertEquals("身份证|驾驶证|从业资格证", column(attachments, R.id.tv_driver_cert));
        // The photo count of 1 reflects the single face picked on the previous screen.
        assertEquals("1", text(register, R.id.tv_photo_count));
        assertEquals("孙磊", ((EditText) register.findViewById(R.id.edt_name)).getText().toString());
        ((EditText) register.findViewById(R.id.edt_phone)).setText("13900000004");
        // Adds one picture to the first attachment row before submitting.
        attachPhoto(register, attachments, 0);

        click(register.findViewById(R.id.btn_submit));
        Backend.waitFor(register::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Hands the registration's result code and data back to the face library, which must then
        // finish itself.
        shadowOf(faces).receiveResult(request, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals(true, faces.isFinishing());

        RecyclerView toApprove = list(drivers, ToApproveFragment.class);
        pull(toApprove, 600);
        Backend.waitFor(() -> toApprove.getAdapter().getItemCount() == 2);
        assertEquals("孙磊|李明", column(toApprove, R.id.tv_driver_name_value));
        assertEquals("13900000004", text(row(toApprove, 0), R.id.tv_phone_value));
        // The record at index 3 of the stored drivers array is the submitted one. It must hold
        // only the checked face id and an attachment path under the upload prefix, which shows the
        // picture went through the upload.
        JsonObject saved = backend.server.data().getAsJsonArray("drivers").get(3).getAsJsonObject();
        assertEquals("[\"f-6\"]", saved.get("faceIds").toString());
        assertTrue(saved.getAsJsonArray("attachment").get(0).getAsJsonObject().get("attachmentPath").getAsString()
                .startsWith("apps/uploads/"));
    }

    @Test
    public void driverDetailWithItsAttachments() {
        // Opens the first row of the passed tab as the company account.
        DriverDetailActivity detail = detail("shunda", "Shunda@123", PassedFragment.class, 0);
        assertEquals("王建国", text(detail, R.id.tv_driver_name_value));
        assertEquals("长沙顺达运输有限公司", text(detail, R.id.tv_company_value));
        assertEquals("13900000001", text(detail, R.id.tv_phone_value));
        assertEquals("审核通过", text(detail, R.id.tv_status));
        assertEquals("(1)车", text(detail, R.id.tv_vehicle_count));
        RecyclerView attachments = detail.findViewById(R.id.rcv_attachment);
        assertEquals("身份证|驾驶证|从业资格证", column(attachments, R.id.tv_driver_cert));
        // The first attachment row (the identity card) holds two stored pictures.
        assertEquals(2, ((RecyclerView) row(attachments, 0).findViewById(R.id.rcv_driver_cert)).getAdapter().getItemCount());
        // For a passed driver viewed by the company account, issuing vehicles and editing are
        // offered and the agree button is hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_download_vehicle).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_submit).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_agree).getVisibility());
    }

    @Test
    public void auditPassesAPendingDriverWithAnOpinion() {
        // The admin account gets the audit buttons on a pending driver but cannot issue vehicles.
        DriverDetailActivity detail = detail("admin", "Admin@123", ToApproveFragment.class, 0);
        assertEquals("李明", text(detail, R.id.tv_driver_name_value));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_agree).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_download_vehicle).getVisibility());
        opinion(detail, R.id.btn_agree, "资料齐全，同意");
        // The detail screen closes itself only after the audit request succeeds.
        Backend.waitFor(detail::isFinishing);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());

        // The toolbar's right text still opens the audit log, even after the detail has begun
        // finishing.
        click(detail.findViewById(com.bradevik.commonlib.R.id.toolbar_righttxt));
        AuditLogActivity log = show(next());
        // The newest entry is in row 0, so it carries the opinion just typed and the admin user.
        View entry = row(log.findViewById(R.id.rcv_log), 0);
        assertEquals("资料齐全，同意", text(entry, R.id.tv_reason_value));
        assertEquals("admin", text(entry, R.id.tv_audit_user_value));
        assertEquals("审核通过", text(entry, R.id.tv_audit_status));
    }

    @Test
    public void editARefusedDriverSendsItBackToAudit() {
        DriverListActivity drivers = drivers("shunda", "Shunda@123");
        click(row(list(drivers, RefusedFragment.class), 0));
        DriverDetailActivity detail = show(next());
        // Detail data loads after the screen is shown, so the refused status is awaited before the
        // edit link is used.
        Backend.waitFor(() -> "审核拒绝".equals(text(detail, R.id.tv_status)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_submit).getVisibility());
        click(detail.findViewById(R.id.tv_submit));
        Intent request = next();
        RegisterDriverActivity register = show(request);
        RecyclerView attachments = register.findViewById(R.id.rcv_attachment);
        // The three attachment rows arrive after loading. The first row then holds the one picture
        // already stored for this driver.
        Backend.waitFor(() -> attachments.getAdapter().getItemCount() == 3);
        assertEquals(1, ((RecyclerView) row(attachments, 0).findViewById(R.id.rcv_driver_cert)).getAdapter().getItemCount());
        assertEquals("赵强", ((EditText) register.findViewById(R.id.edt_name)).getText().toString());
        ((EditText) register.findViewById(R.id.edt_phone)).setText("13911112222");
        click(register.findViewById(R.id.btn_submit));
        Backend.waitFor(register::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The detail screen finishes once it receives the registration result.
        shadowOf(detail).receiveResult(request, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals(true, detail.isFinishing());

        RecyclerView toApprove = list(drivers, ToApproveFragment.class);
        pull(toApprove, 600);
        Backend.waitFor(() -> toApprove.getAdapter().getItemCount() == 2);
        // The resubmitted driver is listed after the existing pending driver, so its new phone is
        // read from row 1.
        assertEquals("李明|赵强", column(toApprove, R.id.tv_driver_name_value));
        assertEquals("13911112222", text(row(toApprove, 1), R.id.tv_phone_value));
    }

    @Test
    public void issueVehiclesToAPassedDriver() {
        DriverDetailActivity detail = detail("shunda", "Shunda@123", PassedFragment.class, 0);
        click(detail.findViewById(R.id.btn_download_vehicle));
        Intent opened = next();
        DownloadVehicleActivity issue = show(opened);
        RecyclerView vehicles = issue.findViewById(R.id.rcv_vehicle);
        // Four vehicles are listed, and only the first is already issued; the third (index 2) is
        // checked and issued.
        assertEquals("湘A12345|湘A23456|湘A34567|湘A45678", column(vehicles, R.id.tv_license_no));
        assertEquals("已下发|未下发|未下发|未下发", column(vehicles, R.id.tv_status_show));
        click(row(vehicles, 2).findViewById(R.id.cb_vehicle));
        click(issue.findViewById(R.id.btn_download_vehicle));
        Backend.waitFor(issue::isFinishing);
        assertEquals("下发成功", ShadowToast.getTextOfLatestToast());

        // Showing the same Intent again builds a fresh screen that reloads from the server, so the
        // third status now reads as issued.
        RecyclerView again = ((DownloadVehicleActivity) show(opened)).findViewById(R.id.rcv_vehicle);
        assertEquals("已下发|未下发|已下发|未下发", column(again, R.id.tv_status_show));
    }

    @Test
    public void auditLogOfADriverPageByPage() {
        DriverDetailActivity detail = detail("shunda", "Shunda@123", PassedFragment.class, 0);
        click(detail.findViewById(com.bradevik.commonlib.R.id.toolbar_righttxt));
        AuditLogActivity log = show(next());
        RecyclerView rows = log.findViewById(R.id.rcv_log);
        // The first page holds five entries, newest first. Pulling up adds a sixth, which is
        // awaited with more than 5 and then checked to be exactly 6.
        assertEquals("资料齐全|人脸照片与身份证不符|手机号有误|驾驶证已过期|缺少驾驶证", column(rows, R.id.tv_reason_value));
        assertEquals("审核通过", text(row(rows, 0), R.id.tv_audit_status));
        assertEquals("furong", text(row(rows, 0), R.id.tv_audit_user_value));
        assertEquals("2024-04-21 15:30:00", text(row(rows, 0), R.id.tv_date));
        pull(rows, -600);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() > 5);
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("身份证照片不清晰", text(row(rows, 5), R.id.tv_reason_value));
        assertEquals("审核拒绝", text(row(rows, 5), R.id.tv_audit_status));
    }

    // ---- rules and error paths ----

    @Test
    public void inviteNeedsAnIdentityNumberAndAKnownDriver() {
        DriverListActivity drivers = drivers("shunda", "Shunda@123");
        // The empty identity number is rejected without a server call, so the toast is checked
        // immediately with no wait.
        invite(drivers, "", "钱伟");
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
        // A known identity number with a wrong name gives the not-found message. A driver already
        // in the company gives the already-present message.
        invite(drivers, "430104199208086789", "钱小伟");
        Backend.waitFor(() -> "没有找到驾驶员，请检查身份证号和姓名是否有误".equals(ShadowToast.getTextOfLatestToast()));
        invite(drivers, "430102199105054567", "孙磊");
        Backend.waitFor(() -> "该驾驶员已在本企业".equals(ShadowToast.getTextOfLatestToast()));
        // After the three rejected invitations, the stored drivers array must still hold exactly
        // eight entries.
        assertEquals(8, backend.server.data().getAsJsonArray("drivers").size());
    }

    @Test
    public void submitNeedsAFaceAndAValidPhone() {
        DriverListActivity drivers = drivers("shunda", "Shunda@123");
        click(row(list(drivers, ToSubmitFragment.class), 0));
        FaceLibActivity faces = show(next());
        // Only fetches the second face row without tapping its checkbox, so no face is selected
        // when register is tapped.
        row(faces.findViewById(R.id.rcv_face), 1);
        click(faces.findViewById(R.id.btn_register));
        assertEquals("请选择至少一张人脸照片", ShadowToast.getTextOfLatestToast());
        // The rejection must not start the registration screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // Now checks the first face, so registration opens.
        click(row(faces.findViewById(R.id.rcv_face), 0).findViewById(R.id.cb_face));
        click(faces.findViewById(R.id.btn_register));
        RegisterDriverActivity register = show(next());
        Backend.waitFor(() -> ((RecyclerView) register.findViewById(R.id.rcv_attachment)).getAdapter().getItemCount() == 3);
        ((EditText) register.findViewById(R.id.edt_phone)).setText("1390000");
        click(register.findViewById(R.id.btn_submit));
        Backend.waitFor(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }

    @Test
    public void onlyAReviewerAuditsAndARefusalNeedsAnOpinion() {
        // The company account sees a pending driver without the audit area or the edit link.
        DriverDetailActivity seen = detail("shunda", "Shunda@123", ToApproveFragment.class, 0);
        assertEquals(View.GONE, seen.findViewById(R.id.cons_audit).getVisibility());
        assertEquals(View.GONE, seen.findViewById(R.id.tv_submit).getVisibility());

        DriverDetailActivity detail = detail("admin", "Admin@123", ToApproveFragment.class, 0);
        // An empty refusal opinion is refused with a toast and the detail stays open. A non-empty
        // one then finishes it.
        opinion(detail, R.id.btn_refuse, "");
        Backend.waitFor(() -> "请填写拒绝原因".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        opinion(detail, R.id.btn_refuse, "驾驶证照片缺失");
        Backend.waitFor(detail::isFinishing);
        // Logging in again as admin shows the reviewer's four tabs, with the just-refused driver
        // first among the three refused ones.
        DriverListActivity drivers = drivers("admin", "Admin@123");
        assertEquals("待审核|审核通过|审核拒绝|全部", tabTitles(drivers.findViewById(R.id.tl_driver)));
        assertEquals("李明|赵强|冯军", column(list(drivers, RefusedFragment.class), R.id.tv_driver_name_value));
    }

    @Test
    public void issuingNothingFailsAndStays() {
        DriverDetailActivity detail = detail("shunda", "Shunda@123", PassedFragment.class, 0);
        click(detail.findViewById(R.id.btn_download_vehicle));
        DownloadVehicleActivity issue = show(next());
        RecyclerView vehicles = issue.findViewById(R.id.rcv_vehicle);
        // Checks only the first vehicle, which is already listed as issued. The issue request must
        // then fail with a toast, and the screen must stay open.
        click(row(vehicles, 0).findViewById(R.id.cb_vehicle));
        click(issue.findViewById(R.id.btn_download_vehicle));
        Backend.waitFor(() -> "下发失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(issue.isFinishing());
    }

    // ---- steps ----

    /** Logs in, taps the home tile 驾驶员管理 and shows the driver list it routes to. */
    private DriverListActivity drivers(String user, String password) {
        // Routes through the home tile keyed by the string given here.
        return show(tapHomeTile(backend, user, password, "drivermanager"));
    }

    /** The detail of a row of one tab, once it has loaded. */
    private DriverDetailActivity detail(String user, String password, Class<?> tab, int position) {
        // Each call logs in afresh and opens the driver list before tapping the row at the given
        // position in the chosen tab.
        click(row(list(drivers(user, password), tab), position));
        DriverDetailActivity detail = show(next());
        // The wait ends when either the attachment list has rows or the status text is filled,
        // whichever arrives first.
        Backend.waitFor(() -> ((RecyclerView) detail.findViewById(R.id.rcv_attachment)).getAdapter().getItemCount() > 0
                || !text(detail, R.id.tv_status).isEmpty());
        return detail;
    }

    private static void invite(DriverListActivity drivers, String identityNo, String name) {
        // The add icon opens the invite dialog, which is looked up by its fragment tag. The dialog
        // must be showing with a view, or the casts and lookups below fail.
        click(drivers.findViewById(R.id.imv_add));
        InviteDriverDialogFragment dialog = (InviteDriverDialogFragment) drivers.getSupportFragmentManager()
                .findFragmentByTag("InviteDriverDialogFragment");
        ((EditText) dialog.getView().findViewById(R.id.edt_identity_no)).setText(identityNo);
        ((EditText) dialog.getView().findViewById(R.id.edt_inviter_name)).setText(name);
        // Fields are filled before the tap, so an empty string tests the dialog's own validation.
        click(dialog.getView().findViewById(R.id.btn_invite));
    }

    /** Taps agree or refuse, types the opinion and confirms it. */
    private static void opinion(DriverDetailActivity detail, int button, String opinion) {
        click(detail.findViewById(button));
        // The button starts a floating input screen; the typed opinion is confirmed with its OK
        // text.
        FloatInputDialogActivity input = show(next());
        ((EditText) input.findViewById(com.bradevik.commonlib.R.id.edit_input)).setText(opinion);
        click(input.findViewById(com.bradevik.commonlib.R.id.txt_ok));
    }

    /** Taps the add button of an attachment row and picks one picture (in a folder named like a package) in the system picker. */
    private void attachPhoto(RegisterDriverActivity register, RecyclerView attachments, int position) throws Exception {
        // Writes a real 8x8 RGB JPEG with ImageIO, so the file can be decoded as an image.
        File photo = new File(folder.newFolder("com.bradevik.pro"), "licence.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        click(row(attachments, position).findViewById(R.id.imv_add));
        Intent pick = next();
        // The add button must open the system picker with ACTION_GET_CONTENT. Its result is then
        // faked as RESULT_OK, with a file Uri pointing to the picture.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waits until the row shows exactly one picture, which assumes the row starts empty.
        Backend.waitFor(() -> ((RecyclerView) row(attachments, position).findViewById(R.id.rcv_driver_cert))
                .getAdapter().getItemCount() == 1);
    }

    private static RecyclerView list(DriverListActivity drivers, Class<?> tab) {
        // Finds the tab by exact class match among the fragments added to the support manager and
        // returns its driver list. The fragment must already have a view; if no fragment matches,
        // the method throws.
        for (Fragment f : drivers.getSupportFragmentManager().getFragments()) {
            if (tab.equals(f.getClass())) {
                return f.getView().findViewById(R.id.rcv_driver);
            }
        }
        throw new IllegalStateException("no tab " + tab);
    }

    /**
     * Reads each tab's custom view title in order and joins the titles with a pipe. An empty tab
     * strip gives an empty string.
     */
    private static String tabTitles(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(text(tabs.getTabAt(i).getCustomView(), R.id.tv_title));
        }
        return String.join("|", out);
    }

    /** Drags the list's refresh layout: down (dy > 0) at the top refreshes, up at the end loads more. */
    private static void pull(RecyclerView list, int dy) {
        // Touches go to the list's parent, which is taken to be the refresh layout that reacts to
        // the drag.
        View layout = (View) list.getParent();
        // First scrolls the list fully to its top for a pull down, or fully to its end for a pull
        // up, so the drag triggers refresh or load-more instead of scrolling.
        list.scrollBy(0, dy > 0 ? -100000 : 100000);
        long t = SystemClock.uptimeMillis();
        // The start height is chosen inside the 640 dp screen. For dy = 600 the y values are 100,
        // 300, 700, 700; for dy = -600 they are 700, 500, 100, 100.
        int y = dy > 0 ? 100 : 700;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] ys = {y, y + dy / 3, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            // All events share down time t, are spaced 20 ms apart, and stay at x = 100.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        // Runs the main looper's pending tasks so the refresh or load triggered by the drag starts
        // before the caller waits.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
