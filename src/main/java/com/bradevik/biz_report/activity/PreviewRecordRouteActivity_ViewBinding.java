/*
 * Links PreviewRecordRouteActivity's mapView field to the view with id mapview, cast to MapView,
 * and releases it on unbind.
 */
package com.bradevik.biz_report.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.bradevik.biz_report.R;

public class PreviewRecordRouteActivity_ViewBinding implements Unbinder {
    private PreviewRecordRouteActivity target;

    public PreviewRecordRouteActivity_ViewBinding(PreviewRecordRouteActivity target) {
        // With no root given, the window's decor view is searched, so the content layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PreviewRecordRouteActivity_ViewBinding(PreviewRecordRouteActivity target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {
        PreviewRecordRouteActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
    }
}
