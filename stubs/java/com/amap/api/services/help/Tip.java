// Stand-in for the AMap search SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/** A suggested place for typed text. */
public class Tip {
    private String name;
    private String address;
    private LatLonPoint point;

    Tip(String name, String address, LatLonPoint point) {
        this.name = name;
        this.address = address;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
