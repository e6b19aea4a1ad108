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
 * Reverse geocoding without the vendor's servers: the address of a point is the district that holds
 * it, from the table below, and its coordinates with six decimals, "岳麓区 28.201100 112.965500"
 * (no district outside the table). The answer names that as the formatted address, as the one nearby
 * road and as the one POI (title and snippet) at the point, with the district's name and adcode;
 * township is empty. The answer reaches the listener on the main Looper with code 1000.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    /** The districts the seed data uses: name, adcode and a box south, west, north, east (degrees). */
    private static final String[][] DISTRICTS = {
            {"芙蓉区", "430102", "28.10", "112.97", "28.35", "113.10"},
            {"岳麓区", "430104", "28.10", "112.80", "28.35", "112.97"}};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The address of a point, as getFromLocationAsyn answers it (Inputtips names its places so too). */
    public static RegeocodeAddress addressOf(LatLonPoint point) {
        String[] district = {"", ""};
        for (String[] d : DISTRICTS) {
            if (point.getLatitude() >= Double.parseDouble(d[2]) && point.getLongitude() >= Double.parseDouble(d[3])
                    && point.getLatitude() < Double.parseDouble(d[4]) && point.getLongitude() < Double.parseDouble(d[5])) {
                district = d;
            }
        }
        String name = String.format(Locale.US, "%s %.6f %.6f", district[0], point.getLatitude(), point.getLongitude()).trim();
        return new RegeocodeAddress(name, "", district[0], district[1],
                Collections.singletonList(new RegeocodeRoad(name)),
                Collections.singletonList(new PoiItem("", point, name, name)));
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(query, addressOf(query.getPoint()));
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
