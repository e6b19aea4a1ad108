// Stand-in for the AMap location SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.location;

import android.location.Location;

/** A fix from AMapLocationClient: a Location with an error code (0 when it holds a position). */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
