/*
 * Collects one control action on a site as a request body: the violation time and place, the
 * reason, the rectification deadline and text, and the photo paths. siteId, controlType, the
 * coordinates and the audit fields have setters but no getters, so they are read only through
 * serialisation or reflection. No field is checked against another.
 */
package com.bradevik.biz_station_patrol.bean;

import java.util.List;

/**
 * A stop (controlType 1) or resume (controlType 2) record of a site (siteservice/v2/sites/controls).
 * An empty rectifyAt means rectified on the spot.
 */
public class SiteControlBean {
    private String siteId;
    /**
     * An int, so forgetting to set it leaves 0, which matches neither documented type.
     */
    private int controlType;
    private String evaluationEventId;
    private String violatedAt;
    private String address;
    /**
     * Coordinates are doubles defaulting to 0.0, so unset values read as a real point at 0,0
     * rather than as missing.
     */
    private double latitude;
    private double longitude;
    private String reason;
    /**
     * Nothing here distinguishes null from empty; both are stored as given.
     */
    private String rectifyAt;
    private String rectifyContent;
    /**
     * Null until set. The setter stores the caller's list reference, so later changes to that list
     * show up here.
     */
    private List<String> pathList;
    private String createdAt;
    private String createdUserId;

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public String getEvaluationEventId() {
        return evaluationEventId;
    }

    public void setEvaluationEventId(String evaluationEventId) {
        this.evaluationEventId = evaluationEventId;
    }

    public String getViolatedAt() {
        return violatedAt;
    }

    public void setViolatedAt(String violatedAt) {
        this.violatedAt = violatedAt;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRectifyAt() {
        return rectifyAt;
    }

    public void setRectifyAt(String rectifyAt) {
        this.rectifyAt = rectifyAt;
    }

    public String getRectifyContent() {
        return rectifyContent;
    }

    public void setRectifyContent(String rectifyContent) {
        this.rectifyContent = rectifyContent;
    }

    public List<String> getPathList() {
        return pathList;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }
}
