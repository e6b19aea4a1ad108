/*
 * Holds the filter for an alarm query: status flags, a time window, an event type, vehicle and
 * area lists, the user and the appeal state. Every field is write-only here, so callers set what
 * they need and the object goes out as is.
 */
package com.bradevik.csl.backeightrounds.bean3;

import java.util.List;

/**
 * Body of POST gpsservice/v2/alarms.
 */
public class AlarmCountRequest {
    /**
     * The two int flags default to 0 when never set, so an unset flag looks the same as an
     * explicit 0. The String and list fields stay null instead.
     */
    private int algorithmStatus;
    private int confirmStatus;
    private String startTime;
    private String endTime;
    private String eventTypeId;
    private List<String> vehicleIds;
    private List<String> adCode;
    private String userId;
    private String appealStatus;

    public void setAlgorithmStatus(int algorithmStatus) {
        this.algorithmStatus = algorithmStatus;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEventTypeId(String eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up in
     * this request.
     */
    public void setVehicleIds(List<String> vehicleIds) {
        this.vehicleIds = vehicleIds;
    }

    public void setAdCode(List<String> adCode) {
        this.adCode = adCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAppealStatus(String appealStatus) {
        this.appealStatus = appealStatus;
    }
}
