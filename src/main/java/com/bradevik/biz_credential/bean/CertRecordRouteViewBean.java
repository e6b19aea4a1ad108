/*
 * Holds a single waypoint as two Strings, wayPoint and wayPointValue, with no parsing or
 * validation; both stay null until their setters run.
 */
package com.bradevik.biz_credential.bean;

public class CertRecordRouteViewBean {

    private String wayPoint;
    private String wayPointValue;

    public String getWayPoint() {
        return wayPoint;
    }

    public void setWayPoint(String wayPoint) {
        this.wayPoint = wayPoint;
    }

    public String getWayPointValue() {
        return wayPointValue;
    }

    public void setWayPointValue(String wayPointValue) {
        this.wayPointValue = wayPointValue;
    }
}
