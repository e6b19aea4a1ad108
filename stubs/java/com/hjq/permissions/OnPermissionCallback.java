// Stand-in for XXPermissions (com.hjq.permissions, not served by any registry here): only the members this project
// calls, written from its callers.
package com.hjq.permissions;

import java.util.List;

/**
 * Told the outcome of a permission request.
 */
public interface OnPermissionCallback {

    /**
     * permissions are the granted ones; all is whether every requested permission was granted.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * permissions are the denied ones; never is whether the system will no longer ask for them.
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
