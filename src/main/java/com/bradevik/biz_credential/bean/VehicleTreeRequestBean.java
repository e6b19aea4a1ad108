/*
 * Groups the parameters of one vehicle query: company id, flag, vehicle types, a select-all
 * marker, a plate number, an exclusion range, vehicle ids and two lists of plate numbers. Every
 * value, including the select-all marker, is a String or a list of Strings with no parsing or
 * defaults, so any field never set stays null.
 */
package com.bradevik.biz_credential.bean;

import java.util.List;

public class VehicleTreeRequestBean {
    private String companyId;
    private String flag;
    private String vehicleTypes;
    private String isSelectAllVehicle;
    private String licenseplateNo;
    private String vehicleExcludeRange;
    /**
     * A single String, while plate numbers have both a single field and two list fields.
     */
    private String vehicleIds;
    private List<String> licenseplateNoAll;
    /**
     * The setters store the given list reference and the getters return that same reference, so
     * changes a caller makes to a list after setting it show through this object.
     */
    private List<String> licenseplateNoList;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getVehicleTypes() {
        return vehicleTypes;
    }

    public void setVehicleTypes(String vehicleTypes) {
        this.vehicleTypes = vehicleTypes;
    }

    public String getIsSelectAllVehicle() {
        return isSelectAllVehicle;
    }

    public void setIsSelectAllVehicle(String isSelectAllVehicle) {
        this.isSelectAllVehicle = isSelectAllVehicle;
    }

    public String getLicenseplateNo() {
        return licenseplateNo;
    }

    public void setLicenseplateNo(String licenseplateNo) {
        this.licenseplateNo = licenseplateNo;
    }

    public String getVehicleExcludeRange() {
        return vehicleExcludeRange;
    }

    public void setVehicleExcludeRange(String vehicleExcludeRange) {
        this.vehicleExcludeRange = vehicleExcludeRange;
    }

    public String getVehicleIds() {
        return vehicleIds;
    }

    public void setVehicleIds(String vehicleIds) {
        this.vehicleIds = vehicleIds;
    }

    public List<String> getLicenseplateNoAll() {
        return licenseplateNoAll;
    }

    public void setLicenseplateNoAll(List<String> licenseplateNoAll) {
        this.licenseplateNoAll = licenseplateNoAll;
    }

    public List<String> getLicenseplateNoList() {
        return licenseplateNoList;
    }

    public void setLicenseplateNoList(List<String> licenseplateNoList) {
        this.licenseplateNoList = licenseplateNoList;
    }
}
