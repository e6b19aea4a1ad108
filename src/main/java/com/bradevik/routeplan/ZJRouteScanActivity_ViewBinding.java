/*
 * Binds ZJRouteScanActivity's mapView field to the mapview id under a root view, which defaults to
 * the window's decor view, and clears the field on unbind. The lookup throws if that view is
 * missing, and a second unbind throws because target is already null.
 */
package com.bradevik.routeplan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.bradevik.biz_credential.R;

public class ZJRouteScanActivity_ViewBinding implements Unbinder {
    private ZJRouteScanActivity target;

    public ZJRouteScanActivity_ViewBinding(ZJRouteScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZJRouteScanActivity_ViewBinding(ZJRouteScanActivity target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {
        ZJRouteScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
    }
}
