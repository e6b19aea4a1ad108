/*
 * Holds thirteen values as private fields, each with a setter that stores its argument unchanged
 * and a getter that returns it. Identifiers and their display names are kept side by side, as
 * objectTypeId with objectTypeName and alarmTypeId with alarmTypeName. No method ties the two
 * together. Timestamps are plain Strings, and the single int field, status, reads 0 until set.
 */
package com.bradevik.biz_patrol_report.bean;

public class EvaluationEvent {

    private String               id;
    /**
     * objectTypeId and objectTypeName are set independently. Changing the id leaves the old name
     * in place until the caller also sets it.
     */
    private String               objectTypeId;
    private String               name;
    private String               alarmTypeId;
    /**
     * alarmTypeValue is a third String, separate from both alarmTypeId and alarmTypeName; none of
     * the three is derived from another.
     */
    private String               alarmTypeValue;
    private String               description;
    /**
     * status is a primitive int, so an unset event and one explicitly given status 0 look
     * identical.
     */
    private int                  status;
    private String               createdUserId;
    /**
     * createdAt and editedAt are stored as text with no parsing. Nothing checks that editedAt is
     * not earlier than createdAt, or that either is set at all.
     */
    private String               createdAt;
    private String               editedUserId;
    private String               editedAt;
    private String               objectTypeName;
    private String               alarmTypeName;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setObjectTypeId(String objectTypeId) {
        this.objectTypeId = objectTypeId;
    }

    public String getObjectTypeId() {
        return objectTypeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setAlarmTypeId(String alarmTypeId) {
        this.alarmTypeId = alarmTypeId;
    }

    public String getAlarmTypeId() {
        return alarmTypeId;
    }

    public void setAlarmTypeValue(String alarmTypeValue) {
        this.alarmTypeValue = alarmTypeValue;
    }

    public String getAlarmTypeValue() {
        return alarmTypeValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setEditedUserId(String editedUserId) {
        this.editedUserId = editedUserId;
    }

    public String getEditedUserId() {
        return editedUserId;
    }

    public void setEditedAt(String editedAt) {
        this.editedAt = editedAt;
    }

    public String getEditedAt() {
        return editedAt;
    }

    public void setObjectTypeName(String objectTypeName) {
        this.objectTypeName = objectTypeName;
    }

    public String getObjectTypeName() {
        return objectTypeName;
    }

    public void setAlarmTypeName(String alarmTypeName) {
        this.alarmTypeName = alarmTypeName;
    }

    public String getAlarmTypeName() {
        return alarmTypeName;
    }
}
