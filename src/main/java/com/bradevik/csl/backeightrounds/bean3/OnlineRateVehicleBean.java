/*
 * Holds one vehicle's row for the online-rate detail view: driver, vehicle and device identifiers,
 * online and stay status each as a code plus a display text, duration, mileage, timestamps as
 * text, region, company and vehicle type. All fields are boxed or String, so any of them may be
 * null. Value equality is defined over all twenty fields, and hashCode is built from the same
 * list, so two rows compare equal only when every field matches.
 */
package com.bradevik.csl.backeightrounds.bean3;

import java.util.Objects;

/**
 * 在线率首页明细
 */
public class OnlineRateVehicleBean {
    private String driverId;
    private String driverName;
    private String vehicleId;
    private String equipmentID;
    /**
     * Status as a nullable Integer code; isOnlineShow holds its text separately, and nothing in
     * this class keeps the two in step, so setting one leaves the other as it was.
     */
    private Integer isOnline;
    private String isOnlineShow;
    private String locationAt;
    private Integer isStay;
    private String isStayShow;
    /**
     * Boxed Long and Double, so an unset duration or mileage stays null instead of 0, and equals
     * can tell the two apart.
     */
    private Long duration;
    private Double mileage;
    /**
     * Timestamps such as checkAt and locationAt are kept as strings with no parsing, so whoever
     * sets them decides their format.
     */
    private String checkAt;
    private String adcode;
    private String adcodeName;
    private String companyId;
    private String companyName;
    private String licenseplateNo;
    private String vehicleTypeId;
    private String vehicleTypeName;
    private String isNew;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getEquipmentID() {
        return equipmentID;
    }

    public void setEquipmentID(String equipmentID) {
        this.equipmentID = equipmentID;
    }

    public Integer getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Integer isOnline) {
        this.isOnline = isOnline;
    }

    public String getIsOnlineShow() {
        return isOnlineShow;
    }

    public void setIsOnlineShow(String isOnlineShow) {
        this.isOnlineShow = isOnlineShow;
    }

    public String getLocationAt() {
        return locationAt;
    }

    public void setLocationAt(String locationAt) {
        this.locationAt = locationAt;
    }

    public Integer getIsStay() {
        return isStay;
    }

    public void setIsStay(Integer isStay) {
        this.isStay = isStay;
    }

    public String getIsStayShow() {
        return isStayShow;
    }

    public void setIsStayShow(String isStayShow) {
        this.isStayShow = isStayShow;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Double getMileage() {
        return mileage;
    }

    public void setMileage(Double mileage) {
        this.mileage = mileage;
    }

    public String getCheckAt() {
        return checkAt;
    }

    public void setCheckAt(String checkAt) {
        this.checkAt = checkAt;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getAdcodeName() {
        return adcodeName;
    }

    public void setAdcodeName(String adcodeName) {
        this.adcodeName = adcodeName;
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

    public String getLicenseplateNo() {
        return licenseplateNo;
    }

    public void setLicenseplateNo(String licenseplateNo) {
        this.licenseplateNo = licenseplateNo;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    @Override
    public boolean equals(Object o) {
        // A bean compared with its own reference is equal at once, which skips the field
        // comparisons.
        if (this == o) return true;
        // getClass rather than instanceof: a subclass instance never equals a plain
        // OnlineRateVehicleBean, which keeps the relation symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        OnlineRateVehicleBean that = (OnlineRateVehicleBean) o;
        // Objects.equals is null-safe, so two null fields count as equal. mileage is compared with
        // Double.equals, under which NaN equals NaN and 0.0 differs from -0.0.
        return Objects.equals(driverId, that.driverId) &&
                Objects.equals(driverName, that.driverName) &&
                Objects.equals(vehicleId, that.vehicleId) &&
                Objects.equals(equipmentID, that.equipmentID) &&
                Objects.equals(isOnline, that.isOnline) &&
                Objects.equals(isOnlineShow, that.isOnlineShow) &&
                Objects.equals(locationAt, that.locationAt) &&
                Objects.equals(isStay, that.isStay) &&
                Objects.equals(isStayShow, that.isStayShow) &&
                Objects.equals(duration, that.duration) &&
                Objects.equals(mileage, that.mileage) &&
                Objects.equals(checkAt, that.checkAt) &&
                Objects.equals(adcode, that.adcode) &&
                Objects.equals(adcodeName, that.adcodeName) &&
                Objects.equals(companyId, that.companyId) &&
                Objects.equals(companyName, that.companyName) &&
                Objects.equals(licenseplateNo, that.licenseplateNo) &&
                Objects.equals(vehicleTypeId, that.vehicleTypeId) &&
                Objects.equals(vehicleTypeName, that.vehicleTypeName) &&
                Objects.equals(isNew, that.isNew);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal beans always share a hash.
        // Every field has a setter, so changing one after the bean is placed in a HashSet or used
        // as a HashMap key leaves it under the old hash, and lookups then miss it.
        return Objects.hash(driverId, driverName, vehicleId, equipmentID, isOnline, isOnlineShow, locationAt, isStay, isStayShow, duration, mileage, checkAt, adcode, adcodeName, companyId, companyName, licenseplateNo, vehicleTypeId, vehicleTypeName, isNew);
    }
}
