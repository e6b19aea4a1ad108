/*
 * Holds one audit record of a driver as plain strings, with no parsing or checks. auditStatus and
 * createdAt are kept as text, so comparing a status means comparing strings, and any value besides
 * the two listed passes through unchanged.
 */
package com.bradevik.biz_driver.bean;

/**
 * One audit of a driver: auditStatus "0" refused, "3" passed.
 */
public class AuditLogBean {
    private String reason;
    private String createdAt;
    private String createdUserName;
    private String auditStatus;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }
}
