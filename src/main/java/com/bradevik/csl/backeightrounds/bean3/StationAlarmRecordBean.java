/*
 * Holds one station alarm for a list: the vehicle's id, name, code name and plate, the event type
 * id and name, the address, an icon path, and the start and end times. All fields are read-only.
 */
package com.bradevik.csl.backeightrounds.bean3;

/**
 * One station alarm.
 */
public class StationAlarmRecordBean {
    private String id;
    private String objectId;
    private String objectName;
    private String objectCodeName;
    private String licensePlateNo;
    private String eventTypeId;
    private String eventTypeName;
    private String address;
    private String iconPath;
    /**
     * Times stay as received text, so formatting or comparing them needs a parse first.
     */
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getObjectCodeName() {
        return objectCodeName;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public String getEventTypeId() {
        return eventTypeId;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public String getAddress() {
        return address;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
