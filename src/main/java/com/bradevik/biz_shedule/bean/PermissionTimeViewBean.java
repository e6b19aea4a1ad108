package com.bradevik.biz_shedule.bean;

/**
 * One permitted time span on the permit-time screen, with its row button.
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
