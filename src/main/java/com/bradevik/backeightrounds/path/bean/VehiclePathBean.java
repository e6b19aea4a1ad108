package com.bradevik.backeightrounds.path.bean;

/**
 * One trip of a vehicle (gpsservice/v1/locationsection/search/vid/history): its start and end
 * time ("yyyy-MM-dd HH:mm:ss") and its mileage in km.
 */
public class VehiclePathBean {
    private String startTime;
    private String endTime;
    private double mileage;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getMileage() {
        return mileage;
    }
}
