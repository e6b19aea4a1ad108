/*
 * getItemOffsets reserves space around each child, and onDraw paints into exactly that space. Both
 * choose the case the same way: adapter position 0 is the header, and otherwise the span index
 * separates left tiles from right ones. size() turns each drawable into one thickness that both
 * passes use, so the offsets and the painted strips stay equal. ItemDecoration.onDraw runs before
 * the children are drawn, so the lines show only in the gaps.
 */
package com.bradevik.csl.backeightrounds.customview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines of the home grid (a two-column GridLayoutManager whose item 0 is a full-width header): the
 * header line under item 0, inner lines under and between the tiles, and border strips on the
 * grid's outer sides. Each line is as thick as its drawable's height (at least 1px).
 */
public class RcvItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable inner;
    private final Drawable header;
    private final Drawable border;

    public RcvItemDecoration(Drawable inner, Drawable header, Drawable border) {
        this.inner = inner;
        this.header = header;
        this.border = border;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The header reserves only a strip below itself, as thick as the header drawable, and has
        // no side borders.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, 0, 0, size(header));
        } else if (isLeft(view)) {
            // A left tile reserves border on its left and inner on its right and below. A right
            // tile reserves nothing on its left, so the gap between the columns is one inner
            // thickness, not two. With inner 2 px and border 4 px, a left tile gets (4,0,2,2).
            outRect.set(size(border), 0, size(inner), size(inner));
        } else {
            outRect.set(0, 0, size(border), size(inner));
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect bounds = new Rect();
        // Children without an adapter position, such as items being removed, are skipped because
        // no case can be chosen for them.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // These bounds include the offsets and margins, so the space between a child's edge
            // and the bounds edge is exactly the reserved strip that each draw call fills.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            if (position == 0) {
                draw(c, header, bounds.left, child.getBottom(), bounds.right, bounds.bottom);
            } else if (isLeft(child)) {
                draw(c, border, bounds.left, bounds.top, child.getLeft(), bounds.bottom);
                draw(c, inner, child.getRight(), bounds.top, bounds.right, bounds.bottom);
                // The bottom line spans only the child's width. The corner under the right-hand
                // inner strip is covered by that strip, which runs down to bounds.bottom.
                draw(c, inner, child.getLeft(), child.getBottom(), child.getRight(), bounds.bottom);
            } else {
                draw(c, border, child.getRight(), bounds.top, bounds.right, bounds.bottom);
                draw(c, inner, child.getLeft(), child.getBottom(), child.getRight(), bounds.bottom);
            }
        }
    }

    private static boolean isLeft(View view) {
        // Expects GridLayoutManager layout params; under any other layout manager this cast throws
        // ClassCastException.
        return ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0;
    }

    private static int size(Drawable drawable) {
        // A drawable with no intrinsic height, such as a ColorDrawable, reports -1. The floor
        // turns that into 1 px so the line still shows.
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    private static void draw(Canvas c, Drawable drawable, int left, int top, int right, int bottom) {
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(c);
    }
}
