package com.bradevik.biz_report.bean;

/**
 * One time period of the permit time picker.
 */
public class PermissionTimeViewBean {
    private String startTime;
    private String endTime;
    private String btnStr;
    private int btnImgResId;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBtnStr() {
        return btnStr;
    }

    public void setBtnStr(String btnStr) {
        this.btnStr = btnStr;
    }

    public int getBtnImgResId() {
        return btnImgResId;
    }

    public void setBtnImgResId(int btnImgResId) {
        this.btnImgResId = btnImgResId;
    }

}
