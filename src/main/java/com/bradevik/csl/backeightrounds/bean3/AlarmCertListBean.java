/*
 * Describes a certificate entry with its number, id, time strings, a route plan type and a list of
 * route plans, plus a checked flag. Each RoutePlanListBean carries one plan's points, names, ids
 * and limit values as text, with objectType the only number. The outer bean and its nested type
 * only store and return values; no method validates, parses or links the fields, so a plan's
 * certId is not checked against its parent's.
 */
package com.bradevik.csl.backeightrounds.bean3;

import java.util.List;

public class AlarmCertListBean {

    private String certNo;
    private String startTime;
    private String certId;
    private String endTime;
    /**
     * routePlanType is text, and nothing here ties it to what routePlanList holds.
     */
    private String routePlanType;
    /**
     * Stays null until set; an empty list and a null list are different states to any reader.
     */
    private List<RoutePlanListBean> routePlanList;

    /**
     * Held apart from the certificate data fields; only isChecked and setChecked touch it, and it
     * starts false.
     */
    private boolean isChecked;

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRoutePlanType() {
        return routePlanType;
    }

    public void setRoutePlanType(String routePlanType) {
        this.routePlanType = routePlanType;
    }

    /**
     * Returns the stored list itself, so adding or removing plans through it changes this bean.
     */
    public List<RoutePlanListBean> getRoutePlanList() {
        return routePlanList;
    }

    public void setRoutePlanList(List<RoutePlanListBean> routePlanList) {
        this.routePlanList = routePlanList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Static nested, so plans can be created and held without a parent bean.
     */
    public static class RoutePlanListBean {

        /**
         * Separate from the outer certId; nothing in either class copies one into the other.
         */
        private String certId;
        private String endPointLocation;
        private String endPointName;
        private String id;
        private String name;
        private String objectId;
        /**
         * The only int here, so it reads 0 when unset while every other field reads null.
         */
        private int objectType;
        private String polygonId;
        private String routeRoadName;
        private String startPointLocation;
        private String startPointName;
        private String wayPoint;

        private String wayPointNames;
        /**
         * Limit and width values are Strings, so a caller needing numbers must parse them and
         * handle text that is not numeric.
         */
        private String speedLimitValue;
        private String lineWidthValue;

        /**
         * linePoints, like wayPoint and the start and end locations, is one string; any list of
         * points inside it is not split here.
         */
        private String linePoints;

        /**
         * Accessors below follow a different order from the fields above; each pair still maps to
         * the field of the same name.
         */
        public String getLinePoints() {
            return linePoints;
        }

        public void setLinePoints(String linePoints) {
            this.linePoints = linePoints;
        }

        public String getSpeedLimitValue() {
            return speedLimitValue;
        }

        public void setSpeedLimitValue(String speedLimitValue) {
            this.speedLimitValue = speedLimitValue;
        }

        public String getWayPointNames() {
            return wayPointNames;
        }

        public void setWayPointNames(String wayPointNames) {
            this.wayPointNames = wayPointNames;
        }

        public String getStartPointName() {
            return startPointName;
        }

        public void setStartPointName(String startPointName) {
            this.startPointName = startPointName;
        }

        public String getCertId() {
            return certId;
        }

        public void setCertId(String certId) {
            this.certId = certId;
        }

        public int getObjectType() {
            return objectType;
        }

        public void setObjectType(int objectType) {
            this.objectType = objectType;
        }

        public String getLineWidthValue() {
            return lineWidthValue;
        }

        public void setLineWidthValue(String lineWidthValue) {
            this.lineWidthValue = lineWidthValue;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPolygonId() {
            return polygonId;
        }

        public void setPolygonId(String polygonId) {
            this.polygonId = polygonId;
        }

        public String getRouteRoadName() {
            return routeRoadName;
        }

        public void setRouteRoadName(String routeRoadName) {
            this.routeRoadName = routeRoadName;
        }

        public String getStartPointLocation() {
            return startPointLocation;
        }

        public void setStartPointLocation(String startPointLocation) {
            this.startPointLocation = startPointLocation;
        }

        public String getEndPointName() {
            return endPointName;
        }

        public void setEndPointName(String endPointName) {
            this.endPointName = endPointName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEndPointLocation() {
            return endPointLocation;
        }

        public void setEndPointLocation(String endPointLocation) {
            this.endPointLocation = endPointLocation;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getWayPoint() {
            return wayPoint;
        }

        public void setWayPoint(String wayPoint) {
            this.wayPoint = wayPoint;
        }
    }
}
