/*
 * Paints each day cell of a multi-selection month. Every selected day gets a blue circle, and
 * rectangular bands join it to any selected neighbour, so a run of selected days reads as one
 * strip with rounded ends. Scheme dots and day numbers are drawn as in MyMonthView, whose
 * dayTextColor picks the text colour.
 */
package com.bradevik.commonlib.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiMonthView;

/**
 * Month view for multi selection: a filled circle behind each selected day, joined by a band to a
 * selected neighbour on either side, a dot under a day with a scheme, and the day number.
 */
public class MyMultiMonthView extends MultiMonthView {
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyMultiMonthView(Context context) {
        super(context);
        selectedPaint.setColor(Color.parseColor("#1E88E5"));
        schemePaint.setColor(Color.parseColor("#FF9800"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(mCurMonthTextPaint.getTextSize());
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                     boolean isSelectedPre, boolean isSelectedNext) {
        float cx = x + mItemWidth / 2f;
        float cy = y + mItemHeight / 2f;
        // Same geometry as MyMonthView: for example, a 100x80 cell has its centre at (x + 50, y +
        // 40) and a radius of 34.
        float radius = Math.min(mItemWidth, mItemHeight) / 2f - 6;
        if (isSelectedPre) {
            // The band runs from the cell's left edge to its centre and is as tall as the circle,
            // so it meets the previous day's right band at the shared edge.
            canvas.drawRect(x, cy - radius, cx, cy + radius, selectedPaint);
        }
        if (isSelectedNext) {
            // Mirrors the left band, from the centre to the right edge, to meet the next selected
            // day.
            canvas.drawRect(cx, cy - radius, x + mItemWidth, cy + radius, selectedPaint);
        }
        // Where a neighbour is not selected, no band is drawn on that side, so the circle gives
        // the strip its rounded end.
        canvas.drawCircle(cx, cy, radius, selectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        // The colour is set on every call because the paint is shared; on a selected day the dot
        // turns white so it stays visible on the blue fill.
        schemePaint.setColor(isSelected ? Color.WHITE : Color.parseColor("#FF9800"));
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - 10, 4, schemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                              boolean isSelected) {
        // Uses the colour rule of the single-selection view, so both views colour days alike.
        textPaint.setColor(MyMonthView.dayTextColor(calendar, isSelected));
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, textPaint);
    }
}
