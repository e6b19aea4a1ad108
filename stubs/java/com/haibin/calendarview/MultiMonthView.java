// Stand-in for haibin CalendarView (com.haibin.calendarview, not served by any registry here): only the members
// this project calls, written from its callers.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.List;

/**
 * Base of month views for multi selection: as {@link MonthView}, but onDrawSelected is also told whether
 * the days before and after are selected (to join neighbouring selections), and onDrawScheme whether
 * the day is selected.
 */
public abstract class MultiMonthView extends BaseMonthView {

    public MultiMonthView(Context context) {
        super(context);
    }

    @Override
    final void drawDay(Canvas canvas, List<Calendar> days, int index, int x, int y) {
        Calendar calendar = days.get(index);
        boolean isSelected = calendarView.isSelected(calendar);
        boolean hasScheme = calendar.hasScheme();
        if (isSelected) {
            boolean isSelectedPre = calendarView.isSelected(calendarView.addDays(calendar, -1));
            boolean isSelectedNext = calendarView.isSelected(calendarView.addDays(calendar, 1));
            if (onDrawSelected(canvas, calendar, x, y, hasScheme, isSelectedPre, isSelectedNext) && hasScheme) {
                onDrawScheme(canvas, calendar, x, y, true);
            }
        } else if (hasScheme) {
            onDrawScheme(canvas, calendar, x, y, false);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    /**
     * Draws the selected background of a day; returns whether its scheme should be drawn as well.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected);
}
