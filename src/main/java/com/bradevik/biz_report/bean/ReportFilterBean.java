/*
 * Holds the filter the user confirmed on the report list: a site and an earth, each as an id and
 * name pair, an approval status string and a schedule date. Each field is set on its own, so an id
 * and its name may disagree, or one of them may be null; nothing here keeps them together.
 */
package com.bradevik.biz_report.bean;

import java.util.Date;

/**
 * The list filter the user confirmed (client side only).
 */
public class ReportFilterBean {
    private String siteId;
    private String siteName;
    private String earthId;
    private String earthName;
    /**
     * A free string; no set of allowed values is enforced here.
     */
    private String approveStatus;
    /**
     * java.util.Date can be changed and is stored and returned by reference, so changing the Date
     * a caller passed in or got back also changes this filter.
     */
    private Date scheduleDate;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getEarthId() {
        return earthId;
    }

    public void setEarthId(String earthId) {
        this.earthId = earthId;
    }

    public String getEarthName() {
        return earthName;
    }

    public void setEarthName(String earthName) {
        this.earthName = earthName;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public Date getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(Date scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

}
