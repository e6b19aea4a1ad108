// Stand-in for the AMap 3D map SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A change of the camera, made by CameraUpdateFactory and applied by AMap.moveCamera/animateCamera. */
public final class CameraUpdate {
    interface Change {
        CameraPosition apply(AMap map, CameraPosition current);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
