package com.bradevik.biz_shedule.bean;

import com.bradevik.biz_report.bean.ReportFilterBean;

import java.util.Date;

/**
 * The filter applied to the duty list (client side only): the report list's site, earth site and date, with the
 * shift and a date range in place of the approval status.
 */
public class ScheduleFilterBean extends ReportFilterBean {
    private String shiftType;
    private Date startDate;
    private Date endDate;

    public String getShiftType() {
        return shiftType;
    }

    public void setShiftType(String shiftType) {
        this.shiftType = shiftType;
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
