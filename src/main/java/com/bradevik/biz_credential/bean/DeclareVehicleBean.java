/*
 * Holds one node of a vehicle tree as three plain string fields. The node's own id and its
 * vehicleId are stored separately, and nothing here links or checks them.
 */
package com.bradevik.biz_credential.bean;

/**
 * A node of the vehicle tree (LocationMonitoring/VehicleTreeOrganization).
 */
public class DeclareVehicleBean {
    private String id;
    private String name;
    private String vehicleId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
