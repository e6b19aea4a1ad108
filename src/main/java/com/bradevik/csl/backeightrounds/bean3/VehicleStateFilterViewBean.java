/*
 * Holds one filter option: a numeric state and its display name, both fixed by the constructor,
 * plus a selection flag that starts false and is the only field that changes afterward.
 */
package com.bradevik.csl.backeightrounds.bean3;

/**
 * One vehicle state of the map filter.
 */
public class VehicleStateFilterViewBean {
    private int vehicleState;
    private String stateName;
    private boolean selected;

    public VehicleStateFilterViewBean(int vehicleState, String stateName) {
        this.vehicleState = vehicleState;
        this.stateName = stateName;
    }

    public int getVehicleState() {
        return vehicleState;
    }

    public String getStateName() {
        return stateName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
