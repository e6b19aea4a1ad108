/*
 * Holds one vehicle's control record as plain fields with getters and setters and no logic:
 * identifiers, the owning company, the control status code, three on/off restriction flags, a GPS
 * position with its time, and an attachment path. Values are stored exactly as passed, with no
 * validation, conversion or range check, so callers must supply codes and coordinates in the forms
 * the field comments give.
 */
package com.bradevik.biz_control.bean;

public class ControlVehicleInfoBean {
    private String certTempID;//管控模板id
    private String companyId;//二级业务单位id
    private String companyName;//二级业务单位名称
    /**
     * An instance whose status was never set reads 0 here, the same value the code list gives to
     * the processed state, so a missing status cannot be told from a processed one.
     */
    private int controlStatus;//管控状态 0 已处理 1 已推送 2 已驳回 3 已过期
    private String equipmentId;//车终端imeiId
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    private String gpsTime;//车GPS时间
    /**
     * The three flags are ints, not booleans, so any integer is accepted; an unset flag reads 0,
     * the "no" value.
     */
    private int isLimitLift;//是否限制提升 1 是 0 否
    private int isLimitSpeed;//是否限制车速 1 是 0 否
    private int isLock;//是否锁车 1 是 0 否
    /**
     * Both coordinates default to 0.0 when unset, and 0.0 is a real point on the map, so 0.0
     * cannot be read as "no position".
     */
    private double latitude;//纬度
    private String licenseplateNo;//车辆牌照
    private double longitude;//经度
    private String vehicleId;//车辆ID
    /**
     * Stored as given; nothing here checks that the path exists.
     */
    private String attachmentPath;

    public String getCertTempID() {
        return certTempID;
    }

    public void setCertTempID(String certTempID) {
        this.certTempID = certTempID;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getControlStatus() {
        return controlStatus;
    }

    public void setControlStatus(int controlStatus) {
        this.controlStatus = controlStatus;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public int getIsLimitLift() {
        return isLimitLift;
    }

    public void setIsLimitLift(int isLimitLift) {
        this.isLimitLift = isLimitLift;
    }

    public int getIsLimitSpeed() {
        return isLimitSpeed;
    }

    public void setIsLimitSpeed(int isLimitSpeed) {
        this.isLimitSpeed = isLimitSpeed;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getLicenseplateNo() {
        return licenseplateNo;
    }

    public void setLicenseplateNo(String licenseplateNo) {
        this.licenseplateNo = licenseplateNo;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }
}
