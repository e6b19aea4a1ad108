/*
 * A request body that pairs one driver id with the list of vehicle ids issued to that driver.
 */
package com.bradevik.biz_driver.bean;

import java.util.List;

/**
 * The vehicles issued to a driver (JSON {driverId, vehicleId:[...]}).
 */
public class SaveDownloadVehicleBean {
    private String driverId;
    /**
     * The list is held by reference, so later changes to the list passed to setVehicleId show up
     * in this body.
     */
    private List<String> vehicleId;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public List<String> getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(List<String> vehicleId) {
        this.vehicleId = vehicleId;
    }
}
