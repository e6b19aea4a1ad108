/*
 * Robolectric tests that drive the intelligent-control screens end to end against the fake server
 * held by the Backend rule. The screens covered are the home tile, the order tabs and approval,
 * the vehicle panel, new tasks with the control key, command history and the change log. Each test
 * edits the server's JSON (templates, certs) through backend.server.data() and then asserts on
 * view texts, toasts, dialogs and started Intents. Under Robolectric a started screen is only
 * recorded, so each helper builds the next activity from the Intent the previous screen recorded.
 * Helpers must therefore run in the app's real navigation order. Backend.waitFor holds a step
 * until asynchronous server answers reach the views.
 */
package com.bradevik.biz_control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.show;
import static testsupport.Screens.text;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradevik.biz_control.R;
import com.bradevik.commonlib.view.FloatInputDialogActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import activity.MainActivity;
import adapter.HomeGridAdapter;
import testsupport.Backend;

/** Intelligent control, from the home tile intelligencecontrol and the vehicle control panel. */
@RunWith(RobolectricTestRunner.class)
public class ControlJobsTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own Backend rule
     * instance.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * With the stock data the tile finds two templates, so it opens the template list rather than
     * an order screen; the second row then passes its TemplateTypeBean under "typeBean".
     */
    @Test
    public void severalTemplatesOpenTheTemplateList() {
        Intent opened = tapTile();
        assertEquals(ControlTemplateTypeActivity.class.getName(), opened.getComponent().getClassName());
        ControlTemplateTypeActivity types = Robolectric.buildActivity(ControlTemplateTypeActivity.class, opened)
                .setup().get();
        RecyclerView grid = types.findViewById(R.id.rcv_control_grid);
        // Rows arrive from the server after setup, so the test waits for exactly two before
        // reading row 0.
        Backend.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("渣土运输管控", text(show(grid, 0), R.id.tv_name));
        show(grid, 1).performClick();
        Intent orders = nextStarted();
        assertEquals(ControlApproveActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("夜间施工管控",
                ((com.bradevik.biz_control.bean.TemplateTypeBean) orders.getParcelableExtra("typeBean")).getName());
    }

    /**
     * Status 0 takes a template out of the count. With tpl-2 off, one template remains and the
     * tile opens ControlApproveActivity directly; with tpl-1 off too, none remain and the tap only
     * shows a toast.
     */
    @Test
    public void theTemplateCountPicksTheEntry() {
        template("tpl-2").addProperty("status", 0);
        assertEquals(ControlApproveActivity.class.getName(), tapTile().getComponent().getClassName());

        template("tpl-1").addProperty("status", 0);
        // grid() logs in again and builds a fresh home screen, so the template count is taken
        // again after tpl-1 changed.
        RecyclerView grid = grid();
        // The click is repeated inside the wait because the recount may land after an earlier tap.
        Backend.waitFor(() -> {
            tile(grid).performClick();
            return "未获取到管控模板".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void aPendingOrderIsApprovedAndItsCommandSent() {
        ControlApproveActivity approve = ordersOfTheOnlyTemplate();
        TabLayout tabs = approve.findViewById(R.id.tl_control);
        // The tab title carries the pending count, so waiting on "(1)" means the pending list has
        // loaded.
        Backend.waitFor(() -> tabTitle(tabs, 1).equals("待我审批 (1)"));
        assertEquals("我发起的 (1)", tabTitle(tabs, 0));
        RecyclerView pending = list(approve, 1);
        Backend.waitFor(() -> pending.getAdapter().getItemCount() == 1);
        View row = show(pending, 0);
        assertEquals("芙蓉区城管执法局", text(row, R.id.tv_org_name));
        assertEquals("待审批", text(row, R.id.tv_approve_status));

        row.performClick();
        ControlDetailActivity detail = detail(nextStarted());
        RecyclerView comps = detail.findViewById(R.id.rcv_component);
        // Component rows 2 and 5 hold the command and the approval state; detail() already waited
        // for all six rows.
        assertEquals("锁车", text(show(comps, 2), R.id.tv_comp_value));
        assertEquals("申请中", text(show(comps, 5), R.id.tv_comp_value));
        detail.findViewById(R.id.btn_agree).performClick();
        // Agree opens the comment dialog as a separate activity; answer() fills and confirms it,
        // and only then does the detail screen finish.
        answer("同意执行");
        Backend.waitFor(detail::isFinishing);
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());

        // Opening v-2's panel after approval checks that the approved lock command reached the
        // vehicle's state list.
        IntelligentControlActivity panel = panel("v-2");
        assertEquals("锁车", text(show(panel.findViewById(R.id.rcv_instruction), 0), R.id.tv_instruction));
    }

    @Test
    public void theVehiclePanelShowsItsStates() {
        IntelligentControlActivity panel = panel("v-1");
        assertEquals("湘A12345", ((TextView) panel.findViewById(R.id.tv_plate_no)).getText().toString());
        assertEquals("长沙顺达运输有限公司", ((TextView) panel.findViewById(R.id.tv_company_value)).getText().toString());
        RecyclerView states = panel.findViewById(R.id.rcv_instruction);
        assertEquals("未锁车", text(show(states, 0), R.id.tv_instruction));
        assertEquals("限速", text(show(states, 1), R.id.tv_instruction));
        // The expected value keeps the two spaces exactly as the panel renders them.
        assertEquals("40  km/h", text(show(states, 1), R.id.tv_ext_value));
        assertEquals("管控", text(show(states, 3), R.id.tv_instruction));
        assertTrue(panel.findViewById(R.id.btn_new).isShown());
    }

    /**
     * v-none has no vehicle data; once the loading dialog closes, Tap new must start nothing,
     * since the panel has no vehicle info to hand on.
     */
    @Test
    public void newTaskWaitsForTheVehicleInfo() {
        grid();
        ARouter.getInstance().build("/biz_control/control_activity").withString("vehicleId", "v-none").navigation();
        IntelligentControlActivity panel = Robolectric.buildActivity(IntelligentControlActivity.class, waitForStarted())
                .setup().get();
        // The latest dialog is the panel's loading dialog; its closing marks the end of the
        // vehicle request.
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        panel.findViewById(R.id.btn_new).performClick();
        assertNull(shadowOf(panel).getNextStartedActivity());
    }

    /**
     * The default template needs approval, so submitting stores the order with commandStatus 1 and
     * answers with an approval notice instead of sending.
     */
    @Test
    public void aTaskOfAnApprovedTemplateWaitsForApproval() {
        NewControlTaskActivity task = newTask("v-2");
        fill(task, "夜间锁车", 1);
        task.findViewById(R.id.toolbar_righttxt).performClick();
        Backend.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("控制任务提交成功，审批通过后将自动下发",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        JsonObject order = lastOrder();
        assertEquals(1, order.get("commandStatus").getAsInt());
        // Component 2 stores the picked command as comma-separated text; picking popup row 1 gives
        // "1,,,".
        assertEquals("1,,,", order.getAsJsonArray("components").get(2).getAsJsonObject().get("textValue").getAsString());
    }

    @Test
    public void aTaskWithoutApprovalIsSentWithTheControlKey() {
        NewControlTaskActivity task = newTask("v-2");
        // Choosing template row 1 from the module popup swaps in a template without approval; the
        // component list reloads, which the wait on row 4 detects.
        task.findViewById(R.id.cons_module).performClick();
        Backend.waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        RecyclerView templates = latestPopup().getContentView().findViewById(R.id.rcv);
        show(templates, 1).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_confirm).performClick();
        RecyclerView comps = task.findViewById(R.id.rcv_comp);
        Backend.waitFor(() -> "任务说明".equals(text(show(comps, 4), R.id.tv_option)));
        fill(task, "立即锁车", 1);
        task.findViewById(R.id.toolbar_righttxt).performClick();
        // A one-element array lets the lambda store the Intent, because captured locals must be
        // effectively final.
        Intent[] keyIntent = new Intent[1];
        Backend.waitFor(() -> (keyIntent[0] = shadowOf(task).getNextStartedActivity()) != null);
        AuthenticationPswActivity key = Robolectric.buildActivity(AuthenticationPswActivity.class, keyIntent[0])
                .setup().get();
        EditText psw = key.findViewById(R.id.psw_input);
        // Six characters with a trailing space count as incomplete, so no check is sent and no
        // loading dialog stays open.
        psw.setText("12345 ");
        assertEquals("请填写完整密码", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        psw.setText("000000");
        // A wrong key comes back as an error toast, and the field is cleared for another try.
        Backend.waitFor(() -> "控制密钥错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", psw.getText().toString());

        // The key the fake server accepts sends the command, finishes the key screen and reopens
        // the panel for the same vehicle.
        psw.setText("135790");
        Backend.waitFor(key::isFinishing);
        assertEquals("下发成功", ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(key).getNextStartedActivity();
        assertEquals("v-2", back.getStringExtra("vehicleId"));
        IntelligentControlActivity panel = detailPanel(back);
        assertEquals("锁车", text(show(panel.findViewById(R.id.rcv_instruction), 0), R.id.tv_instruction));
    }

    @Test
    public void theCommandHistoryListsWhatWasSent() {
        IntelligentControlActivity panel = panel("v-1");
        panel.findViewById(R.id.toolbar_righttxt).performClick();
        // The history screen is opened by the panel's toolbar text and lists one sent command for
        // v-1.
        ControlRecordActivity records = Robolectric.buildActivity(ControlRecordActivity.class, nextStarted())
                .setup().get();
        RecyclerView list = records.findViewById(R.id.rcv);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = show(list, 0);
        assertEquals("限速管控", text(row, R.id.tv_title));
        assertEquals("成功", text(row, R.id.tv_approve_status));
        assertEquals("admin", text(row, R.id.tv_send_value));
    }

    @Test
    public void theChangeRecordShowsTheCommandsBeforeAndAfter() {
        grid();
        // approveType 2 with no taskId opens the order read-only; co-2 is an order that already
        // has a change log.
        ControlDetailActivity detail = detail(new Intent().putExtra("certId", "co-2").putExtra("approveType", 2));
        detail.findViewById(R.id.toolbar_righttxt).performClick();
        ControlLogActivity log = Robolectric.buildActivity(ControlLogActivity.class, nextStarted()).setup().get();
        RecyclerView logs = log.findViewById(R.id.rcv_log);
        Backend.waitFor(() -> logs.getAdapter().getItemCount() == 2);
        // Log row 1 links to its operate record, which lists the components before and after the
        // change.
        show(logs, 1).findViewById(R.id.tv_operate_record).performClick();
        ControlOperateRecordActivity record = Robolectric.buildActivity(ControlOperateRecordActivity.class, nextStarted())
                .setup().get();
        RecyclerView before = record.findViewById(R.id.rcv_previous);
        RecyclerView after = record.findViewById(R.id.rcv_after);
        // The after list gets its adapter only when the record arrives, hence the null check.
        Backend.waitFor(() -> after.getAdapter() != null && after.getAdapter().getItemCount() == 1);
        assertEquals("管控指令", text(show(after, 0), R.id.tv_option));
        assertEquals("限速 40 km/h,限举,管控", text(show(after, 0), R.id.tv_option_value));
        assertEquals("", text(show(before, 0), R.id.tv_option_value));
    }

    // ---- rules and error paths ----

    @Test
    public void aTaskNeedsACommandAndASpeedAboveOne() {
        // Each of three submits is stopped on the client with its own toast: no name, then no
        // command, then a speed limit of 1.
        NewControlTaskActivity task = newTask("v-2");
        // The cert count taken here is compared at the end to show that no order reached the
        // server.
        int before = backend.server.data().getAsJsonArray("certs").size();
        task.findViewById(R.id.toolbar_righttxt).performClick();
        assertEquals("任务名称为必填项，请完善", ShadowToast.getTextOfLatestToast());

        // Passing -1 fills the name and reason but picks no command.
        fill(task, "限速", -1);
        task.findViewById(R.id.toolbar_righttxt).performClick();
        assertEquals("管控指令为必填项，请完善", ShadowToast.getTextOfLatestToast());

        // Popup row 2 is the speed limit; its value field appears in component row 2.
        pickCommand(task, 2);
        RecyclerView comps = task.findViewById(R.id.rcv_comp);
        ((EditText) show(comps, 2).findViewById(R.id.edt_speed_limit)).setText("1");
        task.findViewById(R.id.toolbar_righttxt).performClick();
        assertEquals("开启限速值必须大于1km/h", ShadowToast.getTextOfLatestToast());
        Backend.waitFor(() -> true);
        assertEquals(before, backend.server.data().getAsJsonArray("certs").size());
    }

    @Test
    public void aRejectedOrderLeavesThePendingTabAndShowsItsLog() {
        // Refusing the pending order with a comment, then reopening it read-only, shows the
        // rejected state and a second log entry.
        ControlApproveActivity approve = ordersOfTheOnlyTemplate();
        RecyclerView pending = list(approve, 1);
        Backend.waitFor(() -> pending.getAdapter().getItemCount() == 1);
        show(pending, 0).performClick();
        ControlDetailActivity detail = detail(nextStarted());
        detail.findViewById(R.id.btn_refuse).performClick();
        answer("车辆已整改");
        Backend.waitFor(detail::isFinishing);

        ControlDetailActivity again = detail(new Intent().putExtra("certId", "co-1").putExtra("approveType", 2));
        // Opened read-only (type 2, no taskId), the order shows no agree button.
        assertFalse(again.findViewById(R.id.btn_agree).isShown());
        assertEquals("审批拒绝", text(show(again.findViewById(R.id.rcv_component), 5), R.id.tv_comp_value));
        again.findViewById(R.id.toolbar_righttxt).performClick();
        ControlLogActivity log = Robolectric.buildActivity(ControlLogActivity.class, nextStarted()).setup().get();
        RecyclerView logs = log.findViewById(R.id.rcv_log);
        Backend.waitFor(() -> logs.getAdapter().getItemCount() == 2);
        // The log's second row names the operator with the decision and carries the refusal
        // comment.
        assertEquals("admin(审批拒绝)", text(show(logs, 1), R.id.tv_operator_name));
        assertEquals("车辆已整改", text(show(logs, 1), R.id.tv_comment));

        // the order is no longer pending: a second decision is refused by the server
        ControlDetailActivity stale = detail(new Intent().putExtra("certId", "co-1").putExtra("taskId", "task-co-1")
                .putExtra("approveType", 1));
        stale.findViewById(R.id.btn_agree).performClick();
        answer("同意");
        Backend.waitFor(() -> "该任务不在您的待审批中".equals(ShadowToast.getTextOfLatestToast()));
        // When the server refuses the decision the screen stays open, so the user still sees the
        // order.
        assertFalse(stale.isFinishing());
    }

    // ---- steps ----

    private JsonObject template(String id) {
        // Linear search over the server's templates; the element returned is the one in the array,
        // so addProperty on it changes what the server answers. An unknown id fails the test with
        // that id.
        for (com.google.gson.JsonElement e : backend.server.data().getAsJsonArray("templates")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    private JsonObject lastOrder() {
        com.google.gson.JsonArray orders = backend.server.data().getAsJsonArray("certs");
        // The newest order is taken to be the last entry in certs; an empty array makes this
        // lookup throw.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** Logs in as admin and returns the home grid once the control templates were counted. */
    private RecyclerView grid() {
        // Logging in records MainActivity as started, so the next Intent taken here is the home
        // screen's.
        backend.login("admin", "Admin@123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        RecyclerView grid = main.findViewById(com.bradevik.csl.backeightrounds.R.id.rcv_grid);
        // More than one item means the grid has loaded past its first entry.
        Backend.waitFor(() -> grid.getAdapter().getItemCount() > 1);
        return grid;
    }

    private static View tile(RecyclerView grid) {
        // Positions are scanned until the menu code matches; a grid without the tile ends in an
        // exception from the list lookup.
        int position = 0;
        while (!"intelligencecontrol".equals(((HomeGridAdapter) grid.getAdapter()).getData().get(position).getMenuCode())) {
            position++;
        }
        return show(grid, position);
    }

    /** Taps the intelligencecontrol tile once the home screen has counted the templates; the Intent it started. */
    private Intent tapTile() {
        RecyclerView grid = grid();
        Context c = RuntimeEnvironment.getApplication();
        // The home screen writes intelligent_control_template_id into Login_user once it has
        // counted templates; tapping before that would act on no count.
        Backend.waitFor(() -> c.getSharedPreferences("Login_user", Context.MODE_PRIVATE)
                .contains("intelligent_control_template_id"));
        tile(grid).performClick();
        return waitForStarted();
    }

    /** With one published template the tile opens its orders directly. */
    private ControlApproveActivity ordersOfTheOnlyTemplate() {
        // Removing tpl-2 from the count leaves one template, so the tile starts
        // ControlApproveActivity.
        template("tpl-2").addProperty("status", 0);
        return Robolectric.buildActivity(ControlApproveActivity.class, tapTile()).setup().get();
    }

    private static RecyclerView list(ControlApproveActivity approve, int tab) {
        ViewPager pager = approve.findViewById(R.id.vp_fragment);
        // Fragments for the pager are created as pages are shown, so the wait checks that the
        // fragment for this tab exists. The code assumes fragments are listed in tab order.
        pager.setCurrentItem(tab);
        Backend.waitFor(() -> approve.getSupportFragmentManager().getFragments().size() > tab);
        return approve.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rcv_control);
    }

    private static String tabTitle(TabLayout tabs, int i) {
        // Tabs use custom views, and their text sits in order_title rather than the tab's own
        // title.
        return text(tabs.getTabAt(i).getCustomView(), R.id.order_title);
    }

    private static ControlDetailActivity detail(Intent intent) {
        ControlDetailActivity detail = Robolectric.buildActivity(ControlDetailActivity.class, intent).setup().get();
        RecyclerView comps = detail.findViewById(R.id.rcv_component);
        // Six component rows are the full order detail; the tests read rows 2 and 5.
        Backend.waitFor(() -> comps.getAdapter().getItemCount() == 6);
        return detail;
    }

    /** The vehicle control panel as the vehicle maps open it (ARouter with vehicleId). */
    private IntelligentControlActivity panel(String vehicleId) {
        grid();
        // ARouter's start is recorded by Robolectric like any other start, so waitForStarted()
        // picks it up.
        ARouter.getInstance().build("/biz_control/control_activity").withString("vehicleId", vehicleId).navigation();
        return detailPanel(waitForStarted());
    }

    private static IntelligentControlActivity detailPanel(Intent intent) {
        IntelligentControlActivity panel = Robolectric.buildActivity(IntelligentControlActivity.class, intent)
                .setup().get();
        RecyclerView states = panel.findViewById(R.id.rcv_instruction);
        // Both conditions mean the vehicle request has finished: the state list has an adapter and
        // the new button has been shown.
        Backend.waitFor(() -> states.getAdapter() != null && panel.findViewById(R.id.btn_new).isShown());
        return panel;
    }

    /** 新建 on the vehicle's panel; the new task screen once its components are in. */
    private NewControlTaskActivity newTask(String vehicleId) {
        IntelligentControlActivity panel = panel(vehicleId);
        panel.findViewById(R.id.btn_new).performClick();
        NewControlTaskActivity task = Robolectric.buildActivity(NewControlTaskActivity.class,
                shadowOf(panel).getNextStartedActivity()).setup().get();
        RecyclerView comps = task.findViewById(R.id.rcv_comp);
        // The form has five rows: 0 name, 2 command, 4 reason.
        Backend.waitFor(() -> comps.getAdapter().getItemCount() == 5);
        return task;
    }

    /** Types the task name and reason, and picks one command (popup row; -1 = none). */
    private static void fill(NewControlTaskActivity task, String name, int command) {
        // Name and reason are always filled; the command is optional so tests can check the
        // missing-command toast.
        RecyclerView comps = task.findViewById(R.id.rcv_comp);
        ((EditText) show(comps, 0).findViewById(R.id.edt_option_value)).setText(name);
        ((EditText) show(comps, 4).findViewById(R.id.edt_multi)).setText("违规运输");
        if (command >= 0) {
            pickCommand(task, command);
        }
    }

    /** Opens the command popup from the command row, ticks one command (0 control, 1 lock, 2 speed, 3 lift). */
    private static void pickCommand(NewControlTaskActivity task, int command) {
        RecyclerView comps = task.findViewById(R.id.rcv_comp);
        // The top area of command row 2 opens the popup; tv_confirm applies the ticked row.
        show(comps, 2).findViewById(R.id.cons_top).performClick();
        PopupWindow popup = latestPopup();
        show(popup.getContentView().findViewById(R.id.rcv), command).performClick();
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        // Running the main looper idle applies work posted by the confirm click before the caller
        // reads the form.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Answers the comment dialog an approval button opened. */
    private static void answer(String comment) {
        // The comment dialog is a separate activity started by the approve or refuse button, built
        // here from the next recorded start.
        FloatInputDialogActivity dialog = Robolectric.buildActivity(FloatInputDialogActivity.class, nextStarted())
                .setup().get();
        ((EditText) dialog.findViewById(com.bradevik.commonlib.R.id.edit_input)).setText(comment);
        dialog.findViewById(com.bradevik.commonlib.R.id.txt_ok).performClick();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Intent nextStarted() {
        // Each call removes the Intent it returns from Robolectric's queue, so two calls in a row
        // return different starts or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent waitForStarted() {
        Intent[] found = new Intent[1];
        // Polls until some screen has been started and keeps that Intent, which the caller then
        // builds.
        Backend.waitFor(() -> (found[0] = nextStarted()) != null);
        return found[0];
    }
}
