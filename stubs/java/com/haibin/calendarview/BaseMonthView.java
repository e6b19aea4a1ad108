// Stand-in for haibin CalendarView (com.haibin.calendarview, not served by any registry here): only the members
// this project calls, written from its callers.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * The grid of a {@link CalendarView}'s shown month: six rows of seven day cells, each
 * mItemWidth x mItemHeight, drawn by the subclass. A tap on a cell goes to
 * {@link CalendarView#clickDay(Calendar)}; a horizontal swipe shows the next or previous month.
 */
public abstract class BaseMonthView extends View {

    /** Day text of the shown month, of other months, of today, and of selected days. */
    protected final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Fill of selected days and of days with a scheme. */
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline of text centred in a cell, from the cell's top. */
    protected float mTextBaseLine;

    CalendarView calendarView;
    private float downX;
    private float downY;

    public BaseMonthView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        Paint[] texts = {mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSelectTextPaint};
        int[] colors = {0xFF333333, 0xFFCCCCCC, 0xFF2196F3, 0xFFFFFFFF};
        for (int i = 0; i < texts.length; i++) {
            texts[i].setTextSize(textSize);
            texts[i].setTextAlign(Paint.Align.CENTER);
            texts[i].setColor(colors[i]);
        }
        mSelectedPaint.setColor(0xFF2196F3);
        mSchemePaint.setColor(0xFFFF9800);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                getResources().getDisplayMetrics());
    }

    /** Draws day index of days, whose cell's top left is x, y. */
    abstract void drawDay(Canvas canvas, List<Calendar> days, int index, int x, int y);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemHeight * 6, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (calendarView == null) {
            return;
        }
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / 6;
        mTextBaseLine = mItemHeight / 2f - (mCurMonthTextPaint.ascent() + mCurMonthTextPaint.descent()) / 2;
        List<Calendar> days = calendarView.monthDays();
        for (int i = 0; i < days.size(); i++) {
            drawDay(canvas, days, i, (i % 7) * mItemWidth, (i / 7) * mItemHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (calendarView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > getWidth() / 4f && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    calendarView.showMonthOffset(dx < 0 ? 1 : -1);
                } else if (getWidth() > 0 && getHeight() > 0) {
                    int column = (int) (event.getX() * 7 / getWidth());
                    int row = (int) (event.getY() * 6 / getHeight());
                    if (column >= 0 && column < 7 && row >= 0 && row < 6) {
                        calendarView.clickDay(calendarView.monthDays().get(row * 7 + column));
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
