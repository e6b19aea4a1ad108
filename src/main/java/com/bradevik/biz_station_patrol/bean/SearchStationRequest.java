/*
 * Carries the criteria for a station search as mutable fields, each with one getter and setter.
 * The class applies no filtering, defaults or checks, so whatever a caller sets is handed on
 * exactly as set.
 */
package com.bradevik.biz_station_patrol.bean;

import java.util.List;

public class SearchStationRequest {
    /**
     * companyIds is a single String while resouceId and areaCode are lists, so any grouping of
     * several company ids has to be encoded inside this one string.
     */
    private String companyIds;
    private String constructSiteType;
    /**
     * The only numeric criterion. As a primitive int it starts at 0 and cannot be left null like
     * the String fields.
     */
    private int notExistGeometry;
    private String disposalType;
    /**
     * needPermission, valid and expired are Strings, not booleans, so this class does not fix
     * which values they accept.
     */
    private String needPermission;
    /**
     * Both dates are free text with no ordering check, so a startDate later than endDate is kept
     * unchanged.
     */
    private String endDate;
    private String querySign;
    private String valid;
    private String expired;
    /**
     * A single String, and this class does not define how any coordinates are encoded in it.
     */
    private String lngLat;
    private String name;
    private String projectId;
    private String startDate;
    private String status;
    /**
     * Accessors keep this spelling, as getResouceId and setResouceId. Both list fields store the
     * caller's list reference directly, so later changes to that list show through this request.
     */
    private List<String> resouceId;
    private List<String> areaCode;

    public String getCompanyIds() {
        return companyIds;
    }

    public void setCompanyIds(String companyIds) {
        this.companyIds = companyIds;
    }

    public String getConstructSiteType() {
        return constructSiteType;
    }

    public void setConstructSiteType(String constructSiteType) {
        this.constructSiteType = constructSiteType;
    }

    public int getNotExistGeometry() {
        return notExistGeometry;
    }

    public void setNotExistGeometry(int notExistGeometry) {
        this.notExistGeometry = notExistGeometry;
    }

    public String getDisposalType() {
        return disposalType;
    }

    public void setDisposalType(String disposalType) {
        this.disposalType = disposalType;
    }

    public String getNeedPermission() {
        return needPermission;
    }

    public void setNeedPermission(String needPermission) {
        this.needPermission = needPermission;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getQuerySign() {
        return querySign;
    }

    public void setQuerySign(String querySign) {
        this.querySign = querySign;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getLngLat() {
        return lngLat;
    }

    public void setLngLat(String lngLat) {
        this.lngLat = lngLat;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getResouceId() {
        return resouceId;
    }

    public void setResouceId(List<String> resouceId) {
        this.resouceId = resouceId;
    }

    public List<String> getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(List<String> areaCode) {
        this.areaCode = areaCode;
    }
}
