/*
 * Holds one bucket of alarms grouped by event type: the type id, its name and how many alarms fell
 * in it, all read-only.
 */
package com.bradevik.csl.backeightrounds.bean3;

/**
 * Alarm count of one type (gpsservice/v1/alarm/group).
 */
public class AlarmGroupBean {
    private String eventTypeID;
    private String eventTypeName;
    private int count;

    public String getEventTypeID() {
        return eventTypeID;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public int getCount() {
        return count;
    }
}
