/*
 * Plain data holder for a patrol report: 26 string fields plus one ReportFlowBean, each reached
 * through a getter and setter that contain no logic. Unlike InspectionDetailBean it implements
 * neither Parcelable nor Serializable, and it carries a single flow object instead of a list. Many
 * field names are the same as in InspectionDetailBean, but nothing in the code converts between
 * the two.
 */
package com.bradevik.biz_patrol_report.bean;

/**
 * No constructor is declared, so only the implicit no-argument one exists. Every field, including
 * the flow object, is null until a setter assigns it.
 */
public class PatrolBean {

    private String address;
    private String areaCode;
    private String attachment;
    private String checkAttachment;
    private String checkComment;
    private String comment;
    private String createdAt;
    private String createdUserId;
    private String deadline;
    private String detailedAddress;
    private String editedAt;
    private String editedUserId;
    private String eventDegree;
    private String eventType;
    private String handleMode;
    /**
     * Held as a string like every other identifier here, so no numeric parsing or range rule
     * applies.
     */
    private String id;
    private String insObject;
    private String insObjectName;
    private String insTime;
    private String objectType;
    private String review;
    private String status;
    private String userId;
    /**
     * Stored as a string here, whereas JurisdictionBean holds its valid field as an int.
     */
    private String valid;
    private String pointLocation;
    private String receiverType;

    /**
     * The field is named insReportFlowDTO, but its accessors are getReportFlowBean and
     * setReportFlowBean. Tools that map by field name see insReportFlowDTO, while JavaBeans
     * introspection sees a property called reportFlowBean.
     */
    private ReportFlowBean insReportFlowDTO;

    public String getPointLocation() {
        return pointLocation;
    }

    public void setPointLocation(String pointLocation) {
        this.pointLocation = pointLocation;
    }

    /**
     * Returns the stored object itself, not a copy, or null if no setter has run.
     */
    public ReportFlowBean getReportFlowBean() {
        return insReportFlowDTO;
    }

    /**
     * Stores the reference as given; a later change to that object is visible through this bean.
     */
    public void setReportFlowBean(ReportFlowBean insReportFlowDTO) {
        this.insReportFlowDTO = insReportFlowDTO;
    }

    public String getReceiverType() {
        return receiverType;
    }

    public void setReceiverType(String receiverType) {
        this.receiverType = receiverType;
    }

    /**
     * This and the setters below assign the value unchanged, with no validation, trimming or null
     * check.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setCheckAttachment(String checkAttachment) {
        this.checkAttachment = checkAttachment;
    }

    public String getCheckAttachment() {
        return checkAttachment;
    }

    public void setCheckComment(String checkComment) {
        this.checkComment = checkComment;
    }

    public String getCheckComment() {
        return checkComment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setEditedAt(String editedAt) {
        this.editedAt = editedAt;
    }

    public String getEditedAt() {
        return editedAt;
    }

    public void setEditedUserId(String editedUserId) {
        this.editedUserId = editedUserId;
    }

    public String getEditedUserId() {
        return editedUserId;
    }

    public void setEventDegree(String eventDegree) {
        this.eventDegree = eventDegree;
    }

    public String getEventDegree() {
        return eventDegree;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }

    public void setHandleMode(String handleMode) {
        this.handleMode = handleMode;
    }

    public String getHandleMode() {
        return handleMode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setInsObject(String insObject) {
        this.insObject = insObject;
    }

    public String getInsObject() {
        return insObject;
    }

    public void setInsObjectName(String insObjectName) {
        this.insObjectName = insObjectName;
    }

    public String getInsObjectName() {
        return insObjectName;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public String getInsTime() {
        return insTime;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getReview() {
        return review;
    }

    /**
     * Any string is accepted, including null; nothing here restricts the allowed status values.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getValid() {
        return valid;
    }

}
