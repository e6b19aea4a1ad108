// Stand-in for the AMap search SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/** The answer to a DriveRouteQuery. */
public class DriveRouteResult {
    private final RouteSearch.DriveRouteQuery query;
    private final List<DrivePath> paths;

    public DriveRouteResult(RouteSearch.DriveRouteQuery query, List<DrivePath> paths) {
        this.query = query;
        this.paths = paths;
    }

    public LatLonPoint getStartPos() {
        return query.fromAndTo.from;
    }

    public LatLonPoint getTargetPos() {
        return query.fromAndTo.to;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}
