/*
 * Holds one row of a vehicle list: six strings and a selection flag, each with a plain getter and
 * setter and no validation. Strings that were never set read back as null.
 */
package com.bradevik.csl.backeightrounds.bean3;

public class VehicleManageListBean {

    /**
     * id and the status strings share names with fields of VehicleManageDetailInfoBean, but
     * nothing here copies or converts between the two classes.
     */
    private String id;
    private String licenseplateNo;
    private String serviceStatus;
    private String transferStatus;
    private String vehicleStatus;
    private String companyName;//公司名称

//页面属性
    private boolean isSelected;


    /**
     * The selection flag starts false and changes only through setSelected. No data field sets or
     * resets it.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLicenseplateNo() {
        return licenseplateNo;
    }

    public void setLicenseplateNo(String licenseplateNo) {
        this.licenseplateNo = licenseplateNo;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(String transferStatus) {
        this.transferStatus = transferStatus;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
