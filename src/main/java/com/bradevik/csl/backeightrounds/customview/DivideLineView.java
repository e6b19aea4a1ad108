/*
 * Draws a fixed dashed line: five 30-pixel dashes with 6-pixel gaps along the top edge, all in one
 * colour with a 2-pixel stroke.
 */
package com.bradevik.csl.backeightrounds.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 占位虚线分割线
 */
public class DivideLineView extends View {

    private Paint mPaint;
    private int color = 0xFF3BB5FF;
    public DivideLineView(Context context) {
        super(context);
    }

    public DivideLineView(Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    public DivideLineView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint =new Paint();

        mPaint.setColor(color);
        mPaint.setStrokeWidth(2);
        mPaint.setAntiAlias(true);

        // Dashes start every 36 pixels (0, 36, 72, 108, 144), so the pattern always ends at x =
        // 174 whatever the view's width; a wider view stays blank past that point and a narrower
        // one clips the pattern.
        canvas.drawLine(0,0,30,0, mPaint);
        canvas.drawLine(36,0,66,0, mPaint);
        canvas.drawLine(72,0,102,0, mPaint);
        canvas.drawLine(108,0,138,0, mPaint);
        canvas.drawLine(144,0,174,0, mPaint);
    }

}
