package com.bradevik.biz_driver.bean;

/**
 * The audit sent for a driver: status 3 pass, 0 refuse.
 */
public class AuditPostBean {
    private String reason;
    private int status;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
