/*
 * Covers applying for a vehicle's stop, resume and transfer: the service and transfer lists, their
 * search, the per-vehicle detail and the reason dialog an application opens. Each screen is built
 * with Robolectric from the intent the previous one started. Outcomes are checked through toasts,
 * through list counts once the backend has answered, and once through the backend's stored data.
 * openList and openDetail log in first and then build what the tile or the list would pass, so a
 * test can start mid-flow. giveReason answers the dialog and expects it to close whatever the
 * reason, leaving the check to the screen that opened it.
 */
package com.bradevik.csl.backeightrounds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradevik.commonlib.view.FloatInputDialogActivity;
import com.bradevik.csl.backeightrounds.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/** Job 4: vehicle service (stop / resume) and transfer applications. */
@RunWith(RobolectricTestRunner.class)
public class VehicleManageTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void aStopApplicationWithAReasonLeavesTheUnappliedList() {
        VehicleManageActivity manage = Robolectric.buildActivity(VehicleManageActivity.class,
                Home.tap(backend, "vehicleservice")).setup().get();
        RecyclerView rows = manage.findViewById(R.id.rcv_vehicle);
        // The list opened from the service tile starts with five rows.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 5);
        View first = Home.show(rows, 0);
        assertEquals("湘A12345", text(first, R.id.tv_license_number));
        assertEquals("营运", text(first, R.id.tv_serve_state));
        // A vehicle whose stop was refused is still listed and shows that refusal.
        assertEquals("停运申请被拒", text(Home.show(rows, 1), R.id.tv_apply_state));

