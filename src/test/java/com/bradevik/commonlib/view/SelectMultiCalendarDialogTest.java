/*
 * Tests SelectMultiCalendarDialog, a date picker opened with a mode flag (1 for multiple, 0 for
 * single, as used here) and comma-joined preselected dates. Taps go through CalendarView.clickDay.
 * btn_confirm passes one comma-joined string to the listener, which confirmed collects.
 */
package com.bradevik.commonlib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.bradevik.commonlib.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectMultiCalendarDialogTest {

    private FragmentActivity activity;
    /**
     * One string per confirm; a one-element list prints as "[...]", hence the bracketed
     * expectations.
     */
    private final List<String> confirmed = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void multiModeTogglesTappedDaysAndHandsThemBackJoined() {
        // Trace: preset 03-05 and 03-09; tapping 03-07 adds it, 03-05 removes the preset, and
        // 04-01 in the next month adds it. The result keeps 03-09 first, then the taps in order.
        SelectMultiCalendarDialog dialog = show(1, "2030-03-05,2030-03-09");

        tap(dialog, 2030, 3, 7);
        tap(dialog, 2030, 3, 5);
        tap(dialog, 2030, 4, 1);
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        idle();

        assertEquals("[2030-03-09,2030-03-07,2030-04-01]", confirmed.toString());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void singleModeKeepsOnlyTheLastTappedDay() {
        SelectMultiCalendarDialog dialog = show(0, "2030-03-05");

        // Single mode: each tap replaces the pick, so 03-05 gives way to 03-07 and then 03-08.
        tap(dialog, 2030, 3, 7);
        tap(dialog, 2030, 3, 8);
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        idle();

        assertEquals("[2030-03-08]", confirmed.toString());
    }

    @Test
    public void singleModeKeepsThePreselectedDayWhenItIsTapped() {
        SelectMultiCalendarDialog dialog = show(0, "2030-03-05");

        // Tapping the preselected day in single mode must keep it rather than clear it.
        tap(dialog, 2030, 3, 5);
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        idle();

        assertEquals("[2030-03-05]", confirmed.toString());
    }

    private SelectMultiCalendarDialog show(int isAllowMultiple, String selectedDate) {
        SelectMultiCalendarDialog dialog = SelectMultiCalendarDialog.newInstance(isAllowMultiple, selectedDate);
        dialog.setOnConfirmClickListener(confirmed::add);
        dialog.show(activity.getSupportFragmentManager(), "multi");
        idle();
        return dialog;
    }

    private static void tap(SelectMultiCalendarDialog dialog, int year, int month, int dayOfMonth) {
        // This is the calendar library's day type, not java.util.Calendar; the month is 1-based
        // here, so 3 is March, matching "2030-03".
        Calendar day = new Calendar();
        day.setYear(year);
        day.setMonth(month);
        day.setDay(dayOfMonth);
        CalendarView calendarView = dialog.getDialog().findViewById(R.id.calendarView);
        // clickDay selects the day as a user tap would; idling lets the dialog's handling run.
        calendarView.clickDay(day);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
