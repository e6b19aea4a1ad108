/*
 * Plain data holder for one certificate record tied to a vehicle: record and certificate ids, a
 * path, creation and edit stamps with their user ids, a plate number, a vehicle id, a print marker
 * and a selection flag. Every field is read and written through a matching accessor pair with no
 * checks or conversions, so values are kept exactly as supplied and unset strings stay null.
 */
package com.bradevik.biz_credential.bean;

public class LookOverCertBean {

    private String certId;
    private String certPath;
    private String createdAt;
    private String createdUserId;
    private String editedAt;
    private String editedUserId;
    private String id;
    /**
     * Kept as an int rather than a boolean; no mapping of its values happens here, and it is 0
     * when never set.
     */
    private int isPrint;
    private String licenseplateNo;
    private String vehicleId;

    /**
     * Selection flag, false by default. Its accessors are named isChecked and setChecked, unlike
     * the get/set pairs above.
     */
    private boolean isChecked;

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public String getCertPath() {
        return certPath;
    }

    public void setCertPath(String certPath) {
        this.certPath = certPath;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getEditedAt() {
        return editedAt;
    }

    public void setEditedAt(String editedAt) {
        this.editedAt = editedAt;
    }

    public String getEditedUserId() {
        return editedUserId;
    }

    public void setEditedUserId(String editedUserId) {
        this.editedUserId = editedUserId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsPrint() {
        return isPrint;
    }

    public void setIsPrint(int isPrint) {
        this.isPrint = isPrint;
    }

    public String getLicenseplateNo() {
        return licenseplateNo;
    }

    public void setLicenseplateNo(String licenseplateNo) {
        this.licenseplateNo = licenseplateNo;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
