// Stand-in for haibin CalendarView (com.haibin.calendarview, not served by any registry here): only the members
// this project calls, written from its callers.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * A month calendar: a weekday bar over a month view (a {@link MonthView} or {@link MultiMonthView}
 * subclass, see {@link #setMonthView(Class)}) that draws six weeks from Sunday. A tap on a day cell goes
 * through {@link #clickDay(Calendar)}; a horizontal swipe shows the next or previous month.
 * <p>
 * Select modes: default and single (a tap selects the day: onCalendarSelect), multi (a tap toggles the
 * day: onCalendarMultiSelect), range (first tap starts, the next on or after it ends the range:
 * onCalendarRangeSelect(day, isEnd)). Days outside {@link #setRange} call the out-of-range callbacks.
 * A layout picks the mode with the attribute {@code select_mode}: default_mode, single_mode, range_mode
 * or multi_mode (as a string, or as enum values 0, 1, 2, 3).
 */
public class CalendarView extends LinearLayout {

    static final int MODE_DEFAULT = 0;
    static final int MODE_SINGLE = 1;
    static final int MODE_RANGE = 2;
    static final int MODE_MULTI = 3;

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final Calendar today;
    private int mode;
    private int shownYear;
    private int shownMonth;
    private Calendar minCalendar;
    private Calendar maxCalendar;
    private Calendar selectedCalendar;
    private final List<Calendar> multiSelected = new ArrayList<>();
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private BaseMonthView monthView;

    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;
    private OnCalendarSelectListener calendarSelectListener;
    private OnCalendarMultiSelectListener calendarMultiSelectListener;
    private OnCalendarRangeSelectListener calendarRangeSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mode = readSelectMode(attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        today.setCurrentDay(true);
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        if (mode == MODE_DEFAULT) {
            selectedCalendar = today;
        }
        LinearLayout weekBar = new LinearLayout(context);
        for (String weekDay : WEEK_DAYS) {
            TextView text = new TextView(context);
            text.setText(weekDay);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, 12, 0, 12);
            weekBar.addView(text, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setMonthView(DefaultMonthView.class);
    }

    /**
     * Draws the days with cls, a MonthView or MultiMonthView subclass with a (Context) constructor.
     */
    public void setMonthView(Class<?> cls) {
        BaseMonthView view;
        try {
            view = (BaseMonthView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("not a month view: " + cls, e);
        }
        if (monthView != null) {
            removeView(monthView);
        }
        view.calendarView = this;
        monthView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setSelectSingleMode() {
        mode = MODE_SINGLE;
        multiSelected.clear();
        rangeStart = rangeEnd = null;
        monthView.invalidate();
    }

    public void setSelectMultiMode() {
        mode = MODE_MULTI;
        selectedCalendar = null;
        rangeStart = rangeEnd = null;
        monthView.invalidate();
    }

    /**
     * Days before min or after max cannot be picked: a tap on them calls the out-of-range callback.
     */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minCalendar = day(minYear, minMonth, minDay);
        maxCalendar = day(maxYear, maxMonth, maxDay);
        monthView.invalidate();
    }

    /** Adds days to the multi selection, without callbacks. */
    public void putMultiSelect(Calendar... calendars) {
        for (Calendar calendar : calendars) {
            Calendar day = day(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            if (!multiSelected.contains(day)) {
                multiSelected.add(day);
            }
        }
        monthView.invalidate();
    }

    public List<Calendar> getMultiSelectCalendars() {
        return new ArrayList<>(multiSelected);
    }

    /** Starts a range at calendar (no end yet) and shows its month, without callbacks. */
    public void setSelectStartCalendar(Calendar calendar) {
        rangeStart = day(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        rangeEnd = null;
        showMonth(rangeStart.getYear(), rangeStart.getMonth());
        monthView.invalidate();
    }

    /** Ends the started range at calendar when it is not before the start, without callbacks. */
    public void setSelectEndCalendar(Calendar calendar) {
        Calendar end = day(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        if (rangeStart != null && end.compareTo(rangeStart) >= 0) {
            rangeEnd = end;
            monthView.invalidate();
        }
    }

    public void clearSelectRange() {
        rangeStart = rangeEnd = null;
        monthView.invalidate();
    }

    /** Shows today's month; in default mode today also becomes the selected day (onCalendarSelect, not a click). */
    public void scrollToCurrent() {
        showMonth(today.getYear(), today.getMonth());
        if (mode == MODE_DEFAULT) {
            selectedCalendar = today;
            monthView.invalidate();
            if (calendarSelectListener != null) {
                calendarSelectListener.onCalendarSelect(today, false);
            }
        }
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    /**
     * What a tap on a day cell does: shows the day's month, updates the selection for the mode and calls
     * the mode's listener, or its out-of-range callback for a day outside {@link #setRange}.
     */
    public void clickDay(Calendar calendar) {
        Calendar day = day(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        boolean inRange = (minCalendar == null || day.compareTo(minCalendar) >= 0)
                && (maxCalendar == null || day.compareTo(maxCalendar) <= 0);
        if (!inRange) {
            if (mode == MODE_RANGE) {
                if (calendarRangeSelectListener != null) {
                    calendarRangeSelectListener.onCalendarSelectOutOfRange(day);
                }
            } else if (mode == MODE_MULTI) {
                if (calendarMultiSelectListener != null) {
                    calendarMultiSelectListener.onCalendarMultiSelectOutOfRange(day);
                }
            } else if (calendarSelectListener != null) {
                calendarSelectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        showMonth(day.getYear(), day.getMonth());
        day.setCurrentMonth(true);
        if (mode == MODE_MULTI) {
            if (!multiSelected.remove(day)) {
                multiSelected.add(day);
            }
            monthView.invalidate();
            if (calendarMultiSelectListener != null) {
                calendarMultiSelectListener.onCalendarMultiSelect(day, multiSelected.size(), Integer.MAX_VALUE);
            }
        } else if (mode == MODE_RANGE) {
            boolean isEnd = rangeStart != null && rangeEnd == null && day.compareTo(rangeStart) >= 0;
            if (isEnd) {
                rangeEnd = day;
            } else {
                rangeStart = day;
                rangeEnd = null;
            }
            monthView.invalidate();
            if (calendarRangeSelectListener != null) {
                calendarRangeSelectListener.onCalendarRangeSelect(day, isEnd);
            }
        } else {
            selectedCalendar = day;
            monthView.invalidate();
            if (calendarSelectListener != null) {
                calendarSelectListener.onCalendarSelect(day, true);
            }
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        calendarMultiSelectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        calendarRangeSelectListener = listener;
    }

    /** Shows month (1-12) of year, telling the month and year listeners of a change. */
    void showMonth(int year, int month) {
        if (year == shownYear && month == shownMonth) {
            return;
        }
        boolean yearChanged = year != shownYear;
        shownYear = year;
        shownMonth = month;
        monthView.invalidate();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
    }

    /** Shows the month offset months from the shown one. */
    void showMonthOffset(int offset) {
        java.util.Calendar month = new GregorianCalendar(shownYear, shownMonth - 1 + offset, 1);
        showMonth(month.get(java.util.Calendar.YEAR), month.get(java.util.Calendar.MONTH) + 1);
    }

    /** The 42 days of the shown month's six weeks, from the Sunday on or before its first day. */
    List<Calendar> monthDays() {
        java.util.Calendar cursor = new GregorianCalendar(shownYear, shownMonth - 1, 1);
        cursor.add(java.util.Calendar.DAY_OF_MONTH,
                java.util.Calendar.SUNDAY - cursor.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> days = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            Calendar day = day(cursor.get(java.util.Calendar.YEAR), cursor.get(java.util.Calendar.MONTH) + 1,
                    cursor.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == shownYear && day.getMonth() == shownMonth);
            days.add(day);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** The day offset days from calendar. */
    Calendar addDays(Calendar calendar, int offset) {
        java.util.Calendar cursor = new GregorianCalendar(calendar.getYear(), calendar.getMonth() - 1,
                calendar.getDay() + offset);
        return day(cursor.get(java.util.Calendar.YEAR), cursor.get(java.util.Calendar.MONTH) + 1,
                cursor.get(java.util.Calendar.DAY_OF_MONTH));
    }

    boolean isSelected(Calendar calendar) {
        switch (mode) {
            case MODE_MULTI:
                return multiSelected.contains(calendar);
            case MODE_RANGE:
                if (rangeStart == null) {
                    return false;
                }
                return calendar.equals(rangeStart) || rangeEnd != null
                        && calendar.compareTo(rangeStart) >= 0 && calendar.compareTo(rangeEnd) <= 0;
            default:
                return calendar.equals(selectedCalendar);
        }
    }

    private Calendar day(int year, int month, int dayOfMonth) {
        Calendar day = new Calendar();
        day.setYear(year);
        day.setMonth(month);
        day.setDay(dayOfMonth);
        day.setCurrentDay(day.equals(today));
        return day;
    }

    private static int readSelectMode(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("select_mode".equals(attrs.getAttributeName(i))) {
                    String value = attrs.getAttributeValue(i);
                    if ("single_mode".equals(value) || "1".equals(value)) {
                        return MODE_SINGLE;
                    } else if ("range_mode".equals(value) || "2".equals(value)) {
                        return MODE_RANGE;
                    } else if ("multi_mode".equals(value) || "3".equals(value)) {
                        return MODE_MULTI;
                    }
                }
            }
        }
        return MODE_DEFAULT;
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }
}
