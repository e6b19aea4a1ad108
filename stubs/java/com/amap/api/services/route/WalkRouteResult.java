// Stand-in for the AMap search SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.services.route;

/** A route result kind the project's listeners receive but never ask for. */
public class WalkRouteResult {
}
