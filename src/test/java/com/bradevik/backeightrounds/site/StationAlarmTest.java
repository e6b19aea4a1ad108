/*
 * Checks the rules of the station alarm screens in Robolectric: the day arrows, the jurisdiction
 * dialog, the calendar range dialog, the appeal filter and the media pager. Every test starts from
 * types(), which logs in, opens the classify screen with type 1 and polls until today's counts
 * equal TODAY. Each change of day, area, range or filter reloads the list, so tests poll on the
 * joined counts or on dialog state before checking. Dates are formatted in the default time zone,
 * which one test swaps and then restores.
 */
package com.bradevik.backeightrounds.site;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradevik.backeightrounds.StationAlarmCountActivity;
import com.bradevik.backeightrounds.StationAlarmDetailActivity;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.backeightrounds.site.view.StationAlarmClassifyActivity;
import com.bradevik.csl.backeightrounds.adapter.AlarmMediaAdapter;
import com.bradevik.csl.backeightrounds.fragment.ImagePreviewFragment;
import com.bradevik.csl.backeightrounds.fragment.MediaPlayFragment;
import com.contrarywind.view.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import testsupport.Backend;

import static com.bradevik.backeightrounds.site.Screens.click;
import static com.bradevik.backeightrounds.site.Screens.column;
import static com.bradevik.backeightrounds.site.Screens.next;
import static com.bradevik.backeightrounds.site.Screens.row;
import static com.bradevik.backeightrounds.site.Screens.show;
import static com.bradevik.backeightrounds.site.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules of the station alarm screens (day, area and range choice, filter, media). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StationAlarmTest {
    /**
     * Today's counts as counts() joins them. The value serves as the ready signal in types() and
     * confirms the return to today after stepping back.
     */
    private static final String TODAY = "未冲洗出场(2)|冲洗不合格(1)|车辆未密闭(1)";

    @Rule
    public Backend backend = new Backend();

    /** The construction-site alarm types of today, as the 工地告警 tile opens them. */
    private StationAlarmClassifyActivity types() {
        Screens.login(backend, "admin", "Admin@123");
        StationAlarmClassifyActivity types = show(new Intent(RuntimeEnvironment.getApplication(),
                StationAlarmClassifyActivity.class).putExtra("type", 1));
        // The counts load after the screen shows, so waiting here means every test starts on
        // today's loaded data.
        Backend.waitFor(() -> counts(types).equals(TODAY));
        return types;
    }

    private static String counts(StationAlarmClassifyActivity types) {
        RecyclerView list = types.findViewById(R.id.rcv_station_alarm);
        // An empty list gives "", so a waitFor comparison simply fails until rows exist instead of
        // reading a column of nothing.
        return list.getAdapter().getItemCount() == 0 ? "" : column(list, R.id.tv_alarm_name);
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        // Formats in the default time zone, so after TimeZone.setDefault it yields that zone's
        // date. For example, offset -1 gives yesterday as MM-dd, the prefix expected on
        // tv_calendar.
        return new SimpleDateFormat("MM-dd", Locale.CHINESE).format(c.getTime());
    }

    /** A time zone whose date is not UTC's date right now (just past or just before its midnight). */
    private static TimeZone zoneOffTheUtcDate() {
        // Epoch millis count from UTC midnight, so this is the current UTC hour, 0 to 23.
        int hour = (int) (System.currentTimeMillis() / 3600000 % 24);
        // From hour 10 on, the offset is 24-hour: hour 15 gives GMT+09:00 and a local time of
        // 24:xx, the next date. Before 10 it is -(hour+1): hour 3 gives GMT-04:00 and 23:xx on the
        // day before. The widest cases, +14 at hour 10 and -10 at hour 9, are still valid zone
        // ids.
        return TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", hour >= 10 ? 24 - hour : -(hour + 1)));
    }

    @Test
    public void dayArrowsStepBackAndNeverPastTodayInTheUsersTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // The zone is swapped before the screen opens and restored in finally. A screen that took
        // today's date from UTC rather than the default zone would then show a different day than
        // day(0).
        TimeZone.setDefault(zoneOffTheUtcDate());
        try {
            StationAlarmClassifyActivity types = types();
            View next = types.findViewById(R.id.tv_next_day);
            // Alpha 0.4 marks the next-day arrow as off on today, and clicking it must leave the
            // date at today.
            assertEquals(0.4f, next.getAlpha(), 0);
            click(next);
            assertTrue(text(types, R.id.tv_calendar).startsWith(day(0)));

            click(types, R.id.imv_previous_day);
            // Yesterday has its own counts, so the wait proves the reload happened before the
            // label and the arrow's alpha are read.
            Backend.waitFor(() -> counts(types).equals("未冲洗出场(1)|冲洗不合格(0)|车辆未密闭(0)"));
            assertTrue(text(types, R.id.tv_calendar).startsWith(day(-1) + " 星期"));
            assertEquals(1f, next.getAlpha(), 0);

            // Stepping forward again brings back today's counts and dims the arrow to 0.4.
            click(next);
            Backend.waitFor(() -> counts(types).equals(TODAY));
            assertTrue(text(types, R.id.tv_calendar).startsWith(day(0)));
            assertEquals(0.4f, next.getAlpha(), 0);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aJurisdictionNarrowsTheTypesAndTheRecords() {
        StationAlarmClassifyActivity types = types();
        click(types, R.id.tv_area);
        // The dialog fragment is looked up by its tag only after the wait has found it present.
        Backend.waitFor(() -> types.getSupportFragmentManager().findFragmentByTag("JurisdictionDialog") != null);
        View dialog = types.getSupportFragmentManager().findFragmentByTag("JurisdictionDialog").getView();
        RecyclerView list = dialog.findViewById(R.id.rcv_jurisdiction);
        assertEquals("全部区域|长沙市|芙蓉区|岳麓区", column(list, R.id.tv_jurisdiction));
        // Row 3 is 岳麓区. Choosing it reloads the types with that area's counts and shows the area's
        // name on tv_area.
        click(row(list, 3));
        Backend.waitFor(() -> counts(types).equals("未冲洗出场(0)|冲洗不合格(0)|车辆未密闭(1)"));
        assertEquals("岳麓区", text(types, R.id.tv_area));

        // In 岳麓区 only the third type has a record. The intent it starts must carry the area's
        // adCode 430104, so the record list is narrowed too.
        click(row(types.findViewById(R.id.rcv_station_alarm), 2));
        Intent intent = next();
        assertEquals("430104", intent.getStringExtra("adCode"));
        StationAlarmCountActivity alarms = show(intent);
        RecyclerView records = alarms.findViewById(R.id.rcv_alarm);
        assertEquals("湘A67890", column(records, R.id.tv_license_number));
        assertEquals("岳麓区", text(row(records, 0), R.id.tv_adcode_name));
        // Only some alarm types (51 among them) offer the appeal filter.
        assertEquals(View.VISIBLE, alarms.findViewById(R.id.tv_filter).getVisibility());
        assertEquals("全部", text(alarms, R.id.tv_filter));
        // The filter asks the server again: this alarm's appeal was refused.
        appealFilter(alarms, R.id.menu_not_appeal);
        assertEquals(0, records.getAdapter().getItemCount());
        // With the refused appeal state chosen, the same single record is listed again.
        appealFilter(alarms, R.id.menu_not_approved);
        assertEquals("湘A67890", column(records, R.id.tv_license_number));
    }

    /** Picks an appeal state from the filter menu; returns once the list has been loaded again. */
    private static void appealFilter(StationAlarmCountActivity alarms, int item) {
        // pickMenuItem comes from the shared testsupport Screens, not from this package's Screens.
        testsupport.Screens.pickMenuItem(alarms.findViewById(R.id.tv_filter), item);
        // The reload is taken as done once the latest dialog is no longer showing.
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCalendarRangeReplacesTheDayArrows() {
        StationAlarmClassifyActivity types = types();
        click(types, R.id.cons_calendar);
        Backend.waitFor(() -> types.getSupportFragmentManager().findFragmentByTag("SelectMultiCalendarDialog") != null);
        View dialog = types.getSupportFragmentManager().findFragmentByTag("SelectMultiCalendarDialog").getView();
        // Range mode plus editing the end lets the hour wheel set the end time. Wheel index 12
        // becomes 12:00 in the label.
        click(dialog.findViewById(R.id.tv_range_mode));
        click(dialog.findViewById(R.id.tv_end));
        ((WheelView) dialog.findViewById(R.id.wlv_hour)).selectItem(12);
        click(dialog.findViewById(R.id.tv_sure));

        // The start stays at today 00:00, so the label reads MM-dd 00:00~MM-dd 12:00 for today,
        // and the counts are those of that range.
        Backend.waitFor(() -> counts(types).equals("未冲洗出场(1)|冲洗不合格(1)|车辆未密闭(1)"));
        assertEquals(day(0) + " 00:00~" + day(0) + " 12:00", text(types, R.id.tv_calendar));
        // In range mode both day arrows are GONE.
        assertEquals(View.GONE, types.findViewById(R.id.tv_previous_day).getVisibility());
        assertEquals(View.GONE, types.findViewById(R.id.imv_next_day).getVisibility());
    }

    @Test
    public void alarmRecordsWithoutAppealHideTheFilterAndMediaPutsVideosFirst() {
        StationAlarmClassifyActivity types = types();
        click(row(types.findViewById(R.id.rcv_station_alarm), 0));
        StationAlarmCountActivity alarms = show(next());
        // The first type does not offer the appeal filter, so tv_filter is GONE.
        assertEquals(View.GONE, alarms.findViewById(R.id.tv_filter).getVisibility());
        click(row(alarms.findViewById(R.id.rcv_alarm), 1));
        StationAlarmDetailActivity detail = show(next());

        ViewPager pager = detail.findViewById(R.id.vp_video_pic);
        // The pager adapter is set only after loading, hence the wait before the cast.
        Backend.waitFor(() -> pager.getAdapter() != null);
        AlarmMediaAdapter media = (AlarmMediaAdapter) pager.getAdapter();
        // Videos come first: item 0 is a MediaPlayFragment and items 1 and 2 are
        // ImagePreviewFragments.
        assertTrue(media.getItem(0) instanceof MediaPlayFragment);
        assertTrue(media.getItem(1) instanceof ImagePreviewFragment);
        assertTrue(media.getItem(2) instanceof ImagePreviewFragment);
        pager.setCurrentItem(2);
        // The index is shown 1-based, so position 2 reads 3/3.
        assertEquals("3/3", text(detail, com.fenbevia.mvsp.R.id.tv_index));
    }
}
