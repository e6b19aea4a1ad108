/*
 * Holds one vehicle application for a review list: its id, vehicle id, plate, company, creation
 * time, type and audit status, all read-only.
 */
package com.bradevik.csl.backeightrounds.bean3;

/**
 * One vehicle application under review. type "1" stop, "2" resume, "3" transfer; auditStatus "0"
 * pending, "1" passed, "2" rejected.
 */
public class VehicleReviewBean {
    private String id;
    private String vehicleId;
    private String licenseplateNo;
    private String companyName;
    private String createdAt;
    /**
     * type and auditStatus are Strings, so their codes must be matched as text. An unknown code is
     * kept as is.
     */
    private String type;
    private String auditStatus;

    public String getId() {
        return id;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getLicenseplateNo() {
        return licenseplateNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getType() {
        return type;
    }

    public String getAuditStatus() {
        return auditStatus;
    }
}
