/*
 * Draws 27 labels in equal-height rows between the top and bottom padding and maps a touch's Y to
 * one of those rows. selectedIndex is shared by drawing and touch handling: touch handling sets
 * it, asks for a redraw, and onDraw colours and bolds that row. A press reports onTouched(true)
 * and then the first letter; a drag reports only when the row changes; lifting or cancelling
 * clears the highlight and reports onTouched(false). The centre Y passed to the listener uses the
 * same formula as onDraw, so it lines up with the drawn letter.
 */
package com.bradevik.commonlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z (then "#") index bar for a sorted list. Touching or dragging over it reports the
 * letter under the finger; the letters are drawn by the view itself.
 */
public class IndexBar extends View {
    /**
     * The array length sets the number of rows the content height is split into, and it bounds
     * every index.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * One Paint is shared by all rows, so colour and bold are set again for each letter.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = Color.parseColor("#666666");
    private int selectedColor = Color.parseColor("#1E88E5");
    /**
     * -1 means no row is highlighted; it is set in selectLetter and reset on up or cancel.
     */
    private int selectedIndex = -1;
    private OnIndexLetterChangedListener onIndexLetterChangedListener;

    public interface OnIndexLetterChangedListener {
        /**
         * @param touched true when a finger goes down on the bar, false when it leaves
         */
        void onTouched(boolean touched);

        /**
         * @param letter  the letter under the finger
         * @param index   its index in the bar
         * @param centerY the vertical centre of that letter, in this view's pixels
         */
        void onLetterChanged(CharSequence letter, int index, float centerY);
    }

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp is converted to pixels with the display metrics, so the letters follow the user's
        // font-size setting.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setOnIndexLetterChangedListener(OnIndexLetterChangedListener listener) {
        this.onIndexLetterChangedListener = listener;
    }

    private float cellHeight() {
        // Example: height 572 with padding 14 top and bottom gives 544 / 27 ≈ 20.1 px per row;
        // before layout this is 0 or negative.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative and descent positive, so -(ascent + descent) / 2 moves the baseline
        // to centre the glyphs on centerY; ascent -11 and descent 3 give +4 px.
        float baselineOffset = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selectedIndex ? selectedColor : normalColor);
            // Set on every pass so bold does not carry over from the selected row to the rows
            // after it.
            paint.setFakeBoldText(i == selectedIndex);
            float centerY = getPaddingTop() + cell * i + cell / 2f;
            canvas.drawText(LETTERS[i], x, centerY + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = cellHeight();
        // With no usable height (not laid out yet, or padding larger than the view), the event is
        // not consumed.
        if (cell <= 0) {
            return false;
        }
        // Example: y 56, top padding 14, row 20 gives 42 / 20 = 2.1, cast to 2 ("C"); a drag above
        // or below the bar gives an out-of-range index, which the next line clamps to 0 or 26.
        int index = (int) ((event.getY() - getPaddingTop()) / cell);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (onIndexLetterChangedListener != null) {
                    onIndexLetterChangedListener.onTouched(true);
                }
                selectLetter(index, cell);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Reports only on a row change, so the listener is not called for every move
                // inside one letter.
                if (index != selectedIndex) {
                    selectLetter(index, cell);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the highlight before the listener hears the finger has left.
                selectedIndex = -1;
                invalidate();
                if (onIndexLetterChangedListener != null) {
                    onIndexLetterChangedListener.onTouched(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Stores the row, schedules a redraw, and reports the letter with its centre Y, e.g. row 2
     * with top padding 14 and row 20 gives 14 + 40 + 10 = 64.
     */
    private void selectLetter(int index, float cell) {
        selectedIndex = index;
        invalidate();
        if (onIndexLetterChangedListener != null) {
            onIndexLetterChangedListener.onLetterChanged(LETTERS[index], index,
                    getPaddingTop() + cell * index + cell / 2f);
        }
    }
}
