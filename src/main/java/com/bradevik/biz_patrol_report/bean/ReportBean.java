/*
 * Carries one report's fields as strings and supports Java serialization through Serializable. The
 * userID field is bound to the JSON key "userId" by Gson's SerializedName, so Gson reads and
 * writes that key while Java code uses getUserID and setUserID. Every other field maps under its
 * own name. Accessors only store and return values.
 */
package com.bradevik.biz_patrol_report.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable works here because every field is a String. A new field whose type is not
 * serializable would make Java serialization of this bean fail.
 */
public class ReportBean implements Serializable {

    /** 创建者ID */
    private String createdUserId;

    /** 上报对象名称 */
    private String insObjectName;

    /** 指定处理人名称 */
    private String handlerName;

    /** 指定接收人名称 */
    private String receiverName;

    /** 处置措施 */
    private String handleMode;

    /** 附件 */
    private String attachment;

    /** 主键 */
    private String id;

    /** 指定处理人id */
    private String handlerId;

    /** 指定接收人id */
    private String receiverId;

    /** 上报对象id */
    private String insObject;

    /** 对象类别 */
    private String objectType;

    /** 隐患类型 */
    private String eventType;

    /** 隐患等级 */
    private String eventDegree;

    /** 备注 */
    private String comment;

    /** 处理状态 */
    private String status;

    /**
     * Stored exactly as received, with no parsing into a date type.
     */
    private String createdAt;

    /**
     * The annotation decides the JSON key. Renaming the Java field keeps the key "userId" while
     * the annotation stays; removing the annotation would change the key to "userID".
     */
    @SerializedName("userId")
    private String userID;//上报人id
    /**
     * Has accessors but no SerializedName, so Gson maps it under the key receiverType.
     */
    private String receiverType;

    public String getReceiverType() {
        return receiverType;
    }

    public void setReceiverType(String receiverType) {
        this.receiverType = receiverType;
    }

    /**
     * Returns the value Gson filled from the "userId" key, or null if that key was absent.
     */
    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getInsObjectName() {
        return insObjectName;
    }

    public void setInsObjectName(String insObjectName) {
        this.insObjectName = insObjectName;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getHandleMode() {
        return handleMode;
    }

    public void setHandleMode(String handleMode) {
        this.handleMode = handleMode;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }

    public String getHandlerId() {
        return handlerId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setInsObject(String insObject) {
        this.insObject = insObject;
    }

    public String getInsObject() {
        return insObject;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventDegree(String eventDegree) {
        this.eventDegree = eventDegree;
    }

    public String getEventDegree() {
        return eventDegree;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

}
