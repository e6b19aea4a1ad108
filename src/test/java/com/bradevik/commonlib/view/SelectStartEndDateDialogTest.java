/*
 * Checks SelectStartEndDateDialog under Robolectric by opening it on a bare FragmentActivity,
 * tapping its start and end fields to open a wheel picker, turning wheels and submitting, then
 * pressing confirm. The listener set in show appends "start~end" to selected, so each test can
 * assert what reached the listener and whether the dialog was dismissed. Every click is followed
 * by idling the main looper, so work the click posted has run before the next read. pickerWheels
 * and submitPicker act on the newest dialog, which is the picker the last click opened.
 */
package com.bradevik.commonlib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradevik.commonlib.R;
import com.contrarywind.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectStartEndDateDialogTest {

    private FragmentActivity activity;
    /**
     * Filled only by the listener, one "start~end" entry per accepted confirm, so an empty list
     * means confirm handed nothing back.
     */
    private final List<String> selected = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void pickingStartAndEndOnThePickerHandsBothBack() {
        SelectStartEndDateDialog dialog = show("2020-05-01 08:00", "2020-05-03 18:00",
                SelectStartEndDateDialog.SELECT_MODE_DATE_TIME);
        Dialog window = dialog.getDialog();

        // Tapping the start value opens the picker for the start time.
        click(window, R.id.tv_start_time_value);
        // Wheels shown: year, month, day, hour, minute. Hour 09 is row 9.
        List<WheelView> wheels = pickerWheels();
        assertEquals(5, wheels.size());
        // Row 9 of the hour wheel is 09, so the start moves from 08:00 to 09:00 while its date
        // stays 2020-05-01.
        wheels.get(3).selectItem(9);
        submitPicker();
        click(window, R.id.tv_end_time_value);
        // The third wheel is the day and rows count from day 1, so row 9 makes the end 2020-05-10
        // with its 18:00 kept.
        pickerWheels().get(2).selectItem(9);
        submitPicker();
        assertEquals("2020-05-01 09:00", text(window, R.id.tv_start_time_value));
        click(window, R.id.btn_confirm);

        assertEquals("[2020-05-01 09:00~2020-05-10 18:00]", selected.toString());
        // A valid pair dismisses the dialog, so it is no longer attached to the fragment manager.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void confirmRefusesAnEndBeforeTheStart() {
        SelectStartEndDateDialog dialog = show("2020-05-01", "2020-05-03", SelectStartEndDateDialog.SELECT_MODE_DATE);
        Dialog window = dialog.getDialog();

        click(window, R.id.tv_end_time_value);
        List<WheelView> wheels = pickerWheels();
        // Date mode shows only year, month and day.
        assertEquals(3, wheels.size());
        // Month rows count from January, so row 3 is April and the end becomes 2020-04-03, earlier
        // than the 2020-05-01 start.
        wheels.get(1).selectItem(3);
        submitPicker();
        assertEquals("2020-04-03", text(window, R.id.tv_end_time_value));
        click(window, R.id.btn_confirm);

        // The refusal is only a toast: the listener stays uncalled and the dialog stays attached.
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertTrue(selected.isEmpty());
        assertTrue(dialog.isAdded());
    }

    private SelectStartEndDateDialog show(String start, String end, int mode) {
        SelectStartEndDateDialog dialog = SelectStartEndDateDialog.newInstance(start, end, mode);
        dialog.setOnDateSelectedListener((startDate, endDate) -> selected.add(startDate + "~" + endDate));
        dialog.show(activity.getSupportFragmentManager(), "startEnd");
        idle();
        return dialog;
    }

    /** The shown wheels of the picker dialog that opened last, left to right. */
    private static List<WheelView> pickerWheels() {
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        return wheels;
    }

    private static void collectWheels(View view, List<WheelView> wheels) {
        // Only visible wheels are collected, so wheels the mode hides are left out and indexes
        // match what is on screen.
        if (view instanceof WheelView && view.getVisibility() == View.VISIBLE) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    private static void submitPicker() {
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's confirm button is found by its "submit" tag; the assertion after idling
        // checks that submitting closed the picker.
        picker.getWindow().getDecorView().findViewWithTag("submit").performClick();
        idle();
        assertFalse(picker.isShowing());
    }

    private static String text(Dialog window, int id) {
        return ((TextView) window.findViewById(id)).getText().toString();
    }

    private static void click(Dialog window, int id) {
        window.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // Runs every message queued on the main looper so the effects of a click are in place
        // before any view is read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
