/*
 * Holds one event type record as plain mutable fields, each with a getter and setter, plus a
 * separate checked flag. No method validates, converts or links values, so each setter simply
 * overwrites its own field.
 */
package com.bradevik.biz_station_patrol.bean;

public class EventTypeBean {

    /**
     * Every value except status and the checked flag is kept as a String, so ids and timestamps
     * pass through unparsed and read as null until set.
     */
    private String createdUserId;
    private String objectTypeId;
    private String alarmTypeName;
    private String objectTypeName;
    private String description;
    private String editedUserId;
    /**
     * Stored as given with no format check. createdAt and editedAt are independent, and nothing
     * here keeps one ordered relative to the other.
     */
    private String createdAt;
    private String alarmTypeId;
    private String editedAt;
    private String name;
    private String alarmTypeValue;
    private String id;
    /**
     * As a primitive int, an unset status reads as 0 rather than null and cannot be told apart
     * from an explicit 0.
     */
    private int status;

    /**
     * Under JavaBean naming, the isChecked/setChecked pair forms a property called checked rather
     * than isChecked, so renaming the accessors changes that property name. It starts as false.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getObjectTypeId() {
        return objectTypeId;
    }

    public void setObjectTypeId(String objectTypeId) {
        this.objectTypeId = objectTypeId;
    }

    public String getAlarmTypeName() {
        return alarmTypeName;
    }

    public void setAlarmTypeName(String alarmTypeName) {
        this.alarmTypeName = alarmTypeName;
    }

    public String getObjectTypeName() {
        return objectTypeName;
    }

    public void setObjectTypeName(String objectTypeName) {
        this.objectTypeName = objectTypeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEditedUserId() {
        return editedUserId;
    }

    public void setEditedUserId(String editedUserId) {
        this.editedUserId = editedUserId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getAlarmTypeId() {
        return alarmTypeId;
    }

    public void setAlarmTypeId(String alarmTypeId) {
        this.alarmTypeId = alarmTypeId;
    }

    public String getEditedAt() {
        return editedAt;
    }

    public void setEditedAt(String editedAt) {
        this.editedAt = editedAt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlarmTypeValue() {
        return alarmTypeValue;
    }

    public void setAlarmTypeValue(String alarmTypeValue) {
        this.alarmTypeValue = alarmTypeValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
