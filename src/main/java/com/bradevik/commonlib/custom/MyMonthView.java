/*
 * Paints each day cell of a single-selection month: a filled blue circle behind the selected day,
 * a small orange dot near the bottom of a day with a scheme, and the centred day number. The
 * number's colour comes from dayTextColor, which MyMultiMonthView also uses.
 */
package com.bradevik.commonlib.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * Month view for single selection: a filled circle behind the selected day, a small dot under a
 * day with a scheme, and the day number (grey for other months, blue for today).
 */
public class MyMonthView extends MonthView {
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyMonthView(Context context) {
        super(context);
        selectedPaint.setColor(Color.parseColor("#1E88E5"));
        schemePaint.setColor(Color.parseColor("#FF9800"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Copies the size of the superclass's current-month paint, which it reads once
        // super(context) has returned, so the day numbers keep the calendar's usual size.
        textPaint.setTextSize(mCurMonthTextPaint.getTextSize());
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The radius is half the shorter cell side minus 6 px; a 100x80 cell gives 34, centred at
        // (x + 50, y + 40).
        float radius = Math.min(mItemWidth, mItemHeight) / 2f - 6;
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, radius, selectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // A dot of radius 4 centred 10 px above the bottom edge of the cell.
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - 10, 4, schemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                              boolean isSelected) {
        textPaint.setColor(dayTextColor(calendar, isSelected));
        // mTextBaseLine is an offset from the cell's top, so it is added to y.
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, textPaint);
    }

    /**
     * Checks selected first, then today, then month: a selected today is white on the blue circle,
     * and an unselected day of another month is light grey.
     */
    static int dayTextColor(Calendar calendar, boolean isSelected) {
        if (isSelected) {
            return Color.WHITE;
        }
        if (calendar.isCurrentDay()) {
            return Color.parseColor("#1E88E5");
        }
        return calendar.isCurrentMonth() ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC");
    }
}
