/*
 * Frame layout that keeps touch gestures for its child view: during a gesture it asks its
 * ancestors not to intercept, and it lifts that request when the finger goes up.
 */
package com.bradevik.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapContainer extends FrameLayout {
    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_UP releases the request; every other action, including DOWN and MOVE, renews
        // it, so a scrolling parent cannot take the gesture over midway.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            requestDisallowInterceptTouchEvent(false);
        } else {
            requestDisallowInterceptTouchEvent(true);
        }

        //返回false，不拦截事件，交给子view（地图）处理
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
