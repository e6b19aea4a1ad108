// Stand-in for the AMap search SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * Input tips without the vendor's place database: a keyword "lat,lng" finds the one place at that point,
 * named as the GeocodeSearch stand-in names it ("岳麓区 28.201100 112.965500"),
 * and any other keyword finds none (code 1000, on the main Looper).
 */
public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputtipsListener listener;

    private final InputtipsQuery query;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        String[] parts = query.keyword.split(",");
        try {
            if (parts.length == 2) {
                LatLonPoint point = new LatLonPoint(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
                RegeocodeAddress place = GeocodeSearch.addressOf(point);
                tips.add(new Tip(place.getFormatAddress(), place.getFormatAddress(), point));
            }
        } catch (NumberFormatException notAPoint) {
            // a place name: no database here to find it in
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
