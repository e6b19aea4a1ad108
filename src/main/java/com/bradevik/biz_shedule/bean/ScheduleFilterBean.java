package com.bradevik.biz_shedule.bean;

import java.util.Date;

/**
 * The filter applied to the duty list (client side only).
 */
public class ScheduleFilterBean {
    private String siteId;
    private String siteName;
    private String earthId;
    private String earthName;
    private String shiftType;
    private Date scheduleDate;
    private Date startDate;
    private Date endDate;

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

    public String getShiftType() {
        return shiftType;
    }

    public void setShiftType(String shiftType) {
        this.shiftType = shiftType;
    }

    public Date getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(Date scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
