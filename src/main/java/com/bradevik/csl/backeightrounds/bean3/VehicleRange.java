/*
 * Holds one vehicle found around a point. It carries the vehicle's ids, plate, company, device and
 * phone, and video channels. It also carries its state, heading, speed, today's mileage, distance,
 * last contact time and position. Everything is read-only except location, which a caller can
 * replace.
 */
package com.bradevik.csl.backeightrounds.bean3;

import java.util.List;

/**
 * A vehicle near a point (gpsservice/v1/baseVehicle/range). location is [lat, lng] (WGS84), distance
 * in km, status 0 abnormal, 1 offline, 2 moving, 3 stopped; isCert 1 has a certificate.
 */
public class VehicleRange {
    private String id;
    private String vehicleId;
    private String licenseplateNo;
    private String companyName;
    private String equipmentId;
    private String phoneNo;
    private String videoChannel;
    private String videoChannelName;
    /**
     * isExistVideo is a String while isCert and status are ints, so each must be compared in its
     * own form, for example "1" against 1.
     */
    private String isExistVideo;
    private int status;
    private int isCert;
    private int heading;
    private int speed;
    private double mileageToday;
    /**
     * distance and mileageToday are doubles and carry fractions, so round them before display if
     * whole numbers are wanted.
     */
    private double distance;
    private long lastCommunicateTimeStamp;
    /**
     * Holds two Doubles with latitude first, so reading index 0 as longitude would swap the axes.
     */
    private List<Double> location;

    public String getId() {
        return id;
    }

    public String getLicenseplateNo() {
        return licenseplateNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getVideoChannel() {
        return videoChannel;
    }

    public String getVideoChannelName() {
        return videoChannelName;
    }

    public String getIsExistVideo() {
        return isExistVideo;
    }

    public int getStatus() {
        return status;
    }

    public int getIsCert() {
        return isCert;
    }

    public int getHeading() {
        return heading;
    }

    public int getSpeed() {
        return speed;
    }

    public double getMileageToday() {
        return mileageToday;
    }

    public double getDistance() {
        return distance;
    }

    public long getLastCommunicateTimeStamp() {
        return lastCommunicateTimeStamp;
    }

    public List<Double> getLocation() {
        return location;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getLocation.
     */
    public void setLocation(List<Double> location) {
        this.location = location;
    }
}
