// Stand-in for the AMap 3D map SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.maps.model.animation;

/** A marker animation. The stand-in has no frames: Marker.startAnimation ends it at once. */
public abstract class Animation {
    private long duration = 250;
    private AnimationListener listener;

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** The marker alpha once the animation has run, given the alpha before. */
    public float finalAlpha(float alpha) {
        return alpha;
    }

    public void notifyStart() {
        if (listener != null) {
            listener.onAnimationStart();
        }
    }

    public void notifyEnd() {
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }
}
