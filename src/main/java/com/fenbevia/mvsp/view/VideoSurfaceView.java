package com.fenbevia.mvsp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface a video tile hands to the device SDK, which draws the decoded video into it.
 */
public class VideoSurfaceView extends SurfaceView {

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