        // Ticking one check box is expected to set the selected count to one before applying.
        Home.show(rows, 0).findViewById(R.id.cb_vehicle).performClick();
        assertEquals("已选1辆", text(manage.getWindow().getDecorView(), R.id.tv_selected_count));
        manage.findViewById(R.id.btn_apply).performClick();
        giveReason("停运申请", "车辆年检");
        Backend.waitFor(() -> "申请停运成功".equals(ShadowToast.getTextOfLatestToast()));
        // The vehicle just applied for leaves the list, so five rows become four and 湘A34567 comes
        // first.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("湘A34567", text(Home.show(rows, 0), R.id.tv_license_number));
    }

    @Test
    public void theTransferListFiltersByApplyStateAndTheDetailShowsTheApplication() {
        VehicleManageActivity manage = Robolectric.buildActivity(VehicleManageActivity.class,
                Home.tap(backend, "vehicletransfer")).setup().get();
        // The same activity serves the transfer tile and titles itself for it.
        assertEquals("车辆过户", text(manage.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView rows = manage.findViewById(R.id.rcv_vehicle);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        ((Spinner) manage.findViewById(R.id.sp_apply)).setSelection(1);
        // Spinner entry 1 is expected to keep only the one vehicle with a transfer in progress.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View row = Home.show(rows, 0);
        assertEquals("湘A34567", text(row, R.id.tv_license_number));
        assertEquals("过户申请中", text(row, R.id.tv_apply_state));

        row.performClick();
        VehicleManageDetailActivity detail = Robolectric.buildActivity(VehicleManageDetailActivity.class,
                Home.nextStarted()).setup().get();
        View screen = detail.getWindow().getDecorView();
        // The transfer block fills in only once the application has loaded, so the wait covers
        // both its visibility and its reason text.
        Backend.waitFor(() -> detail.findViewById(R.id.layout_transfer).getVisibility() == View.VISIBLE
                && "车辆转让给长沙鑫源".equals(text(screen, R.id.txt_transfer_applay_value)));
        assertEquals("申请过户中，请等待审核结果.", text(screen, R.id.txt_transfer_check_value));
        // While a transfer is pending the transfer button is disabled.
        assertFalse(detail.findViewById(R.id.btn_transfer).isEnabled());
    }

    @Test
    public void aVehicleFoundBySearchIsAppliedForTransferFromItsDetail() {
        VehicleManageActivity manage = Robolectric.buildActivity(VehicleManageActivity.class,
                Home.tap(backend, "vehicletransfer")).setup().get();
        manage.findViewById(R.id.tv_search).performClick();
        VehicleManageSearchActivity search = Robolectric.buildActivity(VehicleManageSearchActivity.class,
                Home.nextStarted()).setup().get();
        // "A123" is expected to match exactly one vehicle.
        Home.typeAndPressEnter(search.findViewById(R.id.edt_search), "A123");
        RecyclerView rows = search.findViewById(R.id.rcv_vehicle);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        Home.show(rows, 0).performClick();
        VehicleManageDetailActivity detail = Robolectric.buildActivity(VehicleManageDetailActivity.class,
                Home.nextStarted()).setup().get();
        Backend.waitFor(() -> "湘A12345".equals(text(detail.getWindow().getDecorView(), R.id.tv_licenseNum)));
        // This vehicle has no transfer yet, so the transfer block is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.layout_transfer).getVisibility());

        detail.findViewById(R.id.btn_transfer).performClick();
        giveReason("过户申请", "转让给长沙鑫源");
        Backend.waitFor(detail::isFinishing);
        assertEquals("申请过户成功", ShadowToast.getTextOfLatestToast());
        // The search screen is still open, and the same search now returns nothing: a vehicle with
        // a pending transfer is no longer offered.
        Home.typeAndPressEnter(search.findViewById(R.id.edt_search), "A123");
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void theServiceDetailShowsTheLastDecisionAndAppliesFromThere() {
        VehicleManageDetailActivity detail = Robolectric.buildActivity(VehicleManageDetailActivity.class,
                openDetail("v-3", "1")).setup().get();
        View screen = detail.getWindow().getDecorView();
        // The tip of the last decision arrives with the detail data, so its text signals that the
        // fields below it are filled.
        Backend.waitFor(() -> "项目仍在施工期".equals(text(screen, R.id.txt_aciton_checktip_value)));
        assertEquals("申请停运审批不同意", text(screen, R.id.txt_aciton_check_value));
        assertEquals("项目暂停", text(screen, R.id.txt_aciton_value));
        // After a refused stop, the action button offers stopping again.
        assertEquals("停运", ((TextView) detail.findViewById(R.id.btn_action)).getText().toString());

        detail.findViewById(R.id.btn_action).performClick();
        giveReason("停运申请", "再次申请停运");
        Backend.waitFor(detail::isFinishing);
        assertEquals("申请停运成功", ShadowToast.getTextOfLatestToast());
        // Entry 2 of the backend's vehicles is taken to be v-3. Its serviceApply is expected to
        // read "1" after the application.
        assertEquals("1", backend.server.data().getAsJsonArray("vehicles").get(2).getAsJsonObject()
                .get("serviceApply").getAsString());
    }

    @Test
    public void anApplicationWithoutAReasonIsRefused() {
        VehicleManageActivity manage = openList();
        RecyclerView rows = manage.findViewById(R.id.rcv_vehicle);
        Home.show(rows, 0).findViewById(R.id.cb_vehicle).performClick();
        manage.findViewById(R.id.btn_apply).performClick();
        // The dialog itself closes on an empty reason. The list screen refuses it with a toast and
        // keeps all five rows.
        giveReason("停运申请", "");
        Backend.waitFor(() -> "请输入申请理由".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, rows.getAdapter().getItemCount());
    }

    @Test
    public void aTemporaryPlateTurnsOperatingWithoutAReason() {
        VehicleManageActivity manage = openList();
        RecyclerView rows = manage.findViewById(R.id.rcv_vehicle);
        ((Spinner) manage.findViewById(R.id.sp_serve)).setSelection(2);
        // Spinner entry 2 is expected to keep only the temporary plate.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View row = Home.show(rows, 0);
        assertEquals("湘A45678", text(row, R.id.tv_license_number));
        assertEquals("临时", text(row, R.id.tv_serve_state));

        row.findViewById(R.id.cb_vehicle).performClick();
        manage.findViewById(R.id.btn_apply).performClick();
        // No dialog is answered here: the apply button alone leads to the success toast, and the
        // row then leaves the list.
        Backend.waitFor(() -> "申请营运成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 0);
    }

    /** The service list (as the tile opens it) once its first page is in. */
    private VehicleManageActivity openList() {
        // Logs in through the backend directly rather than through the home screen. The extra type
        // 0 is what this helper passes for the service list.
        backend.login("admin", "Admin@123");
        VehicleManageActivity manage = Robolectric.buildActivity(VehicleManageActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        RecyclerView rows = manage.findViewById(R.id.rcv_vehicle);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 5);
        return manage;
    }

    /** The detail as the service list opens it for a vehicle. */
    private Intent openDetail(String id, String vehicleStatus) {
        // Logs in as a side effect before returning the intent; the caller builds the detail from
        // it.
        backend.login("admin", "Admin@123");
        return new Intent().putExtra("id", id).putExtra("type", 0).putExtra("vehicleStatus", vehicleStatus);
    }

    /** Answers the reason dialog the apply button opened. */
    private static void giveReason(String title, String reason) {
        // Builds the dialog from the intent the apply action started, checks its title to confirm
        // which application it belongs to, types the reason and confirms.
        FloatInputDialogActivity dialog = Robolectric.buildActivity(FloatInputDialogActivity.class,
                Home.nextStarted()).setup().get();
        assertEquals(title, text(dialog.getWindow().getDecorView(), com.bradevik.commonlib.R.id.txt_title));
        ((EditText) dialog.findViewById(com.bradevik.commonlib.R.id.edit_input)).setText(reason);
        dialog.findViewById(com.bradevik.commonlib.R.id.txt_ok).performClick();
        // The dialog is expected to close on OK even with an empty reason.
        assertTrue(dialog.isFinishing());
    }

    private static String text(View parent, int id) {
        // Throws ClassCastException when the view is not a TextView, and NullPointerException when
        // no view has that id.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
