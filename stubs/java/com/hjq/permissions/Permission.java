// Stand-in for XXPermissions (com.hjq.permissions, not served by any registry here): only the members this project
// calls, written from its callers.
package com.hjq.permissions;

import android.Manifest;

/**
 * Permission names.
 */
public final class Permission {

    public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    private Permission() {
    }
}
