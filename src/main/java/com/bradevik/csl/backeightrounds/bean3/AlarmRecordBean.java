/*
 * Holds one alarm as shown in a list: the object and its code name, the company, speed, icon,
 * audit state, time span, address and start position. Every field is read-only, so an instance
 * only reflects the values it was built with.
 */
package com.bradevik.csl.backeightrounds.bean3;

/**
 * One row of the alarm list (gpsservice/v2/alarms). auditStatus "1" to deal, "2" under review, "3"
 * passed, "4" rejected.
 */
public class AlarmRecordBean {
    private String id;
    private String eventTypeId;
    private String eventTypeName;
    private String objectName;
    private String objectCodeName;
    private String companyName;
    /**
     * speed stays text here, unlike the int speed of VehicleRange.
     */
    private String speed;
    private String iconPath;
    /**
     * auditStatus is a String, so its codes must be matched as text, such as "3", not as numbers.
     */
    private String auditStatus;
    private String startTime;
    private String endTime;
    private String address;
    /**
     * Primitive doubles default to 0.0, which is a real coordinate, so a missing position cannot
     * be told apart from one at 0,0.
     */
    private double startLatitude;
    private double startLongitude;

    public String getId() {
        return id;
    }

    public String getEventTypeId() {
        return eventTypeId;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getObjectCodeName() {
        return objectCodeName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getSpeed() {
        return speed;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAddress() {
        return address;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }
}
