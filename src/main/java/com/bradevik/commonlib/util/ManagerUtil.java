/*
 * Reports whether the device's location service is on, counting it on when either the GPS or the
 * network provider is enabled; a missing LocationManager counts as off.
 */
package com.bradevik.commonlib.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * System service checks.
 */
public class ManagerUtil {

    /**
     * Whether GPS or network location is switched on.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
