/*
 * Pairs a way point label with its value as two strings for one route view row; it only stores and
 * returns them.
 */
package com.bradevik.biz_report.bean;

public class ReportRecordRouteViewBean {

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
