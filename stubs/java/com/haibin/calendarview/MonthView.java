// Stand-in for haibin CalendarView (com.haibin.calendarview, not served by any registry here): only the members
// this project calls, written from its callers.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.List;

/**
 * Base of month views that draw each day alone. For each cell: a selected day gets onDrawSelected
 * (and onDrawScheme too when that returns true and the day has a scheme), an unselected day with a
 * scheme gets onDrawScheme; then every day gets onDrawText.
 */
public abstract class MonthView extends BaseMonthView {

    public MonthView(Context context) {
        super(context);
    }

    @Override
    final void drawDay(Canvas canvas, List<Calendar> days, int index, int x, int y) {
        Calendar calendar = days.get(index);
        boolean isSelected = calendarView.isSelected(calendar);
        boolean hasScheme = calendar.hasScheme();
        if (isSelected) {
            if (onDrawSelected(canvas, calendar, x, y, hasScheme) && hasScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
        } else if (hasScheme) {
            onDrawScheme(canvas, calendar, x, y);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    /**
     * Draws the selected background of a day; returns whether its scheme should be drawn as well.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected);
}
