/*
 * Holds one vehicle of the driver's company as the vehicle list shows it: its id, plate number and
 * a display status. It also holds a local checked flag, which starts false for every new object
 * until setChecked is called.
 */
package com.bradevik.biz_driver.bean;

/**
 * A vehicle of the driver's company; checked marks the ones issued to the driver.
 */
public class DriverVehicleBean {
    /**
     * Nothing ties vehicleId to licenseplateNo here, so any of the string fields may be null or
     * empty.
     */
    private String vehicleId;
    private String licenseplateNo;
    private String statusShow;
    /**
     * The server sends no value for this flag; only the list that ticks or unticks the row sets
     * it.
     */
    private boolean checked;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getLicenseplateNo() {
        return licenseplateNo;
    }

    public void setLicenseplateNo(String licenseplateNo) {
        this.licenseplateNo = licenseplateNo;
    }

    public String getStatusShow() {
        return statusShow;
    }

    public void setStatusShow(String statusShow) {
        this.statusShow = statusShow;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
