// Stand-in for the AMap search SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.Collections;
import java.util.Locale;

/**
 * Reverse geocoding without the vendor's servers: the address of a point is its coordinates,
 * "lat,lng" with six decimals. The answer names that as the formatted address, as the one nearby
 * road and as the one POI (title and snippet) at the point; township, district and adcode are empty.
 * The answer reaches the listener on the main Looper with code 1000.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        String name = String.format(Locale.US, "%.6f,%.6f", point.getLatitude(), point.getLongitude());
        RegeocodeAddress address = new RegeocodeAddress(name, "", "", "",
                Collections.singletonList(new RegeocodeRoad(name)),
                Collections.singletonList(new PoiItem("", point, name, name)));
        final RegeocodeResult result = new RegeocodeResult(query, address);
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
