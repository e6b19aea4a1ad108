/*
 * Holds one alarm appeal as plain text fields: the ids of the appeal and the alarm, the reason,
 * the audit outcome, and who audited and who created it. Most fields have only setters, so callers
 * fill them before the object goes out. Only the appeal reason and the audit result can be read
 * back.
 */
package com.bradevik.csl.backeightrounds.bean3;

/**
 * Appeal of one alarm (gpsservice/v1/alarm/flow); sent back as the request body.
 */
public class AlarmAppealBean {
    private String id;
    private String alarmId;
    private String appealReason;
    private String auditResult;
    private String auditUserId;
    private String auditUserName;
    private String createdUserId;
    private String createdUserName;

    public void setId(String id) {
        this.id = id;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getAppealReason() {
        return appealReason;
    }

    public void setAppealReason(String appealReason) {
        this.appealReason = appealReason;
    }

    public String getAuditResult() {
        return auditResult;
    }

    /**
     * Any string is accepted, including null, and nothing checks it against a set of outcomes.
     */
    public void setAuditResult(String auditResult) {
        this.auditResult = auditResult;
    }

    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }
}
