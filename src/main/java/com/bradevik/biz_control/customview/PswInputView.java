/*
 * Draws a row of equal square boxes over an edit field and shows one filled dot per typed
 * character, with the cursor and background hidden. Sizes and colours start from resources and can
 * be overridden by XML attributes in the two-argument constructor, which must finish reading them
 * before init builds the paints and length filter. onSizeChanged centres the row horizontally by
 * setting startX, which both drawing methods then use to place boxes and dots.
 */
package com.bradevik.biz_control.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.bradevik.biz_control.R;

/**
 * Describe: 自定义密码输入框
 */
public class PswInputView extends AppCompatEditText {

    //规定多少个密码
    private int count = 6;
    //边框画笔
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //边框颜色
    private int strokeColor = getResources().getColor(R.color.black);
    //边框粗细
    private int strokeWidth = getResources().getDimensionPixelSize(R.dimen.qb_px_2);
    //密码画笔
    private Paint pswPaint;
    //矩形开始边距
    private int startX;
    //规定每个格子的边长
    private int side;
    //每个格子的间距
    private int gap;
    //填充画笔
    private Paint fillPaint = new Paint();
    //填充颜色
    private int fillColor = getResources().getColor(R.color.white);
    //密码颜色
    private int pswColor = getResources().getColor(R.color.text_black);
    //小黑点半径
    private int circleRadius = getResources().getDimensionPixelSize(R.dimen.qb_px_2);
    //显示密码的位置的标示
    private int position = 0;

    public PswInputView(Context context) {
        this(context, null);
    }

    public PswInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Resource defaults are loaded first so that each getDimensionPixelSize below falls back
        // to them when an attribute is absent.
        side = getResources().getDimensionPixelSize(R.dimen.qb_px_36);
        gap = getResources().getDimensionPixelSize(R.dimen.qb_px_4);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PswInputView);

        side = ta.getDimensionPixelSize(R.styleable.PswInputView_side,side);
        count = ta.getInt(R.styleable.PswInputView_count,count);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.PswInputView_strokeWidth,strokeWidth);
        strokeColor = ta.getColor(R.styleable.PswInputView_strokeColor,strokeColor);
        gap = ta.getDimensionPixelSize(R.styleable.PswInputView_gap,gap);
        pswColor = ta.getColor(R.styleable.PswInputView_pswColor,pswColor);
        circleRadius = ta.getDimensionPixelSize(R.styleable.PswInputView_circleRadius,circleRadius);
        ta.recycle();
        // Runs after the attributes are read, so the length filter and paints use the final count
        // and colours rather than the field defaults.
        init();
    }

    private void init() {
        //去除自带的背景
        setBackgroundColor(Color.TRANSPARENT);
        //设置光标不可见
        setCursorVisible(false);
        //设置输入字符的数量限制
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});

        //用来绘制边框
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The paint is rebuilt here, replacing the one from the field initializer, so it picks up
        // the styled stroke colour and width.
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);

        //填充白色
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        //绘制密码
        pswPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pswPaint.setColor(pswColor);
        pswPaint.setStyle(Paint.Style.FILL);
    }

    //尺寸变化时计算格子的起始边距
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: w = 300, count = 6, side = 36, gap = 4 gives startX = (300 - 216 - 20) / 2 =
        // 32, leaving 32 px on both sides of the 236 px row.
        super.onSizeChanged(w, h, oldw, oldh);
        //格子的个数计算的总数的宽还要小与控件的宽，否则抛出异常
        if (count * side > w) {
            // Thrown during layout when count boxes of side pixels cannot fit in the view width w.
            throw new IllegalArgumentException("View must be less than the width of the screen!");
        }
        /**
         *            w - count*side - (count-1)*gap
         * startX : = ------------------------------
         *                          2
         */
        startX = (w - count * side - (count - 1) * gap) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Boxes are drawn after super.onDraw and before the dots, so they paint over what the
        // field drew and the dots stay visible on top of the fill.
        drawRectBorder(canvas);
        drawCircle(canvas);
    }

    private void drawCircle(Canvas canvas) {
        String string = getText().toString();
        char[] chars = string.toCharArray();
        // Draws one dot per character of the current text, left to right from box 0, so dots
        // appear only for what has been typed.
        for (int i = 0; i < chars.length; i++) {
            //小点圆心的横坐标
            int cX = startX + side * i + gap * i + side / 2;
            //小点圆心的纵坐标
            int cY = side / 2;
            // cY is side / 2, the vertical middle of boxes that run from y = 1 to y = side; with
            // the example above, dot i = 2 is centred at (32 + 72 + 8 + 18, 18) = (130, 18).
            canvas.drawCircle(cX, cY, circleRadius, pswPaint);
        }
    }

    // 绘制格子边框并填充
    private void drawRectBorder(Canvas canvas) {
        //绘制边框
        int borderTop = 1;
        int top = 1;
        for (int i = 0; i < count; i++) {
            //绘制边框
            int left = startX + side * i + gap * i;
            // Box i starts at startX + i * (side + gap); with the example, box 2 spans x = 112 to
            // 148.
            int right = startX + side * i + gap * i + side;
            // The outer square spans y from 1 to side.
            canvas.drawRect(left, borderTop, right, side, strokePaint);
            //填充颜色
            top = 1 + strokeWidth;
            // The fill rectangle is inset by strokeWidth on the left, right and bottom and starts
            // at 1 + strokeWidth, so it stays inside the outline drawn just before it.
            left = startX + side * i + gap * i + strokeWidth;
            right = startX + side * i + gap * i + side - strokeWidth;
            int bottom = side - strokeWidth;
            canvas.drawRect(left, top, right, bottom, fillPaint);
        }
    }
}
