// Stand-in for haibin CalendarView (com.haibin.calendarview, not served by any registry here): only the members
// this project calls, written from its callers.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The month view a CalendarView uses until setMonthView: a filled circle behind selected days, a dot
 * for a scheme, the day number with its lunar day below.
 */
class DefaultMonthView extends MonthView {

    private final Paint lunarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultMonthView(Context context) {
        super(context);
        lunarPaint.setTextAlign(Paint.Align.CENTER);
        lunarPaint.setTextSize(mCurMonthTextPaint.getTextSize() * 0.65f);
        lunarPaint.setColor(0xFF999999);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        float radius = Math.min(mItemWidth, mItemHeight) / 2f - 4;
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, radius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - 8, 4, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        Paint paint = isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
        float centerX = x + mItemWidth / 2f;
        float lift = mItemHeight / 8f;
        canvas.drawText(String.valueOf(calendar.getDay()), centerX, y + mTextBaseLine - lift, paint);
        lunarPaint.setColor(isSelected ? mSelectTextPaint.getColor() : 0xFF999999);
        canvas.drawText(calendar.getLunar(), centerX, y + mTextBaseLine + lift * 2, lunarPaint);
    }
}
