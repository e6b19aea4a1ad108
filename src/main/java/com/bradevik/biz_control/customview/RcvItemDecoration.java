/*
 * Spaces RecyclerView items and paints one drawable as separators: getItemOffsets reserves the
 * drawable's intrinsic width on the left and right of every item and its intrinsic height above
 * and below, and onDraw paints a strip under each visible child and another strip to its right.
 */
package com.bradevik.biz_control.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Describe: RecyclerView 间距
 */
public class RcvItemDecoration extends RecyclerView.ItemDecoration {

    // 分割线
    private Drawable mDivider;

    /**
     * The divider drawable is required; every drawing and offset method dereferences it.
     */
    public RcvItemDecoration(Context context, Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Each draw pass switches the list to a software layer before painting the strips.
        parent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    /**
     * 获取列数
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();

            final int left = childView.getLeft() - params.leftMargin;

            // The right edge is extended by one divider width so the bottom strip also covers the
            // corner square beneath the right strip.
            final int right = childView.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();

            // The strip starts just below the child's bottom margin and is one intrinsic height
            // tall, e.g. a child ending at y = 200 with no margin and a 2 px divider gets a strip
            // from 200 to 202.
            final int top = childView.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    childView.getLayoutParams();
            // The vertical strip spans the child's full height including its top and bottom
            // margins.
            final int top = childView.getTop() - params.topMargin;
            final int bottom = childView.getBottom() + params.bottomMargin;
            final int left = childView.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();

            // The strip starts at the child's right edge (plus margin) and is one divider width
            // wide.
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private boolean isLastRow(int pos, RecyclerView parent) {
        // 列数
        int spanCount = getSpanCount(parent);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            //item总数
            int childCount = parent.getAdapter().getItemCount();
            if (Math.ceil((double) childCount / spanCount) > Math.ceil((pos + 1) / (double) spanCount)) {
                return false;
            }
        }
        return true;
    }

    // 判断是否是最后一列
    private boolean isLastColum(int pos, RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = getSpanCount(parent);
            if (((pos + 1) % spanCount) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets the same inset on all four sides, so two neighbours are separated by two
        // divider thicknesses while only one strip is drawn in that gap.
        outRect.set(mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight(), mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());

    }
}
