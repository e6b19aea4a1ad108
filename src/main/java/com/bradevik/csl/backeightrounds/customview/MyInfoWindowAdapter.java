/*
 * Gives AMap a custom info window for each marker: a padded white TextView that holds the title,
 * or null when the title is empty. getInfoContents always returns null.
 */
package com.bradevik.csl.backeightrounds.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

/**
 * The map's info window: the marker's title on white, or none for a marker without a title.
 */
public class MyInfoWindowAdapter implements AMap.InfoWindowAdapter {
    private final Context context;

    public MyInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // TextUtils.isEmpty treats null and empty titles alike, so a marker without a title gets
        // no custom view.
        if (TextUtils.isEmpty(marker.getTitle())) {
            return null;
        }
        TextView textView = new TextView(context);
        // Converts 8 dp to pixels with the display density, cutting off any fraction rather than
        // rounding: at density 2.625 this gives 21 px.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.BLACK);
        textView.setText(marker.getTitle());
        return textView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
