/*
 * Covers the review screens: a two-tab list of transfer and stop/resume applications, the detail
 * screen that passes or refuses one, and the reason dialog each decision opens. Each screen is
 * built with Robolectric from the intent the previous one started, read back through
 * Home.nextStarted. Each wait polls until the backend's answers have filled the views. The tests
 * share list, open and answer. open returns only once the detail shows its data, so the button and
 * text checks that follow it read a settled screen.
 */
package com.bradevik.csl.backeightrounds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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

/** Job 5: reviewing transfer and stop/resume applications. */
@RunWith(RobolectricTestRunner.class)
public class ReviewVehicleTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void aPendingStopIsPassedAndLeavesThePendingList() {
        ReviewVehicleActivity review = Robolectric.buildActivity(ReviewVehicleActivity.class,
                Home.tap(backend, "vehicleverify")).setup().get();
        RecyclerView transfers = list(review, 0);
        Backend.waitFor(() -> transfers.getAdapter().getItemCount() == 1);
        assertEquals("过户审批中", text(Home.show(transfers, 0), R.id.tv_action));

        ((TabLayout) review.findViewById(R.id.tab_layout_review)).getTabAt(1).select();
        // Selecting tab 1 brings up the stop/resume page; list waits until the pager holds it.
        RecyclerView stops = list(review, 1);
        Backend.waitFor(() -> stops.getAdapter().getItemCount() == 2);
        View row = Home.show(stops, 1);
        assertEquals("湘A23456", text(row, R.id.tv_licenseNum));
        assertEquals("报停审批中", text(row, R.id.tv_action));
        assertEquals("2024-05-06 09:30:00", text(row, R.id.tv_apply_date));

        row.performClick();
        // The intent is kept so it can later be handed back as the request whose result the list
        // receives.
        Intent opened = Home.nextStarted();
        VehicleReviewDetailActivity detail = open(opened);
        assertEquals("停运审核", text(detail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("车辆进厂大修", text(detail.getWindow().getDecorView(), R.id.tv_apply_reason_value));
        assertTrue(detail.findViewById(R.id.btn_agress).isShown());
        detail.findViewById(R.id.btn_agress).performClick();
        answer("同意停运", "同意停运");
        // The detail finishes itself once the decision is accepted, and only then is the toast
        // read.
        Backend.waitFor(detail::isFinishing);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());

        // Robolectric returns no results by itself, so RESULT_OK is delivered by hand with the
        // intent that opened the detail. After that the list is expected to drop the passed stop.
        shadowOf(review).receiveResult(opened, Activity.RESULT_OK, null);
        Backend.waitFor(() -> stops.getAdapter().getItemCount() == 1);
        assertEquals("湘A78901", text(Home.show(stops, 0), R.id.tv_licenseNum));
    }

    @Test
    public void theStatusFilterShowsDecidedRequestsWithoutReviewButtons() {
        Home.grid(backend);
        ReviewVehicleActivity review = Robolectric.buildActivity(ReviewVehicleActivity.class).setup().get();
        RecyclerView transfers = list(review, 0);
        Backend.waitFor(() -> transfers.getAdapter().getItemCount() == 1);
        // Picks the passed-transfer entry from the status popup. The wait checks the action text
        // too, because the count is one both before and after the filter.
        testsupport.Screens.pickMenuItem(review.findViewById(R.id.tv_service_status), R.id.deal_transfer_passed);
        Backend.waitFor(() -> transfers.getAdapter().getItemCount() == 1
                && "过户审批通过".equals(text(Home.show(transfers, 0), R.id.tv_action)));
        assertEquals("已通过", text(review.getWindow().getDecorView(), R.id.tv_service_status));

        Home.show(transfers, 0).performClick();
        VehicleReviewDetailActivity detail = open(Home.nextStarted());
        assertEquals("审核通过", text(detail.getWindow().getDecorView(), R.id.tv_review_status_value));
        // A decided request shows neither review button.
        assertFalse(detail.findViewById(R.id.btn_agress).isShown());
        assertFalse(detail.findViewById(R.id.btn_refuse).isShown());
    }

    @Test
    public void aRefusalNeedsAReasonAndIsRecorded() {
        Home.grid(backend);
        // The detail is opened straight from an intent with the application and vehicle ids,
        // skipping the list.
        VehicleReviewDetailActivity detail = open(new Intent().putExtra("id", "f-3").putExtra("vehicleId", "v-3"));
        assertTrue(detail.findViewById(R.id.btn_refuse).isShown());
        detail.findViewById(R.id.btn_refuse).performClick();
        // An empty reason is refused with a toast and the detail stays open, so the same button
        // can be pressed again.
        answer("拒绝过户", "");
        Backend.waitFor(() -> "请输入审核理由".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());

        detail.findViewById(R.id.btn_refuse).performClick();
        answer("拒绝过户", "受让企业资质不全");
        Backend.waitFor(detail::isFinishing);
        // Reopening the same application shows the recorded refusal and the reviewer's account.
        VehicleReviewDetailActivity again = open(new Intent().putExtra("id", "f-3").putExtra("vehicleId", "v-3"));
        assertEquals("审核不通过", text(again.getWindow().getDecorView(), R.id.tv_review_status_value));
        assertEquals("admin", text(again.getWindow().getDecorView(), R.id.tv_review_person_value));
    }

    /** The list of a review tab (0 transfer, 1 stop/resume). */
    private static RecyclerView list(ReviewVehicleActivity review, int tab) {
        ViewPager pager = review.findViewById(R.id.vp_review_fragment);
        // ViewPager creates its pages lazily, so this waits until it has more children than the
        // tab index before any fragment is looked up. fragments.get(tab) relies on the manager
        // listing the fragments in tab order.
        Backend.waitFor(() -> pager.getChildCount() > tab);
        return review.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rcv_vehicle);
    }

    /** The review detail once both of its requests have answered. */
    private static VehicleReviewDetailActivity open(Intent intent) {
        VehicleReviewDetailActivity detail = Robolectric.buildActivity(VehicleReviewDetailActivity.class, intent)
                .setup().get();
        View screen = detail.getWindow().getDecorView();
        // One condition comes from each request: the applicant line, and the new/old field, which
        // must hold one of the two expected words.
        Backend.waitFor(() -> text(screen, R.id.tv_applicant_date).startsWith("申请人")
                && text(screen, R.id.tv_new_old_value).matches("新车|旧车"));
        return detail;
    }

    /** Answers the reason dialog a review button opened. */
    private static void answer(String title, String reason) {
        // The review button started the dialog as an activity, so it is built from that intent.
        // Its title confirms which button opened it, and OK is pressed with the given reason, even
        // an empty one.
        FloatInputDialogActivity dialog = Robolectric.buildActivity(FloatInputDialogActivity.class,
                Home.nextStarted()).setup().get();
        assertEquals(title, text(dialog.getWindow().getDecorView(), com.bradevik.commonlib.R.id.txt_title));
        ((EditText) dialog.findViewById(com.bradevik.commonlib.R.id.edit_input)).setText(reason);
        dialog.findViewById(com.bradevik.commonlib.R.id.txt_ok).performClick();
    }

    private static String text(View parent, int id) {
        // Throws ClassCastException when the view is not a TextView, and NullPointerException when
        // no view has that id.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
