// Stand-in for Android-PickerView's WheelView (com.contrarywind, not served by any registry here): only the
// members this project calls, written from its callers.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel: the current item sits in the middle row between two divider lines, with its
 * neighbours above and below. Dragging moves the wheel by whole rows and a tap on a row moves that row
 * to the middle; either way {@link #selectItem(int)} makes the new item current and tells the listener.
 * setCurrentItem only moves the wheel, as in the library, and may come before setAdapter.
 */
public class WheelView extends View {

    /** Rows shown: the middle one and three on each side. */
    private static final int VISIBLE_ROWS = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final float itemHeight;
    private final int touchSlop;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic;
    private int currentItem;
    private float downY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFFA8A8A8);
        centerTextPaint.setTextSize(textSize);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setColor(0xFF2A2A2A);
        dividerPaint.setColor(0xFFD5D5D5);
        itemHeight = textSize * 2.2f;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        dragOffset = 0;
        invalidate();
    }

    /**
     * The current index, kept inside the adapter's items (0 without items).
     */
    public int getCurrentItem() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return Math.max(0, currentItem);
        }
        return Math.max(0, Math.min(currentItem, count - 1));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * What a finished drag or a tap on a row does: makes index current (wrapped round when cyclic,
     * else kept inside the items) and tells the listener.
     */
    public void selectItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        currentItem = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        dragOffset = 0;
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        for (int i = 0; i < count; i++) {
            widest = Math.max(widest, centerTextPaint.measureText(textOf(adapter.getItem(i))));
        }
        int width = (int) (widest + centerTextPaint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int current = getCurrentItem();
        int half = VISIBLE_ROWS / 2 + 1;
        for (int row = -half; row <= half; row++) {
            int index = current + row;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float rowCenter = centerY + row * itemHeight + dragOffset;
            Paint paint = Math.abs(rowCenter - centerY) < itemHeight / 2 ? centerTextPaint : textPaint;
            float baseline = rowCenter - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(textOf(adapter.getItem(index)), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int steps;
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                } else {
                    steps = -Math.round(dragOffset / itemHeight);
                }
                dragOffset = 0;
                if (steps != 0) {
                    selectItem(getCurrentItem() + steps);
                } else {
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static String textOf(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }
}
