// Stand-in for ScrollLayout (com.yinglan.scrolllayout, not served by any registry here): only the members this
// project calls, written from its callers.
package com.yinglan.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.yinglan.scrolllayout.content.ContentScrollView;

/**
 * A full-size drawer whose content slides vertically. CLOSED: the content's top sits at the layout's
 * top, covering it. EXPANDED: only the bottom maxOffset pixels of the layout show
 * content. EXIT (when exit is supported): the content slides out at the bottom. The drawer starts
 * CLOSED. Dragging moves it and releasing settles it on the nearest of these states. The scroll
 * progress runs from 0 (CLOSED) to 1 (EXPANDED).
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXPANDED, CLOSED, EXIT
    }

    private final int touchSlop;
    private int maxOffset;
    private boolean supportExit = true;
    private Status status = Status.CLOSED;
    private ContentScrollView associatedScrollView;
    private OnScrollChangedListener listener;

    private float downX;
    private float downY;
    private float lastY;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The height the content shows in the EXPANDED state. */
    public void setMaxOffset(int offset) {
        maxOffset = offset;
        settleTo(status);
    }

    public void setIsSupportExit(boolean supportExit) {
        this.supportExit = supportExit;
        if (!supportExit && status == Status.EXIT) {
            settleTo(Status.EXPANDED);
        }
    }

    public void setAssociatedScrollView(ContentScrollView scrollView) {
        associatedScrollView = scrollView;
        scrollView.setScrollChangedListener(new ContentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (listener != null) {
                    listener.onChildScroll(t);
                }
            }
        });
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    /** The scrollY that puts the content in that state (negative: content moved down). */
    private int scrollYFor(Status s) {
        switch (s) {
            case EXPANDED:
                return -(getHeight() - maxOffset);
            case EXIT:
                return -getHeight();
            default:
                return 0;
        }
    }

    private void settleTo(Status s) {
        status = s;
        if (getHeight() > 0) {
            scrollTo(0, scrollYFor(s));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        scrollTo(0, scrollYFor(status));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int range = scrollYFor(Status.CLOSED) - scrollYFor(Status.EXPANDED);
        if (listener != null && range > 0) {
            float progress = (scrollYFor(Status.CLOSED) - t) / (float) range;
            listener.onScrollProgressChanged(Math.max(0f, Math.min(1f, progress)));
        }
    }

    /** Whether the content can be dragged down from where it is now. */
    private boolean contentAtTop() {
        return associatedScrollView == null || !associatedScrollView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)) {
                    return false;
                }
                lastY = ev.getY();
                if (getScrollY() != scrollYFor(Status.CLOSED)) {
                    return true;
                }
                // Closed: the content scrolls itself, unless it is pulled down from its top.
                return dy > 0 && contentAtTop();
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch above the content belongs to the views under this layout.
                if (ev.getY() < -getScrollY()) {
                    return false;
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int lowest = scrollYFor(supportExit ? Status.EXIT : Status.EXPANDED);
                int target = (int) (getScrollY() - (ev.getY() - lastY));
                scrollTo(0, Math.max(lowest, Math.min(scrollYFor(Status.CLOSED), target)));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Status nearest = Status.CLOSED;
                for (Status s : Status.values()) {
                    if ((s != Status.EXIT || supportExit) && Math.abs(scrollYFor(s) - getScrollY())
                            < Math.abs(scrollYFor(nearest) - getScrollY())) {
                        nearest = s;
                    }
                }
                settleTo(nearest);
                if (listener != null) {
                    listener.onScrollFinished(nearest);
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }
}
