/*
 * Describes one logged action on a duty as plain fields with no checks: who did it, when, the
 * action code and its text.
 */
package com.bradevik.biz_shedule.bean;

/**
 * One operation on a duty.
 */
public class ScheduleLogBean {
    /**
     * Numeric action code. It reads as 0 when the source gives none, because an int field cannot
     * be null.
     */
    private int operate;
    private String createdUserName;
    private String createdAt;
    private String log;

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
