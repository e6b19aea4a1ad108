/*
 * Draws a ring progress indicator: a full background circle plus a foreground arc that starts at
 * twelve o'clock and sweeps clockwise in proportion to progress out of 100. Colours, stroke width
 * and progress come from XML attributes in init. The setters can change them later; each updates
 * the matching paint and schedules a redraw. onDraw recomputes the radius from the measured size
 * on every pass, so the ring follows size changes.
 */
package com.bradevik.csl.backeightrounds.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bradevik.csl.backeightrounds.R;

/**
 * 圆环进度条
 */
public class CircleView extends View {
    /**
     * 进度条背景颜色
     */
    private int bgColor;
    /**
     * 进度条前景颜色
     */
    private int frColor;
    /**
     * 进度条宽度
     */
    private int width;
    /**
     * 当前进度(0~100)
     */
    private int progress;

    private Paint bgPaint;
    private Paint frPaint;

    private int radius;
    private RectF rectF;
    private Context mContext;



    public CircleView(Context context) {
        super(context);
        init(context,null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With the one-argument constructor attrs is null, so every attribute takes its default:
        // colour 0 (transparent), width 4 pixels and progress 0.
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.CircleView);
        bgColor = tArray.getColor(R.styleable.CircleView_circle_bg_color, 0);
        frColor = tArray.getColor(R.styleable.CircleView_circle_fr_color, 0);
        width = tArray.getDimensionPixelSize(R.styleable.CircleView_circle_width, 4);
        progress = tArray.getInteger(R.styleable.CircleView_circle_progress, 0);
        tArray.recycle();

        mContext = context;
        rectF = new RectF();
        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);   // 抗锯齿
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(width);

        frPaint = new Paint();
        frPaint.setColor(frColor);
        frPaint.setAntiAlias(true);
        frPaint.setStyle(Paint.Style.STROKE);
        frPaint.setStrokeWidth(width);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        // The radius is the shorter side minus two stroke widths, halved; for example, 100x80 with
        // width 4 gives (80-8)/2 = 36.
        radius = w > h ? (h - 2 * width) / 2 : (w - 2 * width) / 2;
        // The centre sits at radius + width/2 so that the stroke, which straddles the circle's
        // edge, starts at the view's left and top edges. With r 36 and width 4 the centre is (38,
        // 38).
        canvas.drawCircle(radius + width/2f, radius + width/2f, radius, bgPaint);

        // Progress 25 gives 25*360/100 = 90 degrees; values outside 0 to 100 are not clamped here.
        float sweepAngle = progress * 360f / 100f;
        // The arc's bounds repeat the circle's: a 2r square shifted by width/2, which is 2..74 for
        // r 36, so the arc lies exactly on the ring; -90 starts the arc at the top.
        rectF.set(0f, 0f, 2 * radius, 2 * radius);
        rectF.offset(width/2f, width/2f);
        canvas.drawArc(rectF, -90f, sweepAngle, false, frPaint);
    }


    /**
     * 设置背景颜色
     * @param color
     */
    public void setBgColor(int color){
        bgColor = color;
        bgPaint.setColor(color);
        // postInvalidate requests a redraw and may also be called from a background thread.
        postInvalidate();
    }

    /**
     * 设置前景色
     * @param color
     */
    public void setFrColor(int color){
        frColor = color;
        frPaint.setColor(color);
        postInvalidate();
    }

    /**
     * 设置进度条宽度
     * @param width
     */
    public void setWidth(int width){
        this.width = width;
        bgPaint.setStrokeWidth(width);
        frPaint.setStrokeWidth(width);
        postInvalidate();
    }

    /**
     * 设置当前进度(0-100)
     * @param progress
     */
    public void setProgress(int progress){
        this.progress = progress;
        postInvalidate();
    }
}
