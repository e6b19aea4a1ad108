// Stand-in for the AMap location SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The location device. Its position is a setting: the Java system properties amap.location.lat and
 * amap.location.lng (GCJ-02 degrees), read at each fix. Without them each fix has error code 12.
 * Fixes reach the listener on the main Looper: once, or every interval until stopLocation/onDestroy.
 */
public class AMapLocationClient {
    public static final String LATITUDE_PROPERTY = "amap.location.lat";
    public static final String LONGITUDE_PROPERTY = "amap.location.lng";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(fix);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        String lat = System.getProperty(LATITUDE_PROPERTY);
        String lng = System.getProperty(LONGITUDE_PROPERTY);
        try {
            location.setLatitude(Double.parseDouble(lat));
            location.setLongitude(Double.parseDouble(lng));
        } catch (NullPointerException | NumberFormatException e) {
            location.setErrorCode(12);
            location.setErrorInfo("no location: " + LATITUDE_PROPERTY + " and " + LONGITUDE_PROPERTY + " are not set");
        }
        return location;
    }
}
