/*
 * Exercises SelectWheelDateRangeDialog, where one set of year, month and day wheels edits
 * whichever of the start and end fields was tapped last. show opens it with a title, format 0 and
 * a limit of 7 days, and its listener appends "range (format)" to selected. Tests turn wheels
 * directly, press tv_sure, and check whether the range reached the listener, which toast was
 * raised and whether the dialog is still attached.
 */
package com.bradevik.commonlib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.bradevik.commonlib.R;
import com.contrarywind.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SelectWheelDateRangeDialogTest {

    private FragmentActivity activity;
    /**
     * Filled only by the listener, so an empty list means no range was accepted.
     */
    private final List<String> selected = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void turningTheEndDayHandsBackTheRange() {
        SelectWheelDateRangeDialog dialog = show("2020-05-01~2020-05-03");
        Dialog window = dialog.getDialog();

        // Tapping the end field makes the wheels edit the end date.
        click(window, R.id.tv_end);
        // Day rows start at day 1, so row 7 sets the end to the 8th; year and month stay as loaded
        // from the range.
        wheel(window, R.id.wlv_day).selectItem(7);
        assertEquals("2020-05-08", ((TextView) window.findViewById(R.id.tv_end)).getText().toString());
        click(window, R.id.tv_sure);

        // Seven days is exactly maxRange, which is still allowed.
        assertEquals("2020-05-01~2020-05-08 (0)", String.join(",", selected));
        // Accepting a range dismisses the dialog.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void confirmRefusesAnEndBeforeTheStartOrASpanOverMaxRange() {
        SelectWheelDateRangeDialog dialog = show("2020-05-01~2020-05-03");
        Dialog window = dialog.getDialog();

        click(window, R.id.tv_end);
        // Row 8 is the 9th: 2020-05-01 to 2020-05-09 spans 8 days, one more than the limit of 7.
        wheel(window, R.id.wlv_day).selectItem(8);
        click(window, R.id.tv_sure);
        assertEquals("起始日期范围不能超过7天", ShadowToast.getTextOfLatestToast());

        // The end stays selected after the refused confirm, so the month wheel edits the end: row
        // 3 is April, giving 2020-04-09, before the start.
        wheel(window, R.id.wlv_month).selectItem(3);
        assertEquals("2020-04-09", ((TextView) window.findViewById(R.id.tv_end)).getText().toString());
        click(window, R.id.tv_sure);
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());

        // Neither refusal calls the listener or closes the dialog.
        assertTrue(selected.isEmpty());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void withoutARangeTheWheelsFillTheStartFromTodayAndAnEndIsStillAsked() {
        // An empty range gives the dialog nothing to parse, so the wheels start from today and
        // only the start field gets filled.
        SelectWheelDateRangeDialog dialog = show("");
        Dialog window = dialog.getDialog();

        wheel(window, R.id.wlv_day).selectItem(0);
        // Built from the device's current date with the same yyyy-MM pattern, so the expected text
        // follows whatever month the test runs in.
        String firstOfThisMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINESE).format(new Date()) + "-01";
        assertEquals(firstOfThisMonth, ((TextView) window.findViewById(R.id.tv_start)).getText().toString());
        // With no end chosen, confirm only raises a toast.
        click(window, R.id.tv_sure);

        assertEquals("请选择开始结束时间", ShadowToast.getTextOfLatestToast());
        assertTrue(selected.isEmpty());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void aDateOnlyRangeOpensInTheFormatWithTime() {
        // Format 1 with a date-only range: the dialog must still open and show the start date as
        // given.
        SelectWheelDateRangeDialog dialog = SelectWheelDateRangeDialog.newInstance("2020-05-01~2020-05-03", 1, "有效期", 7);
        dialog.show(activity.getSupportFragmentManager(), "range");
        idle();

        assertTrue(dialog.isAdded());
        assertEquals("2020-05-01", ((TextView) dialog.getDialog().findViewById(R.id.tv_start)).getText().toString());
    }

    private SelectWheelDateRangeDialog show(String range) {
        SelectWheelDateRangeDialog dialog = SelectWheelDateRangeDialog.newInstance(range, 0, "统计日期", 7);
        dialog.setOnDateTimeSelectedListener((date, format) -> selected.add(date + " (" + format + ")"));
        dialog.show(activity.getSupportFragmentManager(), "range");
        idle();
        return dialog;
    }

    private static WheelView wheel(Dialog window, int id) {
        // findViewById's generic return type supplies the WheelView cast.
        return window.findViewById(id);
    }

    private static void click(Dialog window, int id) {
        window.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
