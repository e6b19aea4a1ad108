/*
 * Holds one row of the control list as a flat set of fields, with no nested types and no behaviour
 * beyond getters and setters that store values unchecked. Status comes in several unconnected
 * forms: certStatus and status as ints, endStatus and platformStatus as strings, and stateName as
 * a separate string. Nothing here derives any one of these from another. With no equals or
 * hashCode defined, two rows carrying the same id are still distinct objects in any collection.
 */
package com.bradevik.biz_control.bean;

/**
 * 管控列表bean
 */
public class ControlRecordBean {

    /**
     * certStatus and status are separate ints, and setting one never touches the other; both read
     * 0 until set.
     */
    private int certStatus;
    private String companyName;
    private String controlId;
    /**
     * All time fields, from createdAt through reportedAt, are strings stored as given, with no
     * parsing, ordering or time zone handling here.
     */
    private String createdAt;
    private String createdUserId;
    private String createdUserName;
    private String downloadedAt;
    private String editedAt;
    private String editedUserId;
    private String endStatus;
    private String equipmentId;
    /**
     * id, controlId, objectId, equipmentId and serialNumber are separate strings, and this class
     * treats none of them as a key or checks them against each other.
     */
    private String id;
    /**
     * The four is-prefixed fields are ints, not booleans. This class defines no encoding for them,
     * and each reads 0 until set.
     */
    private int isLimitLift;
    private int isLimitSpeed;
    private int isLock;
    private int isMaintain;
    private String name;
    private String objectId;
    private String objectName;
    /**
     * endStatus and platformStatus are strings, while the other status fields are ints, so
     * comparing them across fields needs a conversion that this class does not provide.
     */
    private String platformStatus;
    private String reasons;
    private String receivedAt;
    private String remarks;
    private String reportedAt;
    private String serialNumber;
    private String stateName;
    private int status;
    /**
     * Kept as the raw string it was set to; nothing in this bean parses it, so reading its
     * contents is left to the caller.
     */
    private String typeJson;
    /**
     * Shares its name and int type with ControlDetailBean's valid field, but the two classes are
     * not linked in code, and a value set here never reaches that bean.
     */
    private int valid;

    public int getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(int certStatus) {
        this.certStatus = certStatus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getControlId() {
        return controlId;
    }

    public void setControlId(String controlId) {
        this.controlId = controlId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }

    public String getDownloadedAt() {
        return downloadedAt;
    }

    public void setDownloadedAt(String downloadedAt) {
        this.downloadedAt = downloadedAt;
    }

    public String getEditedAt() {
        return editedAt;
    }

    public void setEditedAt(String editedAt) {
        this.editedAt = editedAt;
    }

    public String getEditedUserId() {
        return editedUserId;
    }

    public void setEditedUserId(String editedUserId) {
        this.editedUserId = editedUserId;
    }

    public String getEndStatus() {
        return endStatus;
    }

    public void setEndStatus(String endStatus) {
        this.endStatus = endStatus;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsLimitLift() {
        return isLimitLift;
    }

    public void setIsLimitLift(int isLimitLift) {
        this.isLimitLift = isLimitLift;
    }

    public int getIsLimitSpeed() {
        return isLimitSpeed;
    }

    public void setIsLimitSpeed(int isLimitSpeed) {
        this.isLimitSpeed = isLimitSpeed;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public int getIsMaintain() {
        return isMaintain;
    }

    public void setIsMaintain(int isMaintain) {
        this.isMaintain = isMaintain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getPlatformStatus() {
        return platformStatus;
    }

    public void setPlatformStatus(String platformStatus) {
        this.platformStatus = platformStatus;
    }

    public String getReasons() {
        return reasons;
    }

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }

    public String getReceivedAt() {
        return receivedAt;
    }

    public void setReceivedAt(String receivedAt) {
        this.receivedAt = receivedAt;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getReportedAt() {
        return reportedAt;
    }

    public void setReportedAt(String reportedAt) {
        this.reportedAt = reportedAt;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTypeJson() {
        return typeJson;
    }

    public void setTypeJson(String typeJson) {
        this.typeJson = typeJson;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }
}
