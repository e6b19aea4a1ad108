/*
 * Tests SelectRangeCalendarDialog, which picks a start and an end day and hands back "start~end".
 * newInstance takes an initial range, the largest allowed span in days, and an optional "from~to"
 * window that taps must fall in. Days are built relative to today through day(), so the
 * expectations don't go stale. A refused tap shows a toast; a range longer than the limit shows a
 * toast on confirm and keeps the dialog open.
 */
package com.bradevik.commonlib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SelectRangeCalendarDialogTest {

    private FragmentActivity activity;
    private final List<String> confirmed = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void tappingTwoDaysHandsBackTheRange() {
        // A 7-day limit and no window.
        SelectRangeCalendarDialog dialog = show(7, "");

        tap(dialog, 1);
        tap(dialog, 3);
        confirm(dialog);

        assertEquals("[" + day(1) + "~" + day(3) + "]", confirmed.toString());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void refusesDaysBeforeTodayAndOutsideTheLimit() {
        // The window runs from 2000-01-01 to today+5.
        SelectRangeCalendarDialog dialog = show(30, "2000-01-01~" + day(5));

        // Trace: +1 starts the range. −2 is refused as before today, and +6 as past the window end
        // at +5. Only the start is set, so confirm yields day(1)~day(1).
        tap(dialog, 1);
        tap(dialog, -2);
        assertEquals("选择的日期不可早于今天", ShadowToast.getTextOfLatestToast());
        tap(dialog, 6);
        assertEquals("日期选择范围限制为2000-01-01~" + day(5), ShadowToast.getTextOfLatestToast());
        confirm(dialog);

        assertEquals("[" + day(1) + "~" + day(1) + "]", confirmed.toString());
    }

    @Test
    public void refusesARangeLongerThanMaxRange() {
        SelectRangeCalendarDialog dialog = show(7, "");

        tap(dialog, 1);
        // +1 to +9 spans more than 7 days whether counted inclusively (9) or as a difference (8).
        tap(dialog, 9);
        confirm(dialog);

        assertEquals("最大选择范围为7天", ShadowToast.getTextOfLatestToast());
        assertTrue(confirmed.isEmpty());
        // The refused confirm leaves the dialog shown.
        assertTrue(dialog.isAdded());
    }

    @Test
    public void reopeningWithARangeHandsItBackUntouched() {
        // A preset range confirmed with no taps must come back unchanged.
        SelectRangeCalendarDialog dialog = SelectRangeCalendarDialog.newInstance(day(2) + "~" + day(4), 7, "");
        dialog.setOnConfirmClickListener(confirmed::add);
        dialog.show(activity.getSupportFragmentManager(), "range");
        idle();

        confirm(dialog);

        assertEquals("[" + day(2) + "~" + day(4) + "]", confirmed.toString());
    }

    private SelectRangeCalendarDialog show(int maxRange, String limitRange) {
        // An empty initial range.
        SelectRangeCalendarDialog dialog = SelectRangeCalendarDialog.newInstance("", maxRange, limitRange);
        dialog.setOnConfirmClickListener(confirmed::add);
        dialog.show(activity.getSupportFragmentManager(), "range");
        idle();
        return dialog;
    }

    /** yyyy-MM-dd of the day offset days from today. */
    private static String day(int offset) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.add(java.util.Calendar.DAY_OF_MONTH, offset);
        // The format must match the dialog's yyyy-MM-dd output exactly, since the tests compare
        // strings.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(date.getTime());
    }

    /** Taps the day offset days from today. */
    private static void tap(SelectRangeCalendarDialog dialog, int offset) {
        // "yyyy-MM-dd" splits into year, month and day; parseInt("03") gives 3, the 1-based month
        // the library's Calendar uses.
        String[] parts = day(offset).split("-");
        Calendar day = new Calendar();
        day.setYear(Integer.parseInt(parts[0]));
        day.setMonth(Integer.parseInt(parts[1]));
        day.setDay(Integer.parseInt(parts[2]));
        CalendarView calendarView = dialog.getDialog().findViewById(R.id.calendarView);
        calendarView.clickDay(day);
        idle();
    }

    private static void confirm(SelectRangeCalendarDialog dialog) {
        // getDialog() gives the platform Dialog behind the DialogFragment, which holds the views.
        Dialog window = dialog.getDialog();
        window.findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
